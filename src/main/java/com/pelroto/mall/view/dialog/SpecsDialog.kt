/*
 * Shows a bottom-sheet dialog where the user picks one SKU of a goods item and a quantity, then
 * reports the choice through callbacks. setData must run before the view is built. It stores the
 * goods, preselects the SKU when the list has exactly one entry, and seeds num and maxNum, which
 * initView then pushes into the NumberView. initView wires the close and buy buttons, the
 * flex-wrapped SKU list and the quantity listener. It fills the price area either from the
 * selected SKU or as a min-to-max range across all SKUs. SpecsAdapter holds the selected index
 * that setData, the buy button and the item click handler all read and write.
 */
package com.pelroto.mall.view.dialog

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelroto.baselibrary.base.BaseBottomDialogFragment
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.bean.GoodsDetails
import com.pelroto.mall.bean.Sku
import com.pelroto.mall.databinding.DialogSpecsBinding
import com.pelroto.mall.widget.NumberView
import java.math.BigDecimal

class SpecsDialog : BaseBottomDialogFragment() {

    /**
     * Set only by the first setData call; later calls keep it and only check the stored selection
     * against the list they are given.
     */
    private var goodsDetails: GoodsDetails? = null
    private lateinit var binding: DialogSpecsBinding
    /**
     * Receives the selected SKU index and the quantity, and is called only after the buy handler
     * has checked both.
     */
    private var buyClick: ((Int, Int) -> Unit)? = null
    /**
     * Called on every change of selection in the list with the item from getItem and its index; it
     * can be assigned directly or through setSkuClickListener.
     */
    var skuSelect: ((Sku?, Int) -> Unit)? = null
    var numChanged: ((Int) -> Unit)? = null

    /**
     * maxNum is the buyable quantity of the selected SKU and num the chosen quantity. A value of 0
     * means not seeded, because initView applies each to numberView only when it is above zero.
     */
    private var maxNum = 0
    private var num = 0

    /**
     * Lazy, so setData can set selectPosition before the view exists and the adapter is attached.
     */
    internal val specsAdapter: SpecsAdapter by lazy { SpecsAdapter() }
    /**
     * Taken only from the first setData call; when false, initView makes the buy button
     * non-clickable and gives it a different background.
     */
    private var isBuy = true
    private var userType = 1
    private var goodsType = 1

    /**
     * Each setter returns this so calls chain, for example setData(...).setBuyClickListener { ...
     * }.
     */
    fun setBuyClickListener(buyClick: (Int, Int) -> Unit): SpecsDialog {
        this.buyClick = buyClick
        return this
    }


    fun setSkuClickListener(skuSelect: (Sku?, Int) -> Unit): SpecsDialog {
        this.skuSelect = skuSelect
        return this
    }

    fun setNumChangedListener(numChanged: (Int) -> Unit): SpecsDialog {
        this.numChanged = numChanged
        return this
    }

    /**
     * userType and goodsType are overwritten on every call. On the first call a one-item skuList
     * gives selectPosition 0, num 1 and maxNum equal to that SKU's buyable quantity. A three-item
     * list gives -1 and leaves num and maxNum at 0.
     */
    fun setData(userType: Int, goodsType: Int, goodsDetails: GoodsDetails, isBuy: Boolean): SpecsDialog {
        this.userType = userType
        this.goodsType = goodsType
        if (this.goodsDetails == null) {
            this.goodsDetails = goodsDetails
            this.isBuy = isBuy
            val skuList = goodsDetails.skuList
            specsAdapter.selectPosition = if (skuList != null && skuList.size == 1) {
                0
            } else {
                -1
            }
            if (specsAdapter.selectPosition > -1) {
                num = 1
                maxNum = goodsDetails.skuList?.get(specsAdapter.selectPosition)?.getBuyableQuanlity() ?: 0
            }
        } else {
            // If a stored selection is now past the end of the new list, it is reset to 0 (or to
            // -1 when the list is empty) and the quantity state is cleared.
            if (specsAdapter.selectPosition >= (goodsDetails.skuList?.size ?: 0)) {
                specsAdapter.selectPosition = if (goodsDetails.skuList.isNullOrEmpty()) -1 else 0
                num = 0
                maxNum = 0
            } else if (specsAdapter.selectPosition > -1) {
                // When the stored selection still fits the new list, only the limit is refreshed;
                // the chosen quantity is kept.
                maxNum = goodsDetails.skuList?.get(specsAdapter.selectPosition)?.getBuyableQuanlity() ?: 0
            }
        }
        return this
    }


    override fun getLayoutResId(): Int {
        return R.layout.dialog_specs
    }


