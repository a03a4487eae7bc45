/*
 * Covers what Setting leads to: logout, a session the server ends by itself, binding an inviter,
 * deleting the account, editing the profile with a cropped and uploaded avatar, cleaning the
 * cache, phone calls, the version check and the web and about pages. Most tests reach Setting
 * through the setting helper, which signs in and opens it from the Mine tab. assertLoggedOut is
 * the shared check after any session ends. It confirms that both the app and the server have
 * dropped the session, then reads the intent the application context started to reopen
 * MainActivity. The version test changes the shared server config and restores it in a finally
 * block.
 */
package com.pelroto.mall.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelroto.mall.R
import com.pelroto.mall.other.ucrop.MUCropActivity
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.setting.AboutUsActivity
import com.pelroto.mall.view.setting.LogoffActivity
import com.pelroto.mall.view.setting.ProfileActivity
import com.pelroto.mall.view.setting.SettingActivity
import com.pelroto.mall.view.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 5–9, 12 and the manual update check of 13: what Setting leads to. */
@RunWith(RobolectricTestRunner::class)
class SettingTest : AccountTestSupport() {

    /**
     * Only ACTION_DIAL is expected, meaning the dialer opens with the number filled in and nothing
     * is called.
     */
    private fun assertDialed(from: Activity, number: String) {
        val dial = shadowOf(from).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$number", dial.dataString)
    }

    /** After a logout: no session on either side, and the main screen that opens the login screen. */
    private fun assertLoggedOut(token: String, toLogin: Boolean) {
        assertEquals("", app.token)
        // -1 is the userId the app holds when nobody is signed in.
        assertEquals(-1L, app.userId)
        assertEquals("", app.userInfoJsonStr)
        assertFalse(synchronized(store) { store.tokens.containsKey(token) })
        // The restart is started from the application context, so the intent is read from the
        // app's shadow and not from an activity's.
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The default is the opposite of toLogin, so a missing extra fails in both cases.
        assertEquals(toLogin, main.getBooleanExtra("login", !toLogin))
        // When login is expected, restarting Main with that intent must in turn start
        // LoginActivity.
        if (toLogin) next(start(MainActivity::class.java, main), LoginActivity::class.java)
    }

