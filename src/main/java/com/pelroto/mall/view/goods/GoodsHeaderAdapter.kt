/*
 * Drives the goods details header banner, whose pages are either Glide images or JzvdStd videos
 * played through JZMediaAliyun. setNewData1 filters and wraps the media list, convert binds each
 * page and records video views by adapter position, and bindToViewPager2 attaches the adapter and
 * routes page changes and lifecycle pause/resume to stopVideo and startVideo. currentPosition is
 * the shared state that decides which video plays, and playback starts by itself only on Wi-Fi.
 */
package com.pelroto.mall.view.goods

import android.content.pm.ActivityInfo
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelroto.baselibrary.utils.LogHelper
import com.pelroto.mall.R
import com.pelroto.mall.bean.MediaResources
import com.pelroto.mall.other.JZMediaAliyun

/**
 * 商品详情头部Banner适配器
 */
internal class GoodsHeaderAdapter : BaseMultiItemQuickAdapter<GoodsHeaderAdapter.MediaResourcesItem, BaseViewHolder>(null) {

    /**
     * Selected banner page, starting at 0 and updated in onPageSelected; convert and the lifecycle
     * callbacks read it.
     */
    var currentPosition = 0
    /**
     * Video views keyed by adapter position and filled by convert; a rebind at the same position
     * overwrites the entry.
     */
    val jzvdStdHashMap: MutableMap<Int, JzvdStd> by lazy { LinkedHashMap<Int, JzvdStd>() }

    /**
     * Urls of dataType 1 resources from the last setNewData1 call, in list order.
     */
    val imgUrlList = mutableListOf<String>()

    init {
        // 1: 图片, 2: 视频
        addItemType(1, R.layout.item_goods_details_header_banner)
        addItemType(2, R.layout.item_goods_details_header_banner_video)
        // A static Jzvd setting, so full-screen playback stays portrait for every Jzvd player, not
        // only this banner.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun convert(helper: BaseViewHolder, item: MediaResourcesItem?) {
        if (helper.itemViewType == 1) {
            item?.run {
                Glide
                    .with(helper.itemView)
                    .load(resources.url)
                    .error(R.drawable.load_failed)
                    .into(helper.getView<ImageView>(R.id.iv))
            }
        } else if (helper.itemViewType == 2) {
            item?.run {
                val jzVideo = helper.getView<JzvdStd>(R.id.jzVideo)
                // Each bind sets the url again and picks JZMediaAliyun as the playback engine.
                jzVideo.setUp(resources.url, "", 0, JZMediaAliyun::class.java)
                jzvdStdHashMap[helper.adapterPosition] = jzVideo
                // The poster is loaded from the video url itself.
                Glide
                    .with(helper.itemView)
                    .load(resources.url)
                    .error(R.drawable.load_failed)
                    .fitCenter()
                    .into(jzVideo.posterImageView)
                // Only the selected page autoplays, and only on Wi-Fi; e.g. a video bound at
                // position 2 while currentPosition is 0 waits until onPageSelected(2) calls
                // startVideo.
                if (JZUtils.isWifiConnected(mContext) && currentPosition == helper.adapterPosition) {
                    jzVideo.startPreloading()
                    jzVideo.startVideoAfterPreloading()
                }
            }
        }
    }

    /**
     * 过滤掉地址为空的资源后设置数据，并记录图片地址
     */
    fun setNewData1(data: List<MediaResources>?) {
        val list = mutableListOf<MediaResourcesItem>()
        imgUrlList.clear()
        // A null list gives an empty banner, and resources with a null or blank url are dropped,
        // so positions follow the filtered list: [image, blank, video] becomes two pages with the
        // video at position 1.
        data?.forEach {
            if (!it.url.isNullOrBlank()) {
                list.add(MediaResourcesItem(it))
                // A null dataType still shows as an image page through getItemType, but its url is
                // not collected here.
                if (it.dataType == 1) {
                    imgUrlList.add(it.url)
                }
            }
        }
        super.setNewData(list)
    }

    fun bindToViewPager2(lifecycleOwner: LifecycleOwner, viewPager2: ViewPager2) {
        viewPager2.adapter = this
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The old page is paused before currentPosition moves, so a swipe stops the
                // previous video before the new one starts.
                stopVideo(currentPosition)
                currentPosition = position
                // Failures in the Wi-Fi check are logged and swallowed, so a page change does not
                // crash on them.
                try {
                    if (JZUtils.isWifiConnected(viewPager2.context)) {
                        startVideo(currentPosition)
                    }
                } catch (e: Exception) {
                    LogHelper.log(e.message.toString())
                }
            }
        })
        // Ties playback to the owner's lifecycle: pausing pauses the current video, and resuming
        // restarts it only on Wi-Fi.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                stopVideo(currentPosition)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                try {
                    if (JZUtils.isWifiConnected(viewPager2.context)) {
                        startVideo(currentPosition)
                    }
                } catch (e: Exception) {
                    LogHelper.log(e.message.toString())
                }
            }
        })
    }

    /**
     * Positions with no recorded video, such as image pages, are skipped by the null-safe lookups.
     */
    fun stopVideo(position: Int) {
        jzvdStdHashMap[position]?.mediaInterface?.pause()
        jzvdStdHashMap[position]?.changeUiToPauseShow()
    }

    /**
     * Restarts the existing media interface without calling setUp again, then switches the player
     * UI to its playing state.
     */
    fun startVideo(position: Int) {
        jzvdStdHashMap[position]?.mediaInterface?.start()
        jzvdStdHashMap[position]?.changeUiToPlayingShow()
    }

    internal class MediaResourcesItem(val resources: MediaResources) : MultiItemEntity {
        override fun getItemType(): Int {
            // A null dataType counts as 1 (image); values other than 1 or 2 match neither branch
            // in convert.
            return resources.dataType ?: 1
        }
    }
}