    override fun initView(view: View) {
        binding = DialogSpecsBinding.bind(view)
        // Debounced clicks: the trigger delay (500 ms) is stored as a view tag and checked by clickEnable
        val ivClose = binding.ivClose
        ivClose.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        ivClose.setOnClickListener {
            if (ivClose.clickEnable()) {
                dismiss()
            }
        }
        // The label is chosen by goodsType: 2 selects one text and any other value the other.
        binding.tvBuy.text = if (goodsType == 2) {
            "立即兑换"
        } else {
            "立即购买"
        }
        val tvBuy = binding.tvBuy
        tvBuy.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        tvBuy.setOnClickListener {
            if (tvBuy.clickEnable()) {
                // The selection is checked before the quantity; either failure shows a toast and
                // leaves the dialog open.
                if (specsAdapter.selectPosition < 0) {
                    ToastUtil.show(requireContext(), "请选择商品规格")

                } else {
                    if (binding.numberView.number > 0) {
                        buyClick?.invoke(specsAdapter.selectPosition, binding.numberView.number)
                        dismiss()
                    } else {
                        ToastUtil.show(requireContext(), "请选择商品数量")
                    }
                }
            }
        }
        binding.tvBuy.isClickable = isBuy
        binding.tvBuy.setBackgroundResource(
                if (isBuy) {
                    R.drawable.bg_btn_long
                } else {
                    R.drawable.bg_btn_buy_no
                }
        )
        if (maxNum > 0) {
            binding.numberView.maxNumber = maxNum
        }
        if (num > 0) {
            binding.numberView.number = num
        }
        // Keeping num in step with the widget means a later initView on the same instance restores
        // the last quantity.
        binding.numberView.onNumberChangedListener = (object : NumberView.OnNumberChangedListener {
            override fun onNumberChanged(number: Int) {
                this@SpecsDialog.num = number
                numChanged?.invoke(number)
            }
        })
        // Flexbox wraps the SKU chips onto as many rows as needed.
        binding.recycler.layoutManager = FlexboxLayoutManager(requireContext())
        binding.recycler.adapter = specsAdapter
        specsAdapter.setNewData(goodsDetails?.skuList)
        // Clicking the already selected item does nothing. Otherwise only the old and new
        // positions are rebound, so convert repaints just those two chips.
        specsAdapter.setOnItemClickListener { _, _, position ->
            if (position != specsAdapter.selectPosition) {
                val oldPosition = specsAdapter.selectPosition
                specsAdapter.selectPosition = position
                specsAdapter.notifyItemChanged(oldPosition)
                specsAdapter.notifyItemChanged(position)

                val sku = specsAdapter.getItem(position)
                skuSelect?.invoke(sku, position)
                if (sku != null) {
                    // Keeps the current quantity but raises it to at least 1, and caps it at the
                    // new SKU's buyable quantity; a number of 0 becomes 1.
                    binding.numberView.setData(binding.numberView.number.coerceAtLeast(1), sku.getBuyableQuanlity())
                    binding.tvSpecs.visibility = View.VISIBLE
                    binding.tvSpecs.text = getString(R.string.selected_specs, sku.skuName.toString())
                    if (goodsType == 1) {
                        if (userType == 1) {
                            // A zero price prints as 0.00; any other value is cut, not rounded, to
                            // two decimals, so 12.349 shows as 12.34.
                            binding.priceView.text = "¥${
                                BigDecimal(sku.salePrice).takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                            }"
                        } else {
                            binding.priceView.text = "¥${
                                BigDecimal(sku.vipPrice).takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                            }"
                        }

                        binding.tvTo.visibility = View.GONE
                        binding.priceView1.visibility = View.GONE
                    } else {
                        // A diamond count prints as a whole number cut toward zero, so 15.9 shows
                        // 15, and zero or null shows 0. This handler leaves the price and diamond
                        // panels as initView set them.
                        binding.tvDiamond.text = sku.diamondCount?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(0, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0"
                        binding.tvTo1.visibility = View.GONE
                        binding.tvDiamond1.visibility = View.GONE
                    }
                    Glide.with(binding.ivGoods).load(sku.skuData).error(R.drawable.load_failed).into(binding.ivGoods)
                }
            }
        }
        // Fills the view from a valid selection made by setData, matching the click handler. For
        // goodsType other than 1 it also hides the money panel and shows the diamond panel.
        if (specsAdapter.selectPosition != -1 && goodsDetails?.skuList != null && goodsDetails!!.skuList!!.size > specsAdapter.selectPosition) {
            val sku = goodsDetails!!.skuList!![specsAdapter.selectPosition]
            if (goodsType == 1) {
                if (userType == 1) {
                    binding.priceView.text = "¥${
                        BigDecimal(sku.salePrice).takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                    }"
                } else {
                    binding.priceView.text = "¥${
                        BigDecimal(sku.vipPrice).takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                    }"
                }