    @Test
    fun logoutEndsTheSessionAndA1024AnswerDoesTheSame() {
        val setting = setting("13800000002")
        // The token is saved before logout so the check can confirm the server removed it.
        val token = app.token
        setting.tap(R.id.tv_logout)
        waitForText("是否退出登录？")
        clickText("确定")
        // The wait is on the token, because the confirm runs the logout asynchronously.
        waitUntil("logged out") { app.token.isEmpty() }
        assertTrue(setting.isFinishing)
        assertLoggedOut(token, true)

        // The server ends the session by itself; the next call that needs it answers 1024.
        val again = setting(newUser().phonenumber)
        val stale = app.token
        synchronized(store) { store.tokens.remove(stale) }
        // Binding an inviter is the session-bound call used to draw the 1024 answer.
        again.tap(R.id.cl_inviter)
        val dialog = again.supportFragmentManager.findFragmentByTag("inviter") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.edt).setText("STAR01")
        // The dialog's confirm is tapped through tap, which clears the click throttle's timestamp
        // first.
        tap(dialog.requireView().findViewById(R.id.btn2))
        waitUntil("logged out by the 1024") { app.token.isEmpty() }
        assertTrue(again.isFinishing)
        // A 1024 answer ends in the same state as a manual logout: Setting finishes and the login
        // screen opens.
        assertLoggedOut(stale, true)
    }

    @Test
    fun anInviterIsLookedUpConfirmedAndBound() {
        val user = newUser()
        val setting = setting(user.phonenumber)
        // An unbound user's row reads 去绑定 and can be tapped.
        assertEquals("去绑定", setting.text(R.id.tv_inviter))
        setting.tap(R.id.cl_inviter)
        val view = (setting.supportFragmentManager.findFragmentByTag("inviter") as DialogFragment).requireView()
        val edt = view.findViewById<EditText>(R.id.edt)
        val btn2 = view.findViewById<View>(R.id.btn2)
        // Empty input is refused with a toast, without a lookup.
        tap(btn2)
        assertEquals("请输入邀请码或邀请人手机号", toast())

        // An unknown code keeps the dialog open and shows its warning line.
        edt.setText("NOBODY")
        tap(btn2)
        waitUntil("the not-found warning") { view.findViewById<View>(R.id.tv_warning).isShown }

        // The lowercase form still finds the inviter registered as STAR01.
        edt.setText("star01")
        tap(btn2)
        waitUntil("the person found") { view.findViewById<View>(R.id.tv_inviter).isShown }
        assertEquals("是否确认：王星河 13800000001\n作为您的邀请人！", view.findViewById<TextView>(R.id.tv_inviter).text.toString())
        // The same button now confirms the person shown, and the binding reloads the user info.
        tap(btn2)
        waitUntil("the user info reloaded") { appViewModel.userInfoLiveData.value?.inviterPhonenumber == "13800000001" }
        assertEquals("13800000001", setting.text(R.id.tv_inviter))
        // Once bound, the row is no longer clickable and the server has set the user's pid to the
        // inviter's userId.
        assertFalse(setting.findViewById<View>(R.id.cl_inviter).isClickable)
        synchronized(store) { assertEquals(store.userByPhone("13800000001").userId, user.pid) }
    }

    @Test
    fun onlyAnOrdinaryMemberDeletesTheAccountOthersAreSentToCustomerService() {
        // Level 9 is the ordinary member, the only level allowed to delete the account.
        val user = newUser(level = 9)
        val setting = setting(user.phonenumber)
        val token = app.token
        setting.tap(R.id.item_logoff)
        val logoff = next(setting, LogoffActivity::class.java)
        logoff.tap(R.id.tv_agreement)
        assertEquals("https://web.mall.example/agreement/7", shadowOf(logoff).nextStartedActivity.getStringExtra("url"))

        logoff.tap(R.id.tv_logoff)
        // The delete button does nothing but toast until the agreement box is ticked.
        assertEquals("请阅读并同意《示例商城账号注销须知》", toast())
        logoff.findViewById<CheckBox>(R.id.checkbox).isChecked = true

        val info = appViewModel.userInfoLiveData.value!!
        // Only the client-side user info is changed to level 6, and that alone turns the request
        // into a customer-service call. The stored status stays "0".
        appViewModel.userInfoLiveData.value = info.copy(level = 6)
        logoff.tap(R.id.tv_logoff)
        waitForText("请联系客服进行处理")
        clickText("确定")
        assertDialed(logoff, "000-12345678")
        assertEquals("0", synchronized(store) { user.status })

        // The original level 9 info is restored, so the next tap asks for confirmation and
        // deletes.
        appViewModel.userInfoLiveData.value = info
        logoff.tap(R.id.tv_logoff)
        waitForText("是否确认注销当前账号？")
        clickText("确定")
        waitUntil("the account deleted") { app.token.isEmpty() }
        assertEquals("已注销", toast())
        assertEquals("1", synchronized(store) { user.status })
        // After a deletion, the restarted Main carries login=false, so no login screen follows.
        assertLoggedOut(token, false)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedAvatarIsCroppedCompressedUploadedAndSavedWithTheNickname() {
        val user = newUser()
        // With no alias the nickname box is empty, so the first save is refused with a toast.
        synchronized(store) { user.alias = null }
        val setting = setting(user.phonenumber)
        setting.tap(R.id.item_user)
        val edit = shadowOf(setting).nextStartedActivityForResult.intent
        val profile = start(ProfileActivity::class.java, edit)
        // The test waits for the OSS client first, because the avatar upload on save needs it.
        waitUntil("the OSS client") { app.oss != null }
        clickText("保存")
        assertEquals("请输入昵称", toast())

        // The permission is granted before the portrait tap, so the gallery choice goes straight
        // to ACTION_PICK.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        profile.tap(R.id.iv_portrait)
        clickText("从相册选择")
        val pick = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // A 640×480 red PNG in the cache stands as the photo the gallery returns.
        val photo = File(app.cacheDir, "picked.png")
        photo.outputStream().use {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropRequest = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(MUCropActivity::class.java.name, cropRequest.component?.className)
        // The crop screen is only created: it sets RESULT_OK at once, and its result intent is
        // passed back to the profile.
        val crop = Robolectric.buildActivity(MUCropActivity::class.java, cropRequest).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(profile).receiveResult(cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        waitUntil("the compressed avatar") { profile.endUri != null }
        val avatar = BitmapFactory.decodeFile(profile.endUri!!.path)
        // The cropped image is compressed to 300×300, whatever the 640×480 source was.
        assertEquals(300 to 300, avatar.width to avatar.height)

        profile.type(R.id.edt_nickname, "新昵称")
        clickText("保存")
        waitUntil("saved") { profile.isFinishing }
        assertEquals("修改成功", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
        synchronized(store) {
            assertEquals("新昵称", user.alias)
            val key = user.headUrl.substringAfter("https://static.example/")
            // The stored head URL's key must start with pro/<userId>_, and some uploaded object's
            // key must end with it.
            assertTrue(user.headUrl, key.startsWith("pro/${user.userId}_") && store.objects.keys.any { it.endsWith(key) })
        }
        // Handing the profile's RESULT_OK back to Setting makes it reload and show the new
        // nickname.
        shadowOf(setting).receiveResult(edit, Activity.RESULT_OK, null)
        waitUntil("Setting reloaded") { setting.text(R.id.tv_nickname) == "新昵称" }
    }

    @Test
    fun cacheCustomerServiceVersionUpdatesAndTheWebAndAboutPages() {
        loginAs("13800000003")
        // A 3 KiB file ensures the shown cache size is not 0K before cleaning.
        val junk = File(app.cacheDir, "junk.bin").apply { writeBytes(ByteArray(3 * 1024)) }
        val setting = start(SettingActivity::class.java)
        assertTrue(setting.text(R.id.tv_cache_size) != "0K")
        setting.tap(R.id.item_clean)
        waitForText("是否对清除当前")
        clickText("确定")
        assertFalse(junk.exists())
        assertEquals("0K", setting.text(R.id.tv_cache_size))

        setting.tap(R.id.item_service_tell)
        clickText("确定")
        assertDialed(setting, "000-12345678")

        // The app's version equals the server config's, so the manual check answers up to date.
        assertEquals("1.0.2", setting.text(R.id.tv_version))
        setting.tap(R.id.item_update)
        waitUntil("the up-to-date answer") { toast() == "已是最新版本" }
        val version = store.config.appVersion
        // The server config is shared, so the newer version is always reset in finally, even if
        // the dialog never shows.
        try {
            synchronized(store) { version.version = "1.0.3"; version.versionDes = "修复已知问题"; version.url = "static/app-1.0.3.apk" }
            setting.tap(R.id.item_update)
            waitForText("修复已知问题")
        } finally {
            synchronized(store) { version.version = "1.0.2"; version.versionDes = ""; version.url = "" }
        }

        setting.tap(R.id.item_privacy)
        val web = next(setting, WebActivity::class.java)
        // The WebView sits inside a frame that is the container's first child.
        val frame = web.findViewById<ViewGroup>(R.id.web_container).getChildAt(0) as ViewGroup
        val page = frame.getChildAt(0) as WebView
        assertEquals("https://web.mall.example/agreement/5", shadowOf(page).lastLoadedUrl)
        // The title callback is fired by hand, and the screen must then show that title.
        shadowOf(page).webChromeClient.onReceivedTitle(page, "隐私政策条款")
        assertTrue(screenTexts().contains("隐私政策条款"))

        setting.tap(R.id.item_about)
        val about = next(setting, AboutUsActivity::class.java)
        about.tap(R.id.tv_phone)
        clickText("确定")
        // The about page dials its own number, which differs from customer service.
        assertDialed(about, "010-55550100")
    }
}
