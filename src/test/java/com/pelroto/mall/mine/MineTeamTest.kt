/*
 * Exercises the Mine tab and the screens it opens, checking each figure against the test server's
 * store. The tests cover the dashboard counts and entries, the invite card's copy and save, and
 * the screen for each member level. They also cover the team and its direct-invite tabs, team and
 * promotion orders, and the hidden invite and earnings parts when the server reports an older
 * version. Store reads and writes take the store's lock. Each started screen is checked by its
 * intent, then built from that intent with launch.
 */
package com.pelroto.mall.mine

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.view.invite.InviteActivity
import com.pelroto.mall.view.level.LevelNormalActivity
import com.pelroto.mall.view.level.LevelPartnerActivity
import com.pelroto.mall.view.level.LevelSuperActivity
import com.pelroto.mall.view.level.LevelVipActivity
import com.pelroto.mall.view.notice.NoticeActivity
import com.pelroto.mall.view.order.TeamOrderActivity
import com.pelroto.mall.view.profit.ProfitActivity
import com.pelroto.mall.view.setting.SettingActivity
import com.pelroto.mall.view.team.DirectActivity
import com.pelroto.mall.view.team.TeamActivity
import com.pelroto.mall.view.web.WebActivity
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 30–34: the Mine dashboard, inviting, member levels, the team, team and promotion orders. */
@RunWith(RobolectricTestRunner::class)
class MineTeamTest : MineSupport() {

    /**
     * A getter, so every use reads the server's current store.
     */
    private val store get() = server.store()

