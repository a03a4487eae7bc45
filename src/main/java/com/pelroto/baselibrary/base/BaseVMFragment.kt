package com.pelroto.baselibrary.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.pelroto.baselibrary.utils.ToastUtil

/**
 * 实现 MVVM 架构的基类 Fragment，layoutId 为 Fragment 的布局
 */
abstract class BaseVMFragment<VM : ViewModel>(layoutId: Int) : Fragment(layoutId) {

    lateinit var mViewModel: VM
        protected set

    /**
     * The ViewModel is created before initView, so every step below may read mViewModel.
     * Observers start before initData so they see its results.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVM()
        initView()
        startObserve()
        initData()
        initListener()
    }

    private fun initVM() {
        // Returning null leaves mViewModel uninitialized, and any read of it then throws.
        providerVMClass()?.let {
            mViewModel = ViewModelProvider(providerOwner()).get(it)
        }
    }

    /**ViewModel的持有者，默认为当前Fragment*/
    open fun providerOwner(): ViewModelStoreOwner {
        return this
    }

    /**提供ViewModel的Class*/
    abstract fun providerVMClass(): Class<VM>?

    /**初始化布局*/
    abstract fun initView()

    /**开始监听数据*/
    open fun startObserve() {

    }

    /**初始化数据*/
    abstract fun initData()

    /**初始化监听*/
    open fun initListener() {

    }

    fun showToast(text: String?) {
        text?.let { ToastUtil.show(requireContext(), it) }
    }

    fun showToast(textRes: Int) {
        ToastUtil.show(requireContext(), getString(textRes))
    }

    /**显示加载，由宿主 BaseActivity 负责*/
    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }
}
