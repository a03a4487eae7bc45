/*
 * Robolectric tests of checkout and payment: ordering from goods details, the no-address dialog
 * surviving a recreate, totals by member level and quantity, and the pay-state screen's retry by
 * Alipay or WeChat Pay. Payment apps exist only as fake installed packages, so no payment
 * completes inside the app; a paid outcome is forced either by editing the store or by calling the
 * WeChat entry activity's onResp directly. Outcomes are checked both on the screens and in the
 * store.
 */
package com.pelroto.mall.shop

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.view.buy.BuyActivity
import com.pelroto.mall.view.buy.PayStateActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.viewmodel.BuyViewModel
import com.pelroto.mall.viewmodel.GetPayStateViewModel
import com.pelroto.mall.viewmodel.PayStateViewModel
import com.pelroto.mall.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.time.LocalDateTime

/** Jobs 19 and 20: checkout, payment by WeChat Pay or Alipay, the pay-state screen and its retry. */
@RunWith(RobolectricTestRunner::class)
class BuyTest : ShopSupport() {

    /**
     * getValue throws if no order has this number, so a missing order fails the test right here.
     */
    private fun order(num: String) = store { orders.getValue(num) }

    /**
     * Orders placed by the user after the snapshot of order numbers was taken.
     */
    private fun newOrders(userId: Long, before: Set<String>) = store { orders.values.filter { it.userId == userId && it.orderNum !in before } }

    /** An order of [phone] that waits for payment, as a failed payment leaves it, and its failure screen. */
    private fun failedOrder(phone: String): Pair<String, ActivityController<PayStateActivity>> {
        loginAs(phone)
        // The unpaid order is written straight into the store, skipping checkout; the user must
        // already have an address, or first throws.
        val num = store {
            val user = userByPhone(phone)
            val goods = goods.getValue("105")
            newOrder(user, goods, sku(goods, "1051"), 1, addresses.first { it.userId == user.userId }, "WX_APP", "", LocalDateTime.now()).orderNum
        }
        // These extras make the screen show a failure with the given reason, as the assert below
        // checks; orderNum ties the retry to the new order.
        val state = Robolectric.buildActivity(PayStateActivity::class.java, Intent(MallApplication.instant, PayStateActivity::class.java)
            .putExtra("state", 1).putExtra("reason", "用户取消").putExtra("orderNum", num)).setup()
        assertEquals(listOf("支付失败", "失败原因：\n用户取消", "重新支付"),
            listOf(R.id.tv_state, R.id.tv_desc, R.id.tv_action).map { text(state.get(), it) })
        return num to state
    }

    @Test
    fun orderFromTheGoodsScreenAndPayByWeChat() {
        installPayApps()
        val main = main("13800000005").get()
        val userId = MallApplication.instant.userId
        val buyScreen = checkout(main, "碎花雪纺连衣裙", "S 碎花蓝")
        val buy = buyScreen.get()
        assertEquals("¥159.00", text(buy, R.id.price_view))
        click(buy, R.id.btn_add)
        // Adding one item doubles the total, from 159.00 to 318.00.
        assertEquals("¥318.00", text(buy, R.id.price_view))
        type(buy, R.id.edt_message, "请用纸箱")

        // No address yet: paying asks for one first.
        click(buy, R.id.tv_pay)
        // Paying with no saved address opens a dialog instead of placing an order.
        waitShown("您还没有收货地址")
        tap("添加地址")
        addAddress(buy, "周五", "13800000005", "福华路5号", "广东省", "深圳市", "福田区")
        waitShown("广东省 深圳市 福田区 福华路5号")

        // Snapshot of existing order numbers, so newOrders can find the single order this checkout
        // places.
        val before = store { orders.keys.toSet() }
        click(buy, R.id.tv_pay)
        tap("微信支付")
        waitFor("the order") { succeeded(ViewModelProvider(buy)[BuyViewModel::class.java].orderLiveData) }
        // WeChat takes no payment here; back in the app the order's state is asked for.
        buyScreen.pause().resume()
        val state = follow(buy, PayStateActivity::class.java).get()
        assertEquals(listOf("支付失败", "失败原因：\n未知原因"), listOf(R.id.tv_state, R.id.tv_desc).map { text(state, it) })
        val placed = newOrders(userId, before).single()
        assertEquals(listOf(Store.UNPAID, 2, "1011", "请用纸箱", "WX_APP", "福华路5号"),
            listOf(placed.status, placed.count, placed.skuId, placed.message, placed.payType, placed.address.substringAfterLast(' ')))
        // compareTo ignores scale, so 318.00 matches 318, where equals would not.
        assertEquals(0, placed.realityPayPrice.compareTo(java.math.BigDecimal("318")))
    }

