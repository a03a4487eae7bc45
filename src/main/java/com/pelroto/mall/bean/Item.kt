/*
 * Carries one config value through a Parcel as a lone string, written by writeToParcel and read
 * back by the Parcel constructor.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One WithdrawalConfig entry; its value is kept as the string the server sends.
 */
data class Item(
    val `val`: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The backticks are needed because val is a Kotlin keyword; a null value comes back as
        // null after the round trip.
        parcel.writeString(`val`)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }
}
