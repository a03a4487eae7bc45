/*
 * Holds a withdrawal's amounts and fee and parcels them as two strings and an int, so a round trip
 * never restores null.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.math.RoundingMode

data class WithdrawalResp (
    val actualToAccountMoney: BigDecimal?,
    val drawingsMoney: BigDecimal?,
    val drawingsServiceMoney: Int?
): Parcelable{
    /**
     * Reads in writeToParcel's order; the strings become BigDecimal, so a null amount comes back
     * as 0.00.
     */
    constructor(parcel: Parcel) : this(
        BigDecimal(parcel.readString()),
        BigDecimal(parcel.readString()),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null or zero becomes "0.00"; other amounts are cut toward zero at two decimals, so
        // 12.349 is sent as "12.34".
        parcel.writeString(if (actualToAccountMoney == null || BigDecimal.ZERO.compareTo(actualToAccountMoney) == 0) "0.00" else actualToAccountMoney.setScale(2, RoundingMode.DOWN).toPlainString())
        parcel.writeString(if (drawingsMoney == null || BigDecimal.ZERO.compareTo(drawingsMoney) == 0) "0.00" else drawingsMoney.setScale(2, RoundingMode.DOWN).toPlainString())
        // A null fee is written as -1 and read back as -1.
        parcel.writeInt(drawingsServiceMoney ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WithdrawalResp> {
        override fun createFromParcel(parcel: Parcel): WithdrawalResp {
            return WithdrawalResp(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawalResp?> {
            return arrayOfNulls(size)
        }
    }
}
