/*
 * Wraps an XXPermissions request: the listener runs only when every requested permission is
 * granted, while a denial opens the system settings screen for the same permissions.
 */
package photograph.picture.edit.util;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions; when they are refused it opens the permission settings screen, whose
 * return reaches the activity's turnSystemPermissionBack.
 */
public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    public static void requestPermissionsTurn(FragmentActivity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // A partial grant does not run the listener.
                if (all) {
                    listener.havePermission();
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                // The listener is not called on return from that screen.
                XXPermissions.startPermissionActivity(activity, permissions);
            }
        });
    }
}
