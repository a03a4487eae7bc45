/*
 * Shows the user's addresses in a list and lets them add, edit, delete or pick one. The mode comes
 * from the "model" intent extra: MODEL_SETTING for managing addresses, MODEL_SELECT for choosing
 * one during checkout. The view model's addressLiveData loads the list. Its deleteLiveData reports
 * each removal, and the row is then taken out of the adapter. After a successful add or edit
 * returns, the list is fetched again.
 */
package com.pelroto.mall.view.address

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.AddressBean
import com.pelroto.mall.databinding.ActivityAddressBinding
import com.pelroto.mall.viewmodel.AddressViewModel
import java.util.Collections

class AddressActivity : BaseVMActivity<AddressViewModel>() {

    companion object {
        /**
         * 地址管理
         */
        const val MODEL_SETTING = 1

        /**
         * 订单结算
         */
        const val MODEL_SELECT = 2
    }

    /**
     * Inflating on first access also calls setContentView, so the first use of binding is what
     * installs the layout.
     */
    private val binding by lazy {
        ActivityAddressBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private var model = MODEL_SETTING
    /**
     * The swipe flag is fixed when the adapter is built. It must first be touched after initView
     * has read the mode, or a MODEL_SELECT screen would still allow swiping.
     */
    private val addressAdapter by lazy {
        AddressAdapter(MODEL_SETTING == model)
    }

    private var defaultId: String? = null

    /**
     * One request code serves both adding and editing, so either result triggers the same reload
     * in onActivityResult.
     */
    internal val REQUEST_ADD=0X100

    override fun providerVMClass(): Class<AddressViewModel>? {
        return AddressViewModel::class.java
    }


    override fun initData() {
        mViewModel.getAddress()

    }

    override fun initView() {
        // When the extra is missing, the default of 1 equals MODEL_SETTING.
        model = intent.getIntExtra("model", 1)
        defaultId = intent.getStringExtra("defaultId")

        with(binding.recycler) {
            layoutManager = LinearLayoutManager(this@AddressActivity)
            adapter = addressAdapter
        }
    }

    override fun initListener() {
        val tvAddAddress = binding.tvAddAddress
        // ignores repeated clicks within 500 ms
        tvAddAddress.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvAddAddress.setOnClickListener {
            if (tvAddAddress.clickEnable()) {
                startActivityForResult(Intent(this, AddAddressActivity::class.java),REQUEST_ADD)
            }
        }

        addressAdapter.setOnItemClickListener { adapter, view, position ->
            addressAdapter.selectedPosition=position
            addressAdapter.notifyDataSetChanged()
            val item = addressAdapter.getItem(position)
            // In management mode a tap only moves the selection mark. In select mode the tapped
            // address is returned to the caller as the "address" extra.
            if(null!=item&&model==MODEL_SELECT){
                val intent = Intent()
                intent.putExtra("address",item )
                setResult(RESULT_OK,intent)
                finish()
            }
        }
        addressAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.iv_edit->{
                    startActivityForResult(Intent(this,AddAddressActivity::class.java).apply {
                        putExtra("bean",addressAdapter.getItem(position))
                    },REQUEST_ADD)
                }
            }
        }
        addressAdapter.onDeleteListener = object : AddressAdapter.OnDeleteListener {
            override fun onDelete(item: AddressBean) {
                // An address without an id is never sent for deletion, so tapping delete on it
                // does nothing.
                item.id?.let {
                    mViewModel.deleteAddress(item)
                }
            }
        }
    }

    override fun startObserve() {
        with(mViewModel) {
            addressLiveData.observe(this@AddressActivity, object : BaseObserver<List<AddressBean>> {
                override fun onLoading() {
                    showLoading()
                }

                override fun onSuccess(t: List<AddressBean>?, msg: String?) {
                    hideLoading()

                    t?.let {bean->
                        val indexOfFirst = defaultId?.let {
                            bean.indexOfFirst {
                                it.id == this@AddressActivity.defaultId
                            }.coerceAtLeast(0)
                        } ?: 0
                        if(indexOfFirst!=0){
                            Collections.swap(bean,0,indexOfFirst)
                        }
                        addressAdapter.setNewData(bean)
                    }
                }

                override fun onError(t: List<AddressBean>?, msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })
            deleteLiveData.observe(this@AddressActivity,object:BaseObserver<AddressBean>{
                override fun onLoading() {
                    showLoading()
                }

                override fun onSuccess(t: AddressBean?, msg: String?) {
                    hideLoading()
                    t?.let {
                        // The row is found by equality with the returned bean, so its position in
                        // the list need not be known.
                        val indexOf = addressAdapter.data.indexOf(t)
                        addressAdapter.remove(indexOf)
                    }
                }

                override fun onError(t: AddressBean?, msg: String?) {
                    hideLoading()
                    showToast(msg)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled add or edit leaves the list as it is.
        if(resultCode==RESULT_OK&&REQUEST_ADD==requestCode){
            mViewModel.getAddress()
        }
    }
}