    private fun shown(root: View, id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun dashboardShowsTheUsersFiguresAndEachEntryOpensItsScreen() {
        val main = openMine("13800000001")
        val view = mine(main)!!.requireView()
        val user = store.userByPhone("13800000001")
        // The expected figures are taken together under the lock so they agree: the whole team,
        // the directs and the user's own orders.
        val (team, direct, orders) = synchronized(store) {
            Triple(store.team(user).size, store.directs(user).size, store.orders.values.count { it.userId == user.userId })
        }
        // Both figures load asynchronously, so the test waits for them before the direct and team
        // figures are compared.
        waitFor("the team sizes and order counts") { text(view, R.id.tv_team_size_total) == "$team" && text(view, R.id.tv_order_all) == "$orders" }
        assertEquals("$direct", text(view, R.id.tv_team_size_direct))
        // The team figure shown is the total minus the directs; a team of 5 with 2 directs shows
        // 3.
        assertEquals("${team - direct}", text(view, R.id.tv_team_size_team))
        // createdFromResId tells which drawable resource the level icon was set from.
        assertEquals(R.drawable.ic_level_super, shadowOf(view.findViewById<android.widget.ImageView>(R.id.iv_level).drawable).createdFromResId)
        // With invites shown, the invite and earnings parts are on screen.
        listOf(R.id.iv_level, R.id.contentAssets, R.id.ll_team, R.id.btn_profit, R.id.iv_banner_invite).forEach { assertTrue(shown(view, it)) }

        click(view, R.id.iv_setting); started(main, SettingActivity::class.java)
        click(view, R.id.btn_message); started(main, NoticeActivity::class.java)
        click(view, R.id.btn_about); started(main, WebActivity::class.java)
        click(view, R.id.btn_profit); started(main, ProfitActivity::class.java)
        click(view, R.id.ll_team); started(main, TeamActivity::class.java)
        click(view, R.id.ll_team_order_today)
        // The today entry passes action 1; the total entry in the team orders test passes 2.
        assertEquals(1, started(main, TeamOrderActivity::class.java).getIntExtra("action", 0))
        click(view, R.id.ll_mine_order_all)
        // The own-orders entry switches to the order tab in place rather than starting a screen.
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.radio_order).isChecked)
        // Back to the Mine tab, so the invite banner is attached when it is clicked.
        main.findViewById<View>(R.id.view_mine).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        click(view, R.id.iv_banner_invite)
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.radio_vip).isChecked)
    }

    @Test
    fun inviteCardCopiesTheCodeAndSharingWithoutWeChatSaysSo() {
        val main = openMine("13800000001")
        val view = mine(main)!!.requireView()
        click(view, R.id.btn_invite)
        // Sharing stops at a toast here instead of opening another app.
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast())

        click(view, R.id.iv_qr)
        val invite = launch<InviteActivity>(started(main, InviteActivity::class.java))
        // The code arrives from the server, so the test waits for it before copying.
        waitFor("the invite code") { text(invite, R.id.tv_code) == "邀请码：STAR01" }
        invite.findViewById<View>(R.id.tv_code).performClick()
        val clip = (invite.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("STAR01", clip.getItemAt(0).text.toString())
        assertEquals(invite.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast())
        // Saving the card asks for storage, then writes it to the album.
        shadowOf(invite.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        invite.findViewById<View>(R.id.tv_share).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The expected toast is built from the same string resource, filled with the album path.
        assertEquals(invite.getString(R.string.toast_save_success, "Pictures/share"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun levelIconOpensTheScreenOfEachLevel() {
        // The user's nickname is cleared, so the dashboard must fall back to the phone number. The
        // finally block restores it for later tests.
        val normal = store.userByPhone("13800000004")
        val alias = normal.alias
        synchronized(store) { normal.alias = null }
        try {
            // Level 9, without a nickname: the phone is shown; buying leads to the VIP tab.
            val main = openMine("13800000004")
            val view = mine(main)!!.requireView()
            click(view, R.id.iv_level)
            val request = started(main, LevelNormalActivity::class.java)
            val level = launch<LevelNormalActivity>(request)
            level.findViewById<View>(R.id.tv_buy).performClick()
            // The level screen finishes with RESULT_OK. That result is then handed to the main
            // screen's result registry, which switches it to the VIP tab.
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(level).resultCode)
            returnResult(main, LevelNormalActivity::class.java, android.app.Activity.RESULT_OK, null)
            assertTrue(main.findViewById<android.widget.RadioButton>(R.id.radio_vip).isChecked)
        } finally {
            synchronized(store) { normal.alias = alias }
        }

        // Level 6: the partner upgrade progress, from the VIP members among the user's directs.
        val vip = store.userByPhone("13800000003")
        var main = openMine("13800000003")
        click(mine(main)!!.requireView(), R.id.iv_level)
        val vipScreen = launch<LevelVipActivity>(started(main, LevelVipActivity::class.java))
        // The directs still needed are the configured count minus the directs at level 6 or lower
        // (VIP and above), floored at 0. A count of 3 with 1 such direct gives 2.
        val need = synchronized(store) { maxOf(0, store.config.levelUpCount - store.directs(vip).count { it.level <= 6 }) }
        waitFor("the upgrade progress") { text(vipScreen, R.id.tv_content) == "1、还需直推VIP会员${need}人" }

        main = openMine("13800000002")
        click(mine(main)!!.requireView(), R.id.iv_level)
        val partner = launch<LevelPartnerActivity>(started(main, LevelPartnerActivity::class.java))
        // Tapping the service entry shows the phone text waited for next.
        partner.findViewById<View>(R.id.tv_server).performClick()
        waitForText("联系客服电话：000-12345678")

        main = openMine("13800000001")
        click(mine(main)!!.requireView(), R.id.iv_level)
        launch<LevelSuperActivity>(started(main, LevelSuperActivity::class.java))
    }

    @Test
    fun teamShowsTheInviterAndCountsFromTheInviteRelations() {
        val user = store.userByPhone("13800000002")
        val main = openMine("13800000002")
        click(mine(main)!!.requireView(), R.id.ll_team)
        val teamScreen = launch<TeamActivity>(started(main, TeamActivity::class.java))
        val team = teamScreen.supportFragmentManager.findFragmentByTag("team")!!.requireView()
        // Copies taken under the lock, so the lists stay fixed while the screen is compared with
        // them.
        val (directs, all) = synchronized(store) { store.directs(user).toList() to store.team(user).toList() }
        // Counts are formatted as strings to match the TextViews. Per the ids below, levels 0, 3,
        // 6 and 9 are super, partner, VIP and normal.
        fun byLevel(list: List<Store.User>, level: Int) = "${list.count { it.level == level }}"
        // Period 1 is the one the today fields and the today tab use.
        fun today(list: List<Store.User>) = "${list.count { Store.inPeriod(it.createTime, 1) }}"
        waitFor("the direct and team counts") { text(team, R.id.tv_direct_total) == "${directs.size}" && text(team, R.id.tv_team_total) == "${all.size}" }
        assertEquals(listOf(byLevel(directs, 0), byLevel(directs, 3), byLevel(directs, 6), byLevel(directs, 9), today(directs)),
            listOf(R.id.tv_direct_super, R.id.tv_direct_partner, R.id.tv_direct_vip, R.id.tv_direct_normal, R.id.tv_direct_today).map { text(team, it) })
        // The team block has no super count, unlike the direct block.
        assertEquals(listOf(byLevel(all, 3), byLevel(all, 6), byLevel(all, 9), today(all)),
            listOf(R.id.tv_team_partner, R.id.tv_team_vip, R.id.tv_team_normal, R.id.tv_team_today).map { text(team, it) })
        // The inviter card: phone and real name of 13800000001; no invite button.
        assertTrue(shown(team, R.id.cl_referrer))
        // With an inviter present, the referrer card shows and the invite button does not.
        assertFalse(shown(team, R.id.iv_invite))
        assertEquals("13800000001 王星河", text(team, R.id.tv_info))

        click(team, R.id.tv_team_details)
        val direct = launch<DirectActivity>(started(teamScreen, DirectActivity::class.java))
        val tabs = direct.findViewById<TabLayout>(R.id.tab_layout)
        // One count per tab, periods 0 to 3 in tab order.
        val periods = (0..3).map { p -> directs.count { Store.inPeriod(it.createTime, p) } }
        waitFor("the tab counts") { tabs.getTabAt(1)?.text == "今日(${periods[1]})" }
        assertEquals(listOf("全部(${periods[0]})", "今日(${periods[1]})", "本周(${periods[2]})", "本月(${periods[3]})"), (0..3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(periods[0], rows(direct.supportFragmentManager.findFragmentByTag("total")!!.requireView()))
        tabs.getTabAt(1)!!.select()
        // Selecting tab 1 brings up the fragment tagged today, whose list loads on its own.
        waitFor("today's members") { direct.supportFragmentManager.findFragmentByTag("today")?.view?.let { rows(it) } == periods[1] }
        // This member is expected among the directs created today.
        waitForText("13800000007")

        // A user without an inviter gets the invite button, also on the toolbar.
        val top = openMine("13800000001")
        click(mine(top)!!.requireView(), R.id.ll_team)
        val own = launch<TeamActivity>(started(top, TeamActivity::class.java)).supportFragmentManager.findFragmentByTag("team")!!.requireView()
        waitFor("the invite button") { shown(own, R.id.iv_invite) }
        assertFalse(shown(own, R.id.cl_referrer))
        click(own, R.id.iv_invite)
        assertEquals("未检测到微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun teamOrdersByTabAndPromotionOrdersOnTheOrderTab() {
        val user = store.userByPhone("13800000001")
        val main = openMine("13800000001")
        click(mine(main)!!.requireView(), R.id.ll_team_order_total)
        val intent = started(main, TeamOrderActivity::class.java)
        assertEquals(2, intent.getIntExtra("action", 0))
        val orders = launch<TeamOrderActivity>(intent)
        // Team orders are the orders behind this user's earnings of type 2 or 4. The !! fails if
        // an earning names an order the store lacks.
        val rowsOf = synchronized(store) {
            store.earnings.filter { it.userId == user.userId && (it.type == 2 || it.type == 4) }.map { store.orders[it.orderNum]!! }
        }
        // The tab's fragment is tagged with the enum name TOTAL, and its status lists are child
        // fragments tagged ALL, FINISHED and so on.
        val tab = orders.supportFragmentManager.findFragmentByTag(TeamOrderActivity.OrderSort.TOTAL.name)!!
        fun list(tag: String) = tab.childFragmentManager.findFragmentByTag(tag)?.view
        waitFor("all team orders") { list("ALL")?.let { rows(it) } == rowsOf.size }
        // Tab 2 holds the finished orders, counted against orders with the DONE status.
        tab.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        waitFor("finished team orders") { list("FINISHED")?.let { rows(it) } == rowsOf.count { it.status == Store.DONE } }

        // The Order tab's promotion orders: the orders that brought this user promotion earnings.
        main.findViewById<View>(R.id.view_order).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val orderTab = main.supportFragmentManager.findFragmentByTag("order")!!.requireView()
        assertTrue(shown(orderTab, R.id.radio_group))
        click(orderTab, R.id.radio_promote)
        // Promotion rows are this user's type 1 earnings that are not marked void.
        val promoted = synchronized(store) { store.earnings.filter { it.userId == user.userId && it.type == 1 && it.status != "void" }.size }
        val promote = main.supportFragmentManager.findFragmentByTag("order")!!.childFragmentManager.findFragmentByTag("PROMOTE")!!
        waitFor("promotion orders") { promote.childFragmentManager.findFragmentByTag("ALL")?.view?.let { rows(it) } == promoted }
        waitForText("预估推广收益")
    }

    @Test
    fun aVersionBelowTheAppsHidesTheInviteAndEarningsParts() {
        val version = store.config.appVersion
        // A version older than the app's, with an empty url, makes the start-up check clear
        // isShowInvite.
        synchronized(store) { store.config.appVersion = Store.AppVersion().apply { this.version = "1.0.1"; url = "" } }
        try {
            // The flag is read when the Mine tab is first shown, so the tab is opened after the check.
            val main = openMine("13800000001") { waitFor("the version check") { !MallApplication.instant.isShowInvite } }
            val view = mine(main)!!.requireView()
            // The same parts the dashboard test finds shown, plus the team-order block, are all
            // hidden here.
            listOf(R.id.iv_level, R.id.contentAssets, R.id.ll_team, R.id.btn_profit, R.id.iv_banner_invite, R.id.contentTeamOrder)
                .forEach { assertFalse(shown(view, it)) }
            main.findViewById<View>(R.id.view_order).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // The order tab's switch between own and promotion orders is hidden as well.
            assertFalse(shown(main.supportFragmentManager.findFragmentByTag("order")!!.requireView(), R.id.radio_group))
        } finally {
            // Puts the version record back even when an assertion fails.
            synchronized(store) { store.config.appVersion = version }
        }
    }
}
