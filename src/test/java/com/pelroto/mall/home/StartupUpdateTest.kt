/*
 * Checks the dialogs MainActivity queues at start, and the app update. Before building the
 * activity, each test rewrites the test server's store: the version record, notices and a pending
 * level-up reminder. The dialogs are tagged dialog0, dialog1 and dialog2, and the tests show each
 * appearing only after the one before has closed. The version tests compare server versions with
 * the app's through the update dialog and the isShowInvite flag. The forced-update test runs
 * UpdateJobIntentService's work by reflection, first with a download that fails, then with a real
 * file, and checks the installer intent.
 */
package com.pelroto.mall.home

import android.app.job.JobScheduler
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.service.UpdateJobIntentService
import com.pelroto.mall.view.dialog.LevelUpDialog
import com.pelroto.mall.view.dialog.MainNoticeDialog
import com.pelroto.mall.view.dialog.UpdateDialog
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.viewmodel.MainViewModel
import mallserver.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.LocalDateTime

/** Jobs 40 and 13: the start-up pop-ups and the app update. */
@RunWith(RobolectricTestRunner::class)
class StartupUpdateTest : HomeTestSupport() {

    /**
     * Read when the test class is constructed, before a test changes it, so restoreVersion can put
     * it back after each test.
     */
    private val seedVersion = store { config.appVersion }

    @After
    fun restoreVersion() = store { config.appVersion = seedVersion }

    /**
     * Replaces the store's version record. onlyUpdate defaults to 1 for an optional update, while
     * the forced test passes 0.
     */
    private fun serverVersion(version: String, onlyUpdate: Int = 1, url: String = "static/app-1.0.3.apk") = store {
        config.appVersion = Store.AppVersion().also {
            it.version = version; it.versionDes = "新版本 $version"; it.url = url; it.onlyUpdate = onlyUpdate
        }
    }

    /**
     * Waiting for the feed ensures the start-up requests have been answered before dialogs are
     * checked.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { waitFor("the home feed") { feed(it).isNotEmpty() } }

    private fun MainActivity.dialog(index: Int) = supportFragmentManager.findFragmentByTag("dialog$index")

    private fun updateDialog(main: MainActivity): UpdateDialog {
        // Waits until the fragment tagged dialog2 is an UpdateDialog whose view exists; the
        // earlier dialogs may still be ahead of it.
        waitFor("the update dialog") { (main.dialog(2) as? UpdateDialog)?.view != null }
        return main.dialog(2) as UpdateDialog
    }

    @Test
    fun signedInStartShowsNoticeLevelUpAndUpdateOneAfterAnother() {
        val userId = loginAs("13800000006")
        // Only this test's notice is due for the user; the store is put back afterwards.
        val (unseen, notice) = store {
            // shownTo.add returns true only for notices the user had not seen. The filter
            // therefore marks every existing notice as seen and keeps just those it marked, for
            // the finally block to unmark.
            notices.filter { it.shownTo.add(userId) } to notice(userId, 0, "版本公告", "周末全场包邮", true, LocalDateTime.now())
        }
        try {
            // A pending reminder makes the level-up dialog follow the notice.
            store { users[userId]!!.pendingReminder = "6" }
            serverVersion("1.0.3")
            val main = start()
            waitForShown("周末全场包邮")
            assertTrue(main.dialog(0) is MainNoticeDialog)
            assertNull("the next waits for the first", main.dialog(1))
            main.dialog(0)!!.requireView().tap(R.id.iv_close)
            waitForShown("恭喜您，晋级为VIP会员")
            assertTrue(main.dialog(1) is LevelUpDialog)
            clickText("我知道了")
            val update = updateDialog(main)
            assertEquals("新版本 1.0.3", update.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
            update.requireView().tap(R.id.tvCancel)
            // Cancelling an optional update leaves the activity running, unlike closing a forced
            // one below.
            assertFalse(main.isFinishing)
        } finally {
            store { unseen.forEach { it.shownTo.remove(userId) }; notices.remove(notice); users[userId]!!.pendingReminder = null }
        }
    }

    @Test
    fun versionIsComparedPartByPartWithTheApps() {
        // Guests only check the version; a newer server version queues the update dialog.
        serverVersion("1.1.0")
        updateDialog(start())
        assertTrue(MallApplication.instant.isShowInvite)

        // None of these three versions queues the update dialog or hides the invite parts.
        for (same in listOf("1.0.2", "1.0.3.1", "2.0")) {
            serverVersion(same)
            val main = start()
            // Waits on the view model's version reply itself, because the absence of a dialog
            // cannot be waited for.
            val reply = ViewModelProvider(main)[MainViewModel::class.java].appVersionLiveData
            waitFor("the version reply") { reply.value?.status == BaseResponse.STATUS_SUCCESS }
            assertNull(same, main.dialog(2))
            assertTrue(same, MallApplication.instant.isShowInvite)
        }
        // An older server version (an app under review) hides the invite parts.
        serverVersion("1.0.1")
        start()
        waitFor("the invite hidden") { !MallApplication.instant.isShowInvite }
    }

    @Test
    fun forcedUpdateRetriesAFailedDownloadThenOffersTheInstaller() {
        serverVersion("1.0.3", onlyUpdate = 0)
        val main = start()
        val view = updateDialog(main).requireView()
        // A forced update offers no "later", and Back does not close it.
        assertEquals(View.GONE, view.findViewById<View>(R.id.clUpdate).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_update1).visibility)
        // dispatchKeyEvent returns true when the Back press is consumed, so the dialog stays open.
        assertTrue(updateDialog(main).dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        view.tap(R.id.tv_update1)
        assertEquals("正在下载更新0%", view.findViewById<TextView>(R.id.tv_loading).text.toString())
        // The tap schedules exactly one job, for UpdateJobIntentService; single() fails on zero or
        // on more than one.
        val jobs = MallApplication.instant.getSystemService(JobScheduler::class.java).allPendingJobs
        assertEquals(UpdateJobIntentService::class.java.name, jobs.single().service.className)

        // The job scheduler here keeps the work item to itself, so the work it would hand the
        // service is given to it here: first a missing file, then the dialog's url into the cache.
        val apk = File(MallApplication.instant.cacheDir, "download/app-1.0.3.apk")
        // A file name the server does not have, so the download fails and the dialog shows its
        // update button again.
        runUpdate(server.url() + "static/app-9.9.9.apk", apk.path)
        waitFor("the failure") { toast() == "下载失败" }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_update1).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_loading).visibility)

        Thread.sleep(510)
        view.tap(R.id.tv_update1)
        shadowOf(MallApplication.instant.packageManager).setCanRequestPackageInstalls(true)
        runUpdate(server.url() + "static/app-1.0.3.apk", apk.path)
        var install: Intent? = null
        // Assigning inside the wait keeps the intent it found, since reading nextStartedActivity
        // consumes it.
        waitFor("the installer") { install = shadowOf(main).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The downloaded file is handed over through the app's FileProvider authority rather than
        // as a file path.
        assertEquals("com.pelroto.mall.fileprovider", install!!.data!!.authority)
        assertTrue(apk.length() > 0)

        // Closing a forced update leaves the app.
        updateDialog(main).dismiss()
        waitFor("the app closing") { main.isFinishing }
    }

    /**
     * onHandleWork is protected, so it is reached by reflection and run on the test thread. It
     * gets the extras the service reads: key for the url and filePath for the target.
     */
    private fun runUpdate(url: String, path: String) {
        val service = Robolectric.buildService(UpdateJobIntentService::class.java).create().get()
        UpdateJobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, Intent().putExtra("key", url).putExtra("filePath", path))
    }
}
