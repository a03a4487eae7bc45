package com.pelroto.mall.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pelroto.mall.MallTestSupport
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.setting.SettingActivity
import com.pelroto.mall.viewmodel.AppViewModel
import mallserver.Store
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlin.random.Random

/** Screens and server state that the account tests share. */
abstract class AccountTestSupport : MallTestSupport() {

    val app: MallApplication get() = MallApplication.instant
    val appViewModel: AppViewModel get() = ViewModelProvider(app)[AppViewModel::class.java]
    val store: Store get() = server.store()

    /** A new active user with a phone number that no other test uses (the server is shared). */
    fun newUser(level: Int = 9, inviter: String? = null): Store.User = synchronized(store) {
        var phone: String
        do phone = "139" + Random.nextInt(10_000_000, 99_999_999) while (store.userByPhone(phone) != null)
        store.newUser(phone, inviter?.let { store.userByPhone(it) }, "2024-01-01 00:00:00").also { it.level = level }
    }

    fun code(phone: String, type: String): String? = synchronized(store) { store.codes["$phone:$type"]?.code }

    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A = Robolectric.buildActivity(cls, intent).setup().get()

    /** Starts the activity that [from] started last, checking that it is [cls]. */
    fun <A : Activity> next(from: Activity, cls: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return start(cls, intent)
    }

    /** A tap as a user makes it, after the click throttle's delay has passed. */
    fun tap(view: View) {
        view.setTag(com.pelroto.baselibrary.R.id.triggerLastTimeKey, 0L)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.tap(id: Int) = tap(findViewById<View>(id))
    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The main screen of a signed-in user, switched to the Mine tab, with the user info loaded. */
    fun mineTab(phone: String): MainActivity {
        loginAs(phone)
        val main = start(MainActivity::class.java)
        main.tap(R.id.view_mine)
        waitUntil("the Mine tab with the user info") {
            main.findViewById<View>(R.id.iv_setting)?.isShown == true && appViewModel.userInfoLiveData.value != null
        }
        return main
    }

    /** Setting, opened from the Mine tab's gear, once it shows the user. */
    fun setting(phone: String): SettingActivity {
        val main = mineTab(phone)
        main.tap(R.id.iv_setting)
        val setting = next(main, SettingActivity::class.java)
        waitUntil("the user in Setting") { setting.text(R.id.tv_nickname).isNotEmpty() }
        return setting
    }
}
