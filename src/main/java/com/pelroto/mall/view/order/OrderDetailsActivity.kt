/*
 * Shows one order's details and lets the user act on it, redrawing the whole screen from the
 * order's status and status2 codes. The order arrives as a parcelable "data" extra and is kept in
 * orderBean. Each successful action edits status and status2 in place and calls initView again
 * instead of refetching, then sets RESULT_OK so the opening screen knows something changed.
 * initView sets the button labels from OrderAction names, and a tap sends that label back through
 * click to OrderActionHelper. The callbacks from that helper, from PayHelper and from
 * onActivityResult feed new codes back here. Unpaid orders also get a countdown from the
 * ViewModel, and some return states load the return contact info, which replaces the address
 * block.
 */
package com.pelroto.mall.view.order

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMActivity
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.bean.ReturnGoodsContactInfo
import com.pelroto.mall.databinding.ActivityOrderDetailsBinding
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.utils.PayHelper
import com.pelroto.mall.view.adapter.ImageAdapter
import com.pelroto.mall.view.buy.PayStateActivity
import com.pelroto.mall.view.comment.CommentActivity
import com.pelroto.mall.view.dialog.CommonDialog
import com.pelroto.mall.view.main.order.OrderAction
import com.pelroto.mall.view.main.order.OrderActionHelper
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.OrderDetailsViewModel
import java.math.BigDecimal

class OrderDetailsActivity : BaseVMActivity<OrderDetailsViewModel>() {
    /**
     * The single source for what the screen shows. It is null until initView reads the "data"
     * extra, and action callbacks later edit it in place rather than reloading it.
     */
    internal var orderBean: OrderBean? = null //订单详情
    /**
     * Built with MallApplication.instant as the ViewModelStoreOwner, so this AppViewModel belongs
     * to the application rather than to this activity, and its user info outlives the screen.
     */
    private val appViewModel: AppViewModel by lazy {
        ViewModelProvider(MallApplication.instant)[AppViewModel::class.java]
    }

    /**
     * Only initView sets this, and only for return states that need the return contact address; it
     * is never set back to false. initData reads it, so the fetch happens only if initView ran
     * first and raised the flag.
     */
    private var isLoadReturnInfo = false
    /**
     * Request codes for the refund, return and comment screens. onActivityResult matches on them
     * and, on RESULT_OK, writes the state each child screen implies without asking the server.
     */
    val REQUEST_REFUND = 0x1111
    val REQUEST_RETURN_GOODS = 0x1112
    val REQUEST_COMMENT = 0x1113


