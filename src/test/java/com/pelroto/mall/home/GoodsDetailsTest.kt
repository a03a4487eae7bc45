/*
 * Tests GoodsDetailsActivity: prices and rewards by user level, the specs dialog for choosing a
 * SKU and a quantity, the sale state derived from dates and stock, comments, the way back home and
 * sharing. details opens the screen for a goods id and waits until both the data and the buy bar
 * are present; the specs and menu helpers wait for or find the dialog and the share menu that taps
 * open. The sale-state and category data come from the shared store. A test that changes the store
 * saves the old values first and puts them back in finally.
 */
package com.pelroto.mall.home

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.Sku
import com.pelroto.mall.utils.ShareHelper
import com.pelroto.mall.view.buy.BuyActivity
import com.pelroto.mall.view.comment.goods.GoodsCommentActivity
import com.pelroto.mall.view.dialog.SpecsDialog
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.widget.NumberView
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/** Jobs 17 and 18: goods details, specs, comments and sharing. */
@RunWith(RobolectricTestRunner::class)
class GoodsDetailsTest : HomeTestSupport() {

    /**
     * type defaults to 1. 2 opens the goods as an exchange item, priced in diamonds.
     */
    private fun details(id: String, type: Int = 1): GoodsDetailsActivity {
        val intent = Intent(MallApplication.instant, GoodsDetailsActivity::class.java).putExtra("id", id).putExtra("type", type)
        return Robolectric.buildActivity(GoodsDetailsActivity::class.java, intent).setup().get().also { waitLoaded(it) }
    }

    /**
     * A screen counts as loaded only once the details are set and the buy bar is visible.
     */
    private fun waitLoaded(d: GoodsDetailsActivity) = waitFor("the goods details") { d.goodsDetails != null && d.binding.llBuy.visibility == View.VISIBLE }

    private fun GoodsDetailsActivity.text(id: Int) = headerBinding.root.findViewById<View>(id).shown()

    private fun specs(d: GoodsDetailsActivity): SpecsDialog {
        waitFor("the specs dialog") { (d.supportFragmentManager.findFragmentByTag("specs") as? SpecsDialog)?.view != null }
        return d.supportFragmentManager.findFragmentByTag("specs") as SpecsDialog
    }

    private fun SpecsDialog.text(id: Int) = requireView().findViewById<View>(id).shown()
    private fun SpecsDialog.number() = requireView().findViewById<NumberView>(R.id.number_view)

    /** Taps the row of the share menu that reads [text]. */
    private fun menu(text: String) {
        // Depth-first search that returns the first TextView whose text matches exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        (find(rootViews().last())!!.parent as View).performClick()
        idle()
    }

