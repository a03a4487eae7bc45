/*
 * Downloads a file on the IntentService worker thread and reports progress two ways: through the
 * application-scoped UpdateViewModel's progressData and through notification 3. The intent must
 * carry the URL as "key" and the target path as "filePath"; if either is missing or blank, -100 is
 * posted and nothing else happens. Error posts -100, success posts 100 and progress below 100 is
 * posted as is. Once the download call returns, whatever its outcome, the notification is switched
 * to an indeterminate install state.
 */
package com.pelroto.mall.service

import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.utils.DownLoadUtils
import com.pelroto.mall.viewmodel.UpdateViewModel

class UpdateIntentService : IntentService("update") {
    override fun onHandleIntent(intent: Intent?) {
        val key = intent?.getStringExtra("key")
        val filePath = intent?.getStringExtra("filePath")
        if (key.isNullOrBlank() || filePath.isNullOrBlank()) {
            viewModel.progressData.postValue(-100)
            return
        }
        // The channel id is the notification id as text, "3".
        val builder = NotificationCompat.Builder(this, NO_3.toString()).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle("下载")
            setContentText("正在下载")
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NO_3, builder.build())
        // The bar is set only after the first notify, so it first appears with the first progress
        // update.
        builder.setProgress(100, 0, false)
        DownLoadUtils.downloadByOkHttp(url = key, fileName = filePath,
            error = {
                viewModel.progressData.postValue(-100)
            },
            success = {
                viewModel.progressData.postValue(100)
            },
            progress = {
                if (it < 100) {
                    viewModel.progressData.postValue(it)
                }
                builder.setProgress(100, it, false)
                builder.setContentText("下载$it%")
                notificationManager.notify(NO_3, builder.build())
            })
        builder.run {
            setContentTitle("开始安装")
            setContentText("安装中...")
            setProgress(0, 0, true)
        }
        notificationManager.notify(NO_3, builder.build())
    }

    /**
     * The application serves as the ViewModel owner, so any screen that asks the same owner
     * observes this same progressData.
     */
    private val viewModel by lazy {
        ViewModelProvider(application as MallApplication).get(UpdateViewModel::class.java)
    }

    private val NO_3 = 3
}
