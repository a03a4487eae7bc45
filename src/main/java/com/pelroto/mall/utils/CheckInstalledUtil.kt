/*
 * Reports whether the Alipay and WeChat apps are available, showing a toast and returning false
 * when they are not found.
 */
package com.pelroto.mall.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelroto.baselibrary.utils.ToastUtil

object CheckInstalledUtil {

    fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Checks whether any activity handles the alipays scheme instead of looking for a package
        // name.
        val componentName = intent.resolveActivity(context.packageManager)
        if (componentName == null) {
            ToastUtil.show(context, "未检测到支付宝")
            return false
        }
        return true
    }

    fun isWXInstalled(context: Context): Boolean {
        // Scans every installed package for WeChat's package name; a flag of 0 requests no extra
        // package details.
        val packageInfo = context.packageManager.getInstalledPackages(0)
        for(i in packageInfo) {
            if ("com.tencent.mm" == i.packageName) {
                return true
            }
        }
        ToastUtil.show(context, "未检测到微信")
        return false
    }
}
