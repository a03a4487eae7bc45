/*
 * Lets a shipping choice travel through a Parcel as two strings, freight then logisticsCompany,
 * which the Parcel constructor reads back in that same order.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * How the goods are shipped. freight is a numeric string such as "0.00".
 */
data class Logistics(
    val freight: String?,
    val logisticsCompany: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keeping freight a string means text like "0.00" comes back character for character, with
        // no rounding.
        parcel.writeString(freight)
        parcel.writeString(logisticsCompany)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Logistics> {
        override fun createFromParcel(parcel: Parcel): Logistics {
            return Logistics(parcel)
        }

        override fun newArray(size: Int): Array<Logistics?> {
            return arrayOfNulls(size)
        }
    }
}
