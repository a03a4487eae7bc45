package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A notice or message. showTime is the day the lists group by, so it is never null. type 1 opens
 * the withdrawal records and 2 the cash settle orders.
 */
data class NoticeBean(
    val content: String?,
    val notifyTime: String?,
    val showTime: String,
    val title: String?,
    val type: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(notifyTime)
        parcel.writeString(showTime)
        parcel.writeString(title)
        parcel.writeValue(type)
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
