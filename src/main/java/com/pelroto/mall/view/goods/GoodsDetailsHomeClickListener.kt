/*
 * Starts MainActivity with the TO extra set to TO_HOME when the home text is clicked.
 */
package com.pelroto.mall.view.goods

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.view.main.MainActivity

// 首页
class GoodsDetailsHomeClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as TextView).also {
                // This activity is not finished, and no intent flags are added here.
                activity.startActivity(Intent(activity, MainActivity::class.java).apply {
                    putExtra(MainActivity.TO, MainActivity.TO_HOME)
                })
            }
        }
    }
}
