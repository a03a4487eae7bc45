package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A province, city or district: ind is its index letter, name its name and num its area number.
 */
data class CityBean(
    var ind: String?,
    val name: String?,
    val num: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ind)
        parcel.writeString(name)
        parcel.writeString(num)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityBean> {
        override fun createFromParcel(parcel: Parcel): CityBean {
            return CityBean(parcel)
        }

        override fun newArray(size: Int): Array<CityBean?> {
            return arrayOfNulls(size)
        }
    }
}
