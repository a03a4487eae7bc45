package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * <pre>
 *     desc  : 更新版本viewModel
 * </pre>
 */
class UpdateViewModel : ViewModel() {

    //百分比
    val progressData by lazy { MutableLiveData<Int>()}

}
