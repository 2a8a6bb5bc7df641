/*
 * Shows a four-column grid of the device's local pictures or videos, chosen by the "type" extra,
 * where 1 means pictures and any other value means videos. init sets up the banners, title and
 * adapter, then asks for storage access. A full grant loads media through MediaUtils. Each load
 * callback replaces the list field and the adapter data, then toggles the empty view. A denial, or
 * returning from settings without access, shows an empty view whose button opens the permission
 * screen. Tapping a picture opens the image editor.
 */
package photograph.picture.edit.activty

import android.Manifest
import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import kotlinx.android.synthetic.main.activity_picker_media.*

import photograph.picture.edit.R
import photograph.picture.edit.ad.AdActivity
import photograph.picture.edit.adapter.PicAdapter
import photograph.picture.edit.entity.MediaModel
import photograph.picture.edit.util.MediaUtils

/**
 * @param type 1：图片 2：视频
 */
class DetailssActivity : AdActivity() {
    companion object {

        /**
         * Puts the type under the "type" key, where init reads it back; there is no check on the
         * value, so 2 or 5 both give the video grid.
         */
        @JvmStatic
        fun showDetail(context: Context, type: Int) {
            val intent = Intent(context, DetailssActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * Kept in step with the adapter so a click position indexes the same items on screen; each
     * load swaps in a new list.
     */
    private var list: ArrayList<MediaModel> = arrayListOf()
    private lateinit var adapter: PicAdapter
    private var type = 1
    private var title = "图片"

    override fun getContentViewId(): Int {
        return R.layout.activity_picker_media
    }

    override fun isStatusTextBlack() = false

    override fun init() {
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Falls back to the field's current value of 1, so starting without the extra shows
        // pictures.
        type = intent.getIntExtra("type", type)
        if (type != 1) title = "视频"
        topBar.setTitle(title)
        adapter = PicAdapter(arrayListOf())
        recycler_picker_media.layoutManager = GridLayoutManager(this, 4)
        recycler_picker_media.adapter = adapter
        (recycler_picker_media.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Only a full grant (all true) loads media; a partial grant goes to noPermission just like
        // a denial.
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object :
                OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        if (type == 1) {
                            loadPic()
                        } else {
                            loadVideo()
                        }
                    } else {
                        noPermission()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    noPermission()
                }

            })

        // Only in picture mode does a tap open the editor, passing the path at that position in
        // list with request code 102; taps in video mode do nothing.
        adapter.setOnItemClickListener { _, view, position ->
            if (type == 1) {
                EditImageActivity.show(activity, list[position].path,102)
            }
        }
    }

    private fun noPermission() {
        empty_picker_media.show(
            false,
            "未授予访问存储权限，无法访问本地$title！", "", "去授权"
        ) {
            XXPermissions.startPermissionActivity(
                this, arrayOf(
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Runs on return from the system permission screen; if both read and write storage are now
     * granted, it shows a loading message and reloads by type, otherwise the existing empty view
     * stays.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            empty_picker_media.show(true, "正在加载...", null, null, null)
            if (type == 1) {
                loadPic()
            } else {
                loadVideo()
            }
        }
    }

    private fun loadPic() {
        MediaUtils.loadPictures(this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(list: ArrayList<MediaModel>) {
                    // Assigned before setNewInstance so the click handler and the adapter see the
                    // same list.
                    this@DetailssActivity.list = list
                    adapter.setNewInstance(list)
                    isEmpty()
                }
            })
    }

    private fun loadVideo() {
        MediaUtils.loadVideos(this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(list: ArrayList<MediaModel>) {
                    this@DetailssActivity.list = list
                    adapter.setNewInstance(list)
                    isEmpty()
                }
            })
    }

    /**
     * Counts the adapter's items rather than list, so an empty load shows the "none" message built
     * from the current title.
     */
    private fun isEmpty() {
        if (adapter.itemCount > 0) {
            empty_picker_media.hide()
        } else {
            empty_picker_media.show(false, "暂无$title", null, null, null)
        }
    }
}
