/*
 * Carries a user's real-name and bank details and lets Android pass them between components as a
 * Parcelable. writeToParcel writes the seven constructor properties, and the secondary constructor
 * reads them back in that same order, because Parcel reads values by position. CREATOR is the
 * factory Android uses to rebuild instances.
 */
package com.pelroto.mall.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 未实名认证
 *      "code": "false",
 *      "msg": "该用户未实名",
 *      "success": false
 * 实名认证
 *      "userBank": "银行卡",
 *      "userBankNum": "银行卡卡号",
 *      "userBankOpen": "开户行",
 *      "userIdCard": "身份证",
 *      "userName": "姓名"
 */
data class RealNameBean(
        val code: String?,
        val phone: String?,
        val userBank: String?,
        val userBankNum: String?,
        val userBankOpen: String?,
        val userIdCard: String?,
        val userName: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, copy and
     * the parcel, and it is null after unparceling.
     */
    var createTime: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(phone)
        parcel.writeString(userBank)
        parcel.writeString(userBankNum)
        parcel.writeString(userBankOpen)
        parcel.writeString(userIdCard)
        parcel.writeString(userName)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealNameBean> {
        override fun createFromParcel(parcel: Parcel): RealNameBean {
            return RealNameBean(parcel)
        }

        override fun newArray(size: Int): Array<RealNameBean?> {
            return arrayOfNulls(size)
        }
    }
}