    /**
     * The first access inflates the layout and calls setContentView, so whichever method touches
     * binding first is the one that attaches the view.
     */
    private val binding: ActivityOrderDetailsBinding by lazy {
        ActivityOrderDetailsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * One adapter is reused by every return branch that lists the user's photos; initListener
     * opens a full-screen preview from its data.
     */
    private val imageAdapter by lazy { ImageAdapter() }

    /**
     * Passed into actionHelper, which is the only route by which the pay button reaches it.
     */
    private val payHelper by lazy {
        PayHelper(this, this, this, object : PayHelper.CallBack {
            // Marks the order as paid locally. Status 201 with a null status2 falls into the
            // default case under 201 in initView, which shows the awaiting-shipment layout.
            override fun onSuccess() {
                startActivity(Intent(this@OrderDetailsActivity, PayStateActivity::class.java).apply {
                    putExtra("state", 0)
                })
                orderBean?.apply {
                    status = 201
                    status2 = null
                }
                initView()
                setResult(RESULT_OK)
            }

            // Only opens the result screen; orderBean is left unchanged, so the unpaid layout and
            // the countdown stay as they were.
            override fun onFailed(
                reason: String?,
                orderNum: String?
            ) {
                startActivity(Intent(this@OrderDetailsActivity, PayStateActivity::class.java).apply {
                    putExtra("state", 1)
                    putExtra("reason", reason)
                    putExtra("orderNum", orderNum)
                })
            }

            override fun loading(loading: Boolean) {
                if (loading) showLoading() else hideLoading()
            }
        })
    }
    /**
     * Turns button labels into work. The refund, return and comment callbacks open child screens
     * whose results come back through onActivityResult, while doSuccess handles the actions that
     * finish in place.
     */
    private val actionHelper by lazy {
        OrderActionHelper(this, this, mViewModel, payHelper, object : OrderActionHelper.CallBack {
            override fun onRefund(orderBean: OrderBean) {
                startActivityForResult(
                    Intent(
                        this@OrderDetailsActivity,
                        RefundActivity::class.java
                    ).apply {
                        putExtra("data", orderBean)
                    }, REQUEST_REFUND
                )
            }

            override fun onReturnGoods(orderBean: OrderBean) {
                startActivityForResult(
                    Intent(
                        this@OrderDetailsActivity,
                        ReturnGoodsActivity::class.java
                    ).apply {
                        putExtra("data", orderBean)
                    }, REQUEST_RETURN_GOODS
                )
            }

            // Sends only goodsId and orderNum, while refund and return send the whole parcelable
            // order.
            override fun onComment(orderBean: OrderBean) {
                startActivityForResult(
                    Intent(
                        this@OrderDetailsActivity,
                        CommentActivity::class.java
                    ).apply {
                        putExtra("goodsId", orderBean.goodsId)
                        putExtra("orderNum", orderBean.orderNum)
                    }, REQUEST_COMMENT
                )
            }

            // Each known action rewrites the codes to the state it leads to and redraws. Any other
            // action, including null, closes the screen through reload so the previous screen can
            // refresh.
            override fun doSuccess(orderAction: OrderAction?) {
                when (orderAction) {
                    // Code 102 hits the cancelled case, which hides btn2 and btn3 and offers
                    // buy-again on btn1.
                    OrderAction.Cancel -> {
                        orderBean?.status = 102
                        initView()
                        setResult(RESULT_OK)
                    }
                    // Status 401 with status2 600 renders the trade-success layout, with comment
                    // and return-goods buttons.
                    OrderAction.ConfirmReceive -> {
                        orderBean?.apply {
                            status = 401
                            status2 = 600
                        }
                        initView()
                        setResult(RESULT_OK)
                    }
                    // Code 20204 has no case of its own under 201, so the order renders as the
                    // default awaiting-shipment layout.
                    OrderAction.CancelRefund -> {
                        orderBean?.apply {
                            status = 201
                            status2 = 20204
                        }
                        initView()
                        setResult(RESULT_OK)
                    }
                    // Code 20217 shares the case with 600, so the order goes back to trade
                    // success.
                    OrderAction.CancelReTurnGoods -> {
                        orderBean?.apply {
                            status = 401
                            status2 = 20217
                        }
                        initView()
                        setResult(RESULT_OK)
                    }
                    // extra carries the return tracking number, which the 20213 case prints in
                    // tvDesc.
                    OrderAction.ConfirmSendGoods -> {
                        orderBean?.apply {
                            status = 401
                            status2 = 20213
                            returnTrackingNumber = orderAction.extra
                        }
                        initView()
                        setResult(RESULT_OK)
                    }
                    else -> {
                        reload()
                    }
                }
            }
        })
    }

    /**
     * Built once, on the first tap. The number is appended as a separate SpannableString so that
     * only it gets the blue color span. Confirm uses ACTION_DIAL, which opens the dialer with the
     * number filled in but does not place the call.
     */
    internal val callDialog by lazy {
        val sb = SpannableStringBuilder()
        sb.append("联系客服电话：")
        val str = SpannableString("010-55550100")
        str.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#19A9FF")
            ), 0, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        sb.append(str)
        CommonDialog().setContent(sb).setConfirmClickListener {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-55550100"))
            startActivity(intent)
        }
    }

    //用户等级
    private var level: Int? = 9

