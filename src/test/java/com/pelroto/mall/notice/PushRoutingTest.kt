/*
 * Fires the push library's notification-opened broadcast with different JSON extras and checks
 * which screen the app starts and where MainActivity goes next. openPush drives one broadcast and
 * returns what it started. push() adds the check that this was a MainActivity with the new-task
 * flag. assertRouted maps each type to its expected screen or order tab. The types are tried both
 * on a freshly built MainActivity and as new intents to one running instance.
 */
package com.pelroto.mall.notice

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.RadioButton
import org.robolectric.RuntimeEnvironment
import cn.jpush.android.api.JPushInterface
import com.google.android.material.tabs.TabLayout
import com.pelroto.mall.R
import com.pelroto.mall.view.SplashActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.notice.NoticeActivity
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.view.withdrawal.WithdrawalRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening a push notification: each type's screen, from a new and from a running main screen. */
@RunWith(RobolectricTestRunner::class)
class PushRoutingTest : NoticeSupport() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The notification-opened broadcast with [extras]; gives the activity the app then starts. */
    private fun openPush(extras: String?): Intent? {
        // Cleared first, so the intent returned below can only come from this broadcast.
        shadowOf(app).clearNextStartedActivities()
        // The extras string is the push payload; null and non-JSON strings are sent as they are.
        app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.packageName)
            .putExtra(JPushInterface.EXTRA_EXTRA, extras))
        // Idling the main looper runs the receiver, which starts any screen before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun push(type: String): Intent = openPush("{\"type\":\"$type\"}")!!.also {
        assertEquals(MainActivity::class.java.name, it.component?.className)
        // A screen started from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /** Checks that [main] went where push [type] leads; gives the screen it started, if any. */
    private fun assertRouted(main: MainActivity, type: String): Intent? =
        when (type) {
            "0" -> started(main, NoticeActivity::class.java).also { assertEquals(1, it.getIntExtra("to", -1)) }
            "1" -> started(main, WithdrawalRecordActivity::class.java)
            "2" -> started(main, CashSettleOrderActivity::class.java)
            else -> {
                // Type 301 leads to the awaiting-receipt tab. Any other type that reaches this
                // branch, such as 700, leads to the refund/after-sales tab.
                val tab = if (type == "301") "待收货" else "退款/售后"
                // Polls until the order fragment's tab layout exists and its selected tab has that
                // title. orderTab gives null while any step is missing, which keeps the wait
                // going.
                waitFor("the $tab tab") { orderTab(main)?.run { getTabAt(selectedTabPosition)?.text == tab } == true }
                assertTrue(main.findViewById<RadioButton>(R.id.radio_order).isChecked)
                // The home fragment is hidden once the order tab shows, and no other screen was
                // started on the way.
                assertTrue(main.supportFragmentManager.findFragmentByTag("home")!!.isHidden)
                assertEquals(emptyList<String>(), screensStarted())
                null
            }
        }

    /**
     * Walks from the order fragment to its child tagged "MY", then to that child's tab layout. It
     * returns null at the first missing step.
     */
    private fun orderTab(main: MainActivity): TabLayout? =
        main.supportFragmentManager.findFragmentByTag("order")?.childFragmentManager?.findFragmentByTag("MY")
            ?.view?.findViewById(R.id.tab_layout)

    @Test
    fun aNewMainScreenRoutesEachPushType() {
        loginAs("13800000002")
        for (type in listOf("0", "1", "2", "301", "700")) {
            val intent = push(type)
            // Each type gets a new MainActivity created from the push intent, as when the main
            // screen is not yet running.
            val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            val started = assertRouted(main, type)
            if (type == "0") {
                // The notices open on their announcements tab.
                val notice = Robolectric.buildActivity(NoticeActivity::class.java, started).setup().get()
                waitForShown("平台公告")
                // Tab 1 is the announcements tab, matching the "to" extra of 1 that assertRouted
                // checks.
                assertEquals(1, notice.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition)
                assertEquals(listOf("notice"), notice.supportFragmentManager.fragments.filter { it.isVisible }.map { it.tag })
            }
        }
    }

    @Test
    fun aRunningMainScreenRoutesEachPushType() {
        loginAs("13800000002")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        for (type in listOf("0", "1", "2", "301", "700")) {
            // One activity receives all five push intents through newIntent. Each route therefore
            // has to work on a screen that already shows the previous route's tab.
            controller.newIntent(push(type))
            assertRouted(controller.get(), type)
        }
    }

    @Test
    fun aPushWithoutAKnownTypeOnlyOpensTheApp() {
        loginAs("13800000002")
        // Empty extras bring up the launcher screen; extras without a type start nothing.
        assertEquals(SplashActivity::class.java.name, openPush(null)?.component?.className)
        assertNull(openPush("{}"))
        assertNull(openPush("not json"))
        // An unknown type opens the main screen, which stays on its home tab.
        val main = Robolectric.buildActivity(MainActivity::class.java, push("5")).setup().get()
        assertEquals(emptyList<String>(), screensStarted())
        assertTrue(main.findViewById<RadioButton>(R.id.radio_home).isChecked)
        assertFalse(main.findViewById<RadioButton>(R.id.radio_order).isChecked)
    }
}
