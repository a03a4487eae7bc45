/*
 * Lets the user change their portrait and nickname. Tapping the portrait asks for storage
 * permission and offers camera or gallery. The chosen image is cropped to a square of at most
 * 300x300 pixels in MUCropActivity, then compressed, stored in endUri and shown. On save, if there
 * is no new image, only the nickname is sent through mViewModel.profile. If there is a new image,
 * upLoadFile runs first and its result is passed as the third profile argument. The save button
 * does nothing until the userInfo observer has run, and a successful profile response returns
 * RESULT_OK and closes the screen.
 */
package com.pelroto.mall.view.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.PhotoHelper
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.base.OSSActivity
import com.pelroto.mall.bean.UserInfo
import com.pelroto.mall.databinding.ActivityProfileBinding
import com.pelroto.mall.other.ucrop.MUCropActivity
import com.pelroto.mall.utils.PictureUtil
import com.pelroto.mall.view.dialog.PicSelectDialog
import com.pelroto.mall.viewmodel.AppViewModel
import com.pelroto.mall.viewmodel.ProfileViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileActivity : OSSActivity<ProfileViewModel>() {

    // Inflates the binding reflectively and sets it as the content view on first access
    val binding: ActivityProfileBinding by lazy {
        val inflated = ActivityProfileBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityProfileBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * The owner is the application instance, so this view model outlives the activity, and any
     * provider built on the same owner gets the same instance.
     */
    private val appViewModel by lazy {
        ViewModelProvider(MallApplication.instant).get(AppViewModel::class.java)
    }

    /**
     * Set by the userInfoLiveData observer; while it is null, the save listener's userInfo?.apply
     * skips every branch and nothing happens.
     */
    var userInfo: UserInfo? = null

    /**
     * Holds the target that PhotoHelper.selectPhotoForCamera returns; the camera branch of
     * onActivityResult reads this field instead of the result Intent.
     */
    var uri: Uri? = null
    /**
     * Holds the cropped and possibly compressed portrait; null means no new portrait, which makes
     * save take the nickname-only path.
     */
    var endUri: Uri? = null

    override fun providerVMClass(): Class<ProfileViewModel> = ProfileViewModel::class.java

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.ivPortrait.clickWithTrigger {
            // The picker dialog opens only when the permission is granted; a denial just shows a
            // toast.
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {
                        PicSelectDialog()
                            .setCameraClickListener {
                                uri = PhotoHelper.selectPhotoForCamera(
                                    this, null, null,
                                    PhotoHelper.REQUEST_LOAD_PHOTO_CAMERA
                                )
                            }
                            .setGalleryClickListener {
                                PhotoHelper.selectPhotoFormGallery(
                                    this,
                                    PhotoHelper.REQUEST_LOAD_PHOTO_PICKED
                                )
                            }
                            .show(supportFragmentManager, "pic_select")
                    } else {
                        showToast("拒绝了权限")
                    }
                }
        }
        // Without a new image, say alias is "Tom": a blank field closes the screen with no
        // request, while "Ann" sends profile(userId, "Ann", null). If both the alias and the field
        // are blank, a toast asks for a nickname. A null userId is sent as 0.
        binding.mainToolbar5.setBarRightClickListener {
            userInfo?.apply {
                if (endUri == null) {
                    if (this.alias.isNullOrBlank() && binding.edtNickname.text.isNullOrBlank()) {
                        showToast("请输入昵称")
                        return@setBarRightClickListener
                    } else if ((!binding.edtNickname.text.isNullOrBlank()) && binding.edtNickname.text.toString() != this.alias) {
                        showLoading()
                        mViewModel.profile(userId ?: 0, binding.edtNickname.text.toString(), null)
                        return@setBarRightClickListener
                    } else {
                        finish()
                        return@setBarRightClickListener
                    }
                }
                // The new portrait is uploaded first. The second lambda receives the upload result
                // as it and forwards it to profile. The third lambda handles a failed upload by
                // hiding loading and showing a toast, and the screen stays open.
                endUri?.apply {
                    upLoadFile(this, {
                    }, {
                        GlobalScope.launch {
                            // Moves to the main thread before reading the EditText and calling the
                            // view model.
                            withContext(Dispatchers.Main) {
                                // When the field is blank or matches the current alias, null is
                                // sent as the nickname, so the request changes only the portrait.
                                if (binding.edtNickname.text.isNullOrBlank() || binding.edtNickname.text.toString() == this@ProfileActivity.userInfo!!.alias) {
                                    mViewModel.profile(this@ProfileActivity.userInfo!!.userId, null, it)
                                } else {
                                    mViewModel.profile(
                                        this@ProfileActivity.userInfo!!.userId,
                                        binding.edtNickname.text.toString(),
                                        it
                                    )
                                }
                            }
                        }
                    }, {
                        hideLoading()
                        showToast("头像上传失败")
                    })
                }
            }
        }
    }

    override fun startObserve() {
        // Each emission reloads the portrait, falling back to the default drawable on error. The
        // alias goes into the hint, not the text, so an untouched field stays blank and save
        // treats it as unchanged.
        appViewModel.userInfoLiveData.observe(this) {
            Glide.with(this)
                .load(it.headUrl)
                .error(R.drawable.ic_portrait_home_default)
                .into(binding.ivPortrait)
            if (!it.alias.isNullOrBlank()) {
                binding.edtNickname.hint = it.alias
            }
            userInfo = it
        }
        // Handles the response to both profile calls: success returns RESULT_OK to the caller and
        // closes the screen, while error keeps the screen open so the user can save again.
        mViewModel.profileLiveData.observe(this, object : BaseObserver<Any> {
            override fun onChanged(response: BaseResponse<Any?>?) {
                super.onChanged(response)
            }

            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
                showToast("修改成功")
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                showToast("修改失败")
            }

            override fun onLoading() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera and gallery results both start a crop with identical settings; the crop result
        // then goes to onImageSelect.
        when (requestCode) {
            PhotoHelper.REQUEST_LOAD_PHOTO_CAMERA -> {
                // A cancelled capture returns here silently and keeps the current portrait.
                if (resultCode != Activity.RESULT_OK) return
                uri?.let {
                    val sourceUri = it
                    val destinationUri = PhotoHelper.getCropPhotoUri(this)!!
                    UCrop.of(sourceUri, destinationUri)
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(300, 300)
                        .let { uCrop ->
                            val intent = Intent(this, MUCropActivity::class.java)
                            // UCrop's own Intent extras are copied onto an Intent for
                            // MUCropActivity, so that screen opens with the source, destination,
                            // ratio and size set above.
                            intent.putExtras(uCrop.getIntent(this))
                            startActivityForResult(intent, UCrop.REQUEST_CROP)
                        }
                }
            }
            PhotoHelper.REQUEST_LOAD_PHOTO_PICKED -> {
                if (resultCode != Activity.RESULT_OK) return
                // The gallery returns the picked image's Uri in the result Intent, unlike the
                // camera path, which uses the saved uri field.
                data?.data?.let {
                    val sourceUri = it
                    val destinationUri = PhotoHelper.getCropPhotoUri(this)!!
                    UCrop.of(sourceUri, destinationUri)
                        .withAspectRatio(1f, 1f)
                        .withMaxResultSize(300, 300)
                        .let { uCrop ->
                            val intent = Intent(this, MUCropActivity::class.java)
                            intent.putExtras(uCrop.getIntent(this))
                            startActivityForResult(intent, UCrop.REQUEST_CROP)
                        }
                }
            }
            UCrop.REQUEST_CROP -> {
                // UCrop reports a failed crop through the result code
                if (resultCode == UCrop.RESULT_ERROR) {
                    showToast("图片剪切失败")
                    return
                }
                // A result that is neither an error nor carries data leaves endUri unchanged.
                data?.let {
                    val resultUri = UCrop.getOutput(it)
                    onImageSelect(resultUri)
                }
            }
            UCrop.RESULT_ERROR -> {
                showToast("图片剪切失败")
            }
        }
    }


    private fun onImageSelect(imageUri: Uri) {
        // Compression runs inside a coroutine. endUri is set to the cropped image first and
        // replaced only when compression supplies a non-null Uri, so if compression yields null,
        // the cropped file is what save uploads. The portrait view then shows whichever Uri ended
        // up in endUri.
        GlobalScope.launch {
            imageUri.let {
                PictureUtil.compressImage(this@ProfileActivity, listOf(imageUri)) { i, uri ->
                    endUri = imageUri
                    if (uri != null) {
                        endUri = uri
                    }
                    Glide.with(this@ProfileActivity)
                        .load(endUri)
                        .into(binding.ivPortrait)
                }
            }
        }
    }

    override fun onDestroy() {
        // Called before super.onDestroy while the activity is still a valid context for
        // PhotoHelper.
        PhotoHelper.cleanTemp(this)
        super.onDestroy()
    }
}
