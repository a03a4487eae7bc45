/*
 * Opens the specs dialog for the loaded goods when the specs row is clicked, passing the
 * activity's userType and type.
 */
package com.pelroto.mall.view.goods

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import com.pelroto.baselibrary.utils.clickEnable

// 选择规格
class GoodsDetailsSpecsClickListener(private val viewToBeClicked : View, private val activity: GoodsDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (viewToBeClicked.clickEnable()) {
            (viewToBeClicked as ConstraintLayout).also {
                // Unlike GoodsDetailsBuyClickListener, this opens the dialog even when a valid SKU
                // and quantity are already stored. Nothing opens while goodsDetails is null.
                activity.goodsDetails?.let {
                    // Passes tvBuy's current clickable state into the dialog; the "specs_dialog"
                    // tag matches the one GoodsDetailsBuyClickListener uses.
                    activity.specsDialog.setData(activity.userType, activity.type, it, activity.binding.tvBuy.isClickable).show(
                        activity.supportFragmentManager, "specs_dialog"
                    )
                }
            }
        }
    }
}
