/*
 * Checks the order rules in four ways. A status table is rendered by the list adapter and by the
 * details screen. Buy again is checked against the goods' stock and sale times. The refund, return
 * and review forms check what is typed. The server refuses an action after the order has moved on
 * behind an open list. Orders are either beans parsed from JSON, for screens built straight from
 * an intent, or orders put into the server's store through OrderTestBase.order. Store changes are
 * undone in finally blocks, so later tests see the goods and config unchanged.
 */
package com.pelroto.mall.orders

import android.content.Intent
import android.view.ContextThemeWrapper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.pelroto.mall.R
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.bean.Sku
import com.pelroto.mall.view.buy.BuyActivity
import com.pelroto.mall.view.comment.CommentActivity
import com.pelroto.mall.view.main.order.MineOrderListAdapter
import com.pelroto.mall.view.order.OrderDetailsActivity
import com.pelroto.mall.view.order.RefundActivity
import com.pelroto.mall.view.order.ReturnGoodsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The order rules: buttons by status, buy-again checks, form checks, refused state changes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class OrderRulesTest : OrderTestBase() {

    private val buyer = "13800000003"

    /**
     * A null status2 is written into the JSON as null, so the bean gets no second status. Every
     * bean has order number N1 and a count of 1.
     */
    private fun bean(status: Int, status2: Int? = null, goodsType: Int = 1): OrderBean = Gson().fromJson(
        """{"orderNum":"N1","goodsId":"101","skuId":"1011","count":1,"createTime":"2026-01-01 10:00:00","phone":"13800000003","consignee":"王","status":$status,"status2":$status2,"goodsType":$goodsType}""",
        OrderBean::class.java)

    /** "status status2 goodsType | state | list buttons | details buttons" ("+" joins buttons, "-" is none). */
    private val table = """
        101 - 1 | 待付款 | 取消订单+立即支付 | 取消订单+立即支付
        102 - 1 | 订单已取消 | - | 再次购买
        103 - 1 | 订单已取消 | - | 再次购买
        201 - 1 | 待发货 | 再次购买+申请退款 | 再次购买+申请退款
        201 - 2 | 待发货 | - | -
        201 20201 1 | 申请退款中 | 取消退款 | 取消退款
        201 20202 1 | 退款成功 | - | -
        201 20203 1 | 退款驳回 | 取消退款 | 取消退款
        201 20204 1 | 待发货 | 再次购买+申请退款 | 再次购买+申请退款
        301 - 1 | 待收货 | 再次购买+确认收货 | 再次购买+确认收货
        301 - 2 | 待收货 | 确认收货 | 确认收货
        401 20211 1 | 申请退货中 | 取消退货 | 取消退货
        401 20212 1 | 退货待寄件 | 取消退货+确认退货寄件 | 取消退货+确认退货寄件
        402 20213 1 | 退货待确认 | - | -
        401 20215 1 | 退货退款成功 | - | -
        401 202161 1 | 退货驳回 | 取消退货 | 取消退货
        401 202162 1 | 退货退款失败 | 取消退货 | 取消退货
        401 600 1 | 交易成功 | 再次购买+评论晒单+申请退货 | 评论晒单+申请退货
        402 20217 1 | 交易成功 | 再次购买+评论晒单+申请退货 | 评论晒单+申请退货
        401 601 1 | 交易成功 | 再次购买+申请退货 | 申请退货
        501 600 1 | 交易完成 | 再次购买+评论晒单 | 再次购买+评论晒单
        501 601 1 | 交易完成 | 再次购买 | 再次购买+评论晒单
        501 600 2 | 交易完成 | - | -
    """.trim().lines().map { row -> row.split("|").map { it.trim() } }

    /**
     * "-" means no buttons. Otherwise the names are listed btn3 to btn1, the order in which
     * buttons() reads them.
     */
    private fun names(cell: String) = if (cell == "-") emptyList() else cell.split("+")

    @Test
    fun eachStatusShowsItsButtonsInTheListAndOnTheDetails() {
        // Each key splits into status, status2 and goods type. "-" fails toIntOrNull and gives a
        // null status2, while status and type must be numbers. For example, "201 - 2" becomes
        // bean(201, null, 2).
        val orders = table.map { row -> row[0].split(" ").map { it.toIntOrNull() }.let { (s, s2, type) -> bean(s!!, s2, type!!) } }
        val adapter = MineOrderListAdapter()
        adapter.setNewData(orders)
        // one card view, bound again for every status, as a scrolled list reuses it
        val holder = adapter.createViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 0)
        table.forEachIndexed { i, (key, state, list, details) ->
            adapter.bindViewHolder(holder, i)
            // Comparing (state, buttons) pairs makes a failure show both values, and the row key
            // names the failing row.
            assertEquals("list $key", state to names(list), state(holder.itemView) to buttons(holder.itemView))
            // The details screen is built fresh for each row from the same bean. List and details
            // can differ: for 401/600, only the list offers 再次购买.
            val screen = Robolectric.buildActivity(OrderDetailsActivity::class.java, Intent().putExtra("data", orders[i])).setup().get()
            assertEquals("details $key", state to names(details), state(screen.window.decorView) to buttons(screen.window.decorView))
        }
    }

    @Test
    fun buyAgainChecksTheSkuStockAndSaleTimeBeforeBuying() {
        val store = server.store()
        val goods = store.goods["105"]!!
        val num = order(buyer, 301, goodsId = "105")
        // The second order carries SKU 1050 instead of the goods' first SKU that order() picks,
        // and buy again on it is expected to report "商品未找到".
        val gone = order(buyer, 301, goodsId = "105") { skuId = "1050" }
        ordersOf(buyer)
        click(waitForCard(gone), "再次购买")
        waitForToast("商品未找到")
        // The first SKU's stock is kept, so finally can restore it whichever check fails.
        val stock = goods.skuList[0].usableInventory
        try {
            synchronized(store) { goods.skuList[0].usableInventory = 0 }
            click(card(num)!!, "再次购买")
            waitForToast("商品已售罄")
            // Stock is restored, so only the sale time fails: begin type 2 with a begin time far
            // ahead means the goods are not yet on sale.
            synchronized(store) { goods.skuList[0].usableInventory = stock; goods.saleSetting.saleBeginType = 2; goods.saleSetting.saleBeginTime = "2999-01-01 00:00:00" }
            click(card(num)!!, "再次购买")
            waitForToast("商品未开始销售")
            // The begin time is now in the past, but end type 2 with an end already past means the
            // sale is over.
            synchronized(store) { goods.saleSetting.saleBeginTime = "2000-01-01 00:00:00"; goods.saleSetting.saleEndType = 2; goods.saleSetting.saleEndTime = "2001-01-01 00:00:00" }
            click(card(num)!!, "再次购买")
            waitForToast("商品已截止销售")
            synchronized(store) { goods.saleSetting.saleEndTime = "2999-01-01 00:00:00" }
            click(card(num)!!, "再次购买")
            // peek leaves the intent in the queue for nextStartedActivity below.
            await("the purchase screen") { shadowOf(current).peekNextStartedActivity() != null }
        } finally {
            // Stock and both sale types are reset whether or not the checks passed.
            synchronized(store) { goods.skuList[0].usableInventory = stock; goods.saleSetting.saleBeginType = 1; goods.saleSetting.saleEndType = 1 }
        }
        val buy = shadowOf(current).nextStartedActivity
        assertEquals(BuyActivity::class.java.name, buy.component?.className)
        assertEquals("105" to 1, buy.getStringExtra("goodsId") to buy.getIntExtra("num", 0))
        // The purchase screen gets the order's SKU, goods 105's first, together with the order's
        // count of 1.
        assertEquals("1051", buy.getParcelableExtra<Sku>("sku")!!.id)
    }

    @Test
    fun refundReturnAndReviewFormsCheckWhatIsTyped() {
        loginAs(buyer)
        val o = bean(201)
        val refund = Robolectric.buildActivity(RefundActivity::class.java, Intent().putExtra("data", o)).setup().get().also { current = it }
        // The reason is set straight on its label, skipping the reason picker.
        refund.findViewById<TextView>(R.id.tv_reason).text = "其他"
        // A name of one space is refused like an empty one.
        refund.findViewById<EditText>(R.id.edt_name).setText(" ")
        press(R.id.tv_confirm)
        assertEquals("请填写退款联系人", toast())
        refund.findViewById<EditText>(R.id.edt_name).setText("王")
        // The number has eleven digits but starts with 12, so the refund form answers with the
        // general phone message.
        refund.findViewById<EditText>(R.id.edt_phone).setText("12800000003")
        press(R.id.tv_confirm)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.input_right_phone), toast())
        // A failed check keeps the form open.
        assertFalse(refund.isFinishing)

        val ret = Robolectric.buildActivity(ReturnGoodsActivity::class.java, Intent().putExtra("data", bean(401, 600))).setup().get().also { current = it }
        ret.findViewById<EditText>(R.id.edt_reason).setText("破损")
        ret.findViewById<EditText>(R.id.edt_name).setText("")
        press(R.id.tv_confirm)
        assertEquals("请输入联系人", toast())
        ret.findViewById<EditText>(R.id.edt_name).setText("王")
        // Ten digits, so the return form asks for eleven.
        ret.findViewById<EditText>(R.id.edt_phone).setText("1380000000")
        press(R.id.tv_confirm)
        assertEquals("请输入11位手机号码", toast())

        // a review needs both the goods and the order
        val lone = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra("goodsId", "101")).setup().get()
        assertEquals(true, lone.isFinishing)
    }

    @Test
    fun anUntouchedReviewIsSentAsFiveStarsAndGood() {
        loginAs(buyer)
        val num = order(buyer, 401, 600, goodsId = "106")
        current = Robolectric.buildActivity(CommentActivity::class.java, Intent().putExtra("goodsId", "106").putExtra("orderNum", num)).setup().get()
        current.findViewById<EditText>(R.id.edt_content).setText("好")
        press(R.id.tv_confirm)
        waitForToast("评论成功")
        // The store must hold exactly one comment for this order; single fails on none and on more
        // than one.
        val saved = synchronized(server.store()) { server.store().comments.single { it.orderNum == num } }
        assertEquals(listOf(1, 5), listOf(saved.evaluate, saved.star))
    }

    @Test
    fun photosAddedWhileTheUploadTokenWasRefusedAreEachSentOnce() {
        loginAs(buyer)
        val num = order(buyer, 401, 600)
        // Taking the OSS config away makes the upload token request fail. The config is put back
        // before any photo is added, so the uploads that follow run with it in place.
        val oss = store { config.oss.also { config.oss = null } }
        try {
            current = Robolectric.buildActivity(ReturnGoodsActivity::class.java, Intent().putExtra("data", bean(401, 600).copy(orderNum = num))).setup().get()
            // The screen asks for the token as it opens, and the test waits for the server-error
            // toast.
            await("the token refused") { toast()?.startsWith("服务器错误") == true }
        } finally {
            store { config.oss = oss }
        }
        addPhoto()
        addPhoto()
        current.findViewById<EditText>(R.id.edt_reason).setText("破损")
        press(R.id.tv_confirm)
        waitForToast("您已提交申请退货!等待商家处理...")
        val photos = stored(num).photograph.split(",")
        // Blank entries are dropped and repeated URLs counted once; two must remain, one per
        // photo.
        assertEquals(2, photos.filter { it.isNotEmpty() }.distinct().size)
        // Each URL must end with the key of an object the store received.
        store { photos.forEach { url -> assertTrue(url, objects.keys.any { url.endsWith(it) }) } }
    }

    @Test
    fun theServerRefusesAnActionTheOrderHasMovedPast() {
        val num = order(buyer, 101)
        val refunded = order(buyer, 201, 20201)
        ordersOf(buyer)
        waitForCard(num)
        // paid on another phone, and the refund approved by the shop, while this list was open
        synchronized(server.store()) { stored(num).status = 201; stored(refunded).status2 = 20202 }
        click(card(num)!!, "取消订单")
        tap("确定")
        // The list still offered cancel, so the refusal can only come from the server's answer.
        waitForToast("订单当前不可取消")
        click(card(refunded)!!, "取消退款")
        tap("确定")
        waitForToast("当前状态不可撤销申请")
        // Neither refused action changed the states set above.
        assertEquals(201 to 20202, stored(num).status to stored(refunded).status2)
    }
}
