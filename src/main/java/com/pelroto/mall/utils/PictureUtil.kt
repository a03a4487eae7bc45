/*
 * Saves bitmaps into the device picture collection and compresses lists of images into the app
 * cache directory. bitmap2Album picks between MediaStore insertion on API 29 and above and a
 * direct file write on older versions, and reports the outcome through toasts. compressImage
 * configures an ImageCompressor and passes each result, or a failure, back through one callback.
 * Both paths rely on createFileAndDeleteOldFile to clear out any existing file before a new one is
 * made.
 */
package com.pelroto.mall.utils

import ando.file.compressor.ImageCompressPredicate
import ando.file.compressor.ImageCompressor
import ando.file.compressor.OnImageCompressListener
import ando.file.core.FileLogger
import ando.file.core.FileUtils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import cc.shinichi.library.tool.file.SingleMediaScanner

import com.pelroto.baselibrary.utils.PhotoHelper
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.mall.R

import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.NoSuchAlgorithmException

object PictureUtil {

    /**
     * The bitmap is recycled in every finally block, whether the save succeeds or fails, so
     * callers must not use it after this call. A type containing "png" selects PNG; any other type
     * is written as JPEG at quality 100.
     */
    fun bitmap2Album(
        context: Context,
        bitmap: Bitmap,
        downloadFolderName: String,
        name: String,
        type: String = "image/jpeg"
    ) {
        if (Build.VERSION.SDK_INT >= 29) {
            val resolver = context.contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, name)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, type)
            // The relative path places the image under Pictures/<downloadFolderName>/, and
            // MediaStore creates that folder as needed.
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + downloadFolderName + "/"
            )
            // insert can return null. Then imageOut stays null and the save is reported as failed.
            val imageUri =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            // The whole image is first encoded in memory, then copied into the MediaStore stream.
            val baos = ByteArrayOutputStream()
            var ins: BufferedInputStream? = null
            var imageOut: OutputStream? = null
            try {
                if (type.contains("png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                }
                ins = BufferedInputStream(ByteArrayInputStream(baos.toByteArray()))
                if (imageUri != null) {
                    imageOut = resolver.openOutputStream(imageUri)
                }
                if (imageOut != null) {
                    // 4 shl 10 is 4096, so the copy runs in 4 KiB chunks.
                    val buffer = ByteArray(4 shl 10)
                    var len: Int
                    while (ins.read(buffer).also { len = it } != -1) {
                        imageOut.write(buffer, 0, len)
                    }
                    imageOut.flush()
                } else {
                    // Throwing here sends a missing stream down the same IOException path as a
                    // write failure.
                    throw IOException("Output stream unavailable")
                }
                ToastUtil.show(
                    context,
                    context.getString(
                        R.string.toast_save_success,
                        Environment.DIRECTORY_PICTURES + "/" + downloadFolderName
                    )
                )
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtil.show(context, context.getString(R.string.toast_save_failed))
            } finally {
                try {
                    baos.close()
                    imageOut?.close()
                    ins?.close()
                    bitmap.recycle()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            var os: FileOutputStream? = null
            // The path is built from the storage root, the folder and the name, with no Pictures
            // segment.
            val realPath =
                Environment.getExternalStorageDirectory().toString() + "/" + downloadFolderName + "/" +
                        name
            try {
                val file = File(realPath)
                // Any existing file with this name is deleted first, so a save under the same name
                // replaces it.
                createFileAndDeleteOldFile(file)
                os = FileOutputStream(realPath)
                if (type.contains("png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                }
                ToastUtil.show(context, context.getString(R.string.toast_save_success, realPath))
                // The scan makes the new file visible to gallery apps on these versions.
                SingleMediaScanner(context, realPath) { }
            } catch (e: Exception) {
                e.printStackTrace()
                // This branch uses a different failure string resource than the API 29 branch.
                ToastUtil.show(context, context.getString(R.string.save_failed))
            } finally {
                try {
                    os?.close()
                    bitmap.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * finish is called with (position, result uri) for each success, and with (-1, null) on an
     * error.
     */
    fun <T> compressImage(context: Context, photos: List<T>, finish: (position: Int, uri: Uri?) -> Unit) {
        val targetDir = PhotoHelper.getCacheDir(context)
        ImageCompressor.with(context)
            .load(photos)
            .ignoreBy(100)
            .setTargetDir(targetDir)
            .setFocusAlpha(false)
            .enableCache(true)
            .filter(object : ImageCompressPredicate {
                override fun apply(source: Uri?): Boolean {
                    // Only non-null sources whose extension does not end in "gif" pass this filter
                    // to be compressed.
                    return source != null && !FileUtils.getExtension(source).endsWith("gif")
                }
            })
            .setRenameListener {
                try {
                    val name = "${System.currentTimeMillis()}.jpg"
                    // The path is plain concatenation, so targetDir must end with a separator for
                    // the file to land inside it.
                    val file = File("$targetDir$name")
                    // The output file is created empty ahead of time, deleting any earlier file
                    // with the same millisecond name.
                    createFileAndDeleteOldFile(file)
                    name
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
            }.setImageCompressListener(object : OnImageCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(position: Int, source: Uri?) {
                    finish(position, source)
                }

                override fun onError(e: Throwable?) {
                    finish(-1, null)
                    FileLogger.e("OnImageCompressListener onError ${e?.message}")
                }

            })
            .launch()
    }

    /**
     * 创建文件和删除旧文件
     *
     * @param file The file.
     * @return `true`: success<br></br>`false`: fail
     */
    private fun createFileAndDeleteOldFile(file: File?): Boolean {
        // Returns false for a null file, an existing file that cannot be deleted, a parent
        // directory that cannot be made, or a failed createNewFile. For example, with an old file
        // present and deletable plus an existing parent directory, it returns true.
        var res = false
        if (file == null) {
            return false
        }
        if (file.exists() && !file.delete()) return false
        if (createOrExistsDir(file.parentFile)) {
            try {
                res = file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return res
    }

    private fun createOrExistsDir(file: File?): Boolean {
        // An existing path that is a regular file rather than a directory yields false, and no
        // mkdirs is attempted.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }
}