    /**
     * Depends on orderBean, so it does nothing if initView has not set it yet or if the extra was
     * missing.
     */
    override fun initData() {
        val orderBean = orderBean ?: return
        //待支付的需倒计时，其他状态不需要
        if (orderBean.status == 101) {
            // If str2Date returns null the end time is 0L, so millisInFuture comes out negative.
            val endTime = DateUtils.str2Date(orderBean.createTime)?.time ?: 0L
            // The deadline is the creation time plus 45 minutes. For example, an order created 10
            // minutes ago leaves 2,100,000 ms, which is 35 minutes.
            val millisInFuture =
                (endTime + (45 * 60 * 1000L)
                        - System.currentTimeMillis())
            mViewModel.startCuntDown(millisInFuture)
        }
        // Only true after initView has rendered one of the return states that set the flag: 20212,
        // 20213, 20214, 20215 or 202162.
        if (isLoadReturnInfo)
            mViewModel.getReturnGoodsContactInfo()
    }

    /**
     * 预估积分收益的显示：
     * 积分商城的商品隐藏；
     * 退款成功、退货驳回、收益为0或等级为9时不可见；
     * 其余情况显示。
     */
    private fun showTvIntegralIncome() {
        // The checks run in order and the first match wins. Points-mall goods are taken out of the
        // layout with GONE whatever else holds, while every other hide uses INVISIBLE and keeps
        // the row's space. level starts at 9, so the row stays hidden until user info arrives with
        // another level.
        orderBean?.apply {
            val visible = if (goodsType == 2) {//积分商场商品
                View.GONE
            } else if (status2 == 20202) { //退款成功
                View.INVISIBLE
            } else if (status2 == 202161) { //退货驳回
                View.INVISIBLE
            } else if (diamondEarnings.let { it == null || BigDecimal.ZERO.compareTo(it) == 0 }) {//预估钻石为0的不显示
                View.INVISIBLE
            } else if (level == 9) {//等级为9的不显示
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.tvIntegralIncome.visibility = visible
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Reads the extra only once. Later calls reuse the edited orderBean, which is how local
        // status changes survive a redraw.
        if (orderBean == null) orderBean = intent.getParcelableExtra("data")
        // finish() does not stop this method; the return on the next line is what keeps a null
        // order from being rendered.
        if (orderBean == null) finish()
        val orderBean = orderBean ?: return
        binding.run {
            tvReceivePerson.text = Html.fromHtml(
                getString(R.string.receive_person, "${orderBean.consignee} ${orderBean.phone}")
            )
            tvAddress.text =
                Html.fromHtml(getString(R.string.receive_address_span, orderBean.address))
            tvTime.text =
                DateUtils.str2Str(orderBean.createTime, "yyyy/MM/dd HH:mm:ss")
            tvOrderNo.text = "订单号：${orderBean.orderNum}"
            tvGoodsQuantity.text = "x${orderBean.count}"
            tvGoodsName.text = orderBean.goodsName
            // Status 501 gets the settled wording and every other status the estimated one.
            // Earnings are cut, not rounded, to 8 decimals, and trailing zeros are dropped:
            // 1.234567891 becomes 1.23456789 and 2.50 becomes 2.5. Zero is matched with compareTo
            // so it prints 0.00, and null also prints 0.00.
            tvIntegralIncome.text = if (orderBean.status == 501) {
                "结算积分收益：" + (orderBean.diamondEarnings?.run {
                    if (this.compareTo(BigDecimal.ZERO) == 0) "0.00"
                    else this.setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros()
                        .toPlainString()
                } ?: "0.00")
            } else {
                "预估积分收益：" + (orderBean.diamondEarnings?.run {
                    if (this.compareTo(BigDecimal.ZERO) == 0) "0.00"
                    else this.setScale(8, BigDecimal.ROUND_DOWN).stripTrailingZeros()
                        .toPlainString()
                } ?: "0.00")
            }
            // Runs after the text is set, so the row's visibility follows the current status2 and
            // level.
            showTvIntegralIncome()
            // The price is cut to two decimals, not rounded, so 12.349 shows as ¥12.34.
            priceView.text = ("¥" + (orderBean.realityPayPrice?.run {
                if (this.compareTo(BigDecimal.ZERO) == 0) "0.00"
                else this.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()
            } ?: "0.00"))
            //1-普通商品/2-积分商品
            val goodsType = orderBean.goodsType
            val status2 = orderBean.status2
            // This only hides views. Nothing here sets them back to VISIBLE, so other goods types
            // keep whatever the layout defines.
            if (goodsType == 2) {
                binding.tvGoodsQuantity.visibility = View.GONE
                binding.tvPayMoney.visibility = View.GONE
                binding.priceView.visibility = View.GONE
            }
            //钻石转化
            if ((orderBean.diamondCount ?: 0) > 0) {
                tvConvertAdd.visibility = View.VISIBLE
                tvConvertDiamond.visibility = View.VISIBLE
                tvConvertDiamond.text = orderBean.diamondCount.toString()
            }
            Glide.with(this@OrderDetailsActivity).load(orderBean.goodsUrl).into(ivGoods)

            // Each case sets the background, title, description, photo list, detail block and the
            // three buttons. Visibility changes only where a case sets it, so a view hidden in an
            // earlier render stays hidden unless the new case makes it VISIBLE again. The labels
            // set here are exactly what click later hands to OrderActionHelper.
            val status = orderBean.status
            when (status) {
                // The unpaid case writes an empty description; the countdown observer fills tvDesc
                // for as long as the status stays 101.
                101 -> { //待付款
                    binding.tvState.setText("待付款")
                    binding.tvDesc.setText("")
                    binding.recycler.setVisibility(View.GONE)
                    binding.llOrderDesc.setVisibility(View.GONE)

                    binding.btn3.setVisibility(View.GONE)
                    binding.btn2.setText(OrderAction.Cancel.actionName)
                    binding.btn1.setText(OrderAction.Pay.actionName)
                }
                102, 103 -> { //已取消
                    binding.llState.setBackgroundResource(R.drawable.bg_order_details_state3)
                    binding.tvState.setText("订单已取消")
                    binding.tvDesc.setVisibility(View.INVISIBLE)
                    binding.recycler.setVisibility(View.GONE)
                    binding.llOrderDesc.setVisibility(View.GONE)

                    binding.btn3.setVisibility(View.GONE)
                    binding.btn2.setVisibility(View.GONE)
                    binding.btn1.setText(OrderAction.BuyAgain.actionName)
                }
                201 -> { // 待发货
                    // status2 picks the refund sub-state. Null, and codes without a case such as
                    // 20204, fall through to the awaiting-shipment default.
                    when (status2) {
                        20201 -> { //申请退款中
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state4)
                            binding.tvState.setText("申请退款中")
                            binding.tvDesc.setText("退款原因：${orderBean.reason}")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.VISIBLE)
                            binding.tvOrderDesc1.setText("商家处理中…请稍等")
                            binding.tvOrderDesc2.setText("3个工作日内商家进行处理，请耐心等待")

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setText(OrderAction.CancelRefund.actionName)
                        }
                        20202 -> { // 退款成功
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state6)
                            binding.tvState.setText("退款成功")
                            binding.tvDesc.setText("预计1-3个工作日内，资金将返还到您的付款账户")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.GONE)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setVisibility(View.GONE)
                        }
                        20203 -> { //退款驳回
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state3)
                            binding.tvState.setText("退款驳回")
                            binding.tvDesc.setText("退款原因：${orderBean.reason} \n"
                                    + "联系人：${orderBean.contact} \n"
                                    + "联系方式：${orderBean.contactNumber}")
                            binding.recycler.setVisibility(View.GONE)
                            binding.tvOrderDesc1.setText("驳回理由：")
                            binding.tvOrderDesc2.setText(orderBean.checkReason)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setText(OrderAction.CancelRefund.actionName)
                        }
                        else -> { //待发货
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state5)
                            binding.tvState.setText("待发货")
                            binding.tvDesc.setText("商家备货中，请稍等…")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.GONE)

                            // Only ordinary goods (goodsType 1) get buy-again and refund; other
                            // goods types get no buttons in this state.
                            when (goodsType) {
                                1 -> {//普通商品
                                    binding.btn3.setVisibility(View.GONE)
                                    binding.btn2.setVisibility(View.VISIBLE)
                                    binding.btn2.setText(OrderAction.BuyAgain.actionName)
                                    binding.btn1.setText(OrderAction.Refund.actionName)
                                }
                                else -> {
                                    binding.btn3.setVisibility(View.GONE)
                                    binding.btn2.setVisibility(View.GONE)
                                    binding.btn1.setVisibility(View.GONE)
                                }
                            }
                        }
                    }
                }
                301 -> { //待收货
                    binding.llState.setBackgroundResource(R.drawable.bg_order_details_state5)
                    binding.tvState.setText("待收货")
                    binding.tvDesc.setText("物流单号：${orderBean.trackingNumber}")
                    binding.recycler.setVisibility(View.GONE)
                    binding.llOrderDesc.setVisibility(View.GONE)

                    // Both goods types can confirm receipt, but only ordinary goods also get
                    // buy-again.
                    when (goodsType) {
                        1 -> {
                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setText(OrderAction.BuyAgain.actionName)
                            binding.btn1.setText(OrderAction.ConfirmReceive.actionName)
                        }
                        else -> {
                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setText(OrderAction.ConfirmReceive.actionName)
                        }
                    }
                }
                401, 402 -> { //已收货及退货相关状态
                    // These are the return sub-states; 600 and 20217 both mean a finished trade.
                    // Any other code, including 601, which is set after a comment, shows trade
                    // success with only the return-goods button.
                    when (status2) {
                        20211 -> { //申请退货中
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state4)
                            binding.tvState.setText("申请退货中")
                            binding.tvDesc.setText("退货原因：${orderBean.reason}")
                            binding.llOrderDesc.setVisibility(View.VISIBLE)
                            // Photos are stored as one comma-separated string, and each piece
                            // becomes one adapter item; a blank value leaves the recycler as it
                            // was.
                            if (!orderBean.photograph.isNullOrBlank()) {
                                binding.recycler.setLayoutManager(
                                    LinearLayoutManager(
                                        this@OrderDetailsActivity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                )
                                binding.recycler.setAdapter(imageAdapter)
                                // The !! is covered by the isNullOrBlank check just above.
                                val list = orderBean.photograph!!.split(",")
                                imageAdapter.setNewData(list)
                                binding.recycler.setVisibility(View.VISIBLE)
                            }
                            binding.tvOrderDesc1.setText("商家处理中…请稍等")
                            binding.tvOrderDesc2.setText("3个工作日内商家进行处理，请耐心等待")

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setText(OrderAction.CancelReTurnGoods.actionName)
                        }
                        20212 -> { //申请退货成功
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state4)
                            binding.tvState.setText("退货待寄件")
                            binding.tvDesc.setText("商家已同意退货，请尽快将您需要退货的商品寄回")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.GONE)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setText(OrderAction.CancelReTurnGoods.actionName)
                            binding.btn1.setText(OrderAction.ConfirmSendGoods.actionName)
                            // Makes initData fetch the return contact info, whose result replaces
                            // the receiver and address rows with the return address.
                            isLoadReturnInfo = true
                        }
                        20213, 20214 -> { //已退货，待商家确认处理
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state4)
                            binding.tvState.setText("退货待确认")
                            binding.tvDesc.setText("已退货寄件，待商家确认处理… \n退货寄件物流单号：${orderBean.returnTrackingNumber}")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.GONE)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setVisibility(View.GONE)
                            // These finished-return states also hide divider3, along with all
                            // three buttons.
                            binding.divider3.visibility = View.GONE
                            isLoadReturnInfo = true
                        }
                        20215 -> { //申请退货退款成功
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state6)
                            binding.tvState.setText("退货退款成功")
                            binding.tvDesc.setText("预计1-3个工作日内，资金将返还到您的付款账户")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.GONE)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setVisibility(View.GONE)
                            binding.divider3.visibility = View.GONE
                            isLoadReturnInfo = true
                        }
                        202161 -> { //退货驳回
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state3)
                            binding.tvState.setText("退货驳回")
                            binding.tvDesc.setText("退货原因：${orderBean.reason}")
                            if (!orderBean.photograph.isNullOrBlank()) {
                                binding.recycler.setLayoutManager(
                                    LinearLayoutManager(
                                        this@OrderDetailsActivity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                )
                                binding.recycler.setAdapter(imageAdapter)
                                val list = orderBean.photograph!!.split(",")
                                imageAdapter.setNewData(list)
                            }
                            binding.tvOrderDesc1.setText("驳回理由：")
                            binding.tvOrderDesc2.setText(orderBean.checkReason)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setText(OrderAction.CancelReTurnGoods.actionName)
                        }
                        202162 -> { //退货退款失败
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state7)
                            binding.tvState.setText("退货退款失败")
                            binding.tvDesc.setText("退货原因：${orderBean.reason}")
                            if (!orderBean.photograph.isNullOrBlank()) {
                                binding.recycler.setLayoutManager(
                                    LinearLayoutManager(
                                        this@OrderDetailsActivity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                )
                                binding.recycler.setAdapter(imageAdapter)
                                val list = orderBean.photograph!!.split(",")
                                imageAdapter.setNewData(list)
                                imageAdapter.setOnItemClickListener { _, _, _ -> }
                            }
                            binding.tvOrderDesc1.setText("驳回理由：")
                            binding.tvOrderDesc2.setText(orderBean.checkReason)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setText(OrderAction.CancelReTurnGoods.actionName)
                            isLoadReturnInfo = true
                        }
                        600, 20217 -> {//交易成功
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state2)
                            binding.tvState.setText("交易成功")
                            binding.tvDesc.setText("物流单号：${orderBean.trackingNumber}")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.GONE)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.VISIBLE)
                            binding.btn2.setText(OrderAction.Comment.actionName)
                            binding.btn1.setText(OrderAction.ReturnGoods.actionName)
                        }
                        else -> {
                            binding.llState.setBackgroundResource(R.drawable.bg_order_details_state2)
                            binding.tvState.setText("交易成功")
                            binding.tvDesc.setText("物流单号：${orderBean.trackingNumber}")
                            binding.recycler.setVisibility(View.GONE)
                            binding.llOrderDesc.setVisibility(View.GONE)

                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setText(OrderAction.ReturnGoods.actionName)
                        }
                    }
                }
                // Once the order is complete, only ordinary goods get buy-again and comment; other
                // goods types get no buttons.
                501 -> { //已完成
                    binding.llState.setBackgroundResource(R.drawable.bg_order_details_state2)
                    binding.tvState.setText("交易完成")
                    binding.tvDesc.setText("物流单号：${orderBean.trackingNumber}")
                    binding.recycler.setVisibility(View.GONE)
                    binding.llOrderDesc.setVisibility(View.GONE)

                    when (goodsType) {
                        1 -> {
                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setText(OrderAction.BuyAgain.actionName)
                            binding.btn1.setText(OrderAction.Comment.actionName)
                        }
                        else -> {
                            binding.btn3.setVisibility(View.GONE)
                            binding.btn2.setVisibility(View.GONE)
                            binding.btn1.setVisibility(View.GONE)
                        }
                    }
                }
                else -> {//未定义的情况是不可能存在的，直接关闭界面
                    // Any status without a case above closes the screen instead of rendering a
                    // half-filled layout.
                    finish()
                }
            }
        }
    }

    override fun initListener() {
        // Opens a preview of all current adapter items, starting at the tapped position; an empty
        // list does nothing.
        imageAdapter.setOnItemClickListener { _, _, position ->
            val list = imageAdapter.data
            if (!list.isNullOrEmpty()) {
                ImagePreview.getInstance().apply {
                    setContext(this@OrderDetailsActivity)
                    setIndex(position)
                    setImageList(imageAdapter.data)
                    start()
                }
            }
        }
        // Every tappable view here gets the same 500L tag under triggerDelayKey and the same
        // clickEnable() check before acting; a new button should follow that pattern.
        binding.btnService.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable()) {
                    callDialog.show(supportFragmentManager, "service_tel")
                }
            }
        }
        // The button's current label is the action. initView set it from an OrderAction name, so
        // changing a label there changes what the tap does.
        binding.btn1.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable())
                    (it as TextView).run { click(text.toString()) }
            }
        }
        binding.btn2.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable())
                    (it as TextView).run { click(text.toString()) }
            }
        }
        binding.btn3.apply {
            setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            setOnClickListener {
                if (clickEnable())
                    (it as TextView).run { click(text.toString()) }
            }
        }
    }

    /**
     * Does nothing before orderBean is set; otherwise it hands the label and the current order to
     * actionHelper.
     */
    internal fun click(action: String) {
        orderBean?.let {
            actionHelper.handle(action, it)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        // Stores the level and rechecks the income row, because level 9, the starting value, hides
        // it.
        appViewModel.userInfoLiveData.observe(this, Observer {
            level = it.level
            showTvIntegralIncome()
        })

        // Ignores ticks once the order is no longer unpaid, so a paid or cancelled order keeps its
        // own description. Each value is treated as whole seconds: 125 gives minute 2 and second
        // 125 % 120 = 5, shown as 02:05. Below 60 the value is used directly as the seconds.
        mViewModel.cuntDownNum.observe(this, Observer {
            if (orderBean?.status != 101) return@Observer
            val minute = it / 60
            val second = if (minute == 0) it else it % (minute * 60)
            val sb = StringBuilder()
            if (minute < 10) {
                sb.append("0$minute:")
            } else {
                sb.append("$minute:")
            }
            if (second < 10) {
                sb.append("0$second")
            } else {
                sb.append(second)
            }
            binding.tvDesc.text = "订单已经提交，请在${sb}内完成支付，超时订单将自动取消"
        })

        mViewModel.infoLiveData.observe(this, object : BaseObserver<ReturnGoodsContactInfo> {
            override fun onLoading() {
                showLoading()
            }

            // Replaces the receiver and address rows with the return contact, using the return
            // string resources. A missing name or phone prints as empty, and a null result leaves
            // the order's own rows.
            override fun onSuccess(t: ReturnGoodsContactInfo?, msg: String?) {
                hideLoading()
                t?.also {
                    binding.tvReceivePerson.text = Html.fromHtml(
                        getString(
                            R.string.receive_person_return,
                            "${it.name ?: ""} ${it.phone ?: ""}"
                        )
                    )
                    binding.tvAddress.text = Html.fromHtml(
                        getString(R.string.receive_address_span_return, it.address)
                    )
                }
            }

            // Only hides loading and shows msg; the order's own address stays on screen.
            override fun onError(t: ReturnGoodsContactInfo?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
    }

    /**
     * Success from a child screen is applied locally. A refund becomes 201/20201 (refund pending)
     * and a return becomes 401/20211 (return pending). A comment becomes 401/601, which falls to
     * the default 401 case. Any other result code changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REFUND) {
                orderBean?.run {
                    status = 201
                    status2 = 20201
                }
                initView()
                setResult(RESULT_OK)
            } else if (requestCode == REQUEST_RETURN_GOODS) {
                orderBean?.run {
                    status = 401
                    status2 = 20211
                }
                initView()
                setResult(RESULT_OK)
            } else if (requestCode == REQUEST_COMMENT) {
                orderBean?.run {
                    status = 401
                    status2 = 601
                }
                initView()
                setResult(RESULT_OK)
            }
        }
    }

    //需要重新加载上一界面，粗暴做法直接关闭当前界面
    internal fun reload() {
        // Sets RESULT_OK before closing so the opening screen can reload its data.
        setResult(RESULT_OK)
        finish()
    }

    override fun providerVMClass(): Class<OrderDetailsViewModel>? {
        return OrderDetailsViewModel::class.java
    }
}
