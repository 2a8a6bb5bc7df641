/*
 * Opens the image whose path arrives in the intent and lets the user apply five edit operations to
 * it: filter, graffiti, sticker, adjust and crop. mBitmap always holds the committed image, and
 * each operation builds a preview in mCurrentBitmap. On confirm, changeMainBitmap commits that
 * preview and records it in the redo/undo controller. Opening a panel through showOp locks zoom
 * and undo, and hideOp unlocks them and sets mMode back to MODE_NONE. Heavy pixel work runs on a
 * plain worker thread behind a loading indicator and posts results back with runOnUiThread. Saving
 * writes mBitmap as a PNG from adCloseCallBack, which is reached after the Done button's
 * permission check leads to showVideoAd.
 */
package photograph.picture.edit.activty

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing
import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_edit_image.*
import org.jetbrains.anko.internals.AnkoInternals
import photograph.picture.edit.R
import photograph.picture.edit.ad.AdActivity
import photograph.picture.edit.adapter.CropAdapter
import photograph.picture.edit.adapter.EditImageTabAdapter
import photograph.picture.edit.adapter.FilterAdapter
import photograph.picture.edit.adapter.GraffitiColorAdapter
import photograph.picture.edit.adapter.StickerAdapter
import photograph.picture.edit.entity.FilterModel
import photograph.picture.edit.util.ImageUtils
import photograph.picture.edit.util.MyPermissionsUtils
import photograph.picture.edit.util.PhotoEnhance
import photograph.picture.edit.util.ThisUtils
import photograph.picture.edit.view.RedoUndoController

/**
 * Overrides the AdActivity hooks init, getContentViewId, doOnBackPressed and adCloseCallBack, so
 * the base class drives setup, layout, back handling and the save step.
 */
class EditImageActivity : AdActivity() {

    private lateinit var mPath: String
    /**
     * The committed image, replaced only through setImageBitmap. Every operation starts from it,
     * and it is the bitmap that gets saved.
     */
    private lateinit var mBitmap: Bitmap
    /**
     * Rebuilt from mBitmap each time adjust mode opens, so slider changes always start from the
     * committed image and not from a previous adjust session.
     */
    private lateinit var mPhotoEnhance: PhotoEnhance
    /**
     * Pending preview of the open operation. Null means there is nothing to commit. Worker threads
     * write it, and the UI thread reads it once they post back.
     */
    private var mCurrentBitmap: Bitmap? = null
    private lateinit var mRedoUndoController: RedoUndoController
    /**
     * Holds one of MODE_NONE..MODE_CROP. A tab tap sets it, hideOp clears it, and doOnBackPressed
     * branches on it.
     */
    private var mMode = MODE_NONE


    override fun init() {
        val path = intent.getStringExtra(FILE_PATH)
        // Returns before any lateinit field is set, which is why onDestroy checks whether the
        // controller is initialized.
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        mPath = path
        initTopBar()
        // Asks for a sample sized to half the screen in each dimension. For example, a 1080x2340
        // screen passes 540 and 1170 as the requested size.
        setImageBitmap(
            BitmapUtils.getSampledBitmap(
                mPath,
                QMUIDisplayHelper.getScreenWidth(this) / 2,
                QMUIDisplayHelper.getScreenHeight(this) / 2
            )
        )
        // Must run after setImageBitmap, because the controller's first entry is the freshly
        // loaded mBitmap.
        mRedoUndoController = RedoUndoController(this, findViewById(R.id.redo_undo_panel))
        mRedoUndoController.switchMainBit(mBitmap)

        initBottomTab()

        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }


    private fun initTopBar() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
            .setOnClickListener { doOnBackPressed() }

