/*
 * Shows one level of a province, city or district picker as a four-column grid with
 * pull-to-refresh and a side letter bar. The arguments set the level, the parent number and the
 * selected number. initData adds the header item and starts a refresh. onRefresh asks the view
 * model for data, and every observer that receives a result calls notifyDataChanged, which
 * rebuilds the adapter list and the letter index from the cached pieces. Taps go to a host
 * activity that implements OnCitySelectListener, except a tap on the located city, which finishes
 * the activity with a result.
 */
package com.pelroto.mall.view.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.example.lettersbar.LettersInf
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.CityBean
import com.pelroto.mall.bean.HotCityBean
import com.pelroto.mall.bean.LocationCityBean
import com.pelroto.mall.databinding.FragmentCityBinding
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.CityViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.Delegates
import java.util.Locale

/**
 * Bundle keys written by newInstance and read back in onCreate: level type, parent number and
 * selected number, in that order.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"

class CityFragment : BaseVMFragment<CityViewModel>(R.layout.fragment_city), OnRefreshListener {

    /**
     * Only the TYPE_PROVINCE level also queries hot cities and shows the located city.
     */
    private var type: Int = TYPE_PROVINCE
    private var parentNum: String? = null
    /**
     * Each change of the value is pushed into the adapter's highlight and redraws the list;
     * setting the same value again does nothing.
     */
    private var selectedNum: String by Delegates.observable("", { _, old, new ->
        if (old != new) {
            cityAdapter.selectNum = new
            cityAdapter.notifyDataSetChanged()
        }
    })
    /**
     * The adapter's backing list, which notifyDataChanged clears and refills, so it must not be
     * replaced by another list instance.
     */
    private val data by lazy {
        mutableListOf<CityAdapter.CityItem>()
    }
    /**
     * Regular entries from cityLiveData, with item type 1.
     */
    private val cityData by lazy {
        mutableListOf<CityAdapter.CityItem>()
    }
    /**
     * Hot-city entries, with item type 2, filled only at province level.
     */
    private val hotData by lazy {
        mutableListOf<CityAdapter.CityItem>()
    }
    /**
     * Entries for the letter bar, each holding the adapter position it scrolls to.
     */
    private val lettersList by lazy {
        mutableListOf<Letters>()
    }
    private val cityAdapter by lazy {
        CityAdapter(data)
    }
    /**
     * Sent as the first argument of queryCity; initData changes it for the city and area levels.
     */
    private var char_ = "p"
    private lateinit var headerItem: CityAdapter.CityItem
    private val binding: FragmentCityBinding by FragmentBindingDelegate(FragmentCityBinding::class.java)
    private val lettersBar by lazy {
        binding.lettersBar
    }
    private val appViewModel by lazy {
        // Uses the application as the ViewModelStoreOwner, so the located-city data is shared
        // beyond this fragment.
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }
    private var locationCity: LocationCityBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1, TYPE_PROVINCE)
            parentNum = it.getString(ARG_PARAM2, "")
            selectedNum = it.getString(ARG_PARAM3, "")
        }
    }

    private var onCitySelectListener: OnCitySelectListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCitySelectListener) {
            onCitySelectListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        onCitySelectListener = null
    }

    override fun initView() {
        binding.refreshView.setOnRefreshListener(this)
        binding.refreshView.setEnableLoadMore(false)
        binding.recycler.run {
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = cityAdapter
        }
    }

    override fun initListener() {
        // The view types match the CityItem constructors used here: 1 is a regular entry, 2 is a
        // hot city, and 3 is the located city.
        cityAdapter.setOnItemClickListener { adapter, view, position ->

            when (adapter.getItemViewType(position)) {
                1 -> {
                    selectedNum = cityAdapter.getItem(position)?.t?.num ?: ""
                    onCitySelectListener?.onSelected(type, cityAdapter.getItem(position)?.t)
                }
                2 -> {
                    cityAdapter.getItem(position)?.hot?.let {
                        onCitySelectListener?.onHotSelected(type, it)
                        if (type == TYPE_PROVINCE) {
                            // Only the province level updates the highlight from a hot city, using
                            // its province number.
                            selectedNum = it.proNum ?: ""
                        }
                    }
                }
                3 -> {
                    // 选择定位城市
                    locationCity?.run {
                        val intent = Intent()
                        intent.putExtra("province", CityBean("", proName, ""))
                        intent.putExtra("city", CityBean("", citiesName, ""))
                        intent.putExtra("area", CityBean("", areaName, ""))
                        requireActivity().apply {
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
        lettersBar.setOnLetterChangeListener { _, letters ->
            (binding.recycler.layoutManager as GridLayoutManager).apply {
                // An offset of 0 puts the letter's first entry at the top of the grid.
                scrollToPositionWithOffset(letters.position, 0)
            }
        }
    }

    override fun initData() {

        when (type) {
            TYPE_PROVINCE -> {
                headerItem = CityAdapter.CityItem(true, "选择省份/地区")
            }
            TYPE_CITY -> {
                headerItem = CityAdapter.CityItem(true, "选择城市")
                char_ = "c"
            }
            TYPE_AREA -> {
                headerItem = CityAdapter.CityItem(true, "选择区/县")
                char_ = "a"
            }
        }
        data.add(headerItem)
        cityAdapter.notifyDataSetChanged()
        // autoRefresh fires onRefresh, which sends the queries whose results fill the list.
        binding.refreshView.autoRefresh()
    }

    override fun startObserve() {
        mViewModel.run {
            cityLiveData.observe(this@CityFragment, object : BaseObserver<List<CityBean>> {
                override fun onSuccess(t: List<CityBean>?, msg: String?) {
                    // Only the city result ends the refresh animation; a hot-city result does not
                    // end it.
                    binding.refreshView.finishRefresh()
                    cityData.clear()
                    t?.run {
                        forEach {
                            val item = CityAdapter.CityItem(1, it)
                            // The bean is changed after it has been wrapped in the item, and the
                            // item sees the change because it holds the same bean. Upper-casing
                            // makes "b" and "B" share one index letter.
                            it.ind = it.ind?.uppercase(Locale.getDefault())
                            cityData.add(item)
                        }
                    }
                    notifyDataChanged()
                }

                override fun onError(t: List<CityBean>?, msg: String?) {
                    binding.refreshView.finishRefresh()
                    showToast(msg)
                }

                override fun onLoading() {
                }
            })

            hotCityLiveData.observe(this@CityFragment, object : BaseObserver<List<HotCityBean>> {
                override fun onSuccess(t: List<HotCityBean>?, msg: String?) {
                    hotData.clear()
                    t?.run {
                        forEach {
                            hotData.add(CityAdapter.CityItem(2, it))
                        }
                    }
                    notifyDataChanged()
                }

                override fun onError(t: List<HotCityBean>?, msg: String?) {
                }

                override fun onLoading() {
                }
            })
            // The location is observed only at province level, so locationCity stays null at the
            // other levels.
            if (type == TYPE_PROVINCE) {
                appViewModel.locationLiveData.observe(this@CityFragment) {
                    locationCity = it
                    notifyDataChanged()
                }
            }
        }
    }

    override fun providerVMClass(): Class<CityViewModel>? {
        return CityViewModel::class.java
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.queryCity(this.char_, parentNum)
        if (type == TYPE_PROVINCE) {
            mViewModel.queryHotCity()
        }
    }

    /**
     * Whichever of the three results arrives first, the list is built in a fixed order: located
     * header and item, hot header and hot items, headerItem, then city items. Example: with a
     * located city and 3 hot cities, headerItem sits at 6, the first city at 7, and the letters
     * are "#" at 0 and the first city's letter at 7.
     */
    private fun notifyDataChanged() {
        data.clear()
        lettersList.clear()
        // 添加定位城市
        if (type == TYPE_PROVINCE && locationCity != null) {
            lettersList.add(Letters(0, "#"))
            data.add(CityAdapter.CityItem(true, "定位城市"))
            locationCity!!.run {
                data.add(CityAdapter.CityItem(3, HotCityBean(citiesName, citiesNum, proName, proNum)))

            }
        }

        // 添加热门城市
        if (hotData.size > 0) {
            // Adds "#" only once, even when the located and hot sections are both present.
            if (lettersList.isEmpty()) {
                lettersList.add(Letters(0, "#"))
            }
            data.add(CityAdapter.CityItem(true, "热门城市"))
            data.addAll(hotData)
        }
        data.add(headerItem)
        cityData.forEachIndexed { index, item ->
            if (index == 0 || item.isShowInd(cityData[index - 1])) {
                item.t.ind?.apply {
                    if (isNotBlank()) {
                        lettersList.add(Letters(data.size, this))
                    }
                }
            }
            data.add(item)
        }
        cityAdapter.notifyDataSetChanged()
        lettersBar.setLetters(lettersList)
    }

    fun setNum(parentNum: String?, selectedNum: String?) {
        // Ignored while parentNum is null or unchanged. Otherwise the list shrinks to the header
        // alone, the new numbers are stored, and the list is reloaded. The binding access needs
        // the view to exist.
        if (this.parentNum != null && this.parentNum != parentNum) {
            data.clear()
            data.add(headerItem)
            cityAdapter.notifyDataSetChanged()
            this.parentNum = parentNum
            this.selectedNum = selectedNum ?: ""
            binding.refreshView.autoRefresh()
        }

    }

    companion object {
        const val TYPE_PROVINCE = 1
        const val TYPE_CITY = 2
        const val TYPE_AREA = 3

        /**
         * Packs the three values into arguments so that they are restored with the fragment.
         */
        @JvmStatic
        fun newInstance(type: Int, parentNum: String?, selectNum: String?) =
                CityFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, type)
                        putString(ARG_PARAM2, parentNum)
                        putString(ARG_PARAM3, selectNum)
                    }
                }
    }

    /**
     * Pairs the label shown in the letter bar with the adapter position to scroll to.
     */
    class Letters(val position: Int, val value: String) : LettersInf {
        override fun getShowValue(): String = value
    }

    /**
     * Implemented by the host activity, which onAttach picks up; onHotSelected gets hot-city taps
     * and onSelected gets regular-entry taps.
     */
    interface OnCitySelectListener {
        fun onHotSelected(type: Int, city: HotCityBean)

        fun onSelected(type: Int, city: CityBean?)
    }
}
