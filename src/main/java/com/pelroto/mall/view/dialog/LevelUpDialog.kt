/*
 * Shows a promotion notice whose title and benefits text are chosen by a level key: "6", "3" or
 * "0". setContent stores the key and also updates the views if they are already bound. initView
 * applies the stored key when the view is created, so the level can be set before or after
 * showing. Both buttons dismiss the dialog and then call the confirm callback. Touching outside
 * does not cancel it.
 */
package com.pelroto.mall.view.dialog

import android.view.View
import com.pelroto.baselibrary.base.BaseDialogFragment
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.R
import com.pelroto.mall.databinding.DialogLevelUpBinding

class LevelUpDialog : BaseDialogFragment() {

    /**
     * Key used for levelMap and levelDescMap. A key missing from the maps yields null text.
     */
    private var level = "6"
    private val levelMap: HashMap<String, String> by lazy {
        hashMapOf(
            "6" to "恭喜您，晋级为VIP会员",
            "3" to "恭喜您，晋级为合伙人",
            "0" to "恭喜您，晋级为超级合伙人"
        )
    }
    private val levelDescMap: HashMap<String, String> by lazy {
        hashMapOf(
            "6" to "VIP会员权益：\n" +
                    " 1.自购获得专属积分奖励；\n" +
                    " 2.获得直推返佣40%奖励；",
            "3" to "合伙人权益：\n" +
                    " 1.自购获得专属积分奖励；\n" +
                    " 2.获得直推返佣50%奖励；\n" +
                    " 3.获得团队管理奖励10%；\n" +
                    " 4.获得平台额外奖励50%；",
            "0" to "超级合伙人权益：\n" +
                    " 1.自购获得专属积分奖励；\n" +
                    " 2.获得直推返佣60%奖励；\n" +
                    " 3.获得团队管理奖励10%；\n" +
                    " 4.获得平台额外奖励60%；"
        )
    }
    private val bgRes: HashMap<String, Int> by lazy {
        hashMapOf(
            "6" to R.drawable.bg_level_dialog,
            "3" to R.drawable.bg_level_dialog_h,
            "0" to R.drawable.bg_level_dialog_h,
        )
    }

    var confirmClick: ((LevelUpDialog) -> Unit)? = null
    fun setConfirmClickListener(confirmClick: (LevelUpDialog) -> Unit): LevelUpDialog {
        this.confirmClick = confirmClick
        return this
    }

    /**
     * Returns the dialog for chaining. Before initView runs, binding is null, so only the stored
     * key changes.
     */
    fun setContent(level: String): LevelUpDialog {
        this.level = level
        binding?.tvLevel?.text = levelMap[this.level]
        binding?.tvDesc?.text = levelDescMap[this.level]
        return this
    }

    /**
     * Nullable so setContent can be called safely before the view exists.
     */
    private var binding: DialogLevelUpBinding? = null
    override fun initView(view: View) {
        binding = DialogLevelUpBinding.bind(view)
        binding?.run {
            tvLevel.text = levelMap[level]
            tvDesc.text = levelDescMap[level]

            // The close icon behaves like the OK button, so the callback runs on either path.
            ivClose.clickWithTrigger {
                dismiss()
                confirmClick?.invoke(this@LevelUpDialog)
            }
            tvOk.clickWithTrigger {
                dismiss()
                confirmClick?.invoke(this@LevelUpDialog)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_level_up
    }

    /**
     * Returning false keeps the dialog open when the user touches outside it.
     */
    override fun canCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun initData() {

    }
}
