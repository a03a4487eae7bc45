/*
 * Fetches one page of goods comments and reports its progress through commentLiveData: loading
 * first, then success or error built from the reply's data and message, or an error carrying the
 * failure's message.
 */
package com.pelroto.mall.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.bean.CommentResp
import com.pelroto.mall.bean.VO

class GoodsCommentViewModel : ApiViewModel() {

    val countLiveData : MutableLiveData<List<VO>> by lazy { MutableLiveData<List<VO>>() }
    val commentLiveData : MutableLiveData<BaseResponse<CommentResp>> by lazy { MutableLiveData<BaseResponse<CommentResp>>() }

    fun getGoodsComment(id:String,key:Int?,page:Int,pageSize:Int){
        launch({
            // Posted before the request, so observers see loading until a result value replaces
            // it.
            commentLiveData.value =  BaseResponse.loading()
            val  resp = mApiManager.getGoodsCommentList(key,id,null,page,pageSize)
            executeResponse(resp,{
                commentLiveData.value = BaseResponse.success(resp.data, resp.msg)
            },{
                commentLiveData.value = BaseResponse.error(resp.data, resp.msg)
            })
        },{
            commentLiveData.value = BaseResponse.error(null,it.message)
        })
    }

}
