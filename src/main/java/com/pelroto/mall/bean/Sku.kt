/*
 * Holds one purchasable variant's prices, stock, purchase limit and per-role earnings, and lets it
 * travel between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order, since values are read back by position. The two role maps go through
 * the Parcel as Gson JSON strings. getBuyableQuanlity turns the stock and limit into the most
 * units one purchase may take.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.utils.LogHelper
import java.math.BigDecimal

data class Sku(
    val diamondCount: BigDecimal?, // Diamond count
    val id: String?,
    val salePrice: String?,
    val skuData: String?,
    val skuName: String?,
    val usableInventory: Int?,
    private val singlePurchase: Int?,
    val vipPrice: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        // A null diamond count is written as "null", so it is read back as null
        parcel.readString()?.toBigDecimalOrNull(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
        // If Gson fails to parse, the error is logged and any map not yet assigned stays null.
        try {
            parcel.readString()?.let {
                rolePromotionEarnings =
                    Gson().fromJson(it, object : TypeToken<HashMap<Int?, BigDecimal?>?>() {}.type)
            }
            parcel.readString()?.let {
                roleDiamondsEarnings =
                    Gson().fromJson(it, object : TypeToken<HashMap<Int?, BigDecimal?>?>() {}.type)
            }
        } catch (e: Exception) {
            LogHelper.log(e.message)
        }
    }

    /**
     * These initializers run inside the primary constructor, before the secondary constructor's
     * body, so the values it parses are kept.
     */
    var rolePromotionEarnings: HashMap<Int?, BigDecimal?>? = null
    var roleDiamondsEarnings: HashMap<Int?, BigDecimal?>? = null

    /**
     * With a limit of 5 and stock of 3 this gives 3, but with a positive limit and null stock it
     * gives 0. A null, 0 or -1 limit falls back to the stock alone.
     */
    fun getBuyableQuanlity(): Int {
        return if (singlePurchase != null && singlePurchase!! > 0) {
            if (usableInventory != null)
                Math.min(singlePurchase, usableInventory!!)
            else
                0
        } else {
            usableInventory ?: 0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString("" + diamondCount)
        parcel.writeString(id)
        parcel.writeString(salePrice)
        parcel.writeString(skuData)
        parcel.writeString(skuName)
        // A null stock or limit is written as -1 and is read back as -1, not null.
        parcel.writeInt(usableInventory ?: -1)
        parcel.writeInt(singlePurchase ?: -1)
        parcel.writeString(vipPrice)
        parcel.writeString(Gson().toJson(rolePromotionEarnings))
        parcel.writeString(Gson().toJson(roleDiamondsEarnings))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku = Sku(parcel)

        override fun newArray(size: Int): Array<Sku?> = arrayOfNulls(size)
    }
}
