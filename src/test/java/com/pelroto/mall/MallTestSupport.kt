package com.pelroto.mall

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelroto.mall.base.MallApplication
import mallserver.MallServer
import mallserver.Store
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The replacement backend, started once for the test JVM on a free port of this machine. */
object TestServer {
    val server: MallServer by lazy { MallServer.start(0) }
}

/**
 * Base of the app's tests: the application (made by Robolectric from the manifest) talks to the
 * in-process replacement server, and the helpers below let the main looper and the network run.
 */
abstract class MallTestSupport {

    val server: MallServer get() = TestServer.server

    /** Runs [block] on the server's store under its lock. */
    fun <T> store(block: Store.() -> T): T = server.store().let { synchronized(it) { it.block() } }

    @Before
    open fun pointAtServer() {
        MallApplication.instant.bateUrl = server.url()
    }

    /** Lets replies still on their way reach this test's main looper rather than the next test's. */
    @After
    fun drainReplies() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * A signed-in session for a user of the server's demo data, as the login job leaves it: the
     * token issued in the server's store, token and user id stored by the app.
     */
    fun loginAs(phone: String): Long {
        val store = server.store()
        synchronized(store) {
            val user = store.userByPhone(phone)
            val token = store.token()
            store.tokens[token] = user.userId
            MallApplication.instant.token = token
            MallApplication.instant.userId = user.userId
            return user.userId
        }
    }

    /** The intent that the launcher sends. */
    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.pelroto.mall", "com.pelroto.mall.view.SplashActivity")

    /** Runs the main looper until [done] holds (network replies arrive on other threads). */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what; screen: ${screenTexts()}")
            Thread.sleep(20)
        }
    }

    /**
     * Like waitUntil, but the main looper's clock moves on as on a device: animations end and call
     * back, and a list whose screen is not shown yet starts its refresh 400 ms later.
     */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) =
        waitUntil(what, timeoutMs) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    fun waitForShown(text: String) = waitFor("text \"$text\"") { screenTexts().any { it.contains(text) } }

    /** The texts of every shown TextView in every window (activities and dialogs), top window last. */
    fun screenTexts(): List<String> = rootViews().flatMap { textsOf(it) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitForText(text: String, timeoutMs: Long = 15000) =
        waitUntil("text \"$text\"", timeoutMs) { screenTexts().any { it.contains(text) } }

    /** Clicks the first shown view whose text is [text], in the top-most window that has one. */
    fun clickText(text: String) {
        val view = rootViews().reversed().firstNotNullOfOrNull { findText(it, text) }
            ?: throw AssertionError("no \"$text\" on screen: ${screenTexts()}")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("UNCHECKED_CAST")
    fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        return (field.get(instance) as List<View>).toList()
    }

    fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findText(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
