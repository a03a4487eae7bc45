/*
 * Lets the version reply pass through a Parcel: writeToParcel writes onlyUpdate, url, version and
 * versionDes in that order, and the Parcel constructor reads them back in the same order.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * The newest app version. version has three numeric parts ("1.0.2"); onlyUpdate 0 means the
 * update is forced.
 */
data class AppVersionBean(
    val onlyUpdate: Int?,
    val url: String?,
    val version: String?,
    val versionDes: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue with its type tag keeps a null onlyUpdate apart from 0, which matters because
        // 0 marks a forced update.
        parcel.writeValue(onlyUpdate)
        parcel.writeString(url)
        parcel.writeString(version)
        parcel.writeString(versionDes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppVersionBean> {
        override fun createFromParcel(parcel: Parcel): AppVersionBean {
            return AppVersionBean(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
