/*
 * Drives the profit and withdrawal screens under Robolectric against the store object that server
 * returns, and checks what they show against figures recomputed from that store. Each test opens
 * the Mine screen for a phone number and taps through to a screen. It captures the started intent,
 * launches it, then waits until the rendered rows or texts match the store. The helpers earnings
 * and sum derive expected totals and row counts from the store's earning list, and they read it
 * under the store's lock. Tests that add earnings, withdrawals or config values restore them in a
 * finally block, so the shared store stays as the other tests expect it.
 */
package com.pelroto.mall.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.CashBillDetails
import com.pelroto.mall.view.dialog.DateDialog
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.profit.ProfitActivity
import com.pelroto.mall.view.profit.cash.CashPredictPromoteActivity
import com.pelroto.mall.view.profit.cash.CashSettleDetailsActivity
import com.pelroto.mall.view.profit.cash.CashSettleOrderActivity
import com.pelroto.mall.view.profit.cash.CashSettleOrderDetailsActivity
import com.pelroto.mall.view.profit.diamond.DiamondSettleDetailsActivity
import com.pelroto.mall.view.profit.diamond.DiamondSettleOrderActivity
import com.pelroto.mall.view.profit.diamond.DiamondSettleOrderDetailsActivity
import com.pelroto.mall.view.real.RealActivity
import com.pelroto.mall.view.withdrawal.WithdrawalActivity
import com.pelroto.mall.view.withdrawal.WithdrawalRecordActivity
import com.pelroto.mall.view.withdrawal.WithdrawalResultActivity
import com.pelroto.mall.viewmodel.AppViewModel
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ServerSocket
import java.util.Calendar

/** Jobs 35–38: cash and diamond earnings with their statements, withdrawing cash, withdrawal records. */
@RunWith(RobolectricTestRunner::class)
class ProfitWithdrawalTest : MineSupport() {

    /**
     * A getter, so each use asks server for its store again rather than holding one captured at
     * construction.
     */
    private val store get() = server.store()
    private val phone = "13800000001"
    /**
     * Looked up again on every use by the phone number above; the earning and withdrawal filters
     * below compare against its userId.
     */
    private val user get() = store.userByPhone(phone)

    /** This user's earnings of [types] in [status] ("settled" / "predicted"), in [month] when given. */
    private fun earnings(status: String, vararg types: Int, month: String? = null) = synchronized(store) {
        // Settled earnings are matched by settleTime and all others by createTime. month is a text
        // prefix such as the yyyy-MM from month(), so it matches any day of that month. Passing no
        // types matches nothing.
        store.earnings.filter { e ->
            e.userId == user.userId && e.status == status && e.type in types &&
                (month == null || (if (status == "settled") e.settleTime else e.createTime).startsWith(month))
        }
    }

    /**
     * Adds amounts as BigDecimal, so no rounding enters the expected totals; an empty list yields
     * ZERO.
     */
    private fun sum(list: List<Store.Earning>) = list.fold(BigDecimal.ZERO) { a, e -> a.add(e.amount) }

    private fun fragment(activity: androidx.fragment.app.FragmentActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag)

    /**
     * Goes through the Mine screen's profit button rather than starting ProfitActivity directly,
     * so the intent under test is the one the app builds.
     */
    private fun openProfit(): ProfitActivity {
        val main = openMine(phone)
        click(mine(main)!!.requireView(), R.id.btn_profit)
        return launch(started(main, ProfitActivity::class.java))
    }

