/*
 * Shows an app-update prompt with the version description, starts an APK download in a background
 * service, and installs the file once the reported progress reaches 100. doUpdate picks the target
 * file under the cache "download" folder and hands its path and the URL to UpdateJobIntentService
 * on Android 8.0+ or UpdateIntentService below that. The observer in initData reads progress
 * values from UpdateViewModel and switches between the buttons and the progress bar. The version
 * bean and both file paths are saved in onSaveInstanceState and read back in onCreate, so a
 * recreated dialog can still install. Installing goes through installApkO, which checks the
 * unknown-sources permission on 8.0+, and then installAPK, which opens the system installer.
 */
package com.pelroto.mall.view.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.core.app.JobIntentService
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.baselibrary.utils.ToastUtil
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.base.MallApplication
import com.pelroto.mall.bean.AppVersionBean
import com.pelroto.mall.databinding.DialogUpdateBinding
import com.pelroto.mall.service.UpdateIntentService
import com.pelroto.mall.service.UpdateJobIntentService
import com.pelroto.mall.viewmodel.UpdateViewModel
import java.io.File

class UpdateDialog : BaseDialogFragment() {
    private var appVersionBean: AppVersionBean? = null
    /**
     * Finished download; when it exists, tapping update installs it instead of downloading again.
     */
    private var downApkFile: File? = null
    /**
     * Destination path given to the service for the download in progress.
     */
    private var apkFile: File? = null
    private lateinit var binding: DialogUpdateBinding
    /**
     * The application is the owner rather than the dialog, so progressData keeps its value when
     * the dialog is recreated.
     */
    private val viewModel: UpdateViewModel by lazy {
        ViewModelProvider(
            requireActivity().application as MallApplication
        )[UpdateViewModel::class.java]
    }

    /**
     * Returns this for chaining; it must be called before the dialog's view is built, or the
     * content stays empty.
     */
    fun setValue(appVersionBean: AppVersionBean): UpdateDialog {
        this.appVersionBean = appVersionBean
        return this
    }

