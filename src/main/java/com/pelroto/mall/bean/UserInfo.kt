/*
 * Holds a user's profile plus inviter details, and derives display values from them: a level badge
 * drawable, a display name, and an invite link carrying a masked, Base64-encoded phone number.
 */
package com.pelroto.mall.bean

import android.util.Base64
import com.pelroto.mall.R
import java.math.BigDecimal

data class UserInfo(
    val alias: String?,
    //转化率
    val conversion: BigDecimal?,
    private val shopingUpVip: BigDecimal?,
    private val direct: BigDecimal?,
    val directSubordinateNum: Int?,
    //头像url
    val headUrl: String?,
    val inviteCode: String?,
    //"level": 0,超级会员   3合伙人  6VIP
    val level: Int?,
    val name: String?,
    val path: String?,
    val phonenumber: String?,
    val pid: Long?,
    val realNameAuthentication: String?,
    val status: String?,
    val userId: Long?,
    val userName: String?,
    val userType: String?,
    val inviterName: String?,
    val inviterPhonenumber: String?,
    val inviterLevel: Int?,
    val inviterAlias: String?,
    val inviterRealName: String?,
    val inviterHeadUrl: String?
) {
    //会员级别图片
    fun getLevelImg(level: Int?): Int = when (level) {
        // Any other level, including null, falls through to the normal badge.
        0 -> R.drawable.ic_level_super
        3 -> R.drawable.ic_level_partner
        6 -> R.drawable.ic_level_vip
        else -> R.drawable.ic_level_normal
    }

    val LevelImg: Int
        get() = getLevelImg(level)

    /**
     * Prefers name, then alias, then an empty string.
     */
    val showName: String
        get() = name ?: alias ?: ""


    //手机号中间打码后再Base64编码
    val hidePhone: String
        get() {
            if (phonenumber == null) return ""
            // Keeps the first three and last four characters, e.g. 12345678901 becomes
            // 123****8901.
            val str = phonenumber?.substring(0, 3) + "****" + phonenumber?.substring(
                phonenumber.length - 4,
                phonenumber.length
            )
            // NO_WRAP keeps the encoded text free of line breaks.
            return Base64.encodeToString(str.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
        }

    /**
     * Puts the masked, encoded phone in query parameter c after the invite code.
     */
    val inviteUrl: String
        get() = "https://web.mall.example/index/" + inviteCode + "?c=" + hidePhone

}
