package com.pelroto.mall.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads a picture with Glide into a Bitmap. The callback runs on the main thread once, with the
 * bitmap, or with null when the load fails (a null or empty url fails too).
 */
object ImageLoader {

    fun load(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url).into(BitmapTarget(callback))
    }

    /**裁剪成圆形*/
    fun loadCircle(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        Glide.with(context).asBitmap().load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(BitmapTarget(callback))
    }

    private class BitmapTarget(private val callback: (Bitmap?) -> Unit) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback(null)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
