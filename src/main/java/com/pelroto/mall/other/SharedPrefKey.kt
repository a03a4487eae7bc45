/*
 * Names the text keys used for stored preference values; each constant carries its exact key
 * spelling in value.
 */
package com.pelroto.mall.other

enum class SharedPrefKey(val value: String){
    FIRST("first"),
    AGREE("agree"),
    TOKEN("token"),
    USER_ID("userId"),
    USER_INFO("userInfo"),
    MAIN_GOODS("main_goods_list"),
    MAIN_BANNER("main_banner_list"),
    VIP_BANNER("vip_banner_list"),
    CONVERT_GOODS("convert_goods_list"),
    VIP_GOODS("vip_goods_list")
}
