/*
 * Extends BaseActivity with a ViewModel. After the base setup and initView, it gets the ViewModel,
 * adds it as a lifecycle observer when it is a BaseViewModel, then calls startObserve, initData
 * and initListener in that order.
 */
package com.pelroto.baselibrary.base

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelroto.baselibrary.utils.ActivityUtils

/**
 * 继承 BaseActivity 实现 MVVM 架构的基类 Activity
 */
abstract class BaseVMActivity<VM : ViewModel> : BaseActivity() {

    /**
     * Not yet set inside initView, and never set when providerVMClass returns null, so reading it
     * then throws.
     */
    lateinit var mViewModel: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVM()
        startObserve()
        initData()
        initListener()
    }

    override fun onDestroy() {
        // The isInitialized check keeps a null providerVMClass from causing an exception here.
        if (this::mViewModel.isInitialized && mViewModel is BaseViewModel<*>) {
            (mViewModel as? BaseViewModel<*>)?.onCleared()
            (mViewModel as? BaseViewModel<*>)?.let {
                lifecycle.removeObserver(it)
            }
        }

        super.onDestroy()
        ActivityUtils.getInstance().removeActivity(this)
    }

    private fun initVM() {
        providerVMClass()?.let {
            mViewModel = ViewModelProvider(this).get(it)
            //添加生命周期观察者
            if (mViewModel is BaseViewModel<*>) {
                (mViewModel as BaseViewModel<*>).let {
                    lifecycle.addObserver(it)
                }
            }
        }
    }
    /**提供ViewModel的Class*/
    abstract fun providerVMClass(): Class<VM>?

    /**开始监听数据*/
    open fun startObserve() {

    }
    /**初始化数据*/
    abstract fun initData()
    /**初始化监听*/
    open fun initListener() {

    }
}
