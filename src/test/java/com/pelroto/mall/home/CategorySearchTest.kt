/*
 * Tests category browsing and goods search through the main screen's fragments, against the shared
 * store. The category test adds a third-level category with no goods, so that the empty view can
 * be reached. It always removes that category in finally, so other tests see the original tree.
 * goods() reads the names held by the adapter of the fragment tagged goods and returns an empty
 * set until that fragment has a view. Comparisons therefore ignore order and wait until paging or
 * reloading settles. The search test clears the stored history first, then checks which keywords
 * are kept and in what order.
 */
package com.pelroto.mall.home

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.db.AppDatabase
import com.pelroto.mall.view.goods.GoodsDetailsActivity
import com.pelroto.mall.view.main.category.CategoryActivity
import com.pelroto.mall.view.main.category.CategoryGoodsFragment
import com.pelroto.mall.view.main.home.HomeListAdapter
import com.pelroto.mall.view.search.SearchActivity
import com.pelroto.mall.view.search.SearchRecordFragment
import com.pelroto.mall.view.search.SearchResultFragment
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 15 and 16: browse categories, search goods with history. */
@RunWith(RobolectricTestRunner::class)
class CategorySearchTest : HomeTestSupport() {

    /**
     * The view is null until the goods fragment has been created, so callers must cope with null.
     */
    private fun CategoryActivity.list() = (supportFragmentManager.findFragmentByTag("goods") as CategoryGoodsFragment).view

    /**
     * Names are gathered into a set, so the checks below ignore order and duplicates.
     */
    private fun CategoryActivity.goods(): Set<String?> =
        list()?.let { (it.findViewById<RecyclerView>(R.id.recycler).adapter as HomeListAdapter).data.map { g -> g.goodsName }.toSet() } ?: emptySet()

    @Test
    fun categoryTabLeadsThroughTheLevelsToPagedGoodsOrTheEmptyView() {
        // A third level without goods, for the empty view.
        val empty = Store.Category().apply { id = "213"; categoryName = "蜜饯"; parentId = "21" }
        // The empty category goes under the second top-level category's first child, where 茶饮
        // later shows it as a row.
        store { categories[1].children[0].children.add(empty) }
        try {
            val main = main()
            main.tap(R.id.view_team)
            waitForShown("食品")
            // The category list is a child fragment of the team tab's fragment, so it is found
            // through two fragment managers.
            val category = main.supportFragmentManager.findFragmentByTag("team")!!.childFragmentManager.findFragmentByTag("category")!!
            clickRow(category.requireView(), R.id.recycler, "食品")
            waitForShown("咖啡")
            // The first list holds the top levels and recycler1 holds the second and third levels
            // of the chosen one.
            clickRow(category.requireView(), R.id.recycler1, "咖啡")
            val screen = next(main, CategoryActivity::class.java)
            val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
            // The screen opens with the second level's siblings as tabs, on the tab that holds 咖啡.
            assertEquals(listOf("零食", "茶饮"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
            assertEquals(1, tabs.selectedTabPosition)
            // The left list starts with 推荐, then that tab's third levels.
            assertEquals(listOf("推荐", "绿茶", "咖啡"), rowTexts(screen.findViewById(R.id.recycler)))
            // Opening on 咖啡 shows only that category's goods.
            waitFor("the coffee") { screen.goods() == setOf("挂耳咖啡") }

            // 推荐 lists every goods item of the current tab.
            clickRow(screen.findViewById(R.id.recycler), R.id.recycler, "推荐")
            waitFor("all of 茶饮") { screen.goods() == setOf("明前龙井", "挂耳咖啡") }
            // Switching tabs reloads the goods for the new tab.
            tabs.getTabAt(0)!!.select()
            waitFor("all of 零食") { screen.goods() == setOf("每日坚果礼盒", "手工桃酥") }
            clickRow(screen.list()!!, R.id.recycler, "手工桃酥")
            assertEquals("106", started(screen, GoodsDetailsActivity::class.java).getStringExtra("id"))

            // The empty category added above shows the empty text, and the adapter holds nothing.
            clickRow(screen.findViewById(R.id.recycler), R.id.recycler, "蜜饯")
            waitForShown("暂无商品")
            assertEquals(emptySet<String>(), screen.goods())
            screen.tap(R.id.ivBarRight)
            started(screen, SearchActivity::class.java)
        } finally {
            store { categories[1].children[0].children.remove(empty) }
        }
    }

    @Test
    fun searchKeepsHistoryNewestFirstAndClearsIt() {
        // The history lives in the app's database, which is cleared so the test starts with no
        // records.
        AppDatabase.instance(MallApplication.instant).searchRecordDao().deleteAllRecord()
        val main = main()
        main.supportFragmentManager.findFragmentByTag("home")!!.requireView().tap(R.id.tv_search)
        val search = next(main, SearchActivity::class.java)
        waitForShown("暂无搜索记录")
        val edit = search.findViewById<EditText>(R.id.edit_search)
        fun search(keyword: String) {
            Thread.sleep(510) // the button takes one tap in 500 ms
            edit.setText(keyword)
            search.tap(R.id.tv_search)
        }
        fun record() = search.supportFragmentManager.findFragmentByTag("search_record") as SearchRecordFragment

        // A blank keyword searches everything but is not kept; clearing the box shows the history.
        search("   ")
        // A blank keyword still opens the result fragment.
        waitFor("all goods") { search.supportFragmentManager.findFragmentByTag("search_result") != null }
        // Clearing the box brings back the history, which is still empty because the blank search
        // was not kept.
        edit.setText("")
        waitForShown("暂无搜索记录")

        search("咖啡")
        waitFor("the coffee") { screenTexts().contains("挂耳咖啡") }
        val result = search.supportFragmentManager.findFragmentByTag("search_result") as SearchResultFragment
        clickRow(result.requireView(), R.id.recycler, "挂耳咖啡")
        assertEquals("108", started(search, GoodsDetailsActivity::class.java).getStringExtra("id"))

        edit.setText("")
        search("雨伞")
        waitForShown("没有找到相关商品")
        // Two searches are kept with the newest first.
        waitFor("two keywords, newest first") { rowTexts(record().requireView()) == listOf("雨伞", "咖啡") }

        // A history entry searches again.
        clickRow(record().requireView(), R.id.recycler, "咖啡")
        // The chosen entry is put back in the box before the search runs.
        assertEquals("咖啡", edit.text.toString())
        waitFor("the coffee again") { screenTexts().contains("挂耳咖啡") }

        edit.setText("")
        waitForShown("雨伞")
        // Clearing empties the history and hides its list behind the empty text.
        record().requireView().tap(R.id.iv_clear)
        waitForShown("暂无搜索记录")
        assertEquals(View.GONE, record().requireView().findViewById<View>(R.id.recycler).visibility)
    }
}
