package com.pelroto.baselibrary.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * ViewModel基类，AM 为接口服务管理类
 */
abstract class BaseViewModel<AM> : ViewModel(), LifecycleObserver {

    /**
     * Built from providerAM on first use and kept for the life of the ViewModel.
     */
    protected val mApiManager: AM by lazy { providerAM() }

    /**
     * Coroutines run on the main thread, so blocks may set LiveData.value directly. The
     * supervisor keeps one failed request from cancelling the others.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**提供接口服务管理类*/
    abstract fun providerAM(): AM

    /**
     * Runs block in the ViewModel's scope. Anything block throws, a failed request included, goes
     * to error instead of crashing the app, unless the coroutine has already been cancelled.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend CoroutineScope.(Throwable) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                ensureActive()
                error(e)
            }
        }
    }

    /**
     * The same as launch above, for an error handler that also takes the coroutine's context,
     * as a CoroutineExceptionHandler does.
     */
    @JvmName("launchWithContext")
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: suspend (CoroutineContext, Throwable) -> Unit,
    ) {
        launch(block) { error(coroutineContext, it) }
    }

    /**
     * Public so that BaseVMActivity can clear the ViewModel when its activity is destroyed.
     * Running coroutines are cancelled; calling it again does nothing more.
     */
    public override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
