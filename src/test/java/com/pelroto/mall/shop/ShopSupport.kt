package com.pelroto.mall.shop

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.MallTestSupport
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.view.address.AddAddressActivity
import com.pelroto.mall.view.address.CityActivity
import com.pelroto.mall.view.buy.BuyActivity
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.widget.PriceTextView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Helpers of the shop tests (addresses, checkout and payment, the exchange and VIP zones): follow
 * the screens the app starts and hand their results back, tap what a user taps, let the clock run.
 */
abstract class ShopSupport : MallTestSupport() {

    private val requests = mutableMapOf<Activity, Intent>()

    val appModel: AppViewModel get() = ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]

    /** Signed in as [phone] on the main screen, once the user info has arrived. */
    fun main(phone: String): ActivityController<MainActivity> {
        val userId = loginAs(phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the user info") { appModel.userInfoLiveData.value?.userId == userId }
        return main
    }

    /** The goods [name] from the home feed, bought through its spec dialog ([spec] tapped if given). */
    fun checkout(main: MainActivity, name: String, spec: String?): ActivityController<BuyActivity> {
        val feed = main.supportFragmentManager.findFragmentByTag("home")!!.childFragmentManager
            .findFragmentByTag("recommend")!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        waitFor("the home feed") { (feed.adapter?.itemCount ?: 0) > 2 }
        tapRow(feed, name)
        val details = follow(main, GoodsDetailsActivity::class.java).get()
        waitFor("the goods details") { details.goodsDetails != null }
        click(details, R.id.tv_buy)
        spec?.let { tap(it) }
        tap("立即购买")
        return follow(details, BuyActivity::class.java).also { buy ->
            waitFor("the checkout") { text(buy.get(), R.id.tv_goods_name) == name }
        }
    }

    /** The activity of class [cls] that [from] started last (other starts, e.g. of a payment app, are skipped). */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> {
        val shadow = shadowOf(from)
        var intent: Intent? = null
        waitFor("${from.javaClass.simpleName} to start ${cls.simpleName}") {
            while (intent?.component?.className != cls.name) intent = shadow.nextStartedActivity ?: return@waitFor false
            true
        }
        return Robolectric.buildActivity(cls, intent).setup().also { requests[it.get()] = intent!! }
    }

    /** [child], which [parent] started for a result and which has finished, hands its result back and closes. */
    fun finishBack(parent: Activity, child: ActivityController<*>) {
        val activity = child.get()
        assertTrue("${activity.javaClass.simpleName} has not finished", activity.isFinishing)
        val shadow = shadowOf(activity)
        shadowOf(parent).receiveResult(requests.getValue(activity), shadow.resultCode, shadow.resultIntent)
        child.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen has its answer: [live] holds a success. */
    fun succeeded(live: LiveData<out BaseResponse<*>>) = live.value?.status == BaseResponse.STATUS_SUCCESS

    fun waitShown(text: String) = waitFor("\"$text\"") { screenTexts().contains(text) }

    /** Taps the shown [text] where a tap lands: its nearest ancestor with a click listener, top window first. */
    fun tap(text: String) {
        val view = rootViews().reversed().firstNotNullOfOrNull { findText(it, text) }
            ?: throw AssertionError("no \"$text\" on screen: ${screenTexts()}")
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        press(target)
    }

    private val lastPress = mutableMapOf<View, Long>()

    /** Clicks [view] once the app's guard against double taps (500 ms of real time) lets it through. */
    private fun press(view: View) {
        lastPress[view]?.let { Thread.sleep((it + 510 - System.currentTimeMillis()).coerceAtLeast(0)) }
        view.performClick()
        lastPress[view] = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** Clicks [id] in [screen]. */
    fun click(screen: Activity, id: Int) = press(screen.findViewById(id))

    /** Clicks the view [id] of the top-most window that has one (a dialog's, say). */
    fun clickTop(id: Int) {
        press(rootViews().reversed().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: throw AssertionError("no view $id"))
    }

    /** Taps the row of [list] that shows [text], scrolled into view first. */
    fun tapRow(list: RecyclerView, text: String) {
        var position = 0
        waitFor("the row \"$text\"") {
            findText(list, text) != null || false.also { list.scrollToPosition(position++ % list.adapter!!.itemCount.coerceAtLeast(1)) }
        }
        var row = findText(list, text)!!
        while (row.parent !== list) row = row.parent as View
        press(row)
    }

    fun text(screen: Activity, id: Int): String = screen.findViewById<View>(id).let {
        if (it is PriceTextView) it.text.orEmpty() else (it as TextView).text.toString()
    }

    fun type(screen: Activity, id: Int, value: String) = screen.findViewById<EditText>(id).setText(value)

    /** The texts of each shown row of the list [id]. */
    fun rows(screen: Activity, id: Int = R.id.recycler): List<String> {
        val list = screen.findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { textsOf(list.getChildAt(it)).joinToString("|") }
    }

    /** The region tab of [form] opens the picker; [names] are tapped in turn and the picks come back. */
    fun pickRegion(form: Activity, vararg names: String) {
        click(form, R.id.tv_city)
        val picker = follow(form, CityActivity::class.java)
        names.forEach { waitShown(it); tap(it) }
        finishBack(form, picker)
    }

    /** The address form that [opener] started is filled in, saved and handed back. */
    fun addAddress(opener: Activity, name: String, phone: String, detail: String, vararg region: String) {
        val add = follow(opener, AddAddressActivity::class.java)
        type(add.get(), R.id.edt_name, name)
        type(add.get(), R.id.edt_phone, phone)
        type(add.get(), R.id.edt_address, detail)
        pickRegion(add.get(), *region)
        click(add.get(), R.id.tv_save)
        waitFor("the save") { add.get().isFinishing }
        finishBack(opener, add)
    }

    /** A WeChat and an Alipay that CheckInstalledUtil finds; their SDKs still refuse to pay. */
    fun installPayApps() {
        val pm = shadowOf(MallApplication.instant.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
        })
        val alipay = ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin")
        pm.addActivityIfNotPresent(alipay)
        pm.addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("alipays")
        })
    }
}
