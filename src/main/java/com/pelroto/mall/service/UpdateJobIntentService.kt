/*
 * Runs the same download-and-notify flow as UpdateIntentService, but as a JobIntentService whose
 * onHandleWork runs off the main thread. The "key" (URL) and "filePath" extras are required; if
 * either is blank, -100 is posted and the method stops. progressData gets the progress values
 * under 100, then 100 on success or -100 on error, while notification 3 shows a percentage bar.
 * When the download call returns, the notification switches to an indeterminate install message.
 */
package com.pelroto.mall.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.utils.DownLoadUtils
import com.pelroto.mall.viewmodel.UpdateViewModel

class UpdateJobIntentService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val key = intent.getStringExtra("key")
        val filePath = intent.getStringExtra("filePath")
        if (key.isNullOrBlank() || filePath.isNullOrBlank()) {
            viewModel.progressData.postValue(-100)
            return
        }
        // The channel id reuses the notification id, as the string "3".
        val builder = NotificationCompat.Builder(this, NO_3.toString()).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle("下载")
            setContentText("正在下载")
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NO_3, builder.build())
        // This bar becomes visible only when a progress callback calls notify again.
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
     * Fetched lazily from the application as owner, so screens using that owner share this
     * UpdateViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(application as MallApplication).get(UpdateViewModel::class.java)
    }

    private val NO_3 = 3

}
