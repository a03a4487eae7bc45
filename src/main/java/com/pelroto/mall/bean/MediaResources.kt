package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * An image (dataType 1) or video (dataType 2) with its pixel size. url is never null: the
 * header adapters collect it into lists of String.
 */
data class MediaResources(
    val dataType: Int?,
    val url: String,
    val width: Int?,
    val height: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString() ?: "",
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(dataType)
        parcel.writeString(url)
        parcel.writeValue(width)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaResources> {
        override fun createFromParcel(parcel: Parcel): MediaResources {
            return MediaResources(parcel)
        }

        override fun newArray(size: Int): Array<MediaResources?> {
            return arrayOfNulls(size)
        }
    }
}
