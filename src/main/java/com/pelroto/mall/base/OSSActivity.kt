/*
 * Lets activities upload content Uris to Alibaba Cloud OSS using short-lived STS credentials. On
 * creation it asks OSSTokenViewModel for a token and observes the answer. Each successful token
 * either builds the client stored on MallApplication.instant.oss or swaps the credentials of the
 * existing one, then replays any uploads queued while no client existed. upLoadFile is the only
 * path to the SDK: it queues itself when the client is missing, otherwise starts an asynchronous
 * put and hands results back on the main thread. upLoadFiles1 and upLoadFiles send a list of Uris
 * through it, the latter gathering URLs by index.
 */
package com.pelroto.mall.base

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.OSSTokenBean
import com.pelroto.mall.viewmodel.OSSTokenViewModel
import java.math.BigDecimal

/**
 * 阿里云OSS 封装
 */
abstract class OSSActivity<VM : ApiViewModel> : BaseVMActivity<VM>() {
    private val ossViewModel by lazy {
        ViewModelProvider(this)[OSSTokenViewModel::class.java]
    }

    /**
     * Bucket named by the last token this activity received; every put request built in upLoadFile
     * targets it.
     */
    private var ossBucketName: String? = null
    // Uploads that wait for a token, each run once when one arrives.
    private val waitingUploads = mutableListOf<() -> Unit>()

    //回收
    private var task: OSSAsyncTask<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ossViewModel.getOSSToken()
        ossViewModel.ossTokenLiveData.observe(this,
            object : BaseObserver<OSSTokenBean> {
                override fun onChanged(it: BaseResponse<OSSTokenBean?>?) {
                    super.onChanged(it)
                }

                override fun onLoading() {
                    showLoading()
                }

                // If data is null no client is made, so replayed uploads find none, queue again
                // and request another token.
                override fun onSuccess(data: OSSTokenBean?, msg: String?) {
                    data?.let { bean ->
                        ossBucketName = bean.bucket
                        // STS鉴权方式
                        val provider = OSSStsTokenCredentialProvider(
                            bean.accessKeyId,
                            bean.accessKeySecret,
                            bean.stsToken
                        )
                        // The client is shared through the application object: the first token
                        // creates it with its endpoint, and later tokens only replace the
                        // credentials, so that first endpoint is kept.
                        if (MallApplication.instant.oss == null) {
                            MallApplication.instant.oss =
                                OSSClient(
                                    this@OSSActivity,
                                    bean.endpoint, provider
                                )
                        } else {
                            MallApplication.instant.oss?.updateCredentialProvider(provider)
                        }
                    }
                    // When uploads were waiting, loading stays visible and they are resumed with the
                    // new client.
                    if (waitingUploads.isEmpty()) {
                        hideLoading()
                    } else {
                        // 取得凭证后继续之前等待的上传
                        val waiting = waitingUploads.toList()
                        // The list is copied and cleared before replay, because a replayed upload
                        // that still finds no client adds itself back to waitingUploads while the
                        // copy is being walked.
                        waitingUploads.clear()
                        waiting.forEach { it() }
                    }
                }

                override fun onError(data: OSSTokenBean?, msg: String?) {
                    // The waiting uploads are dropped, so a retry does not send them twice.
                    waitingUploads.clear()
                    hideLoading()
                    showToast(msg)
                }
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        task?.cancel()
    }


    /**
     * Starts one independent upload per Uri and tags each callback with that Uri's position;
     * nothing is gathered, so every index reports on its own.
     */
    fun upLoadFiles1(
        uris: List<Uri>,
        onProgress: (i: Int, s: String) -> Unit,
        onSuccess: (i: Int, s: String) -> Unit,
        onFailed: (i: Int) -> Unit,
    ) {
        uris.forEachIndexed { index, uri ->
            upLoadFile(uri,
                onProgress = {
                    onProgress(index, it)
                },
                onSuccess = {
                    onSuccess(index, it)
                },
                onFailed = {
                    onFailed(index)
                })
        }

    }

    /**
     * Reports once, after every upload has answered: onSuccess with URLs in input order when all
     * succeeded, otherwise onFailed. With three Uris and one failure, p goes 3, 2, 1, 0 and
     * onFailed runs at the last answer. An empty list starts p at 0 and calls neither callback.
     */
    fun upLoadFiles(
        uris: List<Uri>,
        onSuccess: (urls: Array<String>) -> Unit,
        onFailed: () -> Unit
    ) {
        val urls = Array(uris.size) {
            ""
        }
        // 尚未完成的上传数量
        var p = uris.size
        var isFiled = false
        uris.forEachIndexed { index, uri ->
            upLoadFile(uri,
                onProgress = {

                },
                onSuccess = {
                    urls[index] = it
                    p--
                    if (p == 0) {
                        // Both callbacks run on the main thread, so p and isFiled change one at a
                        // time; an earlier failure turns the last success into onFailed.
                        if (isFiled) {
                            onFailed()
                        } else {
                            onSuccess(urls)
                        }
                    }
                },
                onFailed = {
                    isFiled = true
                    p--
                    if (p == 0) {
                        onFailed()
                    }
                })
        }
    }

    fun upLoadFile(
        uri: Uri,
        onProgress: (s: String) -> Unit,
        onSuccess: (s: String) -> Unit,
        onFailed: () -> Unit
    ) {
        // Without a client, this upload waits for a token.
        if (MallApplication.instant.oss == null) {
            // The closure keeps all four arguments, so the token observer can rerun this call
            // unchanged.
            waitingUploads.add { upLoadFile(uri, onProgress, onSuccess, onFailed) }
            ossViewModel.getOSSToken()
            return
        }
        // The key is fixed before the request so the success callback builds the URL from the same
        // value.
        val objectKey = getObjectKey()
        // 构造上传请求
        val put = PutObjectRequest(ossBucketName, objectKey, uri)
        showLoading()
        // 异步上传时可以设置进度回调
        put.progressCallback =
            OSSProgressCallback<PutObjectRequest?> { _, currentSize, totalSize ->
                val b = BigDecimal(currentSize * 1.0 / totalSize)
                // The ratio is cut, not rounded, to two places: 1000 of 3000 bytes gives "0.33%",
                // and a zero ratio is written as "0.00" directly.
                val s: String = if (b.compareTo(BigDecimal.ZERO) == 0) {
                    "0.00"
                } else {
                    b.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()

                }
                onProgress("$s%")
            }
        // Only the most recent upload's task is kept, and that is the one onDestroy cancels.
        task = MallApplication.instant.oss!!.asyncPutObject(put,
            object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The returned URL is the fixed host plus the object key. The SDK calls back on its
                    // own threads; the callers count, toast and request on the main thread.
                    val url = "https://static.example/" + objectKey
                    runOnUiThread { onSuccess(url) }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // The caller hears on the main thread; only client-side errors print a stack
                    // trace here.
                    runOnUiThread { onFailed() }
                    // 请求异常。
                    clientExcepion?.printStackTrace()
                }
            })
    }

    /**
     * The key comes from user id and the nanosecond clock, so uploads started together get their own keys.
     */
    private fun getObjectKey() =
        "pro/${MallApplication.instant.userId}_${System.nanoTime()}.jpg"
}
