/*
 * Builds a share-poster bitmap. It fills a layout inflated off-screen with a goods image, a
 * circular portrait, text and a QR code, then renders the layout into a Bitmap. getPoster stores
 * the poster and the callback, starts two image loads and sets loadCount to 2. Each finished load
 * lowers the count, and the observable delegate on loadCount fills the layout and draws it once
 * the count reaches 0. A request counter lets only the latest getPoster call's loads touch the
 * shared binding and count.
 */
package com.pelroto.mall.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import com.pelroto.mall.R
import com.pelroto.mall.databinding.ViewPosterBinding
import com.pelroto.mall.other.CenterImageSpan
import kotlin.properties.Delegates

class PosterHelper constructor(inflater: LayoutInflater) {

    /**
     * Inflated once without a parent and reused for every poster, so each call overwrites the
     * previous texts, images and visibilities.
     */
    private val binding = ViewPosterBinding.inflate(inflater)

    private var callBack: ((Bitmap?) -> Unit)? = null

    private var poster: Poster? = null

    /**
     * Raised on every getPoster call; load callbacks capture its value and drop their result if a
     * newer call has started since.
     */
    private var requestId = 0

    fun getPoster(poster: Poster, callBack: (Bitmap?) -> Unit) {
        this.callBack = callBack
        this.poster = poster
        //两张图片加载完成后生成海报
        val request = ++requestId
        // Setting 2 also fires the observer, but only 0 builds the poster; for example goods
        // loaded gives 1, then portrait done gives 0 and the poster renders.
        loadCount = 2
        ImageLoader.load(binding.root.context, poster.goodsUrl) {
            if (request != requestId) return@load
            if (it != null) {
                binding.ivContent.setImageBitmap(it)
                loadCount--
            } else {
                // On a failed goods image the captured callback receives null and the count never
                // reaches 0, so no poster is drawn for this request.
                callBack.invoke(it)
            }
        }
        ImageLoader.loadCircle(binding.root.context, poster.portraitUrl) {
            if (request != requestId) return@loadCircle
            if (it != null) {
                binding.ivPortrait.setImageBitmap(it)
            } else {
                // A missing portrait falls back to a default drawable and still counts as loaded,
                // so only the goods image can block the poster.
                binding.ivPortrait.setImageResource(R.drawable.ic_portrait_home_default)
            }
            loadCount--
        }
    }

    /**
     * The observer runs after every assignment; the poster and callback checks stop the initial
     * value from triggering a render.
     */
    private var loadCount: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (newValue == 0 && poster != null && callBack != null) {
            binding.tvNickname.text = poster!!.nickname
            binding.tvSales.text = "${poster!!.sales}+人已购买"
            // Type 2 hides the price, share-money and buy-reward views and shows the diamond row;
            // type 3 shows them with a plain name; any other value also prefixes the name with a
            // tag image.
            when (poster!!.type) {
                2 -> {
                    binding.priceTextView.visibility = View.INVISIBLE
                    binding.tvShareMoney.visibility = View.INVISIBLE
                    binding.flBuyDiamond.visibility = View.INVISIBLE
                    binding.llDiamond.visibility = View.VISIBLE
                    binding.tvDiamond.text = poster!!.diamond
                    binding.tvGoodsName.text = poster!!.goodsName
                }
                3 -> {
                    binding.priceTextView.visibility = View.VISIBLE
                    binding.tvShareMoney.visibility = View.VISIBLE
                    binding.flBuyDiamond.visibility = View.VISIBLE
                    binding.llDiamond.visibility = View.GONE
                    binding.priceTextView.text = "¥${poster!!.price}"
                    binding.tvShareMoney.text = "推广赚最高¥${poster!!.shareMoney}"
                    binding.tvBuyDiamond.text = "购买奖最高${poster!!.diamond}"
                    binding.tvGoodsName.text = poster!!.goodsName
                }
                else -> {
                    binding.priceTextView.visibility = View.VISIBLE
                    binding.tvShareMoney.visibility = View.VISIBLE
                    binding.flBuyDiamond.visibility = View.VISIBLE
                    binding.llDiamond.visibility = View.GONE
                    binding.priceTextView.text = "¥${poster!!.price}"
                    binding.tvShareMoney.text = "推广赚最高¥${poster!!.shareMoney}"
                    binding.tvBuyDiamond.text = "购买奖最高${poster!!.diamond}"
                    val string = "会员价${poster!!.goodsName}"
                    val spanString= SpannableString(string)
                    // The image span covers characters 0 to 3, which is the three-character prefix
                    // added just above, so the goods name itself stays as text.
                    spanString.setSpan(
                        CenterImageSpan(
                            binding.root.context,
                            R.drawable.ic_home_goods_viptab
                        ), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvGoodsName.text=spanString
                }
            }
            binding.ivQR.setImageBitmap(QRCodeUtils.createQRCodeBitmap(poster!!.inviteUrl, 100, 100))
            // UNSPECIFIED lets the detached root measure to its content size; layout then gives it
            // real bounds, and the bitmap size depends on those bounds.
            val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.root.measure(width, height)
            binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
            val bitmap =
                Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Areas the layout leaves unpainted stay transparent in the ARGB_8888 bitmap.
            canvas.drawColor(Color.TRANSPARENT)
            binding.root.draw(canvas)
            callBack!!.invoke(bitmap)
        }
    }

}