    override fun canCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_update
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys match onSaveInstanceState, and blank paths are skipped so no File is built from
        // them.
        if (savedInstanceState != null) {
            appVersionBean = savedInstanceState.getParcelable("appVersionBean")
            savedInstanceState.getString("downApkFile")?.let {
                if (it.isNotBlank()) {
                    downApkFile = File(it)
                }
            }
            savedInstanceState.getString("apkFile")?.let {
                if (it.isNotBlank()) {
                    apkFile = File(it)
                }
            }
        }
    }

    override fun initView(view: View) {
        binding = DialogUpdateBinding.bind(view)
        binding.tvContent.text = appVersionBean?.versionDes
        showButton()
        binding.tvCancel.clickWithTrigger {
            dismiss()
        }
        binding.tvUpdate1.clickWithTrigger {
            doUpdate()
        }
        binding.tvUpdate.clickWithTrigger {
            doUpdate()
        }
        // Returning true for KEYCODE_BACK consumes both key down and key up, so the back key
        // cannot close the dialog.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun initData() {
        // Values of 100 or more mean the download is done, 0 to 99 are progress, and a negative
        // value means it failed.
        viewModel.progressData.observe(this) {
            if (it >= 100) {
                showButton()
                binding.tvLoading.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                // Promotes the file just downloaded, for example cache/download/app.apk, so later
                // taps reuse it. If apkFile is null, the restored downApkFile is kept.
                downApkFile = apkFile ?: downApkFile
                if (downApkFile != null && downApkFile!!.exists()) {
                    installApkO(downApkFile!!)
                }
            } else if (it >= 0) {
                binding.clUpdate.visibility = View.GONE
                binding.tvUpdate1.visibility = View.GONE
                binding.tvLoading.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.tvLoading.text = "正在下载更新${it}%"
            } else {
                ToastUtil.show(requireContext(), "下载失败")
                showButton()
                binding.tvLoading.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            }
            // Runs for every branch, including the negative failure value.
            binding.progressBar.progress = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("appVersionBean", appVersionBean)
        if (downApkFile != null) {
            outState.putString("downApkFile", downApkFile!!.path)
        }
        apkFile?.let { outState.putString("apkFile", it.path) }
    }

    private fun showButton() {
        // Only onlyUpdate equal to 0 shows the single tvUpdate1 button. Any other value, including
        // a null bean, shows the clUpdate group.
        if (appVersionBean?.onlyUpdate == 0) {
            binding.clUpdate.visibility = View.GONE
            binding.tvUpdate1.visibility = View.VISIBLE
        } else {
            binding.clUpdate.visibility = View.VISIBLE
            binding.tvUpdate1.visibility = View.GONE
        }
    }

    fun doUpdate() {
        val url = appVersionBean?.url
        if (url.isNullOrBlank()) {
            ToastUtil.show(requireContext(), "未发现下载链接")
            return
        }
        // A file that is already downloaded is installed directly and no new download is started.
        if (downApkFile != null && downApkFile!!.exists()) {
            installApkO(downApkFile!!)
            return
        }
        // Scans for the last '/', so "x/y/app.apk" gives "app.apk". A URL without a slash leaves
        // index at -1, and the whole URL becomes the file name.
        var index = -1
        for (i in (url.length - 1) downTo 0) {
            if (url[i] == '/') {
                index = i
                break
            }
        }
        val fileName = url.substring(index + 1)
        val pathToWrite = requireContext().cacheDir.absolutePath + File.separator + "download"
        val file = File(pathToWrite)
        if (!file.exists()) {
            file.mkdirs()
        }
        apkFile = File(pathToWrite, fileName)
        // Deletes a leftover file with the same name so the service writes a fresh copy.
        if (apkFile!!.exists()) {
            apkFile!!.delete()
        }
        // Android 8.0 restricts starting background services, so the work is enqueued as a job
        // there. JobIntentService expects the same job id, here 8, each time for this service
        // class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent()
            intent.putExtra("key", url)
            intent.putExtra("filePath", apkFile!!.path)
            JobIntentService.enqueueWork(
                requireActivity(),
                UpdateJobIntentService::class.java,
                8,
                intent
            )
        } else {
            val intent = Intent(requireActivity(), UpdateIntentService::class.java)
            intent.putExtra("key", url)
            intent.putExtra("filePath", apkFile!!.path)
            requireActivity().startService(intent)
        }
        // Switches to the progress view right away, before the first progress value arrives.
        binding.tvUpdate1.visibility = View.GONE
        binding.clUpdate.visibility = View.GONE
        binding.tvLoading.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.tvLoading.text = "正在下载更新0%"
        binding.progressBar.progress = 0
    }


    /**
     * 安装apk
     */
    private fun installApkO(apkFile: File) {
        //兼容android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先判断手机是否有安装未知来源应用的权限
            val b = requireContext().packageManager.canRequestPackageInstalls()
            // Without the permission, the user is sent to settings, and installation is not
            // retried here. A later tap on update finds downApkFile and calls this again.
            if (b) {
                LogHelper.log("8.0手机已经拥有安装未知来源应用的权限，直接安装！")
                installAPK(apkFile)
            } else {
                //弹框提示用户手动打开
                CommonDialog()
                    .setContent("安装应用需要打开安装未知来源应用权限，请去设置中开启权限")
                    .setConfirmClickListener {
                        // The "package:" URI opens the unknown-sources setting for this app only.
                        val uri = Uri.parse("package:" + requireContext().packageName)
                        val intent =
                            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                        startActivity(intent)
                    }
                    .show(childFragmentManager, "setting")
            }

        } else {
            installAPK(apkFile)
        }
    }

    /**
     * 调用系统安装程序
     */
    private fun installAPK(file: File) {
        // Returns silently if the file is gone, for example if the cache was cleared.
        if (!file.exists()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val apkUri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + ".fileprovider",
                file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        startActivity(intent)
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
