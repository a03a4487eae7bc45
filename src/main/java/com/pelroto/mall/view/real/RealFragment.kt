/*
 * Shows a real-name verification form, checks its fields and submits them through
 * RealNameViewModel, then reacts to the view model's LiveData results. initData loads a table of
 * bank card prefixes from the bank.json asset on an IO dispatcher into bankMap. The card-number
 * watcher reads that table to show a bank name, and until loading ends its lookups simply miss.
 * initListener wires the send-code and submit clicks and the watcher. startObserve turns the
 * countdown, send-code and real-name results into button state, loading dialogs, toasts and
 * navigation, and a successful submit finishes the host activity with RESULT_OK.
 */
package com.pelroto.mall.view.real

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isInvisible
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.base.BaseVMFragment
import com.pelroto.baselibrary.utils.FragmentBindingDelegate
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.api.BaseWithCodeObserver
import com.pelroto.mall.bean.RealNameBean
import com.pelroto.mall.databinding.FragmentRealBinding
import com.pelroto.mall.entity.IDCardNo
import com.pelroto.mall.entity.PhoneNumber
import com.pelroto.mall.entity.VerificationCode
import com.pelroto.mall.viewmodel.RealNameViewModel
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [RealFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class RealFragment : BaseVMFragment<RealNameViewModel>(R.layout.fragment_real) {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set only when the host context implements ResultListener, and cleared in onDetach so the
     * fragment stops referencing the host once detached.
     */
    private var resultListener: ResultListener? = null

    /**
     * Callback a host can implement so that onAttach picks it up.
     */
    interface ResultListener {
        fun onResult(passAble: Boolean, reason: String?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ResultListener) {
            resultListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        resultListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Maps a card prefix to a bank name; initBankMap fills it off the main thread and the
     * card-number watcher reads it.
     */
    private val bankMap by lazy { HashMap<String, String>() }
    override fun initView() {

    }

    override fun initData() {
        // The asset read and the JSON parse run on Dispatchers.IO, keeping file access off the
        // main thread.
        GlobalScope.launch {
            withContext(Dispatchers.IO){
                initBankMap()
            }
        }
    }

    /**
     * Binding for fragment_real, used by every listener and observer below.
     */
    val binding by FragmentBindingDelegate(FragmentRealBinding::class.java)
    override fun initListener() {
        // Returns without a request when PhoneNumber.legal rejects the typed number.
        binding.tvSendCode.clickWithTrigger {
            val phone = PhoneNumber(binding.edtPhone.text.toString())
            if (!phone.legal(requireContext())) {
                return@clickWithTrigger
            }
            mViewModel.sendVerificationCode(phone.value, "UUC_REALNAME_CODE")
        }
        binding.tvSubmit.clickWithTrigger {
            // Checks run in a fixed order and stop at the first failure, so only one message
            // appears: name, ID blank, ID format, card number, branch address, then phone and
            // code.
            val realName = binding.edtName.text.toString()
            val bankCode = binding.edtBankNum.text.toString()
            val bankAddress = binding.edtBankAddress.text.toString()
            val phone = PhoneNumber(binding.edtPhone.text.toString())
            val code = VerificationCode(binding.edtCode.text.toString())
            val idCard = IDCardNo(binding.edtIdCode.text.toString())
            if (realName.isBlank()) {
                showToast("请填写您的真实姓名")
                return@clickWithTrigger
            }
            if(idCard.value.isBlank()){
                showToast("请填写您的二代身份证号码")
                return@clickWithTrigger
            }
            if(!idCard.legal()){
                showToast("请填写正确的二代身份证号码")
                return@clickWithTrigger
            }
            if (bankCode.isBlank()) {
                showToast("请填写您的提现银行卡号")
                return@clickWithTrigger
            }
            if (bankAddress.isBlank()) {
                showToast("请输入开户网点地址")
                return@clickWithTrigger
            }
            // No toast is shown here when the phone or the code fails; only legal is given the
            // context.
            if (!phone.legal(requireContext())) {
                return@clickWithTrigger
            }
            if(!code.legal(requireContext())){
                return@clickWithTrigger
            }
            // bankName is read from tvBankName's text only while it is shown, so it is empty
            // when no prefix matched.
            mViewModel.realName(RealNameBean(
                code = code.value,
                phone = phone.value,
                userBank = if (binding.tvBankName.isInvisible) "" else binding.tvBankName.text.toString(),
                userBankNum = bankCode,
                userBankOpen = bankAddress,
                userIdCard = idCard.value,
                userName = realName
            ))
        }
        binding.edtBankNum.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The bank label follows the card number typed so far, and an empty or null Editable
            // changes nothing.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Below five characters the label is hidden, which also re-arms both prefix
                    // lookups; at exactly five the label keeps its current state.
                    if(it.length < 5){
                        binding.tvBankName.isInvisible = true
                        return
                    }
                    // Look up the bank by its 6- or 8-digit card prefix
                    if(it.length == 6 && binding.tvBankName.isInvisible){
                        val bank =bankMap[it.subSequence(0, 6).toString()]
                        if(bank != null){
                            binding.tvBankName.isInvisible = false
                            binding.tvBankName.text = bank
                            return@afterTextChanged
                        }
                    }
                    if(it.length == 8 && binding.tvBankName.isInvisible){
                        val bank =bankMap[it.subSequence(0, 8).toString()]
                        if(bank != null){
                            binding.tvBankName.isInvisible = false
                            binding.tvBankName.text = bank
                        }
                    }
                }
            }
        })
    }

    override fun providerVMClass(): Class<RealNameViewModel> = RealNameViewModel::class.java

    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        // Positive values lock the button and show the remaining seconds, so 42 becomes "42s";
        // zero or below restores the label and makes it clickable again.
        mViewModel.cuntDownNum.observe(this) {
            if (it > 0) {
                binding.tvSendCode.isClickable = false
                binding.tvSendCode.text = "${it}s"
            } else {
                binding.tvSendCode.isClickable = true
                binding.tvSendCode.text = getString(R.string.send_verification)
            }
        }
        // Success only hides the loading dialog; a failure also shows the message it carries.
        mViewModel.sendCodeLiveData.observe(this, object : BaseObserver<Any> {
            override fun onLoading() {
                showLoading()
            }

            override fun onSuccess(t: Any?, msg: String?) {
                hideLoading()
            }

            override fun onError(t: Any?, msg: String?) {
                hideLoading()
                showToast(msg)
            }
        })
        mViewModel.realLiveData.observe(this, object : BaseWithCodeObserver<RealNameBean> {
            override fun onLoading() {
                showLoading()
            }

            // The success screen opens only when data came back, but the host is finished with
            // RESULT_OK either way.
            override fun onSuccess(t: RealNameBean?, msg: String?) {
                hideLoading()
                t?.let {
                    val data = t
                    val intent = Intent(requireActivity(), RealSuccessActivity::class.java)
                    intent.putExtra("data", data)
                    startActivity(intent)
                }
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }

            override fun onError(code: Int?, msg: String?) {
                hideLoading()
                // Code 1028 also opens the failure screen with the message. The toast is shown for
                // every error, and the host stays open.
                if(code == 1028){
                    val intent = Intent(requireActivity(), RealFailedActivity::class.java)
                    intent.putExtra("data", msg)
                    startActivity(intent)
                }
                showToast(msg)
            }

        })
    }
    /**
     * If the asset could not be read, the text does not parse. The exception is printed and
     * bankMap stays empty, so no bank name ever shows.
     */
    private fun initBankMap(){
        val json = getJson("bank.json")
        try {
            val bankObj = JSONObject(json)
            val ite: Iterator<*> = bankObj.keys()
            while (ite.hasNext()){
                val key = ite.next().toString()
                // Values are stored through toString, so non-string JSON values are kept as their
                // text form.
                val value = bankObj[key]
                bankMap[key] = value.toString()
            }
        } catch (e : JSONException) {
            e.printStackTrace()
        }
    }
    private fun getJson(fileName:String):String {
        val stringBuilder = StringBuilder()
        try {
            // Without an attached activity there is no AssetManager, and an empty string is
            // returned.
            val assetManager: AssetManager = activity?.getAssets() ?: return stringBuilder.toString()
            BufferedReader(InputStreamReader(
                assetManager.open(fileName))).use { bf ->
                var line = bf.readLine()
                // Lines are appended with no separator between them.
                while (line != null) {
                    stringBuilder.append(line)
                    line = bf.readLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // After an IOException this holds whatever was read before it, possibly nothing.
        return stringBuilder.toString()
    }
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment RealFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RealFragment().apply {
                // Fragment arguments survive recreation, and onCreate reads them back into param1
                // and param2.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
