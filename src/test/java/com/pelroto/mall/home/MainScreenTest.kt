/*
 * Drives MainActivity against the test server. The guest tests cover feed paging and refresh, the
 * category strip, the bottom tabs and their login redirects, and a cached feed when the server
 * cannot be reached. A load-more that fails is repeated once the server is back. For a signed-in
 * user, the banner, goods row, zone images, search and portrait entries each open their screen or
 * tab. Each step acts on real views or fragment callbacks, then waits until the expected state
 * appears.
 */
package com.pelroto.mall.home

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.view.convert.ConvertActivity
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.view.login.LoginActivity
import com.pelroto.mall.view.main.MainActivity
import com.pelroto.mall.view.main.home.HomeCategoryFragment
import com.pelroto.mall.view.search.SearchActivity
import com.pelroto.mall.view.web.WebActivity
import mallserver.MallServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** The main screen's tabs and job 14, the home feed. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : HomeTestSupport() {

    /**
     * True when the bottom-bar radio button [id] is the checked tab.
     */
    private fun MainActivity.tab(id: Int) = findViewById<RadioButton>(id).isChecked

    @Test
    fun guestPagesTheFeedToItsEndVisitsTheTabsAndLaterSeesTheCachedFeedOffline() {
        val main = main()
        val home = recommend(main)
        // Page 0 holds ten goods; the next page holds the last two and ends the paging.
        assertEquals(10, feed(main).size)
        waitFor("the two banners") { home.headerBinding.banner.realCount == 2 }
        // Calls the fragment's load-more callback directly instead of scrolling, passing the
        // refresh layout it listens on.
        home.onLoadMore(home.binding.refreshView)
        waitFor("the second page") { feed(main).size == 12 && screenTexts().contains("No More Data") }
        // distinct() shows the second page adds new goods rather than repeating page 0: 12 names,
        // 12 distinct.
        assertEquals(12, feed(main).distinct().size)
        // A refresh drops the second page and returns the feed to page 0 alone.
        home.onRefresh(home.binding.refreshView)
        waitFor("the first page again") { feed(main).size == 10 }

        // The strip above the feed switches to a category page and back.
        val mainHome = main.supportFragmentManager.findFragmentByTag("home")!!
        // The strip lists the recommend page first, then the three categories.
        assertEquals(listOf("推荐", "分类1", "分类2", "分类3"), rowTexts(mainHome.requireView()))
        clickRow(mainHome.requireView(), R.id.recycler, "分类2")
        waitFor("the category page") { mainHome.childFragmentManager.fragments.any { it is HomeCategoryFragment && it.isVisible } }
        // Switching pages hides the recommend fragment rather than removing it, which is why it
        // can be shown again below.
        assertTrue(home.isHidden)
        clickRow(mainHome.requireView(), R.id.recycler, "推荐")
        waitFor("the feed again") { home.isVisible }

        main.tap(R.id.view_team)
        waitForShown("服饰")
        main.tap(R.id.btn_vip)
        waitForShown("VIP会员礼包·家居款")
        // Order and mine send a guest to login and leave the tab as it is.
        main.tap(R.id.view_order)
        started(main, LoginActivity::class.java)
        main.tap(R.id.view_mine)
        started(main, LoginActivity::class.java)
        // The VIP tab chosen before the two redirects is still the checked one.
        assertTrue(main.tab(R.id.radio_vip))

        // Binding and closing a socket on port 0 gives a free local port with nothing listening,
        // so every request from the next main screen fails to connect.
        MallApplication.instant.bateUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val offline = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The feed comes from what the earlier loads cached, while the failed request raises a
        // toast.
        waitFor("the cached feed and the error") { feed(offline).size == 10 && toast() != null }
        assertEquals("碎花雪纺连衣裙", feed(offline)[0])
    }

    @Test
    fun aLoadMoreThatFailsOnTheNetworkAsksForTheSamePageAgain() {
        // A server of its own on a random port, so it can be stopped while the shared test server
        // keeps running.
        val own = MallServer.start(0)
        MallApplication.instant.bateUrl = own.url()
        val main = main()
        val home = recommend(main)
        waitFor("the two banners") { home.headerBinding.banner.realCount == 2 }
        own.stop()
        home.onLoadMore(home.binding.refreshView)
        waitFor("the network error") { toast() != null }
        // Restarted on the same port, which the app's base url still names.
        val again = MallServer.start(own.port())
        try {
            home.onLoadMore(home.binding.refreshView)
            waitFor("the second page") { feed(main).size == 12 }
        } finally {
            again.stop()
        }
    }

    @Test
    fun feedEntriesOpenTheirScreens() {
        val main = main("13800000002")
        val home = recommend(main)
        // The first banner is of type 1 and opens its page.
        val banner = home.headerBinding.banner
        waitFor("the banners") { banner.realCount == 2 }
        // Stopping auto-play holds the pager at adapter position 1 without animation, so its view
        // holder can be found and clicked.
        banner.stop().setCurrentItem(1, false)
        // The ViewPager2's first child is its inner RecyclerView, which gives access to the
        // banner's view holders.
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        waitFor("the first banner") { pager.findViewHolderForAdapterPosition(1) != null }
        pager.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://web.shop.example/agreement/4", started(main, WebActivity::class.java).getStringExtra("url"))

        clickRow(home.requireView(), R.id.recycler, "纯棉圆领T恤")
        val details = started(main, GoodsDetailsActivity::class.java)
        assertEquals("102", details.getStringExtra("id"))
        assertEquals(1, details.getIntExtra("type", 0))

        home.headerBinding.ivConvertZone.performClick()
        started(main, ConvertActivity::class.java)
        home.headerBinding.ivVipZone.performClick()
        // The VIP zone image switches tabs inside MainActivity instead of starting a screen.
        waitFor("the VIP tab") { main.tab(R.id.radio_vip) }

        // Back to the home tab, so its views are attached before they are searched.
        main.tap(R.id.radio_home)
        val mainHome = main.supportFragmentManager.findFragmentByTag("home")!!.requireView()
        mainHome.tap(R.id.tv_search)
        started(main, SearchActivity::class.java)
        // The portrait leads a signed-in user to the mine tab.
        mainHome.tap(R.id.iv_portrait)
        waitFor("the mine tab") { main.tab(R.id.radio_mine) }
    }
}