    @Test
    fun theNoAddressDialogOutlivesARecreatedCheckout() {
        val main = main("13800000005").get()
        // Removing the user's addresses makes paying show the no-address dialog.
        store { addresses.removeIf { it.userId == MallApplication.instant.userId } }
        val buyScreen = checkout(main, "碎花雪纺连衣裙", "S 碎花蓝")
        click(buyScreen.get(), R.id.tv_pay)
        waitShown("您还没有收货地址")
        buyScreen.recreate()
        waitShown("您还没有收货地址")
        tap("添加地址")
        // After the recreate, the dialog's add button must still start the address form with the
        // checkout's REQUEST_ADD code.
        assertEquals(buyScreen.get().REQUEST_ADD, shadowOf(buyScreen.get()).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun totalFollowsLevelAndQuantityWithinTheBuyableQuantity() {
        // 商务免烫衬衫: 199.00, VIP 169.00, at most 2 an order.
        val main = main("13800000003").get()
        val screen = checkout(main, "商务免烫衬衫", null)
        val buy = screen.get()
        fun totals() = listOf(R.id.tv_num, R.id.price_view, R.id.price_view1, R.id.tv_price_save, R.id.tv_diamond_reward).map { text(buy, it) }
        // The saving is 199.00 − 169.00 = 30.00 per item, so it doubles with the count, as does
        // the reward.
        assertEquals(listOf("1", "¥169.00", "¥169.00", "30.00", "10.00"), totals())
        click(buy, R.id.btn_add)
        assertEquals(listOf("2", "¥338.00", "¥338.00", "60.00", "20.00"), totals())
        click(buy, R.id.btn_add)
        // The add button stops at the buyable bound of 2.
        assertEquals("2", text(buy, R.id.tv_num))
        click(buy, R.id.btn_reduce)
        click(buy, R.id.btn_reduce)
        assertEquals(listOf("1", "¥169.00"), totals().take(2))

        // A count above the bound (an earlier order bought again) shows and totals the bound.
        val again = Robolectric.buildActivity(BuyActivity::class.java, Intent(screen.intent).putExtra("num", 5)).setup().get()
        waitFor("the totals") { text(again, R.id.price_view) == "¥338.00" }
        assertEquals("2", text(again, R.id.tv_num))

        // Level 9 pays the sale price and saves nothing.
        main("13800000004")
        // The same intent is reopened under the level-9 user, so only the level changes.
        val plain = Robolectric.buildActivity(BuyActivity::class.java, screen.intent).setup().get()
        waitFor("the totals") { text(plain, R.id.price_view) == "¥199.00" }
        assertEquals("0.00", text(plain, R.id.tv_price_save))
        assertEquals(View.GONE, plain.findViewById<View>(R.id.tv_diamond_reward).visibility)
    }

    @Test
    fun retryByAlipayIsRefusedThenWeChatIsAskedAgainUntilPaid() {
        installPayApps()
        val (first, failed) = failedOrder("13800000004")
        tap("重新支付")
        tap("支付宝支付")
        waitFor("Alipay's answer") { text(failed.get(), R.id.tv_desc) != "失败原因：\n用户取消" }
        assertEquals("支付失败", text(failed.get(), R.id.tv_state))
        // The refused Alipay retry leaves the order unpaid but switches its pay type and records
        // one payment request.
        assertEquals(listOf(Store.UNPAID, "ALI_APP", 1), order(first).let { listOf(it.status, it.payType, it.payNums.size) })

        val (num, state) = failedOrder("13800000004")
        tap("重新支付")
        tap("微信支付")
        waitFor("the WeChat order") { succeeded(ViewModelProvider(state.get())[PayStateViewModel::class.java].payLiveData) }
        // Back from WeChat the state query fails once; it is asked again, by then the order is paid.
        val owner = order(num).userId
        // Breaking the order's ownership makes the state query fail, as the wait below checks.
        store { order(num).userId = -1 }
        state.pause().resume()
        val query = ViewModelProvider(state.get())[GetPayStateViewModel::class.java].payStateLiveData
        waitUntil("the failed query") { query.value?.status == BaseResponse.STATUS_ERROR }
        // Restoring the owner and marking the order paid lets the repeated query succeed without
        // any further action by the test.
        store { order(num).userId = owner; order(num).status = Store.PAID }
        waitFor("the payment") { text(state.get(), R.id.tv_state) == "支付成功" }
        assertEquals("返回首页", text(state.get(), R.id.tv_action))
        click(state.get(), R.id.tv_action)
        val home = shadowOf(state.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // The home button must start MainActivity with TO set to TO_HOME.
        assertEquals(MainActivity.TO_HOME, home.getIntExtra(MainActivity.TO, -1))
    }

    @Test
    fun weChatsAnswerReachesTheWaitingScreen() {
        installPayApps()
        val (num, state) = failedOrder("13800000004")
        fun answer(code: Int) {
            // Each answer comes from a fresh entry activity that must finish itself; the 100 ms
            // idle lets the answer reach the waiting pay-state screen.
            val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()
            entry.onResp(PayResp().apply { errCode = code; extData = num })
            assertTrue(entry.isFinishing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val payment = ViewModelProvider(state.get())[PayStateViewModel::class.java].payLiveData
        tap("重新支付")
        tap("微信支付")
        waitFor("the WeChat order") { succeeded(payment) }
        // In the WeChat SDK, −3 is the "sent failed" error code and 0 is success.
        answer(-3)
        assertEquals("失败原因：\n发送失败", text(state.get(), R.id.tv_desc))
        tap("重新支付")
        tap("微信支付")
        // Requiring two payment requests makes sure the success seen is the second order's, not
        // the earlier one still held by the LiveData.
        waitFor("the second WeChat order") { order(num).payNums.size == 2 && succeeded(payment) }
        answer(0)
        assertEquals("支付成功", text(state.get(), R.id.tv_state))
    }
}
