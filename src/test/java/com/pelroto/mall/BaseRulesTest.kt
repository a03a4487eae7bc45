/*
 * Robolectric tests of the shared base rules: the session fields that MallApplication keeps
 * through SharedPref, status dispatch in BaseObserver and BaseWithCodeObserver,
 * ApiViewModel.executeResponse with its logout on code 1024, and the click throttle. The class
 * extends MallTestSupport, so the app points at the test server before each test.
 */
package com.pelroto.mall

import android.view.View
import com.pelroto.baselibrary.api.BaseObserver
import com.pelroto.baselibrary.api.BaseResponse
import com.pelroto.baselibrary.utils.SharedPref
import com.pelroto.baselibrary.utils.clickWithTrigger
import com.pelroto.mall.api.ApiErrorCode
import com.pelroto.mall.api.ApiViewModel
import com.pelroto.mall.api.BaseResp
import com.pelroto.mall.api.BaseWithCodeObserver
import com.pelroto.mall.api.BaseWithCodeResponse
import com.pelroto.mall.base.MallApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The base rules that every job rests on. */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest : MallTestSupport() {

    private val app get() = MallApplication.instant

    @Test
    fun sharedPrefGivesDefaultsThenKeepsWhatWasStored() {
        // Nothing is stored yet, so the delegates give their defaults: an empty token and user id
        // -1, which isLogin reads as signed out.
        assertEquals("", app.token)
        assertEquals(-1L, app.userId)
        assertFalse(app.isLogin())
        app.token = "t"
        assertFalse("a token without a user id is not a login", app.isLogin())
        // isLogin holds only once both a token and a user id are stored.
        app.userId = 7L
        assertTrue(app.isLogin())
        // Another delegate over the same key reads what was stored.
        val again = object { var flag by SharedPref(app, "first", true); var id by SharedPref(app, "userId", -1L) }
        // id reads the "userId" key with the value that app.userId wrote, so the app's delegate
        // must store under that same key.
        assertEquals(7L, again.id)
        // "first" was never written here, so flag still gives its default of true.
        assertTrue(again.flag)
        again.flag = false
        // A third delegate over "first" sees the false written through the second one.
        assertFalse(object { val flag by SharedPref(app, "first", true) }.flag)
    }

    @Test
    fun observersDispatchByStatus() {
        val calls = mutableListOf<String>()
        val observer = object : BaseObserver<String> {
            override fun onLoading() { calls += "loading" }
            override fun onError(data: String?, msg: String?) { calls += "error:$data:$msg" }
            override fun onSuccess(data: String?, msg: String?) { calls += "success:$data:$msg" }
        }
        observer.onChanged(BaseResponse.loading())
        observer.onChanged(BaseResponse.success("d", "ok"))
        observer.onChanged(BaseResponse.error("e", "bad"))
        // A status that is neither loading, success nor error (9 here) is dispatched as an error,
        // with its data and message.
        observer.onChanged(BaseResponse(9, "x", "odd"))
        // A null response adds nothing to calls.
        observer.onChanged(null)
        assertEquals(listOf("loading", "success:d:ok", "error:e:bad", "error:x:odd"), calls)

        val coded = mutableListOf<String>()
        val withCode = object : BaseWithCodeObserver<String> {
            override fun onLoading() { coded += "loading" }
            override fun onSuccess(t: String?, msg: String?) { coded += "success:$t" }
            override fun onError(code: Int?, msg: String?) { coded += "error:$code:$msg" }
        }
        withCode.onChanged(BaseWithCodeResponse.loading())
        // A success with a null message still reaches onSuccess with its data.
        withCode.onChanged(BaseWithCodeResponse.success("d", null))
        // The coded variant hands onError the numeric code and the message rather than data.
        withCode.onChanged(BaseWithCodeResponse.error<String>(1028, "no"))
        assertEquals(listOf("loading", "success:d", "error:1028:no"), coded)
    }

    @Test
    fun executeResponseRunsSuccessOrErrorAndLogsOutOn1024() = runBlocking {
        val model = ApiViewModel()
        val ran = mutableListOf<String>()
        // Status 200 runs the success block, and 500 runs the error block.
        model.executeResponse(BaseResp(200, "ok", null), { ran += "success" }, { ran += "error" })
        model.executeResponse(BaseResp(500, "refused", null), { ran += "success" }, { ran += "error" })
        // A session is stored first so the 1024 reply can be seen clearing it.
        app.token = "stale"
        app.userId = 3L
        // CODE_1024 runs neither block, but it resets the stored session, which the asserts below
        // check.
        model.executeResponse(BaseResp(ApiErrorCode.CODE_1024, "请重新登录", null), { ran += "success" }, { ran += "error" })
        assertEquals("1024 runs neither block", listOf("success", "error"), ran)
        assertEquals("", app.token)
        assertEquals(-1L, app.userId)
    }

    @Test
    fun clickThrottleDropsTapsWithinTheDelay() {
        val view = View(app)
        var clicks = 0
        // Once a tap is counted, further taps within the next 500 ms are dropped.
        view.clickWithTrigger(500) { clicks++ }
        view.performClick()
        // This tap comes at once, inside the 500 ms window, so clicks stays at 1.
        view.performClick()
        assertEquals(1, clicks)
        Thread.sleep(600) // the throttle reads the wall clock
        // 600 ms have now passed, so the window is over and this tap counts.
        view.performClick()
        assertEquals(2, clicks)
    }
}
