/*
 * Wraps an optional image Uri as an adapter item typed by its presence.
 */
package com.pelroto.mall.entity

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity

class Image(var path: Uri?) : MultiItemEntity {
    override fun getItemType(): Int = if (path == null) 0 else 1
}
