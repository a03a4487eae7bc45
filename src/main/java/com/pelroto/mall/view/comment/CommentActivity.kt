/*
 * Lets a user write a product review for one order item: free text, a good, normal or bad grade
 * tied to a star bar, and up to five photos. initView reads goodsId and orderNum from the intent
 * and wires the text filter and the photo grid. Picker results arrive in onActivityResult, are
 * compressed in onImageSelect and stored in the shared images list that the adapter renders. On
 * confirm, the photos are uploaded first through upLoadFiles and their URLs passed to the view
 * model; with no photos the request is sent without media. startObserve reacts to the view model's
 * result by closing with RESULT_OK or showing the error.
 */
package com.pelroto.mall.view.comment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.InputFilter
import androidx.recyclerview.widget.GridLayoutManager
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.utils.PhotoHelper
import com.pelroto.baselibrary.utils.clickEnable
import com.pelroto.mall.R
import com.pelroto.mall.base.OSSActivity
import com.pelroto.mall.bean.MediaResources
import com.pelroto.mall.bean.req.CommentReq
import com.pelroto.mall.databinding.ActivityCommentBinding
import com.pelroto.mall.entity.Image
import com.pelroto.mall.utils.PictureUtil
import com.pelroto.mall.view.adapter.AddImageAdapter
import com.pelroto.mall.view.dialog.PicSelectDialog
import com.pelroto.mall.viewmodel.CommentViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommentActivity : OSSActivity<CommentViewModel>() {

    // Inflated on first access, which also sets it as the content view
    val binding: ActivityCommentBinding by lazy {
        ActivityCommentBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private var isDoRating = true

    /**
     * Placeholder entry with no path; it holds the last grid cell while fewer than MAX entries
     * exist and is identified by reference, so it is never sent as a photo.
     */
    @JvmField
    val imageAdd = Image(null)
    /**
     * Shared by the adapter, the picker result handler, the delete handler and the submit code; it
     * starts as just the placeholder.
     */
    val images: MutableList<Image> by lazy { mutableListOf(imageAdd) }
    val imageAdapter: AddImageAdapter by lazy { AddImageAdapter(images) }
    /**
     * Upper bound on list entries, placeholder included, checked in onImageSelect.
     */
    private val MAX = 5

    @JvmField
    var goodsId: String? = null

    @JvmField
    var orderNum: String? = null
    override fun initData() {}

    /**
     * Grade sent in the request: 1 good, 2 normal, 3 bad, set by the radio group.
     */
    @JvmField
    var evaluate = 1

    /**
     * Star count from 1 to 5 taken from the rating bar; the request itself reads ratingBar.rating
     * directly.
     */
    @JvmField
    var star = 5

    override fun initView() {
        // Both ids are required, but finish() does not return, so the rest of initView still runs;
        // the submit code relies on both being non-null through !!.
        goodsId = intent.getStringExtra("goodsId")
        orderNum = intent.getStringExtra("orderNum")
        if (goodsId.isNullOrBlank()) {
            finish()
        } else if (orderNum.isNullOrBlank()) {
            finish()
        }
        // The new filter is appended to the existing ones and drops a source that is exactly one
        // newline, such as the Enter key, while a pasted string that also holds other text passes
        // unchanged.
        binding.edtContent.apply {
            // Reject line breaks in the comment text
            filters = filters.plus(InputFilter { source, _, _, _, _, _ ->
                when (source.toString()) {
                    "\n" -> ""
                    else -> null
                }
            })
        }
        binding.recyclerView.apply {
            // Four photo cells per row.
            layoutManager = GridLayoutManager(this@CommentActivity, 4)
            adapter = imageAdapter
        }
        imageAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter.getItemViewType(position) == 0) {
                val rxPermissions = RxPermissions(this@CommentActivity)
                // Storage permission is requested on each tap, before the camera or gallery
                // chooser is shown.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            PicSelectDialog()
                                .setCameraClickListener {
                                    // The camera writes to the returned uri, so it is kept in a
                                    // field and read back in onActivityResult instead of being
                                    // taken from the result intent.
                                    uri = PhotoHelper.selectPhotoForCamera(
                                        this, null, "comment",
                                        PhotoHelper.REQUEST_LOAD_PHOTO_CAMERA
                                    )
                                }.setGalleryClickListener {
                                    PhotoHelper.selectPhotoFormGallery(
                                        this,
                                        PhotoHelper.REQUEST_LOAD_PHOTO_PICKED
                                    )
                                }.show(
                                    supportFragmentManager,
                                    "pic_select"
                                )
                        } else {
                            showToast("拒绝了权限")
                        }
                    }
            }
        }
        imageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // If the list was full with five photos and no placeholder, the placeholder is
                    // added again at the end so another photo can be picked; for example
                    // [a,b,c,d,e] minus c gives [a,b,d,e,add].
                    images.removeAt(position)
                    if (!images.contains(imageAdd)) {
                        images.add(imageAdd)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initListener() {

        binding.apply {
            // Choosing a grade snaps the star bar to 5, 3 or 1 and sets evaluate.
            radioGroup.setOnCheckedChangeListener { _, i ->
                if (isDoRating) {
                    when (i) {
                        R.id.radio_good -> {
                            ratingBar.setRating(5, false)
                            tvRating.text = "非常好"
                            evaluate = 1
                        }

                        R.id.radio_normal -> {
                            ratingBar.setRating(3, false)
                            tvRating.text = "一般"
                            evaluate = 2
                        }

                        R.id.radio_bad -> {
                            ratingBar.setRating(1, false)
                            tvRating.text = "不好"
                            evaluate = 3
                        }
                    }
                } else {
                    isDoRating = true
                }
            }
            // Maps the bar value to a grade and a star count: below 2 is bad and 1, below 3 normal
            // and 2, below 4 normal and 3, below 5 good and 4, otherwise good and 5; for example
            // 3.5 gives normal and star 3. Clicking a radio that is not yet checked also fires the
            // group listener above.
            ratingBar.setOnRatingChangedListener {
                when {
                    it < 2 -> {
                        radioBad.performClick()
                        tvRating.text = "不好"
                        star = 1
                    }
                    it < 3 -> {
                        radioNormal.performClick()
                        tvRating.text = "一般"
                        star = 2
                    }
                    it < 4 -> {
                        radioNormal.performClick()
                        tvRating.text = "一般"
                        star = 3
                    }
                    it < 5 -> {
                        radioGood.performClick()
                        tvRating.text = "非常好"
                        star = 4
                    }
                    else -> {
                        radioGood.performClick()
                        tvRating.text = "非常好"
                        star = 5
                    }
                }
            }
            // Ignore repeated clicks within 500 ms
            tvConfirm.setTag(com.pelroto.baselibrary.R.id.triggerDelayKey, 500L)
            tvConfirm.setOnClickListener {
                if (tvConfirm.clickEnable()) {
                    // Text is mandatory; photos are optional.
                    if (edtContent.text.isNullOrBlank()) {
                        showToast("请填写您对商品的购买感受")
                    } else {
                        // More than one entry means at least one real photo, since the placeholder
                        // is the only other kind of entry.
                        if (images.size > 1) {
                            val uris = ArrayList<Uri>()
                            // Skips the placeholder and any photo whose path is still null.
                            images.forEach {
                                if (it != imageAdd) {
                                    if (it.path != null) {
                                        uris.add(it.path!!)
                                    }
                                }
                            }
                            // The first lambda receives the uploaded URLs; null ones are dropped
                            // and each remaining one is wrapped as a MediaResources entry before
                            // the comment is posted. The second lambda handles an upload failure
                            // and clears the loading indicator.
                            upLoadFiles(uris, {
                                val media = ArrayList<MediaResources>()
                                it.forEach { url ->
                                    url?.let {
                                        media.add(MediaResources(1, url, 0, 0))
                                    }
                                }
                                mViewModel.addComment(
                                    CommentReq(
                                        edtContent.text.toString(),
                                        evaluate,
                                        media,
                                        goodsId!!,
                                        orderNum!!,
                                        ratingBar.rating
                                    )
                                )
                            }, {
                                showToast("图片上传失败")
                                hideLoading()
                            })
                        } else {
                            // Without photos, media is null.
                            mViewModel.addComment(
                                CommentReq(
                                    edtContent.text.toString(),
                                    evaluate,
                                    null,
                                    goodsId!!,
                                    orderNum!!,
                                    ratingBar.rating
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    override fun startObserve() {
        // Success closes the screen with RESULT_OK so the caller can react; an error keeps the
        // user on the screen and shows the returned message.
        mViewModel.commentLiveData.observe(this, object : BaseObserver<Any> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
                showToast("评论成功")
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
    }

    /**
     * Output location of the last camera capture, set when the camera option is chosen.
     */
    @JvmField
    var uri: Uri? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks add nothing.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == PhotoHelper.REQUEST_LOAD_PHOTO_CAMERA) {
            uri?.let {
                onImageSelect(it)
            }
        } else if (requestCode == PhotoHelper.REQUEST_LOAD_PHOTO_PICKED) {
            // Gallery picks carry the chosen item in the result intent.
            data?.data?.let {
                onImageSelect(it)
            }
        }
    }

    private fun onImageSelect(uri: Uri) {
        val image = Image(uri)
        // Inserts before the placeholder while there is room; for example [a,b,c,add] has size 4,
        // so the new image goes to index 3, giving [a,b,c,new,add]. At size 5 the placeholder is
        // removed and the fifth photo is appended, which hides the add cell.
        if (images.size < MAX) {
            images.add(images.size - 1, image)
        } else {
            images.remove(imageAdd)
            images.add(image)
        }
        // The image appears in the list at once, but its path is filled only when compression
        // reports back; that callback then hides the loading indicator and refreshes the grid.
        showLoading()
        GlobalScope.launch {
            PictureUtil.compressImage(this@CommentActivity, listOf(uri)) { _, uri ->
                uri?.let {
                    image.path = it
                }
                hideLoading()
                imageAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        // Removes temporary photo files before the activity is torn down.
        PhotoHelper.cleanTemp(this)
        super.onDestroy()
    }

    /**
     * Supplies the view model class to the base activity.
     */
    override fun providerVMClass(): Class<CommentViewModel> = CommentViewModel::class.java

}
