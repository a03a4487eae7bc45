/*
 * Lets a delivery address travel through a Parcel, such as an Intent extra or Bundle.
 * writeToParcel writes the twelve string fields and then userId in declaration order, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in exactly that
 * order. Adding, removing or reordering a field means changing both lists together, or every later
 * field is read into the wrong slot.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A delivery address. id is null for an address not yet saved. pro/city/area hold the area
 * numbers and proName/cityName/areaName the names.
 */
data class AddressBean(
    val address: String?,
    val area: String?,
    val areaName: String?,
    val city: String?,
    val cityName: String?,
    val consignee: String?,
    val createTime: String?,
    val id: String?,
    val phone: String?,
    val pro: String?,
    val proName: String?,
    val updateTime: String?,
    val userId: Long?
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(area)
        parcel.writeString(areaName)
        parcel.writeString(city)
        parcel.writeString(cityName)
        parcel.writeString(consignee)
        parcel.writeString(createTime)
        parcel.writeString(id)
        parcel.writeString(phone)
        parcel.writeString(pro)
        parcel.writeString(proName)
        parcel.writeString(updateTime)
        // userId is a nullable Long, so writeValue is used instead of writeLong: it writes a type
        // tag first, which lets readValue return null for a null id rather than 0.
        parcel.writeValue(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and naming the companion
     * object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<AddressBean> {
        override fun createFromParcel(parcel: Parcel): AddressBean {
            return AddressBean(parcel)
        }

        override fun newArray(size: Int): Array<AddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
