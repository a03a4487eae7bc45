package com.pelroto.mall.bean

/**
 * The result map the Alipay SDK hands back from payV2. resultStatus "9000" means paid; memo
 * carries the SDK's message otherwise.
 */
class AliPayResult(map: Map<String, String>) {
    val resultStatus: String? = map["resultStatus"]
    val memo: String? = map["memo"]
}
