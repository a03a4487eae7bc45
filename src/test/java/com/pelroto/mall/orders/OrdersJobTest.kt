/*
 * Walks a user through my orders: the tabs and Mine shortcuts, order details, cancelling,
 * confirming receipt and paying, refunds, returns with photos and shipping, and reviews. Each test
 * puts its orders straight into the server's store with order() and opens the main screen with
 * ordersOf or mainOf. It follows each started screen with next() and leaves it with back(), so
 * current stays the screen that press() and tap() act on. Outcomes are read both from the screen
 * and from the store through stored().
 */
package com.pelroto.mall.orders

import android.app.Activity
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.view.ImagePreviewActivity
import com.pelroto.mall.R
import com.pelroto.mall.view.adapter.AddImageAdapter
import com.pelroto.mall.view.buy.PayStateActivity
import com.pelroto.mall.view.comment.CommentActivity
import com.pelroto.mall.view.comment.CommentDetailsActivity
import com.pelroto.mall.view.comment.MineCommentActivity
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.order.OrderDetailsActivity
import com.pelroto.mall.view.order.RefundActivity
import com.pelroto.mall.view.order.ReturnGoodsActivity
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 23–29: my orders, their details and actions, refunds, returns and reviews, as a user taps through them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class OrdersJobTest : OrderTestBase() {

    private val buyer = "13800000004"

    @Test
    fun myOrdersByStatusWithTheirButtonsAndMineShortcutsPickATab() {
        // No user is logged in yet in this test, so the guest's tap on the order tab starts the
        // login screen.
        val guest = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        guest.findViewById<View>(R.id.view_order).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component?.className)

        val unpaid = order(buyer, 101)
        val paid = order(buyer, 201)
        val shipped = order(buyer, 301)
        val received = order(buyer, 401, 600)
        val refunding = order(buyer, 201, 20201)
        val main = mainOf(buyer)
        main.findViewById<View>(R.id.view_mine).performClick()
        await("Mine") { main.findViewById<View>(R.id.ll_mine_order_refund)?.isShown == true }
        // The after-sales shortcut on Mine opens the order tab with 退款/售后 selected.
        press(R.id.ll_mine_order_refund)
        val tabs = { main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout) }
        await("the after-sales tab") { tabs()?.let { it.getTabAt(it.selectedTabPosition)?.text } == "退款/售后" }
        waitForCard(refunding)
        // The paid order without a second status is not an after-sales order.
        assertNull(card(paid))

        tab("全部")
        assertEquals(listOf("取消订单", "立即支付"), buttons(waitForCard(unpaid)))
        // All five seeded orders show under 全部.
        listOf(paid, shipped, received, refunding).forEach { assertTrue(card(it) != null) }
        tab("待收货")
        waitForCard(shipped)
        assertNull(card(unpaid))
        tab("待评价")
        waitForCard(received)
        assertNull(card(shipped))
        // The review-centre button shows on the to-review tab.
        assertTrue(main.findViewById<View>(R.id.btn_comment_center).isShown)
    }

    @Test
    fun orderDetailsCountDownTheReturnAddressPhotosAndActions() {
        val unpaid = order(buyer, 101)
        val approved = order(buyer, 401, 20212)
        // The reason and two photo URLs are set on the stored order, joined by a comma.
        val returning = order(buyer, 401, 20211) { reason = "尺码不合适"; photograph = server.url() + "img/r1.png," + server.url() + "img/r2.png" }
        ordersOf(buyer)
        waitForCard(returning).performClick()
        val photos = next(OrderDetailsActivity::class.java).findViewById<RecyclerView>(R.id.recycler)
        waitForText("退货原因：尺码不合适")
        // Photos load after the details screen opens, so their rows are awaited before they are
        // counted.
        await("photos") { photos.childCount > 0 }
        assertEquals(2, photos.adapter!!.itemCount)
        photos.getChildAt(0).performClick()
        assertEquals(ImagePreviewActivity::class.java.name, shadowOf(current).nextStartedActivity.component?.className)
        // The preview is only checked, never opened, so back() leaves the details screen.
        back()

        card(approved)!!.performClick()
        next(OrderDetailsActivity::class.java)
        // The return recipient and address are shown for the approved return.
        waitForText("退货收件人：售后服务部 0755-86000000")
        assertTrue(screenTexts().contains("退货地址：广东省 深圳市 南山区 科技园路1号 售后中心"))
        back()

        card(unpaid)!!.performClick()
        val details = next(OrderDetailsActivity::class.java)
        val desc = details.findViewById<TextView>(R.id.tv_desc)
        // The order was just created, so the countdown reads 44 or 45 minutes plus some seconds.
        assertTrue(desc.text.toString(), desc.text.matches(Regex("订单已经提交，请在4[45]:\\d\\d内完成支付，超时订单将自动取消")))
        press(R.id.btn2)
        // This is checked after the press, to show that btn2 was the cancel button.
        assertEquals("取消订单", details.findViewById<TextView>(R.id.btn2).text.toString())
        tap("确定")
        waitForToast("订单取消成功!")
        assertEquals(Store.CANCELLED, stored(unpaid).status)
        assertEquals("订单已取消", details.findViewById<TextView>(R.id.tv_state).text.toString())
        // back() hands this RESULT_OK to the list, which then shows the order as cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        back()
        waitForState(unpaid, "订单已取消")
    }

    @Test
    fun cancelConfirmReceiptAndPayNow() {
        val unpaid = order(buyer, 101)
        val shipped = order(buyer, 301)
        val toPay = order(buyer, 101)
        val main = ordersOf(buyer)
        click(waitForCard(unpaid), "取消订单")
        waitForText("是否取消订单？")
        tap("确定")
        waitForToast("订单取消成功!")
        assertEquals(Store.CANCELLED, stored(unpaid).status)
        assertEquals(emptyList<String>(), buttons(waitForState(unpaid, "订单已取消")))

        click(card(shipped)!!, "确认收货")
        tap("确定")
        waitForToast("确定收货成功，祝你购物愉快!")
        assertEquals(Store.RECEIVED, stored(shipped).status)
        assertEquals(listOf("再次购买", "评论晒单", "申请退货"), buttons(waitForState(shipped, "交易成功")))

        // WeChat is there; the app hands it the server's payment order, the user pays and comes back
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("3082")) })
        // WeChat was installed just above as com.tencent.mm with a signature, so the payment
        // choice can hand off to it.
        click(card(toPay)!!, "立即支付")
        tap("微信支付")
        // The app holds the server's payment order once payNum is stored. Waiting for the loading
        // fragment to go keeps the next step from racing the request.
        await("payment handed to WeChat") { stored(toPay).payNum != null && main.supportFragmentManager.findFragmentByTag("loading")?.isAdded != true }
        // The status is set to PAID before the screen resumes, which is when the pay-state screen
        // is expected.
        server.store().let { synchronized(it) { stored(toPay).status = Store.PAID } }
        // The controller's pause and resume bring the main screen back to the foreground.
        mainController.pause().resume()
        await("pay state") { shadowOf(main).peekNextStartedActivity() != null }
        val paid = shadowOf(main).nextStartedActivity
        assertEquals(PayStateActivity::class.java.name, paid.component?.className)
        assertEquals(0, paid.getIntExtra("state", -1))
        assertEquals(listOf("再次购买", "申请退款"), buttons(waitForState(toPay, "待发货")))
    }

    @Test
    fun applyForARefundThenCancelIt() {
        val num = order(buyer, 201)
        ordersOf(buyer)
        click(waitForCard(num), "申请退款")
        val refund = next(RefundActivity::class.java)
        // Confirming before anything is filled in fails first on the missing reason.
        press(R.id.tv_confirm)
        assertEquals("请选择退款原因", toast())
        press(R.id.cl_reason)
        // The reason comes from a picker dialog: pick an item, then confirm it.
        tap("质量问题")
        tap("确定")
        assertEquals("质量问题", refund.findViewById<TextView>(R.id.tv_reason).text.toString())
        // Seven digits are rejected.
        refund.findViewById<EditText>(R.id.edt_phone).setText("1380000")
        press(R.id.tv_confirm)
        assertEquals("请填写11位手机号码", toast())
        refund.findViewById<EditText>(R.id.edt_phone).setText("13900000004")
        press(R.id.tv_confirm)
        waitForToast("您已提交申请退款!等待商家处理...")
        stored(num).let { assertEquals(listOf(20201, "质量问题", "13900000004"), listOf(it.status2, it.reason, it.contactNumber)) }
        back()

        click(waitForState(num, "申请退款中"), "取消退款")
        tap("确定")
        waitForToast("取消申请退款成功!")
        // Cancelling the refund moves status2 to 20204, which the card shows as 待发货 with both of
        // its buttons back.
        assertEquals(20204, stored(num).status2)
        assertEquals(listOf("再次购买", "申请退款"), buttons(waitForState(num, "待发货")))
    }

    @Test
    fun returnGoodsWithPhotosSendTheParcelAndCancelAReturn() {
        val num = order(buyer, 401, 600)
        val approved = order(buyer, 401, 20212)
        val open = order(buyer, 401, 20211)
        ordersOf(buyer)
        click(waitForCard(num), "申请退货")
        val ret = next(ReturnGoodsActivity::class.java)
        repeat(3) { addPhoto() }
        // the third photo takes the place of the add tile
        assertEquals(listOf(1, 1, 1), (ret.findViewById<RecyclerView>(R.id.recyclerView).adapter as AddImageAdapter).data.map { it.itemType })
        press(R.id.tv_confirm)
        assertEquals("请输入退货原因", toast())
        ret.findViewById<EditText>(R.id.edt_reason).setText("尺码偏小")
        press(R.id.tv_confirm)
        waitForToast("您已提交申请退货!等待商家处理...")
        // There is one URL per photo, separated by commas.
        val photos = stored(num).photograph.split(",")
        assertEquals(listOf(20211, "尺码偏小", 3), listOf(stored(num).status2, stored(num).reason, photos.size))
        // Each photo URL ends with the key of an object the store received.
        synchronized(server.store()) { photos.forEach { url -> assertTrue(url, server.store().objects.keys.any { url.endsWith(it) }) } }
        back()
        assertEquals(listOf("取消退货"), buttons(waitForState(num, "申请退货中")))

        click(card(approved)!!, "确认退货寄件")
        // The shipping form is a dialog window, found as the top window showing its title; its
        // btn2 submits the form.
        val dialog = window("填写物流信息")
        press(dialog.findViewById(R.id.btn2))
        assertEquals("请填写退货寄件物流单号", toast())
        dialog.findViewById<EditText>(R.id.edt_num).setText("SF1234567")
        press(dialog.findViewById(R.id.btn2))
        // The tracking number alone is not enough; the company is checked next.
        assertEquals("请填写退货寄件物流公司", toast())
        dialog.findViewById<EditText>(R.id.edt_name).setText("顺丰速运")
        press(dialog.findViewById(R.id.btn2))
        waitForToast("退货寄件完成!")
        // Shipping moves the approved return to 20213 and stores both typed fields.
        assertEquals(listOf(20213, "SF1234567", "顺丰速运"), stored(approved).let { listOf(it.status2, it.returnTrackingNumber, it.returnLogisticsCompany) })
        assertEquals(emptyList<String>(), buttons(waitForState(approved, "退货待确认")))

        click(card(open)!!, "取消退货")
        tap("确定")
        waitForToast("取消申请退货成功!")
        // Cancelling an open return moves status2 to 20217. The order then shows 交易成功 with buy
        // again, review and return buttons.
        assertEquals(20217, stored(open).status2)
        assertEquals(listOf("再次购买", "评论晒单", "申请退货"), buttons(waitForState(open, "交易成功")))
    }

    @Test
    fun reviewAPurchaseFromTheReviewCentreThenReadIt() {
        val num = order(buyer, 401, 600, goodsId = "106")
        val main = ordersOf(buyer)
        tab("待评价")
        waitForCard(num)
        // The review-centre button lives on the main screen's to-review tab.
        press(main.findViewById(R.id.btn_comment_center))
        next(MineCommentActivity::class.java)
        // Each card in the review centre has its own btn, which opens the review form.
        press(waitForCard(num).findViewById(R.id.btn))
        val comment = next(CommentActivity::class.java)
        addPhoto()
        addPhoto()
        press(R.id.tv_confirm)
        // Photos alone do not pass; the text is required.
        assertEquals("请填写您对商品的购买感受", toast())
        press(R.id.radio_normal)
        assertEquals("一般", comment.findViewById<TextView>(R.id.tv_rating).text.toString())
        comment.findViewById<EditText>(R.id.edt_content).setText("酥脆，甜度刚好")
        press(R.id.tv_confirm)
        waitForToast("评论成功")
        val saved = synchronized(server.store()) { server.store().comments.single { it.orderNum == num } }
        // Choosing the middle rating 一般 gives evaluate 2 and star 3, and the two photos are stored
        // as two distinct URLs.
        assertEquals(listOf(2, 3, 2), listOf(saved.evaluate, saved.star, saved.evaluateImg.map { it.url }.distinct().size))
        // The order is marked as commented, so it leaves the to-review list.
        assertEquals(Store.COMMENTED, stored(num).status2)
        back()
        await("reviewed order leaves the list") { card(num) == null }

        // radio_finished switches the review centre to reviewed orders.
        press(R.id.radio_finished)
        press(waitForCard(num))
        next(CommentDetailsActivity::class.java)
        // The list behind shows the text too, so the details are awaited by their photos.
        await("the review's photos") { current.findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount == 2 }
        // Read from current, the details screen, not from the list behind it.
        assertEquals("酥脆，甜度刚好", current.findViewById<TextView>(R.id.tv_content).text.toString())
        assertTrue(screenTexts().contains("一般"))
    }
}
