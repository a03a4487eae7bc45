/*
 * Holds one order record with nullable fields and passes it between Android components through a
 * Parcel. writeToParcel writes all 28 fields in declaration order. The secondary constructor,
 * called from CREATOR.createFromParcel, reads them back in that same order, so both lists must
 * change together. Null numbers do not survive the round trip: they come back as -1 or zero.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * status, status2 and returnTrackingNumber are var, so they can change after construction, and
 * equals and hashCode change with them.
 */
data class OrderBean(
    val address: String?,
    val cashEarnings: BigDecimal?,
    val consignee: String?,
    val count: Int?,
    val createTime: String?,
    val diamondCount: Int?,
    //钻石收益
    val diamondEarnings: BigDecimal?,
    val goodsType: Int?,
    val goodsUrl: String?,
    val goodsName: String?,
    val id: String?,
    val orderNum: String?,
    val phone: String?,
    val realityPayPrice: BigDecimal?,
    var status: Int?,
    var status2: Int?,
    val userId: String?,
    val userName: String?,
    val userPhone: String?,
    val trackingNumber: String?,
    val reason: String?,
    val photograph: String?,
    val checkReason: String?,
    val contact: String?,
    val contactNumber: String?,
    var returnTrackingNumber: String?,

    val goodsId: String?,
    val skuId: String?
) : Parcelable {

    /**
     * Reads values by position, so each read must line up with its write in writeToParcel. Money
     * fields arrive as strings and are parsed into BigDecimal, and a null string becomes
     * BigDecimal("0"), so a null cashEarnings comes back as 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        BigDecimal(parcel.readString() ?: "0"),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        BigDecimal(parcel.readString() ?: "0"),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        BigDecimal(parcel.readString() ?: "0"),
        parcel.readInt(),
        parcel.readInt(),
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
        parcel.readString()
    )


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(cashEarnings?.toString())
        parcel.writeString(consignee)
        // Nullable Int fields are written as -1 when null, and the constructor keeps that -1 as
        // the value, so count = null comes back as count = -1.
        parcel.writeInt(count ?: -1)
        parcel.writeString(createTime)
        parcel.writeInt(diamondCount ?: -1)
        parcel.writeString(diamondEarnings?.toString())
        parcel.writeInt(goodsType ?: -1)
        parcel.writeString(goodsUrl)
        parcel.writeString(goodsName)
        parcel.writeString(id)
        parcel.writeString(orderNum)
        parcel.writeString(phone)
        parcel.writeString(realityPayPrice?.toString())
        parcel.writeInt(status ?: -1)
        parcel.writeInt(status2 ?: -1)
        parcel.writeString(userId)
        parcel.writeString(userName)
        parcel.writeString(userPhone)
        parcel.writeString(trackingNumber)
        parcel.writeString(reason)
        parcel.writeString(photograph)
        parcel.writeString(checkReason)
        parcel.writeString(contact)
        parcel.writeString(contactNumber)
        parcel.writeString(returnTrackingNumber)
        parcel.writeString(goodsId)
        parcel.writeString(skuId)
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it; newArray returns an all-null array
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<OrderBean> {
        override fun createFromParcel(parcel: Parcel): OrderBean {
            return OrderBean(parcel)
        }

        override fun newArray(size: Int): Array<OrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
