/*
 * Drives the app's screens under Robolectric against an in-process store to check redeeming goods
 * with diamonds and buying the VIP pack. The first test reads the user's usable diamonds, opens
 * the redemption zone, and tries one item that costs more than the balance and one that costs
 * less. It then checks the store's new orders and the new balance. The second test opens the VIP
 * tab, adds an address through the no-address dialog, and pays by WeChat twice, marking the store
 * order paid only the second time. It then checks the level, the share bar and the reward. The
 * third test recreates the pack screen while its dialogs are open. Before paying, each test notes
 * the store's order keys, so only orders made afterwards are looked at.
 */
package com.pelroto.mall.shop

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.view.address.AddressActivity
import com.pelroto.mall.view.buy.BuyActivity
import com.pelroto.mall.view.buy.PayStateActivity
import com.pelroto.mall.view.convert.ConvertActivity
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.view.main.vip.VipGoodsDetailsActivity
import com.pelroto.mall.view.main.vip.VipRightsActivity
import com.pelroto.mall.viewmodel.VipGoodsDetailsViewModel
import com.youth.banner.Banner
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 21 and 22: redeeming goods with diamonds, and the VIP zone with its membership pack. */
@RunWith(RobolectricTestRunner::class)
class ZonesTest : ShopSupport() {

    /**
     * Reads the balance from the store for the user with this phone, so the screen is compared
     * against the store's value rather than a fixed number.
     */
    private fun diamondsOf(phone: String) = store { usableDiamonds(userByPhone(phone)) }

    @Test
    fun redeemGoodsWithDiamondsAndTooFewAreRefused() {
        val phone = "13800000006"
        val main = main(phone).get()
        val userId = MallApplication.instant.userId
        val balance = diamondsOf(phone)
        click(main, R.id.iv_convert_zone)
        val zone = follow(main, ConvertActivity::class.java).get()
        val goods = zone.findViewById<RecyclerView>(R.id.recycler)
        waitFor("the goods and the balance") {
            // The shown balance is the store's BigDecimal with trailing zeros stripped, so a
            // stored 500.00 must read "500".
            goods.adapter!!.itemCount == 4 && text(zone, R.id.tv_diamond) == balance.stripTrailingZeros().toPlainString()
        }
        click(zone, R.id.textView59)
        val rules = "1.积分可在兑换专区兑换商品；\n2.兑换商品不参与积分奖励和分润；\n3.兑换成功后积分不予退还。"
        waitShown(rules)
        clickTop(R.id.viewClose)
        // The rules text must be gone from every visible window once the dialog closes.
        assertFalse(screenTexts().contains(rules))

        // Shared by the refused and the accepted redemption. It waits until the checkout shows the
        // price and holds an address before tapping pay, and it returns the checkout so the caller
        // can follow it to the result screen.
        fun redeem(name: String, diamonds: String): BuyActivity {
            tapRow(goods, name)
            val details = follow(zone, GoodsDetailsActivity::class.java).get()
            waitFor("the goods details") { details.goodsDetails != null }
            assertEquals("立即兑换", text(details, R.id.tv_buy))
            click(details, R.id.tv_buy)
            tap("立即兑换")
            val buy = follow(details, BuyActivity::class.java).get()
            waitFor("the checkout and its address") { text(buy, R.id.tv_diamond) == diamonds && buy.addressBean != null }
            click(buy, R.id.tv_pay)
            waitShown("是否确认使用${diamonds}钻石进行商品兑换抵扣？")
            tap("确定")
            return buy
        }
        // Orders already in the store, such as ones seeded for this user, are left out of both
        // checks below.
        val before = store { orders.keys.toSet() }
        redeem("空气炸锅", "200")
        waitFor("the refusal") { toast() == "钻石余额不足" }
        // A refused redemption must leave no new order for this user.
        assertTrue(store { orders.values.none { it.userId == userId && it.orderNum !in before } })

        val buy = redeem("蓝牙音箱", "60")
        val state = follow(buy, PayStateActivity::class.java).get()
        assertEquals("支付成功", text(state, R.id.tv_state))
        // single fails if the refusal created an order or if the success created two.
        val order = store { orders.values.single { it.userId == userId && it.orderNum !in before } }
        assertEquals(listOf("ZS_PAY", Store.PAID, 60), listOf(order.payType, order.status, order.diamondCount))
        // compareTo is used instead of equals because BigDecimal equals also compares scale:
        // 500.00 minus 60 is 440.00, which matches 440 only by compareTo.
        assertEquals(0, balance.subtract(java.math.BigDecimal(60)).compareTo(diamondsOf(phone)))
    }

