/*
 * Inflates ActivityGoodsDetailsBinding by looking up its static inflate(LayoutInflater) method
 * through reflection, then sets the binding's root as the activity's content view and returns the
 * binding.
 */
package com.pelroto.mall.view.goods

import android.app.Activity
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.pelroto.mall.databinding.ActivityGoodsDetailsBinding

class GoodsDetailsBindingInflater(private val activity: Activity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The receiver is null because inflate is static.
        return (ActivityGoodsDetailsBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater) as ActivityGoodsDetailsBinding).apply {
            activity.setContentView(root)
        }
    }
}
