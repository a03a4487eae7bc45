/*
 * Turns a string into a QR code Bitmap with ZXing. A short overload fills in default hints and
 * colours. The full version encodes the content into a BitMatrix, copies it row by row into an int
 * pixel array, and writes that array into an ARGB_8888 bitmap. Empty content, a negative size or a
 * WriterException yields null rather than an exception.
 */
package com.pelroto.mall.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable

object QRCodeUtils {

    /**
     * Uses UTF-8, error-correction level H, margin 2, and black modules on white.
     */
    fun createQRCodeBitmap(content: String?, width: Int, height: Int): Bitmap? =
        createQRCodeBitmap(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE)

    fun createQRCodeBitmap(
        content: String?,
        width: Int,
        height: Int,
        character_set: String?,
        error_correction: String?,
        margin: String?,
        color_black: Int,
        color_white: Int
    ): Bitmap? {
        /** 1.参数合法性判断  */
        if (TextUtils.isEmpty(content) || width < 0 || height < 0) { // 宽和高都需要>=0
            // Null or empty content and negative sizes return null; a size of zero passes this
            // check.
            return null
        }
        try {
            /** 2.设置二维码相关配置  */
            val hints =
                Hashtable<EncodeHintType, Any?>()
            // Each hint is added only when its string is non-empty, so null or an empty value
            // leaves ZXing's own default for that setting.
            if (!TextUtils.isEmpty(character_set)) hints[EncodeHintType.CHARACTER_SET] = character_set
            if (!TextUtils.isEmpty(error_correction)) hints[EncodeHintType.ERROR_CORRECTION] =
                error_correction // 容错级别
            if (!TextUtils.isEmpty(margin)) hints[EncodeHintType.MARGIN] = margin

            /** 3.生成二维码  */
            val bitMatrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, width,
                height, hints
            )
            /** 4.根据二维码数据生成位图数据  */
            val pixels = IntArray(width * height)
            //遍历像素矩阵的坐标，然后根据对应的值，给相应位置的像素点赋值成黑色货白色：
            for (i in 0 until height) {
                for (j in 0 until width) {
                    // BitMatrix is indexed as (x, y), so j is the column and i the row; with width
                    // 100, i=2 and j=5 land at index 205.
                    if (bitMatrix[j, i]) {
                        pixels[i * width + j] = color_black
                    } else {
                        pixels[i * width + j] = color_white
                    }
                }
            }

            /** 5.生成二维码图片
             * 为了把pixels中的数据显示在屏幕上，
             * 这时我们需要把这些数据放进一个bitmap对象。
             * Bitmap.Config.ARGB_8888的意思就是图片色彩最丰富的一种色彩模式，
             * 至于它占用多大内存，我们可以计算一下（width * height * 32）个bits，
             * 它占用的内存就是（width * height * 32）/8个bytes。
             */
            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) // 写入像素数据
            // The stride equals width because the array is packed row after row with no padding; a
            // 100×100 code takes 40,000 bytes.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height) // 最后生成我们的位图
            return bitmap
        } catch (e: WriterException) {
            // Only WriterException is caught; it is printed and the method falls through to return
            // null.
            e.printStackTrace()
        }
        return null
    }

}