        // Saving does not happen here. Once permission is granted, only showVideoAd runs, and the
        // actual write happens in adCloseCallBack.
        topBar.addRightTextButton("完成", R.id.topbar_right_btn).setOnClickListener {
            MyPermissionsUtils.requestPermissionsTurn(
                this@EditImageActivity,
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        showVideoAd()
                    }
                },
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        }
    }


    private fun initBottomTab() {
        // Icon order must match the mode constants: tab position p becomes mode p+1, so index 0
        // (filter) is MODE_FILTER and index 4 (crop) is MODE_CROP.
        val adapter = EditImageTabAdapter(
            arrayListOf(
                R.mipmap.ic_edit_image_filter,
                R.mipmap.ic_edit_image_graffiti,
                R.mipmap.ic_edit_image_sticker,
                R.mipmap.ic_edit_image_adjust,
                R.mipmap.ic_edit_image_crop
            )
        )
        adapter.setOnItemClickListener { _, _, position ->
            mMode = position + 1
            showOp(mMode)
        }
        // Five columns put all five tabs in a single row.
        recycler_edit_image_tab.layoutManager = GridLayoutManager(this@EditImageActivity, 5)
        recycler_edit_image_tab.adapter = adapter
        // Each panel's listeners are wired once here. The panels are only shown and hidden later.
        initOp()
    }


    private fun initOp() {
        initFilter()
        initGraffiti()
        initSticker()
        initCrop()
        initAdjust()
    }

    private fun showOp(mode: Int) {
        // Each branch first makes its overlay view visible or prepares its state, then slides its
        // panel in through the shared showOp(View).
        when (mode) {
            MODE_FILTER -> {
                showOp(cl_filter)
            }
            MODE_PAINT -> {
                paint_panel.visibility = View.VISIBLE
                showOp(cl_graffiti)
            }
            MODE_STICKERS -> {
                sticker_panel.visibility = View.VISIBLE
                showOp(cl_sticker)
            }
            MODE_ADJUST -> {
                mPhotoEnhance = PhotoEnhance(mBitmap)
                showOp(cl_adjust)
            }
            MODE_CROP -> {
                crop_panel.visibility = View.VISIBLE
                // The crop frame starts at the on-screen bounds of the displayed bitmap.
                crop_panel.setCropRect(image_edit.bitmapRect)
                showOp(cl_crop)
            }
        }
    }

    private fun showOp(view: View) {
        // Shows the committed image again, so an operation never starts on top of another panel's
        // leftover preview.
        image_edit.setImageBitmap(mBitmap)
        // No result yet: a confirm without a new preview must not apply an earlier, discarded one.
        mCurrentBitmap = null
        // Blocks pinch zoom while a panel is open, so the view matrix that loadCompose and doCrop
        // invert stays as it was when the user drew, placed or framed.
        image_edit.setScaleEnabled(false)
        // Undo and redo are blocked during an operation, so the controller cannot change mBitmap
        // under an unconfirmed preview.
        mRedoUndoController.updateEnabled(false)
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }


    /**
     * Does not restore the displayed image or clear mCurrentBitmap. Each close or confirm handler
     * does that itself before or after calling this.
     */
    fun hideOp(view: View) {
        mMode = MODE_NONE
        image_edit.visibility = View.VISIBLE
        image_edit.setScaleEnabled(true)
        mRedoUndoController.updateEnabled(true)
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }


    // ---------
    //
    //  @ for Filter
    //
    // ---------


    private fun initFilter() {
        val adapter = FilterAdapter(FilterModel.getImageModel())
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                // Item 0 is the unfiltered image, so the preview is cleared and the committed
                // bitmap shown. A later confirm then commits nothing.
                if (position == 0) {
                    mCurrentBitmap = null
                    image_edit.setImageBitmap(mBitmap)
                } else {
                    showLoadingC("")
                    // Filtering runs off the UI thread on a mutable ARGB_8888 copy, so mBitmap
                    // itself is never handed to filterPhoto. The adapter position doubles as the
                    // filter index.
                    thread {
                        mCurrentBitmap = Bitmap.createBitmap(mBitmap.copy(Bitmap.Config.ARGB_8888, true))
                            .run {
                                PhotoProcessing.filterPhoto(this, position)
                            }
                        runOnUiThread {
                            hideLoading()
                            image_edit.setImageBitmap(mCurrentBitmap)
                        }
                    }
                }
            }
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_filter.adapter = adapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        qib_filter_close.setOnClickListener {
            // 恢复点击过滤器之前的图片
            image_edit.setImageBitmap(mBitmap)
            resetFilter(adapter)
        }

        qib_filter_sure.setOnClickListener {

            // Passing null, when nothing or item 0 was chosen, makes changeMainBitmap return
            // without pushing to the undo stack.
            changeMainBitmap(mCurrentBitmap, true)

            resetFilter(adapter)
        }
    }

    /**
     * Puts the list back on item 0 and scrolls it to the start, so the next filter session opens
     * on the original image.
     */
    private fun resetFilter(adapter: FilterAdapter) {
        hideOp(cl_filter)
        // 底部过滤器菜单恢复
        adapter.updateCheckPosition(0)
        recycler_filter.scrollToPosition(0)
    }

    // ---------
    //
    //  @ for Graffiti
    //
    // ---------

    private fun initGraffiti() {
        seekbar_graffiti.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Width is applied only when the thumb is released, with an offset of 10. Progress 0
            // gives a width of 10, and progress 30 gives 40.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (paint_panel.isEraser) {
                    paint_panel.setEraserWidth(seekbar_graffiti.progress + 10f)
                } else {
                    paint_panel.setPaintWidth(seekbar_graffiti.progress + 10f)
                }

            }
        })
        val adapter = GraffitiColorAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                paint_panel.setColor(adapter.getItem(position))
            }
        }

        recycler_graffiti_color.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_graffiti_color.adapter = adapter
        (recycler_graffiti_color.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The pen is the default tool when the panel first opens.
        qib_graffiti_p.isSelected = true
        qib_graffiti_p.setOnClickListener {
            if (!qib_graffiti_p.isSelected) {
                qib_graffiti_p.isSelected = true
                qib_graffiti_p.setImageResource(R.mipmap.ic_graffiti_p_s)
                qib_graffiti_e.isSelected = false
                qib_graffiti_e.setImageResource(R.mipmap.ic_graffiti_e)
                paint_panel.setEraser(false)
                // Reverses the +10 offset so the seekbar shows the pen's current width. For
                // example, a width of 25 sets progress to 15.
                seekbar_graffiti.progress = paint_panel.paintWidth.toInt() - 10
            }
        }

        qib_graffiti_e.setOnClickListener {
            if (!qib_graffiti_e.isSelected) {
                qib_graffiti_p.isSelected = false
                qib_graffiti_p.setImageResource(R.mipmap.ic_graffiti_p)
                qib_graffiti_e.isSelected = true
                qib_graffiti_e.setImageResource(R.mipmap.ic_graffiti_e_s)
                paint_panel.setEraser(true)
                // Same reversal as for the pen, but for the eraser's own stored width.
                seekbar_graffiti.progress = paint_panel.eraserWidth.toInt() - 10
            }
        }

        qib_graffiti_close.setOnClickListener {
            // Closing hides the drawing overlay without compositing it, and mBitmap stays
            // unchanged.
            paint_panel.visibility = View.GONE
            hideOp(cl_graffiti)
        }

        qib_graffiti_sure.setOnClickListener {
            doGraffiti()
        }

    }

    /**
     * Composites the paint layer onto a copy of mBitmap on a worker thread, then commits the
     * result on the UI thread.
     */
    private fun doGraffiti() {
        showLoadingC("")
        thread {
            loadCompose { canvas, m, resultBit ->
                val values = FloatArray(9)
                // m is the inverse of the view matrix. In android.graphics.Matrix order, index 2
                // and 5 are the x and y translation, and 0 and 4 are the x and y scale.
                m.getValues(values)
                //x或y方向的平移值
                val x = values[2].toInt()
                val y = values[5].toInt()
                //x或y方向的缩放值
                val sx = values[0]
                val sy = values[4]

                canvas.save()
                // 平移到顶部
                canvas.translate(x.toFloat(), y.toFloat())
                // 区域还原缩放前大小
                canvas.scale(sx, sy)

                // With no paint layer, nothing is drawn and the result is an unchanged copy of
                // mBitmap.
                if (paint_panel.paintBit != null) {
                    canvas.drawBitmap(paint_panel.paintBit!!, 0f, 0f, null)
                }
                // Restoring the canvas keeps the translate and scale from leaking into anything
                // drawn on it afterwards.
                canvas.restore()


                mCurrentBitmap = resultBit

                runOnUiThread {
                    hideLoading()

                    changeMainBitmap(mCurrentBitmap, true)
                    paint_panel.visibility = View.GONE
                    hideOp(cl_graffiti)
                }
            }

        }
    }

    /**
     * 创建合成图片
     */
    fun loadCompose(doNext: (Canvas, Matrix, Bitmap) -> Unit) {
        // Builds a mutable ARGB_8888 copy of mBitmap, a Canvas over that copy and a matrix from
        // view coordinates to bitmap pixels, then calls doNext synchronously on the caller's
        // thread.
        val m = image_edit.imageViewMatrix

        val bitmap = Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        val values = FloatArray(9)
        m.getValues(values)
        // The view matrix is inverted through the library's Matrix3 and copied back into an
        // android.graphics.Matrix, so overlays drawn in view space can be mapped onto bitmap
        // pixels.
        val inverseMatrix = Matrix3(values).inverseMatrix()


        val inverse = Matrix()
        inverse.setValues(inverseMatrix.values)

        doNext(canvas, inverse, bitmap)
    }

    // ---------
    //
    //  @ for Sticker
    //
    // ---------

    private fun initSticker() {
        val adapter = StickerAdapter(R.layout.item_sticker)
        // The adapter position indexes ThisUtils.getStickerBig(), so the adapter's items and that
        // list must stay in the same order.
        adapter.setOnItemClickListener { _, _, position ->
            Glide.with(this@EditImageActivity)
                .asBitmap()
                .load(ThisUtils.getStickerBig()[position])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Glide delivers the bitmap asynchronously, and the sticker is added only
                        // when this callback fires.
                        sticker_panel.addBitImage(resource)
                    }
                })
        }
        recycler_sticker.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycler_sticker.adapter = adapter

        qib_sticker_close.setOnClickListener {
            resetSticker()
        }
        qib_sticker_sure.setOnClickListener {
            doSticker()
        }
    }


    /**
     * Draws every sticker in the panel's bank onto a copy of mBitmap, then commits it and clears
     * the panel.
     */
    private fun doSticker() {
        showLoadingC("")
        thread {
            loadCompose { canvas, m, bitmap ->

                sticker_panel.bank.keys.forEach {
                    sticker_panel.bank[it]!!.run {
                        // Appends the view-to-bitmap inverse to each sticker's own matrix, so its
                        // on-screen position and scale map onto bitmap pixels. This changes the
                        // stored matrix, but resetSticker clears the panel right after.
                        matrix.postConcat(m)
                        canvas.drawBitmap(this.bitmap, matrix, null)
                    }
                }
                mCurrentBitmap = bitmap


                runOnUiThread {
                    hideLoading()
                    changeMainBitmap(mCurrentBitmap, true)
                    resetSticker()
                }
            }
        }


    }

    /**
     * Hides and empties the sticker overlay before sliding the panel out, so closing without
     * confirming discards every placed sticker.
     */
    fun resetSticker() {
        sticker_panel.visibility = View.GONE
        sticker_panel.clear()
        hideOp(cl_sticker)
    }


    // ---------
    //
    //  @ for Crop
    //
    // ---------

    private fun initCrop() {
        val adapter = CropAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.updateCheckPosition(position)) {
                // Reshapes the frame over the displayed bitmap's bounds using the ratio of the
                // tapped item.
                crop_panel.setRatioCropRect(
                    image_edit.bitmapRect,
                    adapter.getItem(position).ratio
                )
            }
        }
        recycler_crop.layoutManager = GridLayoutManager(this, 5)
        recycler_crop.adapter = adapter
        (recycler_crop.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        qib_crop_close.setOnClickListener {
            // 恢复点击剪切之前的图片
            image_edit.setImageBitmap(mBitmap)
            resetCrop(adapter)
        }
        qib_crop_sure.setOnClickListener {
            doCrop(adapter)
        }
    }

    fun resetCrop(adapter: CropAdapter) {
        hideOp(cl_crop)
        // 恢复底部菜单
        adapter.updateCheckPosition(0)
        // 复位剪切框
        crop_panel.visibility = View.GONE
        // Returns the frame to the value passed on reset, so the next crop session starts without
        // the previous ratio.
        crop_panel.setRatioCropRect(image_edit.bitmapRect, -1f)
    }


    /**
     * Maps the on-screen crop frame onto mBitmap pixels with the inverse view matrix and cuts that
     * region out on a worker thread.
     */
    private fun doCrop(adapter: CropAdapter) {
        showLoadingC("")
        thread {
            // 获取剪裁框
            val bounds = crop_panel.cropRect

            // 将剪裁框映射到实际图片上
            val values = FloatArray(9)
            image_edit.imageViewMatrix.getValues(values)
            val inverseMatrix = Matrix3(values).inverseMatrix()
            val m = Matrix()
            m.setValues(inverseMatrix.values)
            // Example: at scale 0.5 and offset (100,200), a frame from (150,250) to (350,450) maps
            // to (100,100)–(500,500), a 400x400 cut.
            m.mapRect(bounds)

            // Float edges are truncated to Int, so fractional pixels at the left and top edges,
            // and at the width and height, are dropped.
            mCurrentBitmap = Bitmap.createBitmap(
                mBitmap,
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.width().toInt(),
                bounds.height().toInt()
            )

            runOnUiThread {
                hideLoading()
                changeMainBitmap(mCurrentBitmap,true)
                resetCrop(adapter)
            }
        }
    }

    private fun setTextColor(text: TextView) {
        val mLinearGradient = LinearGradient(
            0f, 0f, 0f,
            text.height * 1f, intArrayOf(
                if (text.isSelected) "#6330EA".toColorInt() else Color.WHITE,
                if (text.isSelected) "#DA44B9".toColorInt() else Color.WHITE
            ), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
        text.paint.run {
            shader = mLinearGradient
        }
    }

    // ---------
    //
    //  @ for Adjust
    //
    // ---------

    private fun initAdjust() {
        // One listener serves all three sliders. It tells which one fired by comparing the SeekBar
        // instance, and it only works on thumb release.
        val adjustListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val mode = when (seekBar) {
                    seekbar_brightness -> {
                        mPhotoEnhance.setBrightness(seekBar.progress)
                        mPhotoEnhance.Enhance_Brightness
                    }
                    seekbar_contrast -> {
                        mPhotoEnhance.setContrast(seekBar.progress)
                        mPhotoEnhance.Enhance_Contrast
                    }
                    seekbar_saturation -> {
                        mPhotoEnhance.setSaturation(seekBar.progress)
                        mPhotoEnhance.Enhance_Saturation
                    }
                    else -> 0
                }
                showLoadingC("")
                // Each release starts its own thread, and whichever handleImage call finishes last
                // sets the preview.
                thread {
                    mCurrentBitmap = mPhotoEnhance.handleImage(mode)
                    runOnUiThread {
                        image_edit.setImageBitmap(mCurrentBitmap)
                        hideLoading()
                    }
                }
            }

        }
        seekbar_brightness.setOnSeekBarChangeListener(adjustListener)
        seekbar_contrast.setOnSeekBarChangeListener(adjustListener)
        seekbar_saturation.setOnSeekBarChangeListener(adjustListener)


        // Only one slider is shown at a time. INVISIBLE keeps the hidden ones' layout space, so
        // the visible slider does not shift.
        rg_adjust.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.button_brightness -> {
                    seekbar_brightness.visibility = View.VISIBLE
                    seekbar_contrast.visibility = View.INVISIBLE
                    seekbar_saturation.visibility = View.INVISIBLE
                }
                R.id.button_contrast -> {
                    seekbar_brightness.visibility = View.INVISIBLE
                    seekbar_contrast.visibility = View.VISIBLE
                    seekbar_saturation.visibility = View.INVISIBLE
                }
                R.id.button_saturation -> {
                    seekbar_brightness.visibility = View.INVISIBLE
                    seekbar_contrast.visibility = View.INVISIBLE
                    seekbar_saturation.visibility = View.VISIBLE
                }
            }
        }

        qib_adjust_close.setOnClickListener {

            resetAdjust()
            image_edit.setImageBitmap(mBitmap)
        }

        // Reset runs first, then the preview is committed. If no slider was moved, mCurrentBitmap
        // is null and nothing changes.
        qib_adjust_sure.setOnClickListener {
            resetAdjust()

            changeMainBitmap(mCurrentBitmap,true)
        }
    }

    private fun resetAdjust() {
        hideOp(cl_adjust)
        // 调整参数恢复初始化
        seekbar_brightness.progress = 127
        seekbar_contrast.progress = 127
        seekbar_saturation.progress = 127
        // check() alone does not fire the change listener when brightness is already checked.
        // Clearing first forces it to fire and reset the slider visibility.
        rg_adjust.clearCheck()
        rg_adjust.check(R.id.button_brightness)

    }

    /**
     * 设置加载图片
     */
    private fun setImageBitmap(bit: Bitmap) {
        mBitmap = Bitmap.createBitmap(bit)
        image_edit.setImageBitmap(mBitmap)
        // Fitting to the screen also resets any zoom, so a newly committed bitmap is always shown
        // whole.
        image_edit.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
    }

    /**
     * 切换主图
     * @param newBit Bitmap?
     * @param needPushUndoStack Boolean 需要将新图推入回退栈
     */
    fun changeMainBitmap(newBit: Bitmap?, needPushUndoStack: Boolean) {
        // Null (no preview) and the same instance as mBitmap are both ignored, so neither reaches
        // the undo stack.
        if (newBit == null)
            return
        if (mBitmap == newBit)
            return
        if (needPushUndoStack)
            // Every call in this class passes true, so each commit is recorded before it is
            // displayed.
            mRedoUndoController.switchMainBit(newBit)
        setImageBitmap(newBit)
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()

        // Posting onto topBar's queue runs the save after the current UI work. The PNG is written
        // off the UI thread, and the activity finishes only after the write returns.
        topBar.post {
            showLoadingC("正在保存...")
            thread {
                ImageUtils.saveBitmapPNG(this, mBitmap)
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    override fun doOnBackPressed() {
        // Inside an operation, back acts as that panel's close button and leaves the activity
        // open.
        when (mMode) {
            MODE_NONE -> {
                // 没有执行任何操作 直接返回,否则回退
                if (undo_btn.visibility != View.VISIBLE && redo_btn.visibility != View.VISIBLE)
                    super.doOnBackPressed()
                else
                    QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("编辑的图片还未保存,确认退出吗？")
                        .addAction("取消") { dialog, _ -> dialog.dismiss() }
                        .addAction("确定") { dialog, _ ->
                            dialog.dismiss()
                            // The qualified super is needed to reach the base method from inside
                            // the dialog lambda.
                            super@EditImageActivity.doOnBackPressed()
                        }
                        .show()
            }
            MODE_FILTER -> {
                qib_filter_close.performClick()
            }
            MODE_PAINT -> {
                qib_graffiti_close.performClick()
            }
            MODE_STICKERS -> {
                qib_sticker_close.performClick()
            }
            MODE_ADJUST -> {
                qib_adjust_close.performClick()
            }
            MODE_CROP -> {
                qib_crop_close.performClick()
            }
        }

    }

    companion object {

        private const val FILE_PATH = "file_path"
        const val MODE_INDEX = "mode_index"

        const val MODE_NONE = 0
        const val MODE_FILTER = 1
        const val MODE_PAINT = 2
        const val MODE_STICKERS = 3
        const val MODE_ADJUST = 4
        const val MODE_CROP = 5

        /**
         * A null context does nothing. Otherwise the activity starts with the path and index as
         * extras.
         */
        fun show(context: Context?, path: String, index: Int) {
            context?.apply {
                AnkoInternals.internalStartActivity(
                    this,
                    EditImageActivity::class.java, arrayOf(
                        FILE_PATH to path,
                        MODE_INDEX to index
                    )
                )
            }
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_edit_image
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }

    override fun onDestroy() {
        // init can finish before the controller is created, so onDestroy only releases it when the
        // field was actually set.
        if (::mRedoUndoController.isInitialized) mRedoUndoController.onDestroy()
        super.onDestroy()
    }
}
