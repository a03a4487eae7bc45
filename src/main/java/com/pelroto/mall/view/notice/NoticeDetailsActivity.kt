/*
 * Shows one notice passed in the "data" extra: its title, its content, and its notifyTime
 * reformatted to minutes behind a publish-time label.
 */
package com.pelroto.mall.view.notice

import android.view.LayoutInflater

import com.pelroto.baselibrary.base.BaseActivity
import com.pelroto.mall.bean.NoticeBean
import com.pelroto.mall.databinding.ActivityNoticeDetailsBinding
import com.pelroto.mall.utils.DateUtils

class NoticeDetailsActivity : BaseActivity() {
    private val binding by lazy {
        ActivityNoticeDetailsBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater).let {
                it as ActivityNoticeDetailsBinding
            }.also { setContentView(it.root) }
    }

    override fun initView() {
        // With no bean in the extra, the activity finishes at once and binding is never touched,
        // so no layout is set.
        intent.getParcelableExtra<NoticeBean>("data")?.apply {
            binding.tvTitle.text = title
            binding.tvTime.text = "发布时间：${DateUtils.str2Str(notifyTime,"yyyy-MM-dd HH:mm")}"
            binding.tvContent.text = content
        }?: finish()
    }
}
