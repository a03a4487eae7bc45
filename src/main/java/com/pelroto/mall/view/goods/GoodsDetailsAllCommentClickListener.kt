/*
 * Opens GoodsCommentActivity for the goods that GoodsDetailsActivity holds, once clickEnable lets
 * the tap on the bound TextView through.
 */
package com.pelroto.mall.view.goods

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.view.comment.goods.GoodsCommentActivity

//查看全部评论
class GoodsDetailsAllCommentClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // clickEnable gates each tap; the cast below throws unless the bound view is a TextView.
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as TextView).also {
                activity.startActivity(Intent(activity, GoodsCommentActivity::class.java).apply {
                    // The "id" key must match what GoodsCommentActivity reads; the putExtra
                    // overload follows goodsId's type.
                    putExtra("id", activity.goodsId)
                })
            }
        }
    }
}
