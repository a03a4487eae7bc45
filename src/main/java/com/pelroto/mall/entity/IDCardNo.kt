/*
 * Validates an 18-character national ID number in three stages: a length check, a regex on the
 * region and birth-date shape, and a weighted checksum. The checksum's remainder mod 11 selects
 * the expected final character. Mismatches and parse exceptions are logged and yield false instead
 * of propagating.
 */
package com.pelroto.mall.entity

import com.pelroto.baselibrary.utils.LogHelper
import java.util.Locale

@JvmInline
value class IDCardNo(val value: String) {
    /**
     * Checks the 18-digit ID card number format and its check digit.
     */
    fun legal(): Boolean {
        if (value.length < 18) {
            return false
        }
        val regRule = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)" +
                "|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)"

        val regex = Regex(regRule)
        return if (regex.matches(value) && value.length == 18) {
            try {
                // weights and check digits for the weighted sum mod 11
                val idCardWi = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
                val idCardY = arrayOf("1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2")

                val charArray: CharArray = value.toCharArray()
                var r = 0
                var i = 0
                // Sums each of the first 17 digits times its weight; a leading digit 1 adds 1 × 7
                // = 7.
                do {
                    val i1 = Integer.parseInt(charArray[i].toString())
                    val idCardWiItem = idCardWi[i]
                    val j = i1 * idCardWiItem
                    r += j
                    i++
                } while (i <= 16)

                val charAt = charArray[17]

                // The remainder 0..10 indexes idCardY directly, so a remainder of 0 expects "1"
                // and 2 expects "X".
                val idCardMod = r % 11
                val idCardLast = idCardY[idCardMod]
                // Both sides are uppercased, so a lowercase x check character is accepted.
                if (idCardLast.uppercase(Locale.getDefault()) == charAt.toString().uppercase(Locale.getDefault())) {
                    return true
                } else {
                    LogHelper.log("身份证最后一位:" + charAt.toString()
                        .uppercase(Locale.getDefault()) + "错误,正确的应该是:" + idCardY[idCardMod].uppercase(Locale.getDefault()))
                    false
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                LogHelper.log("身份证验证异常:$value")
                false
            }
        } else {
            false
        }
    }
}