    @Test
    fun vipZoneBuysThePackThenTheShareBarShows() {
        installPayApps()
        val phone = "13800000007"
        val main = main(phone).get()
        val userId = MallApplication.instant.userId
        click(main, R.id.radio_vip)
        // The VIP tab is the fragment tagged "vip". Its view is kept so it can be checked again
        // after the pack is bought.
        val zone = main.supportFragmentManager.findFragmentByTag("vip")!!.requireView()
        val bar = zone.findViewById<View>(R.id.cl_open)
        fun zoneText(id: Int) = bar.findViewById<android.widget.TextView>(id).text.toString()
        waitFor("the VIP zone") { zoneText(R.id.tv_open) == "399.00元开通会员" }
        assertEquals(listOf("开通会员赠送+", "100"), listOf(zoneText(R.id.tv2), zoneText(R.id.tv_diamond)))
        assertEquals(1, zone.findViewById<Banner<*, *>>(R.id.banner).realCount)
        assertTrue(screenTexts().containsAll(listOf("VIP会员礼包·家居款", "VIP会员礼包·美食款")))
        // Before buying, the share bar is hidden.
        assertEquals(View.GONE, zone.findViewById<View>(R.id.fl_share).visibility)

        zone.findViewById<View>(R.id.btn_vip).performClick()
        // The rights screen only has to open. It is then taken through pause, stop and destroy.
        follow(main, VipRightsActivity::class.java).pause().stop().destroy()

        tapRow(zone.findViewById(R.id.recycler), "VIP会员礼包·家居款")
        val detailsScreen = follow(main, VipGoodsDetailsActivity::class.java)
        val details = detailsScreen.get()
        waitFor("the pack") { text(details, R.id.tv_open) == "399.00元开通会员" }
        assertEquals("100", text(details, R.id.tv_diamond))

        // No address: the dialog's confirm only asks for one; its manage button leads to the list.
        click(details, R.id.tv_open)
        waitShown("您还没有收货地址，请先添加收货地址")
        tap("确定")
        assertEquals("请填写地址", toast())
        tap("管理收货地址")
        val list = follow(details, AddressActivity::class.java)
        click(list.get(), R.id.tv_add_address)
        addAddress(list.get(), "吴七", "13800000007", "天目山路7号", "浙江省", "杭州市", "西湖区")
        // The address list is torn down once the address is saved, leaving the details screen in
        // front.
        list.pause().stop().destroy()

        // The order is left unpaid unless paid is true, in which case the test sets its status to
        // PAID in the store. Pausing and resuming the details screen then brings up 开通失败 for an
        // unpaid order and 开通成功 for a paid one.
        fun payByWeChat(paid: Boolean) {
            val before = store { orders.keys.toSet() }
            click(details, R.id.tv_open)
            waitShown("浙江省 杭州市 西湖区 天目山路7号")
            tap("确定")
            waitShown("会员大礼包实付金额：399.00元")
            tap("微信支付")
            waitFor("the order") {
                // Both the store order and the view model's order LiveData must be ready before
                // the screen is paused and resumed.
                store { orders.values.any { it.userId == userId && it.orderNum !in before } } && succeeded(ViewModelProvider(details)[VipGoodsDetailsViewModel::class.java].orderLiveData)
            }
            if (paid) store { orders.values.single { it.userId == userId && it.orderNum !in before }.status = Store.PAID }
            detailsScreen.pause().resume()
        }
        payByWeChat(paid = false)
        waitShown("开通失败")
        assertTrue(screenTexts().contains("会员开通失败原因：\n未知原因"))
        tap("我知道了")
        payByWeChat(paid = true)
        waitShown("开通成功")
        tap("我知道了")
        waitShown("恭喜您，晋级为VIP会员")
        assertEquals(6, store { users.getValue(userId).level })
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.fl_share).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.cl_open).visibility)

        // The zone now shows the share bar with this level's reward.
        waitFor("the share bar") { zone.findViewById<View>(R.id.fl_share).visibility == View.VISIBLE }
        assertEquals(View.GONE, zone.findViewById<View>(R.id.cl_open).visibility)
        val reward = store { goods.getValue("201").rolePromotionEarnings.getValue("6") }
        // The reward is shown with two decimals, so a stored 30 must read "30.00".
        assertEquals(java.math.BigDecimal(reward).setScale(2).toPlainString(), zone.findViewById<android.widget.TextView>(R.id.tv_share_reward).text.toString())
    }

    @Test
    fun thePackDialogsOutliveARecreatedScreen() {
        // This user already has the address checked below, so tapping open goes straight to the
        // address confirmation.
        loginAs("13800000004")
        // The screen is started directly with id "201", the same goods whose reward the second
        // test reads.
        val screen = Robolectric.buildActivity(VipGoodsDetailsActivity::class.java,
            Intent(MallApplication.instant, VipGoodsDetailsActivity::class.java).putExtra("id", "201")).setup()
        waitFor("the pack") { text(screen.get(), R.id.tv_open) == "399.00元开通会员" }
        val address = "广东省 广州市 天河区 天河路200号"
        click(screen.get(), R.id.tv_open)
        waitShown(address)
        // The rebuilt dialogs have no callbacks and close; the screen offers its addresses again.
        screen.recreate()
        // A count of exactly one shows that the old dialog closed and only the screen's new offer
        // of the address is showing.
        waitFor("one address dialog") { screenTexts().count { it == address } == 1 }
        tap("确定")
        waitShown("会员大礼包实付金额：399.00元")
        screen.recreate()
        // After the second recreate, the pay dialog must be gone and the address offered exactly
        // once again.
        waitFor("the pay dialog closed") { !screenTexts().contains("微信支付") && screenTexts().count { it == address } == 1 }
    }
}
