/*
 * A bottom dialog that offers camera, gallery or cancel. Callers register the camera and gallery
 * actions through the chained setters before showing it. Each of those two buttons runs its
 * action, if one is set, and then dismisses. Cancel only dismisses. Every button is throttled
 * through clickEnable with a 500 ms delay.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.base.BaseBottomDialogFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R

class PicSelectDialog : BaseBottomDialogFragment() {
    /**
     * Null until a setter is called. A click with no action set still closes the dialog.
     */
    private var cameraClick: (() -> Unit)? = null
    private var galleryClick: (() -> Unit)? = null

    /**
     * Returns this so both listeners can be set in one chain.
     */
    fun setCameraClickListener(cameraClick: () -> Unit):PicSelectDialog{
        this.cameraClick = cameraClick
        return this
    }
    fun setGalleryClickListener(galleryClick: () -> Unit):PicSelectDialog{
        this.galleryClick = galleryClick
        return this
    }
    override fun initView(view: View) {
        val cancel = view.findViewById<View>(R.id.tv_cancel)
        // clickEnable() drops repeated clicks within the delay stored under triggerDelayKey
        cancel.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        cancel.setOnClickListener {
            if (cancel.clickEnable()) {
                dismiss()
            }
        }
        val camera = view.findViewById<View>(R.id.tv_camera)
        camera.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        camera.setOnClickListener {
            if (camera.clickEnable()) {
                // The action runs before dismiss(), while the fragment is still attached.
                cameraClick?.invoke()
                dismiss()
            }
        }
        val gallery = view.findViewById<View>(R.id.tv_gallery)
        gallery.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        gallery.setOnClickListener {
            if (gallery.clickEnable()) {
                // Same order as the camera button: run the action first, then close the dialog.
                galleryClick?.invoke()
                dismiss()
            }
        }
    }

    override fun initData() {

    }

    /**
     * True lets a touch outside close the sheet without running either action.
     */
    override fun canCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_pic_select
    }
}
