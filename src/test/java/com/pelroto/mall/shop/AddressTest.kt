/*
 * Robolectric tests that drive the address screens the way a user would: the settings list, where
 * addresses are added, edited and swiped away; the address picker opened from checkout; and the
 * region picker with its letters bar, hot cities and located city. Screens are reached through the
 * inherited helpers, so a started activity exists only once follow finds its intent, and a result
 * reaches its opener only through finishBack. The store is read before and after each action, so
 * what the screens show can be checked against what was saved.
 */
package com.pelroto.mall.shop

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.bean.CityBean
import com.pelroto.mall.bean.LocationCityBean
import com.pelroto.mall.view.address.AddAddressActivity
import com.pelroto.mall.view.address.AddressActivity
import com.pelroto.mall.view.address.CityActivity
import com.pelroto.mall.view.address.CityAdapter
import com.pelroto.mall.view.setting.SettingActivity
import com.tubb.smrv.SwipeHorizontalMenuLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 11: shipping addresses and the region picker. */
@RunWith(RobolectricTestRunner::class)
class AddressTest : ShopSupport() {

    /**
     * Returns id-to-detail pairs in store order, so comparing two snapshots checks the count, the
     * ids and each detail text together.
     */
    private fun addressesOf(userId: Long) = store { addresses.filter { it.userId == userId }.map { it.id to it.address } }

