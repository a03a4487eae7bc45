/*
 * Drives the login and register screens against the test server, reading each SMS code straight
 * out of the server's store rather than receiving it. The first test takes a guest from the Mine
 * tab to LoginActivity and checks the phone and code rules before any code is issued. It then
 * checks that the agreement dialog must be accepted before a session exists. The second test
 * registers a fresh number in RegisterActivity, hands the result back to LoginActivity and logs in
 * with it. Every tap is followed by a wait on a toast, a countdown label or isFinishing, so that
 * assertions run only after the server has answered.
 */
package com.pelroto.mall.account

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import cn.jpush.android.api.JPushInterface
import com.pelroto.mall.R
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.login.RegisterActivity
import com.pelroto.mall.view.main.MainActivity
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 3 and 4: log in with a phone number and an SMS code, register an account. */
@RunWith(RobolectricTestRunner::class)
class LoginRegisterTest : AccountTestSupport() {

    @Test
    fun aGuestLogsInFromTheMineTabWithAnSmsCode() {
        // newUser gives a phone number no other test holds, so the codes and tokens checked below
        // belong to this test alone.
        val user = newUser()
        val main = start(MainActivity::class.java)
        main.tap(R.id.view_mine)
        // A guest tapping Mine gets LoginActivity rather than the tab, which next asserts before
        // starting it.
        val login = next(main, LoginActivity::class.java)

        // Seven digits are refused before any request is made: the toast appears and the store
        // holds no LOGIN code for that number.
        login.type(R.id.edt_phone, "1380000")
        login.tap(R.id.tv_send_verification)
        assertEquals(login.getString(R.string.input_right_phone), toast())
        assertNull(code("1380000", Store.LOGIN))

        login.type(R.id.edt_phone, user.phonenumber)
        login.tap(R.id.tv_send_verification)
        // The label counts down from 90, so 89 is also accepted in case a second passes before the
        // check runs.
        waitUntil("the 90 s countdown") { login.text(R.id.tv_send_verification).matches(Regex("(90|89)s")) }
        assertTrue(code(user.phonenumber, Store.LOGIN) != null)

        // A three-character code is refused locally by the same toast-only path.
        login.type(R.id.edt_verification, "123")
        login.tap(R.id.tv_login)
        assertEquals(login.getString(R.string.input_right_verification), toast())

        login.type(R.id.edt_verification, code(user.phonenumber, Store.LOGIN)!!)
        login.tap(R.id.tv_login)
        // With the right code but the box unticked, the tap only shows the agreement dialog.
        // Agreeing ticks the box but does not log in, so the token is still empty.
        waitForText("用户协议与隐私政策")
        clickText("同意")
        assertTrue(login.findViewById<CheckBox>(R.id.checkbox).isChecked)
        assertEquals("", app.token)

        // This second tap is the one that logs in.
        login.tap(R.id.tv_login)
        waitUntil("the main screen") { login.isFinishing }
        val started = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The token issued by the server must map to this user, and the login must have stored
        // this device's JPush registration ID on the user.
        synchronized(store) {
            assertEquals(user.userId, store.tokens[app.token])
            assertEquals(JPushInterface.getRegistrationID(app), user.registrationID)
        }
        assertEquals(user.userId, app.userId)
        // The JSON is passed as the assertion message so that a failure shows what was stored.
        assertTrue(app.userInfoJsonStr, app.userInfoJsonStr.contains(user.phonenumber))
        assertEquals(user.phonenumber, appViewModel.userInfoLiveData.value?.phonenumber)
    }

    @Test
    fun aNewNumberRegistersThenLogsInAndARegisteredNumberOrAWrongCodeIsRefused() {
        val login = start(LoginActivity::class.java)
        login.tap(R.id.tv_go_register)
        // Register is started for a result, and the request is kept so the result can be delivered
        // back to login later.
        val request = shadowOf(login).nextStartedActivityForResult.intent
        val register = start(RegisterActivity::class.java, request)

        // 13800000001 already exists in the store, so the register code is refused.
        register.type(R.id.edt_phone, "13800000001")
        register.tap(R.id.tv_send_verification)
        waitUntil("the refusal") { toast() == "该手机号已注册" }

        // Picks a 137 number that no stored user has; newUser only makes 139 numbers, so the two
        // cannot collide.
        val phone = synchronized(store) { generateSequence { "137" + (10_000_000..99_999_999).random() }.first { store.userByPhone(it) == null } }
        register.type(R.id.edt_phone, phone)
        register.tap(R.id.tv_send_verification)
        waitUntil("the register code") { code(phone, Store.REGISTER) != null }
        val right = code(phone, Store.REGISTER)!!
        // The agreement is ticked and the code has the right length, so the refusal comes from the
        // server check and the screen stays open.
        register.type(R.id.edt_verification, "000000")
        register.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        register.tap(R.id.tv_register)
        waitUntil("the wrong code refused") { toast() == "验证码错误" }
        assertFalse(register.isFinishing)

        register.type(R.id.edt_verification, right)
        register.tap(R.id.tv_register)
        waitUntil("registered") { register.isFinishing }
        assertEquals("注册成功", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        assertNotEquals(null, synchronized(store) { store.userByPhone(phone) })

        // Robolectric does not route activity results by itself, so the RESULT_OK is handed to the
        // login screen by hand.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, null)
        login.type(R.id.edt_phone, phone)
        login.tap(R.id.tv_send_verification)
        waitUntil("the login code") { code(phone, Store.LOGIN) != null }
        login.type(R.id.edt_verification, code(phone, Store.LOGIN)!!)
        // Ticking the box directly skips the agreement dialog that the first test went through.
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.tap(R.id.tv_login)
        waitUntil("the main screen") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertEquals(synchronized(store) { store.userByPhone(phone).userId }, app.userId)
    }
}
