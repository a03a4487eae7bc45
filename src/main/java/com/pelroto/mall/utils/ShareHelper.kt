/*
 * Sends text, image and web-page messages to a WeChat chat session through the WeChat Open SDK.
 * Each share method returns early on blank input and creates the IWXAPI on first use. It then
 * wraps the payload in a WXMediaMessage inside a SendMessageToWX.Req, gives the request a
 * timestamped transaction id and calls sendReq. Thumbnails are scaled to 100×100 and PNG-encoded
 * by bmpToByteArray, which recycles them. shareWeb also recycles the caller's bitmap, while
 * shareImage does so only when asked.
 */
package com.pelroto.mall.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

class ShareHelper(val context: Context) {

    /**
     * Created once per helper by whichever share method runs first, then reused.
     */
    private var wxApi: IWXAPI? = null

    fun shareText(text: String?) {
        // Null, empty or whitespace-only text sends nothing.
        if (text.isNullOrBlank()) {
            return
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        }
        //初始化一个WXTextObject对象
        val textObj = WXTextObject()
        textObj.text = text
        //用WXTextObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        //发送文本类型的消息时，title字段不起作用
        msg.description = text

        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text") //transaction字段用于唯一标识一个请求
        req.message = msg
        //分享会话
        req.scene = SendMessageToWX.Req.WXSceneSession
        //调用api接口，发送数据到微信
        wxApi?.sendReq(req)
    }

    /**
     * Needs both non-blank text and a bitmap; if either is missing the call returns without
     * sending.
     */
    fun shareImage(text: String?, bitmap: Bitmap?, isRecycle: Boolean = false) {
        if (text.isNullOrBlank()) {
            return
        }
        if (bitmap == null) {
            return
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        }
        //初始化一个WXMediaMessage对象
        val msg = WXMediaMessage()
        msg.description = text
        //初始化一个WXImageObject对象
        val imgObj = WXImageObject(bitmap)

        //设置缩略图
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
        msg.thumbData = bmpToByteArray(thumbBmp, true)
        msg.mediaObject = imgObj
        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img") //transaction字段用于唯一标识一个请求
        req.message = msg
        //分享朋友圈WXSceneTimeline  分享会话WXSceneSession
        req.scene = SendMessageToWX.Req.WXSceneSession
        //调用api接口，发送数据到微信
        wxApi?.sendReq(req)

        // The source bitmap is recycled only after sendReq, and only when isRecycle is true, so by
        // default the caller keeps ownership.
        try {
            if (isRecycle)
                bitmap.recycle()
            thumbBmp.recycle()
        } catch (e: java.lang.Exception) {
            LogHelper.log(e.message.toString())
        }
    }

    fun shareWeb(url: String?, bitmap: Bitmap?) {
        if (url.isNullOrBlank()) {
            return
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        }
        //初始化一个WXWebpageObject，填写url
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        msg.title = "你的朋友推荐给你一个精品电商商城"
        msg.description = "购物奖积分、分享赚现金，一起来参与吧"
        //这里替换一张自己工程里的图片资源
        val thumbBmp: Bitmap
        // Without a bitmap the launcher icon becomes the thumbnail; with one, the caller's bitmap
        // is recycled here and must not be used afterwards.
        if (bitmap == null) {
            thumbBmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            msg.thumbData = bmpToByteArray(thumbBmp, true)
        } else {
            val newThumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true)
            bitmap.recycle()
            msg.thumbData = bmpToByteArray(newThumbBmp, true)
        }
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        //分享会话
        req.scene = SendMessageToWX.Req.WXSceneSession
        //调用api接口，发送数据到微信
        wxApi?.sendReq(req)
    }

    /**
     * 构建一个唯一标志
     *
     * @param type 分享的类型, 图片->img， 文字->text, 链接->webpage
     * @return 唯一标志
     */
    private fun buildTransaction(type: String?): String {
        // The type is prefixed to the current time in milliseconds, such as "img" followed by the
        // millis; two calls of the same type in the same millisecond get the same id.
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    fun load(url: String?, success: (Bitmap?) -> Unit) {
        // Delegates straight to ImageLoader with this helper's context.
        ImageLoader.load(context, url, success)
    }

    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        // The bytes are read before close; closing a ByteArrayOutputStream does not discard its
        // buffer.
        val result: ByteArray = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

}
