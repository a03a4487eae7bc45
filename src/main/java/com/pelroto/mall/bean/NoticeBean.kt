package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A notice or message. showTime is the day the lists group by, so it is never null.
 */
data class NoticeBean(
    val content: String?,
    val notifyTime: String?,
    val showTime: String,
    val title: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(notifyTime)
        parcel.writeString(showTime)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticeBean> {
        override fun createFromParcel(parcel: Parcel): NoticeBean {
            return NoticeBean(parcel)
        }

        override fun newArray(size: Int): Array<NoticeBean?> {
            return arrayOfNulls(size)
        }
    }
}
