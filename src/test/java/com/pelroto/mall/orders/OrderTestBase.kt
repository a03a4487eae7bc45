package com.pelroto.mall.orders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelroto.mall.MallTestSupport
import com.pelroto.mall.R
import com.pelroto.mall.view.main.MainActivity
import mallserver.Store
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.URL
import java.time.Duration
import java.time.LocalDateTime

/** Orders put straight into the server's store, and a user's taps on the order screens. */
abstract class OrderTestBase : MallTestSupport() {

    /** A new order of [phone] for the goods' first SKU, in [status]/[status2]; gives its number. */
    fun order(phone: String, status: Int, status2: Int? = null, goodsId: String = "101", edit: Store.Order.() -> Unit = {}): String {
        val store = server.store()
        synchronized(store) {
            val user = store.userByPhone(phone)
            val goods = store.goods[goodsId]!!
            val now = LocalDateTime.now()
            val address = store.addresses.firstOrNull { it.userId == user.userId }
                ?: Store.Address().apply { consignee = user.alias; this.phone = phone; proName = "广东省"; cityName = "广州市"; areaName = "天河区"; this.address = "天河路1号" }
            val o = store.newOrder(user, goods, goods.skuList[0], 1, address, "WX_APP", "", now)
            if (status >= Store.PAID) store.markPaid(o, Store.fmt(now))
            o.status = status
            o.status2 = status2
            if (status >= Store.SHIPPED) o.shipTime = Store.fmt(now)
            if (status >= Store.RECEIVED) o.receiveTime = Store.fmt(now)
            o.edit()
            return o.orderNum
        }
    }

    fun stored(num: String): Store.Order = server.store().let { synchronized(it) { it.orders[num]!! } }

    lateinit var mainController: ActivityController<MainActivity>

    /** The top screen. */
    lateinit var current: Activity

    /** The main screen of signed-in [phone]. */
    fun mainOf(phone: String): MainActivity {
        loginAs(phone)
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        return mainController.get().also { current = it; shadowOf(it).clearNextStartedActivities() }
    }

    /** The main screen of signed-in [phone], on the Order tab. */
    fun ordersOf(phone: String): MainActivity = mainOf(phone).also { it.findViewById<View>(R.id.view_order).performClick() }

    /** The card of order [num] on the top screen, or null. */
    fun card(num: String): View? = find(current.window.decorView) { it is TextView && it.text.toString() == "订单号：$num" }
        ?.let { var v: View = it; while ((v.parent as View).id != R.id.recycler) v = v.parent as View; v }

    fun waitForCard(num: String): View { await("order $num") { card(num) != null }; return card(num)!! }

    /** The texts of a card's shown buttons, btn3 to btn1. */
    fun buttons(card: View): List<String> = listOf(R.id.btn3, R.id.btn2, R.id.btn1).map { card.findViewById<TextView>(it) }
        .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }

    fun state(card: View): String = card.findViewById<TextView>(R.id.tv_state).text.toString()

    /** Waits until order [num]'s card shows [state]. */
    fun waitForState(num: String, state: String): View { await("order $num $state") { card(num)?.let { state(it) } == state }; return card(num)!! }

    /** Taps the button [action] of a card. */
    fun click(card: View, action: String) {
        listOf(R.id.btn1, R.id.btn2, R.id.btn3).map { card.findViewById<TextView>(it) }.first { it.isShown && it.text.toString() == action }.performClick()
        settle()
    }

    /** Taps the clickable view around the text [text] in the top-most window showing it. */
    fun tap(text: String) {
        val label = rootViews().reversed().firstNotNullOfOrNull { r -> find(r) { it is TextView && it.text.toString() == text } }
            ?: throw AssertionError("no \"$text\" on screen: ${screenTexts()}")
        press(generateSequence(label) { it.parent as? View }.first { it.isClickable })
    }

    /** The top-most window that shows [text]. */
    fun window(text: String): View = rootViews().last { r -> find(r) { it is TextView && it.text.toString() == text } != null }

    /** Selects the order tab titled [text]. */
    fun tab(text: String) {
        val tab = { rootViews().firstNotNullOfOrNull { r -> find(r) { it is TabLayout.TabView && it.tab?.text == text } } }
        await("tab $text") { tab() != null }
        tab()!!.performClick()
        settle()
    }

    /** Lets 300 ms of the app's clock pass (animations, refresh states). */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** Runs the app's clock and the network until [done] holds. */
    fun await(what: String, done: () -> Boolean) =
        try { waitUntil(what) { settle(); done() } } catch (e: AssertionError) { throw AssertionError("${e.message}; toast: ${toast()}") }

    /** Taps [view] as a user does, a while after the last tap (the app drops taps within 500 ms). */
    fun press(view: View) {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(510))
        view.performClick()
        settle()
    }

    fun press(id: Int) = press(current.findViewById<View>(id))

    fun waitForToast(text: String) = await("toast $text") { toast() == text }

    private val openers = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /** Opens the screen that the top screen started last, which must be a [type]. */
    fun <T : Activity> next(type: Class<T>): T {
        val from = current
        val intent: Intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { openers[it] = from to intent; current = it }
    }

    /** Leaves the top screen (closed by itself or by the user); its opener gets its result. */
    fun back() {
        val (opener, intent) = openers.remove(current)!!
        val shadow = shadowOf(current)
        if (!current.isFinishing) current.finish()
        shadowOf(opener).receiveResult(intent, shadow.resultCode, shadow.resultIntent)
        current = opener
        settle()
    }

    /** Adds a photo from the gallery through the add tile (last) of the photo grid. */
    fun addPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val grid = current.findViewById<RecyclerView>(R.id.recyclerView)
        settle()
        val before = grid.adapter!!.itemCount
        press(grid.findViewHolderForAdapterPosition(before - 1)!!.itemView)
        tap("从相册选择")
        val pick = shadowOf(current).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        val file = File(current.cacheDir, "pick${System.nanoTime()}.png")
        file.writeBytes(URL(server.url() + "img/pick.png").readBytes())
        shadowOf(current).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        await("photo shown") { grid.childCount == grid.adapter!!.itemCount && grid.childCount >= before }
    }

    private fun find(v: View, p: (View) -> Boolean): View? = when {
        !v.isShown -> null
        p(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), p) }
        else -> null
    }
}