    /**
     * Only rows that are attached and laid out are searched; first throws NoSuchElementException
     * when no shown row's tv_address equals text exactly.
     */
    private fun rowOf(list: Activity, text: String): View {
        val recycler = list.findViewById<RecyclerView>(R.id.recycler)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_address).text.toString() == text }
    }

    private fun drag(view: View, fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        // All four events share one down time and y = 10, with a move halfway between; for 200f to
        // 60f the moves land at 130 and 60, a leftward drag of 140 px.
        listOf(MotionEvent.ACTION_DOWN to fromX, MotionEvent.ACTION_MOVE to (fromX + toX) / 2, MotionEvent.ACTION_MOVE to toX,
            MotionEvent.ACTION_UP to toX).forEach { (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        }
        // Runs 400 ms of main-looper time so any scroll the layout posts after the up event
        // finishes before scrollX is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    @Test
    fun settingsListAddEditAndSwipeDelete() {
        val main = main("13800000003").get()
        // The user id is read only after login, so store queries below are scoped to the signed-in
        // user.
        val userId = MallApplication.instant.userId
        click(main, R.id.radio_mine)
        waitFor("the mine tab") { main.findViewById<View>(R.id.iv_setting) != null }
        click(main, R.id.iv_setting)
        val setting = follow(main, SettingActivity::class.java).get()
        click(setting, R.id.item_address)
        val list = follow(setting, AddressActivity::class.java).get()
        // The snapshot is taken once the list is open, and the wait compares against it, so every
        // stored address must be shown as a row at the same time.
        val before = addressesOf(userId)
        waitFor("the addresses") { rows(list).size == before.size }

        click(list, R.id.tv_add_address)
        val add = follow(list, AddAddressActivity::class.java)
        // Each step below fills one more field, so every toast names the next check that fails;
        // for example, a 7-digit phone fails the length check before the 11-digit number is
        // checked for validity.
        val form = add.get()
        // The checks run in order; each stops the save with its message.
        listOf<Pair<() -> Unit, String>>(
            {} to "请填写收货人姓名",
            { type(form, R.id.edt_name, "赵小六") } to "请填写收货人手机号码",
            { type(form, R.id.edt_phone, "1390000") } to "请填写11位手机号码",
            { type(form, R.id.edt_phone, "12900000009") } to "请输入正确的手机号",
            { type(form, R.id.edt_phone, "13900000009") } to "请填写详细地址",
            { type(form, R.id.edt_address, "文三路9号") } to "请选择所在地区",
        ).forEach { (fill, message) ->
            fill()
            click(form, R.id.tv_save)
            assertEquals(message, toast())
        }
        // None of the refused saves may have written an address.
        assertEquals(before, addressesOf(userId))
        pickRegion(form, "浙江省", "杭州市", "西湖区")
        // The region tab shows the three picked names joined by single spaces.
        assertEquals("浙江省 杭州市 西湖区", text(form, R.id.tv_city))
        click(form, R.id.tv_save)
        waitFor("the save") { form.isFinishing }
        assertEquals("保存成功", toast())
        // Hands the form's result to the list, which then reloads, as the wait for one more row
        // checks.
        finishBack(list, add)
        val added = store { addresses.single { it.userId == userId && it.address == "文三路9号" } }
        // The stored region codes nest, each extending the one before: 33, then 3301, then 330106.
        assertEquals(listOf("33", "3301", "330106", "赵小六", "13900000009"),
            listOf(added.pro, added.city, added.area, added.consignee, added.phone))
        waitFor("the reloaded list") { rows(list).size == before.size + 1 }

        // Editing: the pencil opens the form filled in; saving changes that address, adds none.
        rowOf(list, "浙江省 杭州市 西湖区 文三路9号").findViewById<View>(R.id.iv_edit).performClick()
        val edit = follow(list, AddAddressActivity::class.java)
        // The edit form must open already filled with the saved values, region included.
        assertEquals(listOf("赵小六", "13900000009", "文三路9号", "浙江省 杭州市 西湖区"),
            listOf(R.id.edt_name, R.id.edt_phone, R.id.edt_address, R.id.tv_city).map { text(edit.get(), it) })
        type(edit.get(), R.id.edt_address, "文三路10号")
        click(edit.get(), R.id.tv_save)
        waitFor("the edit") { edit.get().isFinishing }
        finishBack(list, edit)
        // The count is unchanged and the same id now holds the new detail, so the edit updated the
        // address in place.
        assertEquals(before.size + 1, addressesOf(userId).size)
        assertEquals("文三路10号", store { addresses.single { it.id == added.id }.address })
        waitShown("浙江省 杭州市 西湖区 文三路10号")

        // Deleting: dragging the row left shows its menu, whose button deletes the address.
        val row = rowOf(list, "浙江省 杭州市 西湖区 文三路10号") as SwipeHorizontalMenuLayout
        drag(row, 200f, 60f)
        // Child 1 of the swipe layout is the menu; a scrollX equal to its width means the menu is
        // fully revealed.
        assertEquals(row.getChildAt(1).width, row.scrollX)
        row.findViewById<View>(R.id.iv_delete).performClick()
        waitFor("the deletion") { rows(list).size == before.size }
        // Deleting must leave exactly the addresses that existed before the test added one.
        assertEquals(before, addressesOf(userId))
    }

    @Test
    fun checkoutPicksAnAddressInSelectModeAndManageModeKeepsTheScreen() {
        val main = main("13800000002").get()
        // The null spec means no spec row is tapped in the goods dialog before buying.
        val buy = checkout(main, "商务免烫衬衫", null).get()
        waitFor("the address") { buy.findViewById<View>(R.id.cl_address).visibility == View.VISIBLE }
        // The default address text is captured so the picker's first row can later be matched
        // against it.
        val current = text(buy, R.id.tv_address)
        click(buy, R.id.cl_address)
        // Opened from checkout, the picker is in select mode, where tapping a row ends it with a
        // result.
        val pick = follow(buy, AddressActivity::class.java)
        waitFor("the addresses") { rows(pick.get()).isNotEmpty() }
        click(pick.get(), R.id.tv_add_address)
        addAddress(pick.get(), "钱二", "13700000002", "越秀路2号", "广东省", "广州市", "越秀区")
        waitShown("广东省 广州市 越秀区 越秀路2号")
        // The current address stays first; the tapped one goes back to checkout.
        assertTrue(rows(pick.get()).first().endsWith(current))
        tap("广东省 广州市 越秀区 越秀路2号")
        // Tapping a row in select mode leaves the chosen AddressBean under "address" in the result
        // intent.
        val chosen = shadowOf(pick.get()).resultIntent.getParcelableExtra<AddressBean>("address")!!
        assertEquals(listOf("越秀路2号", "钱二", "440104"), listOf(chosen.address, chosen.consignee, chosen.area))
        finishBack(buy, pick)
        assertEquals(listOf("钱二", "13700000002", "广东省 广州市 越秀区 越秀路2号"),
            listOf(R.id.tv_name, R.id.tv_phone, R.id.tv_address).map { text(buy, it) })

        // In manage mode a tap only moves the mark.
        val manage = Robolectric.buildActivity(AddressActivity::class.java).setup().get()
        waitFor("the addresses") { rows(manage).size >= 2 }
        tap("广东省 广州市 越秀区 越秀路2号")
        assertFalse(manage.isFinishing)
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    fun regionStepsHotCityLocatedCityAndLetters() {
        loginAs("13800000001")
        // The located city is set before the picker is created, so the picker shows it when it
        // opens.
        appModel.locationLiveData.value = LocationCityBean("南山区", "", "深圳市", "", "广东省", "")
        val controller = Robolectric.buildActivity(CityActivity::class.java).setup()
        val picker = controller.get()
        val provinces = picker.findViewById<RecyclerView>(R.id.recycler)
        waitFor("the provinces") { provinces.adapter!!.itemCount == 9 }
        assertTrue(screenTexts().containsAll(listOf("定位城市", "热门城市")))

        // The letters bar (#, B, G, Z around its middle) jumps to a letter's group and back.
        val bar = picker.findViewById<View>(R.id.letters_bar)
        // Cell height is the smaller of a quarter of the bar and 1.6 lines of 12 sp text; for
        // example, a 200 px bar at scaledDensity 2 gives min(50, 38.4) = 38.4 px.
        val cell = minOf(bar.height / 4f, bar.resources.displayMetrics.scaledDensity * 12 * 1.6f)
        fun touch(index: Int) {
            val t = SystemClock.uptimeMillis()
            // Centres the four cells on the bar's middle: index 0 lands at mid minus 1.5 cells,
            // and index 3 at mid plus 1.5 cells.
            val y = bar.height / 2f + (index - 1.5f) * cell
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, y, 0))
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, y, 0))
        }
        fun first() = (provinces.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        // Index 2 is the G group, which must scroll the province list away from the top and show
        // Guangdong.
        touch(2)
        waitFor("the jump to G") { first() > 0 && screenTexts().contains("广东省") }
        touch(0)
        waitFor("the jump back") { first() == 0 }

        // Province, then city: a new province clears the city and district picks.
        fun list(level: String) = picker.supportFragmentManager.findFragmentByTag(level)!!.requireView().findViewById<RecyclerView>(R.id.recycler)
        fun waitListed(level: String, name: String) =
            waitFor("$name among the ${level}s") { (list(level).adapter as CityAdapter).data.any { it.t?.name == name } }
        // Waits until the name is in the adapter's data, then scrolls to the row and taps it.
        fun pick(level: String, name: String) = waitListed(level, name).also { tapRow(list(level), name) }
        pick("province", "浙江省")
        pick("city", "宁波市")
        waitListed("area", "海曙区")
        // Picked levels show their name followed by a full-width comma; the next level shows the
        // prompt to choose.
        assertEquals(listOf("浙江省，", "宁波市，", "请选择"), listOf(R.id.tv_province, R.id.tv_city, R.id.tv_area).map { text(picker, it) })
        // Reopening the province tab and picking another province must clear the city pick and
        // hide the district tab.
        click(picker, R.id.tv_province)
        pick("province", "广东省")
        waitListed("city", "深圳市")
        assertEquals(listOf("广东省，", "请选择"), listOf(R.id.tv_province, R.id.tv_city).map { text(picker, it) })
        assertEquals(View.GONE, picker.findViewById<View>(R.id.tv_area).visibility)

        // A hot city fills province and city and goes on to the districts.
        click(picker, R.id.tv_province)
        // The hot cities sit at the top of the province list, so the list is scrolled back to the
        // top before tapping one.
        provinces.scrollToPosition(0)
        waitFor("the top") { first() == 0 }
        tapRow(provinces, "北京市")
        pick("area", "海淀区")
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        // The result carries a CityBean for each level; their codes nest the same way as the
        // stored address codes.
        assertEquals(listOf("11", "1101", "110108"), listOf("province", "city", "area").map { result.getParcelableExtra<CityBean>(it)!!.num })

        // The located city is picked by name at once.
        controller.pause().stop().destroy()
        val again = Robolectric.buildActivity(CityActivity::class.java).setup().get()
        waitShown("热门城市")
        tap("深圳市")
        assertTrue(again.isFinishing)
        // Tapping the located city finishes at once, with all three levels taken from the location
        // set above.
        assertEquals(listOf("广东省", "深圳市", "南山区"),
            listOf("province", "city", "area").map { shadowOf(again).resultIntent.getParcelableExtra<CityBean>(it)!!.name })
    }
}
