/*
 * Collects a return request for one order: the order passed under the intent extra "data" fills
 * the summary, and the user gives a reason, contact name, phone and up to three pictures. initView
 * fills the screen and wires the picture grid, initListener checks the form and submits, and
 * startObserve reacts to the user level and the submit result. Picked pictures come back through
 * onActivityResult, go into the shared images list in front of the add slot, and get their path
 * once compression finishes. Submitting uploads the pictures with a path first, then calls
 * returnOrRefund with the joined URLs and type 1.
 */
package com.pelroto.mall.view.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.utils.PhotoHelper
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.base.OSSActivity
import com.pelroto.mall.bean.OrderBean
import com.pelroto.mall.databinding.ActivityReturnGoodsBinding
import com.pelroto.mall.entity.Image
import com.pelroto.mall.entity.PhoneNumber
import com.pelroto.mall.utils.DateUtils
import com.pelroto.mall.utils.PictureUtil
import com.pelroto.mall.view.adapter.AddImageAdapter
import com.pelroto.mall.view.dialog.PicSelectDialog
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.ReturnViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 申请退货
 */
class ReturnGoodsActivity : OSSActivity<ReturnViewModel>() {

    internal var orderBean: OrderBean? = null
    /**
     * Taken from a provider owned by the application, so the user info it holds is shared beyond
     * this screen.
     */
    private val appViewModel by lazy { ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java) }
    private val binding: ActivityReturnGoodsBinding by lazy {
        ActivityReturnGoodsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    //选择图片相关
    private var uri: Uri? = null
    /**
     * This one instance is the add-picture slot; it sits last in images while fewer than MAX
     * pictures are chosen, and is removed and restored by reference.
     */
    internal val imageAdd = Image(null)
    private val images by lazy { mutableListOf<Image>(imageAdd) }
    private val imageAdapter by lazy { AddImageAdapter(images) }
    /**
     * Counts the add slot too, so three real pictures fill the grid only after the slot is dropped
     * in onImageSelect.
     */
    private val MAX = 3//图片上传数量限制

    //不允许换行输入
    private fun noWrapFilter() = InputFilter { source, _, _, _, _, _ ->

        return@InputFilter if (source.toString().contentEquals("\n")) {
            ""
        } else {
            // Null keeps the typed text; only a source that is exactly "\n" is replaced by "", so
            // pasted text that contains newlines still gets through.
            null
        }
    }


    override fun providerVMClass(): Class<ReturnViewModel>? = ReturnViewModel::class.java

    override fun initView() {
        intent?.let {
            if (it.hasExtra("data")) {
                orderBean = it.getParcelableExtra<OrderBean>("data")
            }
        }
        // finish() does not stop this method; the orderBean?.let blocks below are skipped because
        // the bean is null.
        if (orderBean == null) {
            finish()
        }
        binding.edtReason.filters += noWrapFilter()
        binding.edtName.filters += noWrapFilter()
        orderBean?.let {
            binding.tvTime.text = DateUtils.str2Str(it.createTime, "yyyy/MM/dd HH:mm:ss")
            binding.tvOrderNo.text = "订单号：" + it.orderNum
            binding.tvGoodsQuantity.text = "x" + it.count
            binding.tvGoodsName.text = it.goodsName
            val diamondEarnings = it.diamondEarnings
            binding.tvIntegralIncome.text = "预估积分收益：" +
                    if (diamondEarnings != null && diamondEarnings.compareTo(BigDecimal.ZERO) != 0) {
                        // Truncates to 8 places and drops trailing zeros, e.g. 1.234500009 becomes
                        // 1.23450000 and then 1.2345; null or zero shows "0.00".
                        diamondEarnings.setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
                    } else {
                        "0.00"
                    }
            showTvIntegralIncome()
            val realityPayPrice = it.realityPayPrice
            binding.priceView.text = (
                "¥" + when {
                    realityPayPrice == null -> "0.00"
                    // Truncates to two places, e.g. 12.349 shows as ¥12.34, and a zero amount
                    // shows ¥0.00.
                    realityPayPrice.compareTo(BigDecimal.ZERO) != 0 ->
                        realityPayPrice.setScale(2, RoundingMode.DOWN).toPlainString()
                    else -> "0.00"
                }
            )
            // Elvis binds tighter than >, so a null diamondCount counts as 0 and the convert views
            // stay as the layout set them.
            if (it.diamondCount ?: 0 > 0) {
                binding.tvConvertAdd.visibility = View.VISIBLE
                binding.tvConvertDiamond.visibility = View.VISIBLE
                binding.tvConvertDiamond.text = it.diamondCount?.toString()
            }
            binding.edtName.setText(it.consignee)
            binding.edtPhone.setText(it.phone)
        }
        //图片相关
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = imageAdapter
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.getItemViewType(position) == 0) {//添加图片
                RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { isGranted ->
                        if (isGranted) {//申请的权限全部允许
                            PicSelectDialog()
                                .setCameraClickListener {
                                    // The returned uri is kept in the field because the camera
                                    // branch of onActivityResult reads it instead of the result
                                    // intent.
                                    uri = PhotoHelper.selectPhotoForCamera(
                                        this,
                                        tempName = "return",
                                        requestCode = PhotoHelper.REQUEST_LOAD_PHOTO_CAMERA
                                    )
                                }
                                .setGalleryClickListener {
                                    PhotoHelper.selectPhotoFormGallery(this, PhotoHelper.REQUEST_LOAD_PHOTO_PICKED)
                                }
                                .show(supportFragmentManager, "pic_select")
                        } else {//只要有一个权限被拒绝，就会执行
                            showToast("拒绝了权限")
                        }
                    }
            }
        }
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                images.removeAt(position)
                // Deleting from a full grid of three pictures puts the add slot back at the end,
                // e.g. [a, b, c] minus b gives [a, c, add].
                if (!images.contains(imageAdd)) {
                    images.add(imageAdd)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        //防止重复点击，间隔500毫秒
        binding.tvConfirm.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
        binding.tvConfirm.setOnClickListener {
            if (it.clickEnable())
                orderBean
                    ?.let { bean ->
                        if (binding.edtReason.text.isNullOrBlank()) {
                            showToast("请输入退货原因")
                            return@setOnClickListener
                        }
                        if (binding.edtName.text.isNullOrBlank()) {
                            showToast("请输入联系人")
                            return@setOnClickListener
                        }
                        // Only length is checked here, at least 11 characters; PhoneNumber.legal
                        // does the further check and gives no toast from this method when it
                        // fails.
                        if (binding.edtPhone.text.isNullOrBlank() || binding.edtPhone.text!!.length < 11) {
                            showToast("请输入11位手机号码")
                            return@setOnClickListener
                        }
                        val phone = PhoneNumber(binding.edtPhone.text.toString())
                        if (!phone.legal(this)) {
                            return@setOnClickListener
                        }
                        // More than one entry means at least one real picture is listed; entries
                        // whose path is still null, for example while compression is running, are
                        // left out of the upload.
                        if (images.size > 1) {
                            val list = mutableListOf<Uri>()
                            images.forEach {
                                if (it != imageAdd && it.path != null) {
                                    list.add(it.path!!)
                                }
                            }
                            upLoadFiles(list, {
                                // Each uploaded picture yields one URL, sent as a single
                                // comma-separated string.
                                val imgUrlString = it.joinToString(",")//上传返回的图片地址 拼接成逗号分隔的字符串，提交
                                mViewModel.returnOrRefund(
                                    binding.edtName.text.toString(),
                                    phone.value,
                                    bean.orderNum,
                                    imgUrlString,
                                    binding.edtReason.text.toString(),
                                    1
                                )
                            }, {
                                showToast("图片上传失败")
                                hideLoading()
                            })

                        } else {
                            mViewModel.returnOrRefund(
                                binding.edtName.text.toString(),
                                phone.value,
                                bean.orderNum,
                                null,
                                binding.edtReason.text.toString(),
                                1
                            )
                        }
                    }

        }
    }

    /**
     * Until user info arrives, 9 keeps the income line INVISIBLE even for non-zero earnings.
     */
    private var level: Int? = 9//用户等级 默认为9
    //显示预估积分收益描述
    private fun showTvIntegralIncome() {
        orderBean?.let {
            binding.tvIntegralIncome.visibility =
                when {
                    // The checks run in order: goodsType 2 removes the line from layout, the two
                    // status2 values only hide it, and only non-zero earnings with level other
                    // than 9 show it.
                    it.goodsType == 2 -> View.GONE
                    it.status2 == 20202 -> View.INVISIBLE
                    it.status2 == 202161 -> View.INVISIBLE
                    it.diamondEarnings?.let { earnings -> BigDecimal.ZERO.compareTo(earnings) != 0 } == true ->
                        if (level == 9) View.INVISIBLE else View.VISIBLE
                    else -> View.INVISIBLE
                }

        }
    }

    override fun startObserve() {
        // Each user info update refreshes level and then recomputes the income line's visibility.
        appViewModel.userInfoLiveData.observe(this) {
            level = it.level
            showTvIntegralIncome()
        }
        mViewModel.apply {
            returnGoodsLiveData.observe(
                this@ReturnGoodsActivity, object : BaseObserver<Any> {
                    override fun onLoading() {
                        showLoading()
                    }

                    override fun onSuccess(t: Any?, msg: String?) {
                        hideLoading()
                        showToast("您已提交申请退货!等待商家处理...")
                        // RESULT_OK tells the calling screen that the request was accepted before
                        // this screen closes.
                        setResult(RESULT_OK)
                        finish()
                    }

                    override fun onError(t: Any?, msg: String?) {
                        hideLoading()
                        showToast(msg)
                    }

                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled camera or gallery results are ignored, and so is a stale camera uri.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            PhotoHelper.REQUEST_LOAD_PHOTO_CAMERA -> if (uri != null) {
                onImageSelect(uri!!)
            }
            // A gallery pick without data in the result intent adds nothing.
            PhotoHelper.REQUEST_LOAD_PHOTO_PICKED -> if (data?.data != null)
                onImageSelect(data.data!!)
        }
    }

    private fun onImageSelect(uri: Uri) {
        val image = Image(uri)
        if (images.size < MAX) {
            // Inserts before the add slot, e.g. [a, add] becomes [a, b, add]; at size 3 the slot
            // is removed and the picture appended, giving [a, b, c].
            images.add(images.size - 1, image)
        } else {
            images.remove(imageAdd)
            images.add(image)
        }
        // The picture is already in the list with no path; the callback sets the compressed uri,
        // or the original one if compression returns null, then refreshes the grid.
        GlobalScope.launch {
            PictureUtil.compressImage(this@ReturnGoodsActivity, listOf(uri)) { _, uri2 ->
                image.path = uri2 ?: uri
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // Temporary camera files under the shared helper are removed before the base class tears
        // down the activity.
        PhotoHelper.cleanTemp(this)
        super.onDestroy()
    }
}
