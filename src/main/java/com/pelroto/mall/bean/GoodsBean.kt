/*
 * Product data passed between Android screens as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same field order. The two level-keyed earnings maps go after the nine
 * fields as Gson JSON strings. The earnings getters look up a member level and format the amount,
 * and getImgUrl picks the image to display.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.utils.LogHelper
import java.math.BigDecimal
import java.util.HashMap

data class GoodsBean(
    val diamondCount: String?,
    val goodsId: String?,
    val goodsName: String?,
    val headImg: MediaResources?,
    val salePrice: String?,
    val vipPrice: String?,
    val content: String?,
    val saleCount: String?,
    val coverImg: List<MediaResources>?
) : Parcelable {
    /**
     * The array comes back typed as Parcelable, so casting its list to MediaResources is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MediaResources::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelableArray(MediaResources::class.java.classLoader)?.toList() as List<MediaResources>?
    ) {
        // Runs after the primary constructor, so the null initializers below do not overwrite
        // these values; the maps must be read after the nine fields, in write order.
        try {
            parcel.readString()?.let {
                rolePromotionEarnings =
                    Gson().fromJson(it, object : TypeToken<HashMap<Int, BigDecimal>>() {}.type)
            }
            parcel.readString()?.let {
                roleDiamondsEarnings =
                    Gson().fromJson(it, object : TypeToken<HashMap<Int, BigDecimal>>() {}.type)
            }
        } catch (e: Exception) {
            // If the JSON is bad, the failing map and any map not yet read stay null, so the
            // getters return "0.00".
            LogHelper.log(e.message)
        }
    }

    var rolePromotionEarnings: HashMap<Int, BigDecimal>? = null
    var roleDiamondsEarnings: HashMap<Int, BigDecimal>? = null
    fun getVipPromotionEarnings(level: Int?): String {
        return this.rolePromotionEarnings?.let {
            // A null level falls back to key 6.
            val promotionEarnings = it[level ?: 6]
            // A missing or zero amount becomes null, so the elvis operator yields "0.00".
            if (promotionEarnings == null || promotionEarnings.compareTo(BigDecimal.ZERO) == 0) {
                return@let null
            }
            // Truncates rather than rounds: 12.349 gives "12.34".
            promotionEarnings.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
        } ?: "0.00"
    }

    /**
     * Same lookup, default and formatting as getVipPromotionEarnings, using the diamonds map.
     */
    fun getVipDiamondsEarnings(level: Int?): String {
        return this.roleDiamondsEarnings?.let {
            val diamondsEarnings = it[level ?: 6]
            if (diamondsEarnings == null || diamondsEarnings.compareTo(BigDecimal.ZERO) == 0) {
                return@let null
            }
            diamondsEarnings.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
        } ?: "0.00"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(diamondCount)
        parcel.writeString(goodsId)
        parcel.writeString(goodsName)
        parcel.writeParcelable(headImg, flags)
        parcel.writeString(salePrice)
        parcel.writeString(vipPrice)
        parcel.writeString(content)
        parcel.writeString(saleCount)
        parcel.writeParcelableArray(coverImg?.toTypedArray(), flags)
        // Gson writes a null map as the JSON text null, which it reads back as null.
        parcel.writeString(
            Gson().toJson(
                rolePromotionEarnings
            )
        )
        parcel.writeString(
            Gson().toJson(
                roleDiamondsEarnings
            )
        )
    }

    /**
     * Returns the first cover image whose dataType is 1; return@run stops at that match, otherwise
     * headImg's url, which may be null.
     */
    fun getImgUrl(): String? {
        var imgUrl = this.headImg?.url
        coverImg?.run {
            for (item in this) {
                item.dataType?.let {
                    if (it == 1) {
                        imgUrl = item.url
                        return@run
                    }
                }
            }
        }
        return imgUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field Android uses to rebuild the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<GoodsBean> {
        override fun createFromParcel(parcel: Parcel): GoodsBean {
            return GoodsBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsBean?> {
            return arrayOfNulls(size)
        }
    }
}
