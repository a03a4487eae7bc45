/*
 * Subclasses the push SDK's common service, inheriting all behaviour unchanged.
 */
package com.pelroto.mall.jpush

import cn.jpush.android.service.JCommonService

class MyJCommonService : JCommonService() {

}
