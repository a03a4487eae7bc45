package com.pelroto.mall.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 文件下载
 */
object DownLoadUtils {

    private val client by lazy { OkHttpClient() }

    /**
     * Downloads url into the file at the path fileName, on the calling thread, so it must not be
     * called on the main thread. progress gets each new whole percentage while the body is read
     * (none when the server sends no length); then success, or error when the request, the
     * response or the write fails. A partly written file is deleted on error.
     */
    fun downloadByOkHttp(
        url: String,
        fileName: String,
        error: () -> Unit,
        success: () -> Unit,
        progress: (Int) -> Unit
    ) {
        val file = File(fileName)
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    error()
                    return
                }
                file.parentFile?.mkdirs()
                val total = body.contentLength()
                var read = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var len: Int
                        while (input.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                            read += len
                            if (total > 0) {
                                val percent = (read * 100 / total).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    progress(percent)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            file.delete()
            error()
            return
        }
        success()
    }

    /**
     * Downloads the picture at url in the background and saves it to the gallery, under
     * Pictures. callback runs on the main thread with true when the picture was saved.
     */
    fun downloadPicture(context: Context, url: String, callback: (Boolean) -> Unit) {
        val appContext = context.applicationContext
        val mainHandler = Handler(Looper.getMainLooper())
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            // Not an http or https url.
            mainHandler.post { callback(false) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback(false) }
            }

            override fun onResponse(call: Call, response: Response) {
                val saved = response.use {
                    val bytes = try { it.body()?.bytes() } catch (e: IOException) { null }
                    it.isSuccessful && bytes != null && savePicture(appContext, bytes, it.body()?.contentType()?.toString())
                }
                mainHandler.post { callback(saved) }
            }
        })
    }

    /**
     * Writes the picture through MediaStore, which places it under Pictures. Returns false when
     * the gallery gives no place to write or the write fails.
     */
    private fun savePicture(context: Context, bytes: ByteArray, mimeType: String?): Boolean {
        val type = if (mimeType?.startsWith("image/") == true) mimeType else "image/jpeg"
        val extension = type.substringAfter("image/").substringBefore(";")
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.$extension")
            put(MediaStore.Images.Media.MIME_TYPE, type)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            val output = resolver.openOutputStream(uri) ?: return false
            output.use { it.write(bytes) }
            true
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            false
        }
    }
}