    /** Picks [month] (yyyy-MM) in the list's month dialog, as the wheels would leave it, and confirms. */
    private fun pickMonth(list: Fragment, month: String) {
        // The user looks at the list a moment first: its refresh indicator has closed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        click(list.requireView(), R.id.ll_date)
        // The dialog is found by its tag in the list fragment's child manager, not in the
        // activity's.
        val dialog = list.childFragmentManager.findFragmentByTag("date") as DateDialog
        dialog.pickYear = month.substring(0, 4)
        // Characters 0–3 of yyyy-MM are the year and 5 onward are the month, so the month keeps
        // its leading zero, as in "07".
        dialog.pickMonth = month.substring(5)
        click(dialog.requireView(), R.id.tv_confirm)
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1, and %02d pads to two digits. Going back 3 from
     * February rolls into the previous year and yields that year's "-11".
     */
    private fun month(back: Int) = Calendar.getInstance().apply { add(Calendar.MONTH, -back) }
        .let { String.format("%d-%02d", it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1) }

    /**
     * Adds one settled promotion earning (type 1) of 0.01, created on the 10th and settled on the
     * 15th three months back. It runs the cash checks and removes the earning again even when they
     * fail.
     */
    @Test
    fun cashEarningsListsByMonthAndMonthlyStatements() {
        // One settled promotion earning three months back, so that one month surely differs from all.
        val old = month(3)
        val extra = synchronized(store) {
            Store.Earning().apply {
                id = store.next(); userId = user.userId; buyerId = user.userId; type = 1; status = "settled"
                // Borrows the order number of the first order with status DONE; first throws if
                // the store has none.
                orderNum = store.orders.values.first { it.status == Store.DONE }.orderNum
                amount = BigDecimal("0.01"); createTime = "$old-10 10:00:00"; settleTime = "$old-15 10:00:00"
            }.also { store.earnings.add(it) }
        }
        try {
            cashScreens(old)
        } finally {
            // Removes that same object, leaving the store's earnings as they were for the other
            // tests.
            synchronized(store) { store.earnings.remove(extra) }
        }
    }

    private fun cashScreens(old: String) {
        val profit = openProfit()
        val cash = fragment(profit, "cash")!!.requireView()
        // The total covers settled types 1 and 2 together. Waiting for it to match also makes sure
        // the cash figures have loaded before the next two reads.
        waitFor("the cash figures") { text(cash, R.id.price_view_total) == yuan(sum(earnings("settled", 1, 2))) }
        // These views show the figure without the first character that yuan puts in front, hence
        // drop(1).
        assertEquals(yuan(sum(earnings("settled", 1))).drop(1), text(cash, R.id.tv_profit_promote))
        assertEquals(yuan(sum(earnings("predicted", 2))).drop(1), text(cash, R.id.tv_profit_manager_reckon))

        // Settled promotion earnings: every month first, then one month at a time.
        click(cash, R.id.ll_profit_promote)
        val details = launch<CashSettleDetailsActivity>(started(profit, CashSettleDetailsActivity::class.java))
        val promote = fragment(details, "promote")!!
        waitFor("the settled promotion list") { rows(promote.requireView()) == earnings("settled", 1).size }
        // The inserted earning is the only settled promotion earning in that month, so picking
        // that month must leave exactly one row.
        assertEquals(1, earnings("settled", 1, month = old).size)
        for (m in listOf(old, month(0))) {
            // Keeps each round's taps more than half a second after the previous ones; the same
            // pause precedes other repeated taps in this file.
            Thread.sleep(510)
            pickMonth(promote, m)
            // The header must show the picked month before the rows are counted.
            assertEquals(m, text(promote.requireView(), R.id.tv_date))
            waitFor("the list of $m") { rows(promote.requireView()) == earnings("settled", 1, month = m).size }
        }
        details.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // The manager fragment is looked up only after its tab is selected; a missing fragment or
        // view yields null, so the wait keeps going.
        waitFor("the settled management list") { fragment(details, "manager")?.view?.let { rows(it) } == earnings("settled", 2).size }
        assertEquals("管理收益", text(fragment(details, "manager")!!.requireView(), R.id.tv_tab))

        Thread.sleep(510)
        click(cash, R.id.ll_predict_manager)
        val predict = launch<CashPredictPromoteActivity>(started(profit, CashPredictPromoteActivity::class.java))
        waitFor("the predicted management list") { fragment(predict, "fragment")?.view?.let { rows(it) } == earnings("predicted", 2).size }
        assertTrue(screenTexts().contains("管理预估收益明细"))

        // Monthly statements, then one month's bill.
        click(cash, R.id.tv_order)
        val bills = launch<CashSettleOrderActivity>(started(profit, CashSettleOrderActivity::class.java))
        // yyyy-MM strings sort chronologically as text, so months[0] is the latest settle month.
        // The inserted earning keeps this list from being empty.
        val months = earnings("settled", 1, 2).map { it.settleTime.substring(0, 7) }.distinct().sortedDescending()
        waitFor("the monthly statements") { rows(bills.window.decorView) == months.size }
        waitForText("${months[0]}账单")
        // Taps the first statement; the bill screen must receive months[0] in its month extra.
        bills.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val bill = started(bills, CashSettleOrderDetailsActivity::class.java)
        assertEquals(months[0], bill.getStringExtra("month"))
        val billScreen = launch<CashSettleOrderDetailsActivity>(bill)
        waitFor("the bill of ${months[0]}") { rows(billScreen.window.decorView) == earnings("settled", 1, 2, month = months[0]).size }
        // Each row shows only its own kind with its own amount: bill type 1 is management, 2 promotion.
        val recycler = billScreen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        val data = (recycler.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.filterIsInstance<CashBillDetails>()
        // Only rows currently laid out are checked. A row whose adapter position has no data item,
        // such as NO_POSITION (-1), is skipped through getOrNull.
        val kinds = (0 until recycler.childCount).map { recycler.getChildAt(it) }.mapNotNull { row ->
            val item = data.getOrNull(recycler.getChildAdapterPosition(row)) ?: return@mapNotNull null
            val (shown, hidden, amount) = if (item.type == 1) Triple(R.id.cl_manager, R.id.cl_promote, R.id.price_view_manager)
                else Triple(R.id.cl_promote, R.id.cl_manager, R.id.price_view_pay)
            assertEquals(listOf(View.VISIBLE, View.GONE), listOf(row.findViewById<View>(shown).visibility, row.findViewById<View>(hidden).visibility))
            // Compares the shown amount, minus its first character, with the earning cut down to
            // three decimals: 0.0129 becomes 0.012. compareTo ignores scale, so 1.5 and 1.500
            // match.
            assertEquals(0, BigDecimal(text(row, amount).drop(1)).compareTo(item.earnings!!.setScale(3, RoundingMode.DOWN)))
            item.type
        }
        // Passing kinds as the message prints the types seen when no management row is visible.
        assertTrue(kinds.toString(), 1 in kinds)
    }

    /**
     * Checks the diamond tab: the settled total over types 3–5 and the predicted total over types
     * 3 and 4. It then checks the per-type predicted lists on two tabs, the monthly statements and
     * one month's bill.
     */
    @Test
    fun diamondEarningsAndMonthlyDiamondStatements() {
        val profit = openProfit()
        profit.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        // Running the main looper lets the tab switch attach the diamond fragment before it is
        // looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val diamond = fragment(profit, "diamond")!!.requireView()
        waitFor("the diamond figures") { text(diamond, R.id.tv_total) == yuan(sum(earnings("settled", 3, 4, 5))).drop(1) }
        assertEquals(yuan(sum(earnings("predicted", 3, 4))).drop(1), text(diamond, R.id.tv_profit_reckon))

        click(diamond, R.id.cl_predict)
        val details = launch<DiamondSettleDetailsActivity>(started(profit, DiamondSettleDetailsActivity::class.java))
        assertTrue(screenTexts().contains("预估购物钻石奖励"))
        waitFor("predicted shopping diamonds") { fragment(details, "buy")?.view?.let { rows(it) } == earnings("predicted", 3).size }
        details.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("predicted hatch diamonds") { fragment(details, "manager")?.view?.let { rows(it) } == earnings("predicted", 4).size }
        // The settled details keep their layout's title.
        Thread.sleep(510)
        click(diamond, R.id.ll_profit_buy)
        // The same activity class as the predicted details, opened from another entry; only the
        // title text tells the two apart here.
        launch<DiamondSettleDetailsActivity>(started(profit, DiamondSettleDetailsActivity::class.java))
        assertTrue(screenTexts().contains("积分收益明细"))

        // The diamond statements come from the diamond bill, by settle month.
        click(diamond, R.id.tv_order)
        val bills = launch<DiamondSettleOrderActivity>(started(profit, DiamondSettleOrderActivity::class.java))
        val months = earnings("settled", 3, 4, 5).map { it.settleTime.substring(0, 7) }.distinct().sortedDescending()
        waitFor("the diamond statements") { rows(bills.window.decorView) == months.size }
        val first = bills.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView
        // stripTrailingZeros then toPlainString writes the month's sum with no padding or
        // exponent, so 2.50 becomes "2.5" and 3.00 becomes "3".
        assertEquals(sum(earnings("settled", 3, 4, 5, month = months[0])).stripTrailingZeros().toPlainString(), text(first, R.id.tv2))
        first.performClick()
        val billScreen = launch<DiamondSettleOrderDetailsActivity>(started(bills, DiamondSettleOrderDetailsActivity::class.java))
        waitFor("the diamond bill of ${months[0]}") { rows(billScreen.window.decorView) == earnings("settled", 3, 4, 5, month = months[0]).size }
    }

    /** Taps withdraw on Mine until the withdrawal screen is started, and returns its intent. */
    private fun withdrawalIntent(main: MainActivity): Intent {
        click(mine(main)!!.requireView(), R.id.iv_withdrawal)
        // Waits until some activity has been started before asking for the WithdrawalActivity
        // intent.
        waitFor("the withdrawal screen") { shadowOf(main).peekNextStartedActivity() != null }
        return started(main, WithdrawalActivity::class.java)
    }

    private fun openWithdrawal(main: MainActivity): WithdrawalActivity = launch(withdrawalIntent(main))

    /**
     * Types the amount, pauses, then taps confirm. The outcome is read afterwards, either from a
     * toast or from the "withdrawal" dialog.
     */
    private fun confirm(screen: WithdrawalActivity, amount: String) {
        screen.findViewById<EditText>(R.id.edt_money).setText(amount)
        Thread.sleep(510)
        click(screen.window.decorView, R.id.tv_confirm)
    }

    /** The withdrawal dialog's amount, fee and net, or null when none is shown; the dialog is closed. */
    private fun dialogFigures(screen: WithdrawalActivity): List<String>? {
        // Casting to the nullable type lets a missing dialog fall through to return null.
        val dialog = screen.supportFragmentManager.findFragmentByTag("withdrawal") as DialogFragment? ?: return null
        val v = dialog.requireView()
        return listOf(text(v, R.id.textView6), text(v, R.id.textView33), text(v, R.id.textView36)).also {
            // Dismissing the dialog and running the looper removes the fragment, so the next
            // confirm's lookup cannot find this dialog again.
            dialog.dismiss()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }

    /**
     * Walks one withdrawal of 12.34 through validation, the fee dialog, the result page and the
     * balance shown back on Mine. It then deletes the withdrawal and notice it created.
     */
    @Test
    fun withdrawingChecksTheAmountShowsTheFeeAndHandsTheLowerBalanceBack() {
        val before = balance(phone)
        val main = openMine(phone)
        val screen = openWithdrawal(main)
        try {
            assertEquals(yuan(before), text(screen, R.id.tv_money))
            confirm(screen, "9.99")
            // 9.99 is below the minimum of 10, so a toast refuses it.
            assertEquals("提现金额单笔最低¥10", ShadowToast.getTextOfLatestToast())
            // One more than the whole balance is refused by a toast as exceeding the balance.
            confirm(screen, before.add(BigDecimal.ONE).toPlainString())
            assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
            // A third decimal is dropped as it is typed.
            screen.findViewById<EditText>(R.id.edt_money).setText("12.345")
            // Right after setText the field must already hold 12.34, since the input cuts the
            // third decimal.
            assertEquals("12.34", screen.findViewById<EditText>(R.id.edt_money).text.toString())
            Thread.sleep(510)
            click(screen.window.decorView, R.id.tv_confirm)
            val dialog = screen.supportFragmentManager.findFragmentByTag("withdrawal") as DialogFragment
            // The gross 12.34 less the flat fee 5.00 leaves 7.34 to be paid out.
            assertEquals(listOf("¥12.34", "¥5.00", "¥7.34"), listOf(R.id.textView6, R.id.textView33, R.id.textView36).map { text(dialog.requireView(), it) })
            click(dialog.requireView(), R.id.btn2)

            waitFor("the result screen") { shadowOf(screen).peekNextStartedActivity() != null }
            val result = started(screen, WithdrawalResultActivity::class.java)
            // The extra is read with default 0, so a missing state fails the check.
            assertEquals(1, result.getIntExtra("state", 0))
            val review = launch<WithdrawalResultActivity>(result)
            waitForText("提现申请已提交，等待审核")
            assertEquals("¥7.34", text(fragment(review, "review")!!.requireView(), R.id.textView82))

            // The balance falls by the gross amount, 12.34, not by the 7.34 paid out.
            val after = before.subtract(BigDecimal("12.34"))
            assertEquals(0, after.compareTo(balance(phone)))
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // Hands WithdrawalActivity's result back to main, so the Mine screen can then be
            // checked for the lowered balance.
            returnResult(main, WithdrawalActivity::class.java, Activity.RESULT_OK, shadowOf(screen).resultIntent)
            assertEquals(yuan(after), text(mine(main)!!.requireView(), R.id.tv_assets))
        } finally {
            synchronized(store) {
                // compareTo matches 12.34 at any scale, such as 12.340.
                store.withdrawals.removeIf { it.userId == user.userId && it.drawingsMoney.compareTo(BigDecimal("12.34")) == 0 }
                store.notices.removeIf { it.userId == user.userId && it.content.contains("¥12.34") }
            }
        }
    }

    /**
     * Checks the gate in front of the withdrawal screen: real-name verification first, then the
     * configured day-of-month window.
     */
    @Test
    fun withdrawOpensOnlyForVerifiedUsersWithinTheDayWindow() {
        // This user is expected to be unverified, so the tap leads to RealActivity instead.
        val unverified = openMine("13800000003")
        click(mine(unverified)!!.requireView(), R.id.iv_withdrawal)
        // With default true, the check fails if the data extra is absent; false must be sent
        // explicitly.
        assertFalse(started(unverified, RealActivity::class.java).getBooleanExtra("data", true))

        val config = store.config.withdrawal
        // Copy taken before any change and put back with putAll in finally.
        val saved = LinkedHashMap(config)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        try {
            // today % 28 + 1 always differs from today and stays within 1–28. Day 5 gives 6, day
            // 28 gives 1 and day 31 gives 4.
            val other = (today % 28) + 1
            synchronized(store) { config["DRAWINGS_BEGIN_DAY"] = "$other"; config["DRAWINGS_END_DAY"] = "$other" }
            val main = openMine(phone)
            click(mine(main)!!.requireView(), R.id.iv_withdrawal)
            waitForText("尚未到提现时间")
            assertTrue(screenTexts().contains("每月$other-${other}日提现收益！"))
            // Nothing may be started while outside the window.
            assertNull(shadowOf(main).peekNextStartedActivity())

            // Both ends of the window are included.
            synchronized(store) { config["DRAWINGS_BEGIN_DAY"] = "$today"; config["DRAWINGS_END_DAY"] = "$today" }
            Thread.sleep(510)
            openWithdrawal(main)
        } finally {
            synchronized(store) { config.putAll(saved) }
        }
    }

    /**
     * A withdrawal screen whose balance never loaded must refuse an amount as exceeding the
     * balance.
     */
    @Test
    fun anAmountConfirmedWhileTheBalanceFailedToLoadIsRefused() {
        val main = openMine(phone)
        // Without the asset extra the screen is handed no balance.
        val intent = withdrawalIntent(main).apply { removeExtra("asset") }
        // ServerSocket(0) takes a free port and use closes it at once, so the base URL points at a
        // port with nothing listening and the balance request cannot connect.
        MallApplication.instant.bateUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val screen = launch<WithdrawalActivity>(intent)
        // Any toast is taken as the failure report.
        waitFor("the failed balance request") { ShadowToast.getTextOfLatestToast() != null }
        confirm(screen, "100")
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Drives the fee rules by level: level 0 tiers fees by amount, levels 3 and 6 charge a flat
     * fee up to a cap, and level 9 gives no response.
     */
    @Test
    fun feesFollowTheLevelAndTheAmount() {
        val main = openMine(phone)
        // A large balance, so that every fee tier can be reached.
        val screen = launch<WithdrawalActivity>(withdrawalIntent(main).putExtra("asset", "100000000"))
        // The user info lives in the AppViewModel held for the application, so changing its level
        // here is what the open screen sees.
        val users = ViewModelProvider(MallApplication.instant)[AppViewModel::class.java].userInfoLiveData
        // copy keeps every other field; the value must already be set, or !! throws.
        fun asLevel(level: Int) { users.value = users.value!!.copy(level = level) }

        asLevel(0)
        // The net is always amount minus fee. 10000 pays 5.00 and nets 9995.00, while one cent
        // more, 10000.01, pays 10.00 and nets 9990.01, so 10000 is the top of the lowest tier.
        val tiers = listOf(
            "10000" to listOf("¥10000.00", "¥5.00", "¥9995.00"),
            "10000.01" to listOf("¥10000.01", "¥10.00", "¥9990.01"),
            "100000.01" to listOf("¥100000.01", "¥15.00", "¥99985.01"),
            "1000000" to listOf("¥1000000.00", "¥20.00", "¥999980.00"),
            "2000000" to listOf("¥2000000.00", "¥40.00", "¥1999960.00"),
            "20000000" to listOf("¥20000000.00", "¥200.00", "¥19999800.00"),
        )
        for ((amount, figures) in tiers) {
            confirm(screen, amount)
            // The amount string is the failure message, naming the tier that broke.
            assertEquals(amount, figures, dialogFigures(screen))
        }
        // Members and partners: a flat fee up to the configured maximum, refused above it.
        for (level in listOf(3, 6)) {
            // For levels 3 and 6, 50000 is accepted with a fee of 5.00, and 50000.01 is refused
            // with a toast and no dialog.
            asLevel(level)
            confirm(screen, "50000")
            assertEquals(listOf("¥50000.00", "¥5.00", "¥49995.00"), dialogFigures(screen))
            confirm(screen, "50000.01")
            assertNull(dialogFigures(screen))
            assertEquals("提现失败，请查看下方提现须知进行操作", ShadowToast.getTextOfLatestToast())
        }
        // Level 9 has no branch: nothing happens.
        asLevel(9)
        // The latest-toast text could be left over from earlier, so counting toasts before and
        // after is what shows that this tap showed none.
        val toasts = ShadowToast.shownToastCount()
        confirm(screen, "100")
        assertNull(dialogFigures(screen))
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    /**
     * Adds records with status 2 and 4 beside any the user already has, then checks that each row
     * opens the page for its status.
     */
    @Test
    fun recordsOpenTheReviewFailedOrSuccessPageByStatus() {
        val added = synchronized(store) {
            listOf(2, 4).map { status ->
                store.withdraw(user, BigDecimal("30.00"), 5, Store.now()).apply { this.status = status; remark = "银行卡信息有误" }
            }
        }
        try {
            val main = openMine(phone)
            val withdrawal = openWithdrawal(main)
            click(withdrawal.window.decorView, R.id.tv_record)
            val records = launch<WithdrawalRecordActivity>(started(withdrawal, WithdrawalRecordActivity::class.java))
            // The expected order is the store's order reversed; the row count must match it.
            val mineList = synchronized(store) { store.withdrawals.filter { it.userId == user.userId }.reversed() }
            waitFor("the records") { rows(records.window.decorView) == mineList.size }
            val recycler = records.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
            // Status 1 opens review, 2 and 3 open success, and 4 and 5 open failed; getValue
            // throws on any other status and fails the test.
            val pages = mapOf(1 to "review", 2 to "success", 3 to "success", 4 to "failed", 5 to "failed")
            for ((position, record) in mineList.withIndex()) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // each row is scrolled to and waited for before the click.
                recycler.scrollToPosition(position)
                waitFor("row $position") { recycler.findViewHolderForAdapterPosition(position) != null }
                recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
                val page = launch<WithdrawalResultActivity>(started(records, WithdrawalResultActivity::class.java))
                val tag = pages.getValue(record.status)
                val shown = fragment(page, tag)!!.requireView()
                when (tag) {
                    "failed" -> waitFor("the reason") { text(shown, R.id.tv_reason) == "原因：银行卡信息有误" }
                    "success" -> waitFor("the amount paid") { text(shown, R.id.price_view) == yuan(record.actualToAccountMoney) }
                    else -> {
                        // The review page shows the gross amount formatted by yuan, while the fee
                        // below is expected as ¥ followed by the stored value unformatted.
                        waitFor("the review figures") { text(shown, R.id.textView62) == yuan(record.drawingsMoney) }
                        // The fee is a flat amount, as on the screen shown right after applying.
                        assertEquals("¥${record.drawingsServiceMoney}", text(shown, R.id.textView65))
                    }
                }
            }
            // The combined screen texts, after all pages have opened, must include the four status
            // labels.
            assertTrue(screenTexts().containsAll(listOf("打款中", "提现失败", "提现审核中", "提现成功")))
        } finally {
            // Removes exactly the two added records, leaving the user's own history as it was.
            synchronized(store) { store.withdrawals.removeAll(added) }
        }
    }
}
