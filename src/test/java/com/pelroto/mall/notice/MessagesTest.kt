/*
 * Seeds three notices into the server's store, then drives the main screen to the message list. It
 * checks the list's order, its day headers and which rows open a screen, then the announcements
 * tab and one notice's details. Taps go through NoticeSupport.tap, and each started screen is
 * checked and taken from the queue with started() before the next check.
 */
package com.pelroto.mall.notice

import android.view.View
import android.widget.TextView
import com.pelroto.mall.R
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.notice.NoticeActivity
import com.pelroto.mall.view.notice.NoticeDetailsActivity
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.view.withdrawal.WithdrawalRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/** Job 39: read messages and announcements from Mine's message button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2400dp")
class MessagesTest : NoticeSupport() {

    @Test
    fun mineMessageButtonListsMessagesByDayOpensTheirScreensAndTheNoticeDetails() {
        val userId = loginAs("13800000001")
        // Noon three days back. The seeded times 12:00, 11:00 and 10:00 all fall on that date, so
        // the three share one day header.
        val day = LocalDateTime.now().minusDays(3).withHour(12).withMinute(0)
        val store = server.store()
        // Writes to the shared store take its lock, as the order helpers' store accesses do.
        synchronized(store) {
            // Types 2 and 9 belong to this user. The third has no user id, and the announcements
            // tab is expected to list it.
            store.notice(userId, 2, "本月收益已结算", "订单的收益¥3.00已结算", false, day)
            store.notice(userId, 9, "系统维护通知", "今晚维护", false, day.minusHours(1))
            store.notice(null, 0, "新品上架", "春季新品已上架", false, day.minusHours(2))
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.view_mine).performClick()
        waitFor("the Mine tab") { main.findViewById<View>(R.id.btn_message)?.isShown == true }
        main.findViewById<View>(R.id.btn_message).performClick()
        // The notice screen is built from the intent the message button started; started() also
        // checks that it is a NoticeActivity.
        val notice = Robolectric.buildActivity(NoticeActivity::class.java, started(main, NoticeActivity::class.java)).setup().get()

        // The user's own messages, newest first, one header per day: the two of three days ago
        // share one.
        waitForShown("系统维护通知")
        val texts = screenTexts()
        assertEquals(1, texts.count { it == day.toLocalDate().toString() })
        // The withdrawal message is not seeded here, so it comes from data the store already holds
        // for this user. It is expected after both seeded messages.
        assertEquals(listOf("本月收益已结算", "系统维护通知", "提现到账"), texts.filter { it in setOf("本月收益已结算", "系统维护通知", "提现到账") })
        tap("提现到账")
        started(notice, WithdrawalRecordActivity::class.java)
        tap("本月收益已结算")
        started(notice, CashSettleOrderActivity::class.java)
        // A message of another type and a day header open nothing.
        tap("系统维护通知")
        tap(day.toLocalDate().toString())
        // started() already took the two expected intents, so any class name found here came from
        // the last two taps.
        assertEquals(emptyList<String>(), screensStarted())

        // The announcements tab lists the notices for everyone, not the user's messages.
        tap("公告")
        waitForShown("物流通知")
        // "提现到账" is in the filter set but not in the expected list, so the user's message must be
        // absent from this tab.
        assertEquals(listOf("平台公告", "新品上架", "物流通知"),
            screenTexts().filter { it in setOf("平台公告", "新品上架", "物流通知", "提现到账") })
        tap("新品上架")
        val details = Robolectric.buildActivity(NoticeDetailsActivity::class.java, started(notice, NoticeDetailsActivity::class.java)).setup().get()
        assertEquals("新品上架", details.findViewById<TextView>(R.id.tv_title).text.toString())
        // The time line shows the date with hours and minutes only; the notice was seeded at day
        // minus two hours, which is 10:00.
        assertEquals("发布时间：${day.minusHours(2).toLocalDate()} 10:00", details.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals("春季新品已上架", details.findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
