/*
 * Robolectric tests of the first screens: SplashActivity with its terms dialog and countdown, then
 * WelcomeActivity, then MainActivity. Robolectric does not launch a started activity by itself, so
 * each test builds the next screen from the intent the previous one started and checks which class
 * that intent targets.
 */
package com.pelroto.mall

import android.content.Intent
import android.os.Looper
import com.pelroto.mall.view.SplashActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 1 and 2: accept the terms, pass the splash and the welcome guide. */
@RunWith(RobolectricTestRunner::class)
class StartTest : MallTestSupport() {

    /**
     * Builds the splash from the launcher intent and takes it through setup to the resumed state.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).setup().get()

    @Test
    fun firstRunShowsTheAgreementThenTheWelcomeGuideThenTheMainScreen() {
        val splash = launch()
        // On a first run the terms dialog is shown before anything else.
        waitForText("用户使用协议与隐私政策")
        clickText("同意并继续")
        // The countdown moves on by itself; once the splash finishes, Robolectric keeps it alive,
        // so the clock is stopped there.
        repeat(20) { if (!splash.isFinishing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        // After the agreement and the countdown, the splash starts WelcomeActivity.
        val welcome = shadowOf(splash).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcome.component?.className)
        assertTrue(splash.isFinishing)

        val guide = Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup().get()
        // The pass button exists only once the guide's first page has been made, so the test waits
        // for it.
        waitUntil("the first welcome page") { guide.findViewById<android.view.View>(R.id.iv_pass) != null }
        guide.findViewById<android.view.View>(R.id.iv_pass).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
    }

    @Test
    fun declinedTermsStillContinueAndALaterRunGoesPastTheGuide() {
        val first = launch()
        // Declining only closes the dialog; tvSkip then cuts the countdown short.
        clickText("不同意")
        first.findViewById<android.view.View>(R.id.tvSkip).performClick()
        // Even after declining, the first run still goes on to the welcome guide.
        assertEquals(WelcomeActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        // The second launch shows no terms dialog, and its skip goes straight to MainActivity,
        // past the guide.
        val second = launch()
        assertTrue(screenTexts().none { it.contains("用户使用协议与隐私政策") })
        second.findViewById<android.view.View>(R.id.tvSkip).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component?.className)
    }
}
