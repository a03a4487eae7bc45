package com.pelroto.baselibrary.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * 拍照、相册选图
 *
 * Photos are kept in the photo folder of the app's cache (see getCacheDir) until cleanTemp.
 * The camera gets its file through the FileProvider "<packageName>.fileprovider", whose paths
 * must cover the cache folders.
 */
object PhotoHelper {
    const val REQUEST_LOAD_PHOTO_CAMERA = 1001
    const val REQUEST_LOAD_PHOTO_PICKED = 1002

    /**
     * Opens the camera to take a photo into a new file named after tempName ("photo" when null).
     * The result comes back under requestCode to the fragment when one is given, else to the
     * activity. Returns the uri of the file the camera writes, which the result intent does not
     * carry.
     */
    fun selectPhotoForCamera(
        activity: Activity,
        fragment: Fragment? = null,
        tempName: String? = null,
        requestCode: Int
    ): Uri? {
        val file = File(getCacheDir(activity), "${tempName ?: "photo"}_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
        return uri
    }

    /**
     * Opens the gallery; the picked image's uri comes back as the result intent's data.
     */
    fun selectPhotoFormGallery(activity: Activity, requestCode: Int) {
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A new file uri for a cropped photo, each call a different file.
     */
    fun getCropPhotoUri(context: Context): Uri? {
        return Uri.fromFile(File(getCacheDir(context), "crop_${System.currentTimeMillis()}.jpg"))
    }

    /**
     * Path of the photo folder, created if missing: in the external cache when there is one,
     * else in the internal cache.
     */
    fun getCacheDir(context: Context): String {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "photo")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    /**删除拍照、裁剪、压缩产生的临时图片*/
    fun cleanTemp(context: Context) {
        File(getCacheDir(context)).listFiles()?.forEach {
            it.delete()
        }
    }
}