    @Test
    fun vipUserOpensGoodsFromTheFeedChoosesASkuAndBuys() {
        // 13800000002 is signed in, and this user sees the member prices and the rewards.
        val main = main("13800000002")
        clickRow(recommend(main).requireView(), R.id.recycler, "碎花雪纺连衣裙")
        val d = next(main, GoodsDetailsActivity::class.java)
        waitLoaded(d)
        // The stock label shows the sum of usable inventory over all SKUs.
        val stock = store { goods["101"]!!.skuList.sumOf { it.usableInventory } }
        val comments = store { comments.filter { it.goodsId == "101" } }
        // Comments load separately from the details, so their count is awaited.
        waitFor("the comments") { d.text(R.id.tv_comment_num) == "（${comments.size}）" }
        assertEquals("¥139.00", d.text(R.id.price_view))
        assertEquals("销售价¥159.00", d.text(R.id.tv_price_old))
        assertEquals("会员价：139.00元", d.text(R.id.tv_vip_price))
        assertEquals("商城价：159.00元", d.text(R.id.tv_shop_price))
        assertEquals("推广赚最高¥10.00", d.text(R.id.tv_reward))
        assertEquals("购买奖最高15.00", d.text(R.id.tv_diamond))
        assertEquals("库存$stock", d.text(R.id.tv_stock))
        assertEquals(View.VISIBLE, d.binding.tvBuy.visibility)
        // The preview shows the most recent comment by createTime.
        assertEquals(comments.maxByOrNull { it.createTime }!!.content, d.text(R.id.tv_comment_content))
        // Copy puts the description, the shop price and the member price on the clipboard.
        d.headerBinding.tvCopy.performClick()
        assertEquals("轻薄雪纺，夏日碎花，显瘦收腰。\n商城价：159.00元\n会员价：139.00元",
            MallApplication.instant.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // Several SKUs: nothing is chosen, so buying asks for a spec first.
        d.binding.tvBuy.performClick()
        val dialog = specs(d)
        dialog.requireView().tap(R.id.tv_buy)
        assertEquals("请选择商品规格", toast())
        clickRow(dialog.requireView(), R.id.recycler, "L 碎花粉")
        // Choosing a SKU shows that SKU's price in the dialog.
        assertEquals("¥149.00", dialog.text(R.id.price_view))
        // One tap on add raises the quantity from 1 to 2.
        dialog.requireView().tap(R.id.btn_add)
        // The wait gets past the button's throttle of one tap per 500 ms, so the buy tap is not
        // dropped.
        Thread.sleep(510)
        dialog.requireView().tap(R.id.tv_buy)
        val buy = started(d, BuyActivity::class.java)
        // BuyActivity receives the chosen SKU, 1013, and the quantity, 2.
        assertEquals("1013", buy.getParcelableExtra<Sku>("sku")!!.id)
        assertEquals(2, buy.getIntExtra("num", 0))

        d.headerBinding.tvAllComment.performClick()
        val all = next(d, GoodsCommentActivity::class.java)
        waitForShown(comments.first().content)
        waitFor("the comment counts") { all.findViewById<TextView>(R.id.radio1).text.toString() == "全部(${comments.size})" }

        // Home goes back to the running main screen (single task), on its home tab.
        main.tap(R.id.view_team)
        d.binding.tvHome.performClick()
        assertTrue(d.isFinishing)
        // Home finishes the details and starts Main; the running Main receives that intent through
        // newIntent.
        mainController.newIntent(started(d, MainActivity::class.java))
        assertTrue(main.findViewById<RadioButton>(R.id.radio_home).isChecked)
    }

    @Test
    fun pricesFollowTheUserLevel() {
        // An ordinary member (level 9) sees no rewards and the shop prices in the specs.
        main("13800000004")
        // A level-9 member sees no reward row, and the dialog shows the shop price until a SKU is
        // chosen.
        val d = details("101")
        assertEquals(View.GONE, d.headerBinding.llReward.visibility)
        d.binding.tvBuy.performClick()
        val dialog = specs(d)
        assertEquals("¥159.00", dialog.text(R.id.price_view))
        assertEquals("¥169.00", dialog.text(R.id.price_view1))
        clickRow(dialog.requireView(), R.id.recycler, "L 碎花粉")
        assertEquals("¥169.00", dialog.text(R.id.price_view))

        // Exchange goods are priced in diamonds.
        val convert = details("301", type = 2)
        // Exchange goods change the buy button's label and show the diamond price instead of
        // money.
        assertEquals("立即兑换", convert.binding.tvBuy.text.toString())
        assertEquals("30", convert.text(R.id.tv_convert_diamond))
        assertEquals("会员价：30💎", convert.text(R.id.tv_vip_price))
        assertEquals(View.GONE, convert.headerBinding.llReward.visibility)
    }

    @Test
    fun aSingleSkuIsChosenAndTheQuantityStopsAtItsLimitAndAGuestMustLogIn() {
        // No one is signed in here, so the later buy tap has to lead to login.
        val d = details("103")
        // With a single SKU it is chosen at once, at position 0 with quantity 1.
        assertEquals(0, d.skuPosition)
        assertEquals(1, d.num)
        d.headerBinding.clSpecs.performClick()
        val dialog = specs(d)
        assertEquals("¥199.00", dialog.text(R.id.price_view))
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.tv_specs).visibility)
        val add = dialog.requireView().findViewById<View>(R.id.btn_add)
        // Three taps on add still leave 2, the per-buyer limit, which is below the stock.
        repeat(3) { add.performClick() }
        // At most two a buyer (singlePurchase 2, stock 5).
        assertEquals(2, dialog.number().number)
        // The spec row opens the dialog for viewing only; buying opens it to buy.
        assertTrue(!dialog.requireView().findViewById<View>(R.id.tv_buy).isClickable)
        // The dialog is dismissed and idled, so the buy tap opens a new one in buy mode.
        dialog.dismiss()
        idle()
        d.binding.tvBuy.performClick()
        specs(d).requireView().tap(R.id.tv_buy)
        // In buy mode a guest's buy tap starts LoginActivity.
        started(d, LoginActivity::class.java)
    }

    @Test
    fun saleStateFollowsTheDatesAndTheStock() {
        val goods = store { goods["104"]!! }
        // The sale settings and each SKU's stock are saved and always restored in finally.
        val (saved, stock) = store { goods.saleSetting to goods.skuList.map { it.usableInventory } }
        // Days are counted from now: type 1 means no limit and type 2 means a dated bound. The
        // sale label and the buy button must never both show.
        fun state(begin: Long?, end: Long?, soldOut: Boolean = false): String {
            store {
                goods.saleSetting = Store.SaleSetting().apply {
                    saleBeginType = if (begin == null) 1 else 2; saleBeginTime = begin?.let { Store.fmt(LocalDateTime.now().plusDays(it)) }
                    saleEndType = if (end == null) 1 else 2; saleEndTime = end?.let { Store.fmt(LocalDateTime.now().plusDays(it)) }
                }
                if (soldOut) goods.skuList.forEach { it.usableInventory = 0 }
            }
            val d = details("104")
            assertEquals(d.binding.tvSaleState.visibility == View.VISIBLE, d.binding.tvBuy.visibility == View.GONE)
            return if (d.binding.tvSaleState.visibility == View.VISIBLE) d.binding.tvSaleState.text.toString() else "on sale"
        }
        try {
            // A start two days ahead shows the start time taken from the stored setting.
            state(2, null).let { assertEquals("开售时间：" + store { goods.saleSetting.saleBeginTime }, it) }
            assertEquals("商品已截止销售", state(-3, -1))
            assertEquals("on sale", state(-1, 1))
            assertEquals("on sale", state(null, null))
            // Stock at 0 shows sold out even inside the sale dates.
            assertEquals("商品已售罄", state(-1, 1, soldOut = true))
        } finally {
            store { goods.saleSetting = saved; goods.skuList.forEachIndexed { i, k -> k.usableInventory = stock[i] } }
        }
    }

    @Test
    fun sharingNeedsWeChatThenCopiesTheTextOrDrawsThePoster() {
        val main = main("13800000003")
        // The row is opened first, then the share button of the child with that title is tapped.
        fun shareRow() {
            val list = recommend(main).binding.recycler
            clickRow(list.parent as View, R.id.recycler, "纯棉圆领T恤")
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_title)?.text == "纯棉圆领T恤" }
                .tap(R.id.btn_share)
        }
        shareRow()
        // Without WeChat installed, sharing stops at a toast.
        assertEquals("未检测到微信", toast())

        // With WeChat on the phone the menu opens; the text and prices go to the clipboard.
        shadowOf(MallApplication.instant.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"; signatures = arrayOf(Signature("3082"))
        })
        // The share button's throttle must pass before the second tap counts.
        Thread.sleep(510)
        shareRow()
        waitForShown("请选择分享方式")
        menu("图文分享")
        waitFor("the copied text") { toast() == "复制成功" }
        // Text sharing copies the description with the shop and member prices.
        assertEquals("精梳纯棉，亲肤不闷热。\n商城价：59.00\n会员价：49.00",
            MallApplication.instant.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // The poster is drawn from the goods picture, the user and the QR code, then handed on.
        shadowOf(MallApplication.instant).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val d = details("102")
        d.binding.tvShare.performClick()
        waitForShown("请选择分享方式")
        menu("海报分享")
        // The private wxApi field is read by reflection; it becomes set once the poster has been
        // handed to WeChat.
        val api = ShareHelper::class.java.getDeclaredField("wxApi").apply { isAccessible = true }
        waitFor("the poster handed to WeChat") { api.get(d.shareHelper) != null }
        assertNotEquals("图片加载失败", toast())

        // Saving the images ends with the success toast.
        d.headerBinding.tvSaveImg.performClick()
        waitFor("the images saved") { toast() == "保存成功,可直接分享" }
    }
}
