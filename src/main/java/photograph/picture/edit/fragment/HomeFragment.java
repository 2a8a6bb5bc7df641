/*
 * Builds a four-column picture grid with an empty adapter, then asks for storage access. Once
 * every requested permission is granted, MediaUtils fills the adapter on the main thread with the
 * newest picture first.
 */
package photograph.picture.edit.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.Permission;

import java.util.ArrayList;

import photograph.picture.edit.R;
import photograph.picture.edit.activty.ImageDetailsActivity;
import photograph.picture.edit.adapter.PicAdapter;
import photograph.picture.edit.base.BaseFragment;
import photograph.picture.edit.util.MediaUtils;
import photograph.picture.edit.util.MyPermissionsUtils;

/**
 * Home tab: the device's pictures in a grid; a tap opens the image viewer at that picture.
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View view) {
        PicAdapter adapter = new PicAdapter(new ArrayList<>());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_home);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        // Only the tapped index is passed to the viewer, so it follows the order in which
        // MediaUtils returned the pictures.
        adapter.setOnItemClickListener((a, v, position) -> ImageDetailsActivity.Companion.show(getContext(), position));
        // If access is refused, the settings screen opens instead and the grid stays empty; the
        // load is not retried here.
        MyPermissionsUtils.requestPermissionsTurn(requireActivity(),
                () -> MediaUtils.loadPictures(requireContext(), adapter::setNewInstance),
                Permission.MANAGE_EXTERNAL_STORAGE);
    }
}
