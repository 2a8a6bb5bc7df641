/*
 * Pages through every local picture, starting at the position passed in. Once storage access is
 * fully granted, all pictures are loaded into the adapter and the pager scrolls to that position.
 * Each page change passes the page's path to showImage. showImage loads the picture as a bitmap
 * with Glide, blurs it off the main thread and sets it as the iv_bg background.
 */
package photograph.picture.edit.activty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_image_details.*

import org.jetbrains.anko.startActivity

import photograph.picture.edit.R
import photograph.picture.edit.ad.AdActivity
import photograph.picture.edit.adapter.ImageDetailsAdapter
import photograph.picture.edit.entity.MediaModel
import photograph.picture.edit.util.ImageUtils
import photograph.picture.edit.util.MediaUtils

class ImageDetailsActivity : AdActivity() {
    private lateinit var adapter: ImageDetailsAdapter
    /**
     * Index scrolled to after pictures load; set from the intent, 0 when absent.
     */
    var position = 0

    companion object {
        private const val paramsData = "data"
        private const val paramsPosition = "position"

        /**
         * Sends only the position extra; a null context starts nothing.
         */
        fun show(context: Context?, position: Int) {

            context?.startActivity<ImageDetailsActivity>(
                paramsPosition to position
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_image_details
    }

    override fun isStatusTextBlack() = false

    override fun init() {
        qib_back.setOnClickListener { finish() }
        intent.getStringArrayListExtra(paramsData)
        position = intent.getIntExtra(paramsPosition, 0)
        adapter = ImageDetailsAdapter(this)
        recycler_image.setAdapter(adapter)
        // The adapter reports the current page's path as a string, which drives the blurred
        // background.
        adapter.setOnPageChangeListener(object :
            ImageDetailsAdapter.OnPageChangeListener {
            override fun onChange(s: String) {
                showImage(s)
            }
        })

        // Only a full grant loads pictures; a denial leaves the pager empty with no message.
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object :
                OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        loadPic()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                }
            })
    }

    private fun showImage(path: String) {
        Glide.with(this).asBitmap().load(path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Blur off the main thread, then show it as the background
                    thread {
                        // Each ready bitmap starts its own thread, so quick page changes can run
                        // several blurs at once, and whichever finishes last sets the background.
                        val bitmap = ImageUtils.blur(mContext, resource)
                        runOnUiThread {
                            iv_bg.setImageBitmap(bitmap)
                        }
                    }
                }

                // Nothing is cleared here, so iv_bg keeps the last blurred bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    private fun loadPic() {
        MediaUtils.loadPictures(this,
            object : MediaUtils.LoadMediaCallback {
                override fun callback(list: ArrayList<MediaModel>) {
                    adapter.setData(list)
                    // Scrolls after setData so the adapter already holds the items the position
                    // refers to.
                    recycler_image.scrollToPosition(position)
                }
            })
    }

}
