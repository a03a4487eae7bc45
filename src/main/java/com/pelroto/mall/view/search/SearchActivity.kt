/*
 * Runs the search screen, where a single container holds either a SearchRecordFragment (history)
 * or a SearchResultFragment. search() stores a changed, non-blank keyword in the local database.
 * It then either passes the keyword to the result fragment that is already shown or asks
 * SearchViewModel for the first page. When that request succeeds, the goodsLiveData observer swaps
 * in the result fragment. The isResultAdded flag records which fragment is showing. Clearing the
 * field, or calling showNothing(), brings back a new history fragment.
 */
package com.pelroto.mall.view.search

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.pelroto.baselibrary.R
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.addFragment
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.baselibrary.utils.replaceFragment
import com.pelroto.mall.bean.GoodsBean
import com.pelroto.mall.bean.PageContent
import com.pelroto.mall.databinding.ActivitySearchBinding
import com.pelroto.mall.db.AppDatabase
import com.pelroto.mall.db.dao.SearchRecordDao
import com.pelroto.mall.db.entity.SearchRecord
import com.pelroto.mall.viewmodel.SearchViewModel

/**
 *@desc:     搜索页面
 */
class SearchActivity : BaseVMActivity<SearchViewModel>(), SearchRecordFragment.OnSearchListener {

    // 首次访问时加载布局并设置为页面内容
    internal val binding: ActivitySearchBinding by lazy {
        ActivitySearchBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * This stays null until initData; while it is null, search() skips saving the record.
     */
    private var recordDao: SearchRecordDao? = null

    private var recordFragment: SearchRecordFragment? = null

    //结果页面
    private var resultFragment: SearchResultFragment? = null
    /**
     * Set to true once the result fragment replaces the history fragment. It decides whether
     * search() passes the keyword to that fragment, and whether the observer reacts at all.
     */
    private var isResultAdded = false

    // 关键字
    private var keyWorlds: String? = ""

    // 默认关键字
    private var defaultKeyWorlds: String? = ""

    override fun initView() {

        defaultKeyWorlds = intent.getStringExtra("keyWorlds")

        // 禁止输入换行
        binding.editSearch.filters = binding.editSearch.filters.plus(InputFilter { source, start, end, dest, dstart, dend ->
            val key = source.toString()
            // Only a source that is exactly one newline is dropped, by returning ""; returning
            // null keeps the typed text unchanged.
            if (key.contentEquals("\n")) {
                return@InputFilter ""
            }
            return@InputFilter null
        })

        recordFragment = SearchRecordFragment()
        addFragment(
            binding.container.id,
            recordFragment!!, "search_record"
        )
    }

    override fun initListener() {

        // 点击防抖：500ms 内只响应一次
        val ivBack = binding.ivBack
        ivBack.setTag(R.id.triggerDelayKey, 500L)
        ivBack.setOnClickListener {
            if (ivBack.clickEnable()) {
                finish()
            }
        }

        val tvSearch = binding.tvSearch
        tvSearch.setTag(R.id.triggerDelayKey, 500L)
        tvSearch.setOnClickListener {
            if (tvSearch.clickEnable()) {
                // search(null) only resets the stored keyword; it does not record or run a search.
                if (binding.editSearch.text != null) {
                    search(binding.editSearch.text.toString())
                } else {
                    search(null)
                }
            }
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs only when the field becomes empty while results are showing. For example,
                // deleting the last character brings back a new history fragment.
                if (s.isNullOrEmpty() && isResultAdded) {
                    recordFragment = SearchRecordFragment()
                    replaceFragment(
                        binding.container.id,
                        recordFragment!!, "search_record"
                    )
                    isResultAdded = false
                }
            }
        })

        binding.editSearch.run {
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            // Every editor action, not just Search, goes through the button click, so the same
            // debounce applies; returning true consumes the action.
            setOnEditorActionListener { v, actionId, event ->
                binding.tvSearch.performClick()
                true
            }
        }
    }

    override fun initData() {

        recordDao = AppDatabase.instance(this).searchRecordDao()

        // A preset keyword fills the field and is searched at once; it is then cleared so it is
        // used only once.
        if (!defaultKeyWorlds.isNullOrBlank()) {
            binding.editSearch.setText(defaultKeyWorlds)
            search(defaultKeyWorlds)
            defaultKeyWorlds = null
        }
    }

    /**
     * 搜索
     *
     * @param value
     */
    fun search(value: String?) {
        // 搜索关键字记录在数据库，用于记录搜索
        if (this.keyWorlds != value) {
            // A repeated keyword is not stored again. A new non-blank one is saved with the
            // current time in milliseconds.
            this.keyWorlds = value
            if (!value.isNullOrBlank()) {
                val record = SearchRecord(System.currentTimeMillis())
                record.value = value
                recordDao?.insert(record)
            }
        }
        // An unchanged keyword still runs a search. Before results are shown, this requests page 0
        // with 20 items.
        if (value != null) {
            if (isResultAdded) {
                resultFragment?.search(value)
            } else {
                mViewModel.searchGoodsList(value, 0, 20)
            }
        }
    }

    override fun startObserve() {
        mViewModel.goodsLiveData.observe(this, object : BaseObserver<PageContent<GoodsBean>> {
            override fun onLoading() {
                // Once results are showing, later searches go to resultFragment, so this observer
                // ignores loading, success and error from then on.
                if (!isResultAdded) {
                    showLoading()
                }
            }

            override fun onSuccess(t: PageContent<GoodsBean>?, msg: String?) {
                if (!isResultAdded) {
                    hideLoading()
                    val page = t?.page
                    val total = page?.total
                    if (page != null && total != null) {
                        // When total is above 0, the keyword, the first page and the total build
                        // the result fragment. When total is 0, the history fragment is told
                        // nothing was found. When page or total is null, only the loading
                        // indicator is hidden.
                        if (total > 0) {
                            resultFragment = SearchResultFragment.newInstance(
                                keyWorlds,
                                page.list as ArrayList<GoodsBean>,
                                total
                            )
                            replaceFragment(
                                binding.container.id,
                                resultFragment!!,
                                "search_result"
                            )
                            isResultAdded = true
                        } else {
                            recordFragment?.searchNothing()
                        }
                    }
                }
            }

            override fun onError(t: PageContent<GoodsBean>?, msg: String?) {
                if (!isResultAdded) {
                    hideLoading()
                }
            }
        })
    }

    /**
     * Handles a keyword from the history fragment: it fills the field, moves the cursor to the end
     * (for "phone", position 5) and searches.
     */
    override fun onSearch(value: String) {
        binding.editSearch.setText(value)
        binding.editSearch.setSelection(value.length, value.length)
        search(value)
    }

    /**
     * 搜索无结果
     */
    fun showNothing() {
        // Puts a new history fragment in place of whatever is showing. Resetting the flag sends
        // the next search back through the ViewModel.
        recordFragment = SearchRecordFragment()
        replaceFragment(binding.container.id, recordFragment!!, "search_record")
        isResultAdded = false
    }

    override fun providerVMClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

}
