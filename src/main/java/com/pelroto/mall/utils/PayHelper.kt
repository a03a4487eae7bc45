/*
 * Starts a WeChat or Alipay payment for one order and reports the outcome to a CallBack. Both
 * paths end by writing a PayResult into payResultLiveData of an application-scoped AppViewModel.
 * Alipay's result arrives as a handler message, while a WeChat payment is checked by querying pay
 * state through GetPayStateViewModel when the owner resumes. The observer registered in init
 * passes on only results whose order number equals payOrderNum. isPaying marks a payment that has
 * started but not settled, and the handler made by either payment is cleared on ON_DESTROY.
 */
package com.pelroto.mall.utils

import android.os.Handler
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.BuildConfig
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AliPayResult
import com.pelroto.mall.bean.PayResult
import com.pelroto.mall.bean.WXPayBean
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.GetPayStateViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayHelper(
    val activity: FragmentActivity,
    owner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    callBack: CallBack
) {
    /**
     * Its store owner is the application instance, so every PayHelper gets the same AppViewModel
     * and shares one payResultLiveData.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant)
            .get(AppViewModel::class.java)
    }

    /**
     * Scoped to the given store owner, so pay-state queries and their LiveData belong to that
     * screen.
     */
    private val stateViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner)
            .get(GetPayStateViewModel::class.java)
    }
    /**
     * Set by each payment before it starts; the init observer ignores results for any other order,
     * and pay-state queries send this value.
     */
    var payOrderNum: String? = null

    /**
     * The what tag of the message carrying Alipay's result; onDestroy removes pending messages by
     * this tag.
     */
    val SDK_PAY_FLAG = 100
    /**
     * Lazy, so the same Runnable instance is posted by onError and later matched by
     * removeCallbacks in onDestroy.
     */
    private val getPayStateRunnable by lazy {
        Runnable {
            stateViewModel.getPayState(payOrderNum.orEmpty())
        }
    }
    private var mHandler: Handler? = null
    var isPaying = false
    private var wxApi: IWXAPI? = null

    init {
        appViewModel?.payResultLiveData?.observe(owner) {
            if (it != null) {
                // A result for another order leaves isPaying and the callback untouched.
                if (it.orderNum == payOrderNum) {
                    isPaying = false
                    if (it.orderNum != null) {
                        if (it.status == true) {
                            callBack.onSuccess()
                        } else {
                            callBack.onFailed(it.reason, it.orderNum)
                        }
                        // Clears the value after delivery, so an observer that becomes active
                        // again does not get the same result replayed.
                        appViewModel.payResultLiveData.value = null
                    }
                }
            }
        }


        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                // Drops a queued Alipay result and any pending pay-state retries; the next payment
                // builds a new handler.
                mHandler?.removeMessages(SDK_PAY_FLAG)
                mHandler?.removeCallbacks(getPayStateRunnable)
                mHandler = null
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // Coming back from the WeChat app resumes the owner, and the pay state is then
                // queried from the server.
                if (isPaying) {//正在支付中--
                    stateViewModel?.getPayState(payOrderNum.orEmpty())
                }
            }
        })

        stateViewModel?.payStateLiveData?.observe(owner, object : BaseObserver<Any> {
            //微信支付价格后，查询结果的次数，如果第p次请求这个接口，还没成功，就需要重请求；
            var p = 0

            override fun onLoading() {
                callBack.loading(true)
            }

            override fun onSuccess(t: Any?, msg: String?) {
                callBack.loading(false)
                p = 0
                // The isPaying guard lets only the first successful answer per payment produce a
                // result.
                if (isPaying) {
                    isPaying = false
                    appViewModel.doWXResult = false
                    // Compares the string form, so only a value printing as "1" counts as paid; a
                    // null t prints "null" and is reported as a failure.
                    if (t.toString() == "1") {
                        // postValue sends the result back through the init observer, which calls
                        // the callback and clears the value.
                        appViewModel.payResultLiveData.postValue(
                            PayResult(
                                true,
                                payOrderNum,
                                null
                            )
                        )
                    } else {
                        appViewModel.payResultLiveData.postValue(
                            PayResult(
                                false,
                                payOrderNum,
                                "未知原因"
                            )
                        )
                    }
                }
            }

            // Queues up to three re-queries, all 500 ms out. p is reset only in onSuccess, so
            // after three errors no more are queued until a query succeeds. Retries go through
            // mHandler, which either payment makes.
            override fun onError(t: Any?, msg: String?) {
                callBack.loading(false)
                while (p < 3) {
                    mHandler?.postDelayed(getPayStateRunnable, 500)
                    p++
                }
            }

        })
    }

    /** 微信支付 */
    fun wxPay(orderNum: String?, paySdk: String?) {
        // Blank input returns before any state is changed.
        if (orderNum.isNullOrBlank() || paySdk.isNullOrBlank()) return

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, BuildConfig.WX_APP_ID)
        }
        if (wxApi == null) {
            return
        }
        try {
            payOrderNum = orderNum
            val gson = Gson()
            val type = object : TypeToken<WXPayBean>() {
            }.type
            // Malformed JSON throws into the catch below; payOrderNum is already set but isPaying
            // stays false and nothing is sent.
            val jsonBean: WXPayBean = gson.fromJson(paySdk, type)
            val req = PayReq()
            req.appId = jsonBean.appId
            req.partnerId = jsonBean.partnerId
            req.prepayId = jsonBean.prepayId
            req.nonceStr = jsonBean.nonceStr
            req.timeStamp = jsonBean.timeStamp
            req.packageValue = jsonBean.packageValue
            req.sign = jsonBean.sign
            req.extData = orderNum
            wxApi?.sendReq(req)
            // Set only after sendReq, so the onResume query runs only for a request that was sent.
            isPaying = true
            appViewModel.doWXResult = true
            // The handler is needed here for the retries queued in onError.
            initHandler()
        } catch (e: Exception) {
            LogHelper.log(e.message.toString())
        }
    }

    fun aliPay(orderNum: String?, orderInfo: String?) {
        if (orderNum.isNullOrBlank() || orderInfo.isNullOrBlank()) return
        // Created before launching, so the result message has a target.
        initHandler()

        // The coroutine keeps this reference even if onDestroy later sets mHandler to null.
        val handler = mHandler
        if (handler != null) {
            payOrderNum = orderNum
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    // payV2 blocks until the payment flow ends, so it runs on the IO dispatcher;
                    // its result map travels in the message.
                    val name = PayTask(activity).payV2(orderInfo, true)
                    val msg = Message.obtain()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = name
                    handler.sendMessage(msg)
                }
            }
        }
    }

    /** The handler of Alipay's result and of the pay-state retries, made by either payment. */
    private fun initHandler() {
        if (mHandler == null) {
            val looper = activity.mainLooper
            // Bound to the main looper, so handleMessage runs on the main thread and may set
            // LiveData values directly.
            mHandler = object : Handler(looper) {
                override fun handleMessage(msg: Message) {
                    if (msg.what == SDK_PAY_FLAG) {
                        try {
                            val map = msg.obj as Map<String, String>
                            val aliPayResult = AliPayResult(map)
                            // A status of "9000" is reported as success; any other status fails
                            // with the result's memo as the reason.
                            if (aliPayResult.resultStatus == "9000") {
                                appViewModel.payResultLiveData.value =
                                    PayResult(true, payOrderNum ?: "", null)
                            } else {
                                appViewModel.payResultLiveData.value =
                                    PayResult(false, payOrderNum ?: "", aliPayResult.memo)
                            }
                        } catch (e: Exception) {
                            appViewModel.payResultLiveData.value =
                                PayResult(false, payOrderNum!!, "支付宝未知错误")
                        }
                    }
                }
            }
        }
    }

    /**
     * loading brackets each pay-state query; onSuccess or onFailed runs once for each matched
     * result before it is cleared.
     */
    interface CallBack {
        fun onSuccess()
        fun loading(loading: Boolean)
        fun onFailed(reason: String?, orderNum: String?)
    }
}
