/*
 * Carries five optional withdrawal settings, each an Item, and lets them pass between Android
 * components as a Parcelable. The secondary constructor rebuilds an instance by reading the fields
 * back in the exact order writeToParcel writes them.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

data class WithdrawalConfig(
    val DRAWINGS_MIN_MONEY:Item?,
    val DRAWINGS_END_DAY:Item?,
    val SERVICE_MONEY:Item?,
    val DRAWINGS_BEGIN_DAY:Item?,
    val VIP_DRAWINGS_MAX_MONEY:Item?
): Parcelable {
    /**
     * The read order must match writeToParcel one for one; swapping two reads would silently give
     * one setting's Item to another.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Item::class.java.classLoader),
        parcel.readParcelable(Item::class.java.classLoader),
        parcel.readParcelable(Item::class.java.classLoader),
        parcel.readParcelable(Item::class.java.classLoader),
        parcel.readParcelable(Item::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(DRAWINGS_MIN_MONEY, flags)
        parcel.writeParcelable(DRAWINGS_END_DAY, flags)
        parcel.writeParcelable(SERVICE_MONEY, flags)
        parcel.writeParcelable(DRAWINGS_BEGIN_DAY, flags)
        parcel.writeParcelable(VIP_DRAWINGS_MAX_MONEY, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unmarshalling; newArray returns an
     * array of nulls to be filled.
     */
    companion object CREATOR : Parcelable.Creator<WithdrawalConfig> {
        override fun createFromParcel(parcel: Parcel): WithdrawalConfig {
            return WithdrawalConfig(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawalConfig?> {
            return arrayOfNulls(size)
        }
    }

}
