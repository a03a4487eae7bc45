package com.pelroto.mall.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.pelroto.mall.MallTestSupport
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.widget.PriceTextView
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.main.mine.MainMineFragment
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.math.RoundingMode

/** Helpers shared by the Mine, team, earnings and withdrawal tests. */
abstract class MineSupport : MallTestSupport() {

    /**
     * Signs in as [phone], starts the main screen, runs [before] and taps the Mine tab until the
     * name and the balance arrive.
     */
    fun openMine(phone: String, before: (MainActivity) -> Unit = {}): MainActivity {
        loginAs(phone)
        // The user lets the app read the location when asked at start.
        shadowOf(MallApplication.instant).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        before(main)
        main.findViewById<View>(R.id.view_mine).performClick()
        val user = server.store().userByPhone(phone)
        val name = user.alias?.takeIf { it.isNotBlank() } ?: phone
        waitFor("the Mine dashboard") {
            mine(main)?.view?.let { text(it, R.id.tv_nickname) == name && text(it, R.id.tv_assets) == yuan(balance(phone)) } ?: false
        }
        return main
    }

    fun mine(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("mine") as MainMineFragment?

    fun text(root: View, id: Int): String = when (val v = root.findViewById<View>(id)) {
        is PriceTextView -> v.text.orEmpty()
        else -> (v as TextView).text.toString()
    }
    fun text(activity: Activity, id: Int): String = text(activity.window.decorView, id)

    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The intent [from] started last, checked to open [target]. */
    fun started(from: Activity, target: Class<out Activity>): Intent {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from ${from.javaClass.simpleName}")
        assertEquals(target.name, intent.component?.className)
        return intent
    }

    /** The data rows of the list under [root] (an empty list shows one empty-view row, not counted). */
    fun rows(root: View): Int =
        (root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size

    /** Hands a result from the [target] screen that [host] started for a result, through its result registry. */
    fun returnResult(host: androidx.fragment.app.FragmentActivity, target: Class<out Activity>, resultCode: Int, data: Intent?) {
        var request = shadowOf(host).nextStartedActivityForResult
        while (request.intent.component?.className != target.name) request = shadowOf(host).nextStartedActivityForResult
        host.activityResultRegistry.dispatchResult(request.requestCode, resultCode, data)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    inline fun <reified A : Activity> launch(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    fun balance(phone: String): BigDecimal = server.store().let { s -> synchronized(s) { s.balance(s.userByPhone(phone)) } }

    /** The app's money display: zero as 0.00, otherwise cut to two places. */
    fun yuan(v: BigDecimal): String =
        "¥" + if (v.compareTo(BigDecimal.ZERO) == 0) "0.00" else v.setScale(2, RoundingMode.DOWN).toPlainString()
}
