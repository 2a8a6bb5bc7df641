/*
 * Runs a camera screen that asks for camera and storage permission and then builds a
 * MagicCameraView2 preview inside fl_main. Listeners for touch focus, the self-timer, flash,
 * camera switching and the overlay mask are attached once the preview exists. A taken photo is
 * saved as a JPG and its path is handed to EditImageActivity, after which this screen finishes.
 * The camera is released 200 ms after onStop, and the engine thread is released in onDestroy.
 */
package photograph.picture.edit.activty

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View

import com.hjq.permissions.XXPermissions
import com.zero.magicshow.common.iface.TakePhotoListener
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.stickers.StickerView

import kotlinx.android.synthetic.main.activity_camera.*

import photograph.picture.edit.R
import photograph.picture.edit.ad.AdActivity
import photograph.picture.edit.util.ImageUtils
import photograph.picture.edit.util.MyPermissionsUtils

class CameraActivity : AdActivity() {

    /**
     * Re-checks both permissions when control comes back here and starts the camera only if both
     * are granted.
     */
    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            initCamera();
        }
    }

    /**
     * The callback starts the camera once permission is held; the two banners are shown whatever
     * the permission result.
     */
    override fun init() {
        MyPermissionsUtils.requestPermissionsTurn(this, object :
            MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                initCamera();
            }
        }, Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    /**
     * Stays null until initCamera runs, and every later use goes through safe calls, so taps
     * before then do nothing.
     */
    var magicCameraView2: MagicCameraView2? = null

    @SuppressLint("ResourceAsColor")
    private fun initCamera() {
        // Posting defers the work to the container's message queue, and clearing fl_main first
        // stops repeated calls from stacking several previews.
        fl_main_container.post {
            fl_main.removeAllViews()
            var mCameraView = MagicCameraView2(this)
            magicCameraView2 = mCameraView
            mCameraView.setZOrderOnTop(false)

            // 设置 4:3 的显示比例。
            mCameraView.setRatio(4 / 3.0f)
            // The bitmap is saved on the thread that delivers the callback, and only the UI reset
            // and navigation are moved to the main thread. The flash icon is reset, the shutter is
            // re-enabled, and stickers are unlocked and cleared before the editor opens with
            // request code 102.
            mCameraView.setTakePhotoListener(object : TakePhotoListener {
                override fun onTakePhoto(bitmap: Bitmap?) {
                    println("TakePhoto-")
                    var filePath = ImageUtils.saveBitmapJPG(activity, bitmap);
                    runOnUiThread {
                        qib_sgd.isSelected = false;
                        qib_sgd.setImageResource(R.mipmap.photo_sgdg)
                        takePhoto.isClickable = true;
                        sticker_view.setLocked(false);
                        sticker_view.removeAllStickers()
                        EditImageActivity.show(activity, filePath, 102)
                        finish();
                    }
                }
            })
            fl_main.addView(mCameraView)
            // Listeners are bound here so they always find a live camera view; each call registers
            // them again.
            initEvent();
        }
    }

    /**
     * Self-timer mode; the click handlers below rely on only 0, 1 and 2 ever being stored.
     */
    private var ystype = 0;//0--none 1--1s 2--3s
    @SuppressLint("ClickableViewAccessibility")
    internal fun initEvent() {

        // Tap-to-focus fires only when no sticker is selected, so touches meant for a sticker do
        // not move the focus.
        sticker_view.setMyOnTouchListener(object : StickerView.MyOnTouchListener {
            override fun onTouch(motionEvent: MotionEvent) {
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (sticker_view.getCurrentSticker() == null) {
                            camera_focus_view.setTouchFoucusRect(
                                motionEvent.x,
                                motionEvent.y
                            )
                            magicCameraView2?.cameraEngine2?.clickFocus(
                                motionEvent.x,
                                motionEvent.y
                            ) {
                                //回调处理事件
                                camera_focus_view.disDrawTouchFocusRect()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        // Cycles 0 → 1 → 2 → 0, keeping the icon level equal to ystype.
        qib_djs.setOnClickListener {
            when (ystype) {
                0 -> {
                    qib_djs.setImageLevel(1)
                    ystype = 1;
                }
                1 -> {
                    qib_djs.setImageLevel(2)
                    ystype = 2;
                }
                2 -> {
                    qib_djs.setImageLevel(0)
                    ystype = 0;
                }
            }

        }
        // When the countdown ends, it fires the shutter and hides itself.
        tv_countdown.setListener {
            magicCameraView2?.cameraEngine2?.takePicture()
            tv_countdown.visibility = View.GONE
        }
        // The shutter stays disabled until the photo callback re-enables it. Mode 1 counts down 1
        // second, mode 2 counts 3, and mode 0 shoots at once.
        takePhoto.setOnClickListener {
            takePhoto.isClickable = false;
            when (ystype) {
                0 -> {
                    tv_countdown.visibility = View.GONE
                    magicCameraView2?.cameraEngine2?.takePicture()
                }
                1 -> {
                    tv_countdown.visibility = View.VISIBLE
                    tv_countdown.downSecond(1)
                }
                2 -> {
                    tv_countdown.visibility = View.VISIBLE
                    tv_countdown.downSecond(3)
                }
            }

        }
        // Turns the flash off through its own click handler before switching, so the lit state is
        // not carried over to the other camera.
        qib_sxt.setOnClickListener {
            if (qib_sgd.isSelected) {
                qib_sgd.performClick()
            }
            magicCameraView2?.switchCamera()
        }
        // The selected state comes from switchFlash's return value; with no engine it falls back
        // to false.
        qib_sgd.setOnClickListener {
            qib_sgd.isSelected =
                magicCameraView2?.cameraEngine2?.switchFlash(!qib_sgd.isSelected) ?: false;
            if (qib_sgd.isSelected) {
                qib_sgd.setImageResource(R.mipmap.photo_sgd)
            } else {
                qib_sgd.setImageResource(R.mipmap.photo_sgdg)
            }
        }

        qib_txc.setOnClickListener {
            DetailssActivity.showDetail(activity, 1)
        }

        back.setOnClickListener {
            finish();
        }

        qib_wg.setOnClickListener {
            // Toggles the overlay mask between visible and gone.
            ivMask.visibility = if (ivMask.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_camera
    }

    private var showg = false;


    override fun isStatusTextBlack(): Boolean {
        return false
    }

    override fun onStop() {
        super.onStop()
        // The release is delayed 200 ms on the view's handler rather than done at once.
        magicCameraView2?.postDelayed({
            magicCameraView2?.cameraEngine2?.releaseCamera()
        }, 200);
    }

    override fun onDestroy() {
        super.onDestroy()
        magicCameraView2?.cameraEngine2?.releaseThread()
    }
}
