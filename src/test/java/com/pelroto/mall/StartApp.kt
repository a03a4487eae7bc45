package com.pelroto.mall

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.pelroto.mall.home.HomeTestSupport
import com.pelroto.mall.view.SplashActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.welcome.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user does, against the server at BuildConfig.BASE_URL (start it first, as
 * the README says): the launcher intent through MallApplication, the agreement, the splash, the
 * welcome guide, the main screen. Prints each screen's texts and saves it as a PNG under
 * target/screens. Run it alone: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : HomeTestSupport() {

    override fun pointAtServer() = Unit

    @Test
    fun start() {
        val splashScreen = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup()
        val splash = splashScreen.get()
        show("splash", splash)
        clickText("同意并继续")
        repeat(20) { if (!splash.isFinishing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val toGuide = shadowOf(splash).nextStartedActivity
        splashScreen.pause().stop().destroy()
        val guideScreen = Robolectric.buildActivity(WelcomeActivity::class.java, toGuide).setup()
        val guide = guideScreen.get()
        waitUntil("the welcome guide") { guide.findViewById<android.view.View>(R.id.iv_pass) != null }
        show("welcome", guide)
        guide.findViewById<android.view.View>(R.id.iv_pass).performClick()
        val toMain = shadowOf(guide).nextStartedActivity
        guideScreen.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        // The home feed has arrived once its goods list holds goods; the screen is shown either way.
        runCatching { waitFor("the home feed", 30000) { feed(main).isNotEmpty() } }.onFailure { println(it.message) }
        show("main", main)
    }

    private fun show(name: String, activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        println("== $name: ${activity.javaClass.simpleName}")
        screenTexts().forEach { println("  $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        rootViews().forEach { it.draw(Canvas(bitmap)) }
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.absolutePath}")
    }
}