                binding.tvTo.visibility = View.GONE
                binding.priceView1.visibility = View.GONE
            } else {
                binding.clPrice.visibility = View.INVISIBLE
                binding.clDiamond.visibility = View.VISIBLE
                binding.tvDiamond.text = sku.diamondCount?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(0, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0"
                binding.tvTo1.visibility = View.GONE
                binding.tvDiamond1.visibility = View.GONE
            }
            binding.tvSpecs.visibility = View.VISIBLE
            binding.tvSpecs.text = getString(R.string.selected_specs, sku.skuName.toString())
            Glide.with(binding.ivGoods).load(sku.skuData).error(R.drawable.load_failed).into(binding.ivGoods)
        } else {
            if (goodsType == 1) {
                var maxPrice: BigDecimal?
                var minPrice: BigDecimal?
                if (userType == 1) {
                    minPrice = null
                    maxPrice = null
                    if (goodsDetails?.skuList != null) {
                        for (sku in goodsDetails!!.skuList!!) {
                            val price = BigDecimal(sku.salePrice ?: "0")
                            if (minPrice == null || minPrice.compareTo(price) > 0) {
                                minPrice = price
                            }
                            if (maxPrice == null || maxPrice.compareTo(price) < 0) {
                                maxPrice = price
                            }
                        }
                    }
                } else {
                    maxPrice = BigDecimal(goodsDetails?.maxPrice ?: "0")
                    minPrice = BigDecimal(goodsDetails?.minPrice ?: "0")
                }

                // A null or empty list leaves both bounds null, which counts as equal and prints
                // 0.00. compareTo makes 5.0 and 5.00 a single price, while 9.9 and 19.9 show both
                // views.
                if (maxPrice == minPrice || (maxPrice != null && minPrice != null && maxPrice.compareTo(minPrice) == 0)) {
                    binding.priceView.text = "¥${
                        minPrice?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                    }"
                    binding.tvTo.visibility = View.GONE
                    binding.priceView1.visibility = View.GONE
                } else {
                    binding.priceView.text = "¥${
                        minPrice?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                    }"
                    binding.priceView1.text = "¥${
                        maxPrice?.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(2, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0.00"
                    }"
                }
                // No SKU is chosen yet, so the selected-specs line is hidden and the first head
                // image is shown.
                binding.tvSpecs.visibility = View.GONE


                Glide.with(binding.ivGoods).load(goodsDetails?.headImg!![0].url).error(R.drawable.load_failed).into(binding.ivGoods)
            } else {
                binding.clPrice.visibility = View.INVISIBLE
                binding.clDiamond.visibility = View.VISIBLE
                binding.tvSpecs.visibility = View.GONE
                // Both bounds start from the goods-level diamondCount or zero, so that value joins
                // every SKU count in the range. Goods 0 with SKUs of 10 and 20 gives 0 to 20.
                var minPrice = goodsDetails?.diamondCount ?: BigDecimal.ZERO
                var maxPrice = goodsDetails?.diamondCount ?: BigDecimal.ZERO
                if (goodsDetails?.skuList != null) {
                    for (sku in goodsDetails!!.skuList!!) {
                        val price = sku.diamondCount ?: BigDecimal.ZERO
                        if (minPrice.compareTo(price) > 0) {
                            minPrice = price
                        }
                        if (maxPrice.compareTo(price) < 0) {
                            maxPrice = price
                        }
                    }
                }

                // When the bounds match, only one count is shown and the separator and second
                // count are hidden.
                if (maxPrice == minPrice) {
                    binding.tvDiamond.text = minPrice.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(0, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0"
                    binding.tvTo1.visibility = View.GONE
                    binding.tvDiamond1.visibility = View.GONE
                } else {
                    binding.tvDiamond.text = minPrice.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(0, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0"
                    binding.tvDiamond1.text = maxPrice.takeIf { it.compareTo(BigDecimal.ZERO) != 0 }?.setScale(0, BigDecimal.ROUND_DOWN)?.toPlainString() ?: "0"
                }
            }
        }
    }

    /**
     * Left empty; all setup happens in initView, which reads the state prepared by setData.
     */
    override fun initData() {

    }


    /**
     * Renders each Sku name as a chip; selectPosition -1 means none is chosen, and the dialog sets
     * the field directly.
     */
    class SpecsAdapter : BaseQuickAdapter<Sku, BaseViewHolder>(R.layout.item_specs) {
        var selectPosition = -1
        override fun convert(helper: BaseViewHolder, item: Sku) {
            val tv: TextView = helper.getView(R.id.tv)
            // Compares the holder's adapter position with selectPosition, so a rebind after
            // notifyItemChanged switches between the highlighted and normal text colour and
            // background.
            if (helper.adapterPosition == selectPosition) {
                tv.setTextColor(Color.parseColor("#FF6633"));
                tv.setBackgroundResource(R.drawable.bg_specs_s)
            } else {
                tv.setTextColor(Color.parseColor("#5B5B5B"));
                tv.setBackgroundResource(R.drawable.bg_specs_n)
            }
            tv.text = item.skuName
        }
    }


}
