/*
 * Supplies the Robolectric helpers the home-area tests build on. main() signs in if asked, builds
 * MainActivity and waits until the recommend feed has rows. Other helpers reach the nested
 * recommend fragment and its adapter data, check which activity an action started and build it
 * from that intent, and find list rows by their visible text. Most helpers drain the main looper,
 * so views are read only after queued work has run. mainController keeps the controller of the
 * screen that main() built last.
 */
package com.pelroto.mall.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelroto.mall.MallTestSupport
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.main.home.HomeListAdapter
import com.pelroto.mall.view.main.home.HomeRecommendFragment
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.widget.PriceTextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Helpers of the main-screen, feed, category, search and goods tests. */
abstract class HomeTestSupport : MallTestSupport() {

    lateinit var mainController: ActivityController<MainActivity>

    /**
     * Runs everything queued on the main looper, so work posted by clicks and LiveData updates
     * lands before the test reads views.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** MainActivity as a guest, or signed in as [phone] with the user info the home feed loads. */
    fun main(phone: String? = null): MainActivity {
        // Signing in happens before the activity is built, so its first loads already run as that
        // user.
        phone?.let { loginAs(it) }
        mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        return mainController.get().also { main ->
            waitFor("the home feed") { feed(main).size > 0 && (phone == null || appUser() != null) }
        }
    }

    /**
     * The user info held by the application-scoped AppViewModel; null for a guest or until it
     * loads, which main() waits out when a phone is given.
     */
    fun appUser() = ViewModelProvider(MallApplication.instant)[AppViewModel::class.java].userInfoLiveData.value

    /**
     * Walks two fragment levels: the main screen's "home" fragment, then its child "recommend".
     * The !! and the cast make a missing or differently typed fragment fail the test at once.
     */
    fun recommend(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("home")!!
        .childFragmentManager.findFragmentByTag("recommend") as HomeRecommendFragment

    /** The names of the goods in the home feed. */
    fun feed(main: MainActivity): List<String?> = recommend(main).let { home ->
        if (home.view == null) emptyList() else (home.binding.recycler.adapter as HomeListAdapter).data.map { it.goodsName }
    }

    /** The intent started last, checked to be for [type]. */
    fun started(from: Activity, type: Class<*>): Intent {
        // Reading nextStartedActivity consumes it, so each call checks the next start rather than
        // the same one again.
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        if (intent.component?.className != type.name) throw AssertionError("started $intent, not ${type.name}")
        return intent
    }

    /**
     * Builds the started activity from its own intent, as the system would, and takes it through
     * setup to resumed.
     */
    fun <T : Activity> next(from: Activity, type: Class<T>): T = Robolectric.buildActivity(type, started(from, type)).setup().get()

    /** Clicks the row of the list [listId] under [root] that shows [text], scrolled into view first. */
    fun clickRow(root: View, listId: Int, text: String) {
        val list = root.findViewById<ViewGroup>(listId)
        // Only the children laid out now are searched, so a row off screen is not found until it
        // has been scrolled in.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
        if (row() == null && list is RecyclerView) {
            // Scrolls one position at a time and lets 50 ms of looper time pass, so the list lays
            // out new rows before the next look. It stops as soon as the row appears.
            for (position in 0 until list.adapter!!.itemCount) {
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (row() != null) break
            }
        }
        (row() ?: throw AssertionError("no row \"$text\"; screen: ${screenTexts()}")).performClick()
        // Lets the click's posted work finish before the caller checks the result.
        idle()
    }

    fun rowTexts(root: View, listId: Int = R.id.recycler): List<String> =
        root.findViewById<ViewGroup>(listId).let { list -> (0 until list.childCount).flatMap { texts(list.getChildAt(it)) } }

    /** The text a TextView or a PriceTextView shows. */
    fun View.shown(): String = if (this is PriceTextView) text.orEmpty() else (this as TextView).text.toString()

    /**
     * Collects the texts of visible TextViews and PriceTextViews depth first. A hidden view hides
     * its whole subtree, so a label that is not shown never matches.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView || v is PriceTextView -> listOf(v.shown())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
