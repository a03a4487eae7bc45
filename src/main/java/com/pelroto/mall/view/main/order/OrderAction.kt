/*
 * Lists the actions an order row can offer, each carrying its button label, and maps a label back
 * to its constant. extra is a var on a shared enum constant, so a value stored there is seen by
 * every user of it.
 */
package com.pelroto.mall.view.main.order

enum class OrderAction(val actionName: String, var extra: String? = null) {
    Cancel("取消订单"),
    Pay("立即支付"),
    BuyAgain("再次购买"),
    Refund("申请退款"),
    ReturnGoods("申请退货"),
    ConfirmReceive("确认收货"),
    Comment("评论晒单"),
    CancelRefund("取消退款"),
    CancelReTurnGoods("取消退货"),
    ConfirmSendGoods("确认退货寄件");

    companion object {
        /**
         * Matches by exact string equality; labels are distinct, so each maps to one constant and
         * any other text returns null.
         */
        fun find(actionName: String): OrderAction? {
            return when (actionName) {
                Cancel.actionName -> Cancel
                Pay.actionName -> Pay
                BuyAgain.actionName -> BuyAgain
                Refund.actionName -> Refund
                ReturnGoods.actionName -> ReturnGoods
                ConfirmReceive.actionName -> ConfirmReceive
                Comment.actionName -> Comment
                CancelRefund.actionName -> CancelRefund
                CancelReTurnGoods.actionName -> CancelReTurnGoods
                ConfirmSendGoods.actionName -> ConfirmSendGoods
                else -> null
            }
        }
    }
}
