/*
 * Tests RealActivity, the real-name and bank-card form, along with the standalone phone, code and
 * ID-card rules it relies on. fill rewrites all six fields on each call, so no case inherits an
 * earlier case's input. sendCode must run before a final submit: it types the phone, taps send and
 * takes the code from the store once the countdown shows. The tests cover the success screen with
 * the entered data, a refusal that opens the failed screen with the server's reason, and the
 * read-only view that a verified user gets.
 */
package com.pelroto.mall.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.pelroto.mall.R
import com.pelroto.mall.entity.IDCardNo
import com.pelroto.mall.entity.PhoneNumber
import com.pelroto.mall.entity.VerificationCode
import com.pelroto.mall.view.real.RealActivity
import com.pelroto.mall.view.real.RealFailedActivity
import com.pelroto.mall.view.real.RealSuccessActivity
import mallserver.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10: verify the real name and bind a bank card; the phone, code and ID-card rules. */
@RunWith(RobolectricTestRunner::class)
class RealNameTest : AccountTestSupport() {

    /**
     * Each call replaces every field, so a case left blank really is blank even after a fuller
     * case before it.
     */
    private fun RealActivity.fill(name: String, id: String, card: String, branch: String, phone: String, code: String) {
        type(R.id.edt_name, name); type(R.id.edt_id_code, id); type(R.id.edt_bank_address, branch)
        type(R.id.edt_phone, phone); type(R.id.edt_code, code)
        // The card number is typed digit by digit: the bank is looked up by its first 6 or 8.
        findViewById<EditText>(R.id.edt_bank_num).apply { setText("") }.let { edt -> card.forEach { edt.append(it.toString()) } }
    }

    /** Sends the real-name code to [phone] from the form; returns it once the countdown runs. */
    private fun RealActivity.sendCode(phone: String): String {
        type(R.id.edt_phone, phone)
        tap(R.id.tv_send_code)
        waitUntil("the 90 s countdown") { text(R.id.tv_send_code).matches(Regex("(90|89)s")) }
        // By the time the countdown shows, the server has issued the code, so the store lookup is
        // not null.
        return code(phone, Store.REALNAME)!!
    }

    @Test
    fun theFormChecksItsFieldsInOrderThenVerifiesAndShowsTheResult() {
        val user = newUser()
        val main = mineTab(user.phonenumber)
        main.tap(R.id.btn_real_name)
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // The Mine button asks for the editable form: data must be false. The default of true
        // makes a missing extra fail.
        assertFalse(request.getBooleanExtra("data", true))
        val real = start(RealActivity::class.java, request)
        val phone = user.phonenumber
        // This ID carries a correct check digit. The third case changes only the last digit to 4
        // and is refused.
        val id = "110105199003071239"
        val card = "6222020200112233446"
        // Each case fills the leading fields and leaves the rest empty, so the toast names the
        // first failing field and the list follows the form's checking order. For example,
        // listOf("张三") fails on the missing ID.
        listOf(
            listOf<String>() to "请填写您的真实姓名",
            listOf("张三") to "请填写您的二代身份证号码",
            listOf("张三", "110105199003071234") to "请填写正确的二代身份证号码",
            listOf("张三", id) to "请填写您的提现银行卡号",
            listOf("张三", id, card) to "请输入开户网点地址",
            listOf("张三", id, card, "深圳南山支行", "1234") to real.getString(R.string.input_right_phone),
            listOf("张三", id, card, "深圳南山支行", phone, "12") to real.getString(R.string.input_right_verification),
        ).forEach { (filled, message) ->
            val f = filled + List(6 - filled.size) { "" }
            // f pads the filled list to six with empty strings; two entries, for example, become
            // two values plus four blanks.
            real.fill(f[0], f[1], f[2], f[3], f[4], f[5])
            real.tap(R.id.tv_submit)
            assertEquals(message, toast())
        }
        // The card typed in the earlier cases has already made the bank name appear, before any
        // submit.
        assertEquals(View.VISIBLE, real.findViewById<View>(R.id.tv_bank_name).visibility)
        assertEquals("中国工商银行", real.text(R.id.tv_bank_name))

        // All fields are valid except the code, so a real code is sent and submitted.
        val code = real.sendCode(phone)
        real.type(R.id.edt_code, code)
        real.tap(R.id.tv_submit)
        waitUntil("verified") { real.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(real).resultCode)
        // Success sets the stored user's realNameAuthentication to "1", finishes with RESULT_OK
        // and starts the success screen showing the entered data.
        assertEquals("1", synchronized(store) { user.realNameAuthentication })
        val success = next(real, RealSuccessActivity::class.java)
        assertTrue(screenTexts().containsAll(listOf("张三", id, card, "中国工商银行")))
        assertFalse(success.isFinishing)
    }

    @Test
    fun aRefusedCheckOpensTheFailedScreenWithTheReasonAndAVerifiedUserSeesTheDetails() {
        loginAs(newUser().phonenumber)
        val real = start(RealActivity::class.java)
        // The phone is read from the store through the signed-in userId, because this test opens
        // the form without going through Mine.
        val phone = synchronized(store) { store.users[app.userId]!!.phonenumber }
        val code = real.sendCode(phone)
        // A name the app accepts but the check refuses (code 1028).
        real.fill("Tom", "110105199003071239", "6228481234567890128", "天河支行", phone, code)
        // A card with a different prefix resolves to a different bank.
        assertEquals("中国农业银行", real.text(R.id.tv_bank_name))
        real.tap(R.id.tv_submit)
        waitUntil("the refusal") { toast() == "姓名与身份证信息不一致" }
        // On refusal the form stays open and also starts the failed screen, which carries the same
        // reason text.
        assertFalse(real.isFinishing)
        val failed = next(real, RealFailedActivity::class.java)
        assertEquals("姓名与身份证信息不一致", failed.text(R.id.tv_reason))

        loginAs("13800000001")
        // 13800000001 is already verified; data=true opens the details view, which loads and shows
        // that user's stored ID, bank, card, branch and phone.
        start(RealActivity::class.java, Intent().putExtra("data", true))
        waitForText("110105198001011238")
        assertTrue(screenTexts().containsAll(listOf("王星河", "中国工商银行", "6222020200112233446", "深圳南山支行", "13800000001")))
    }

    @Test
    fun phoneCodeAndIdCardRules() {
        // Accepted: 11-digit numbers starting with 1. Refused: empty, 10 or 12 characters, a
        // second digit of 2, and any letter.
        listOf("13800000001", "19912345678").forEach { assertTrue(it, PhoneNumber(it).legal(app)) }
        listOf("", "1380000000", "138000000012", "12800000001", "2380000000a", "1380000000a").forEach {
            assertFalse(it, PhoneNumber(it).legal(app))
        }
        // Letters count as well as digits; 5 characters are refused, and 6 and 7 are accepted.
        listOf("123456", "abcdefg").forEach { assertTrue(it, VerificationCode(it).legal(app)) }
        listOf("", "12345").forEach { assertFalse(it, VerificationCode(it).legal(app)) }
        // The final X check character is accepted in either case.
        listOf("110105199003071239", "44030419851215002X", "44030419851215002x").forEach { assertTrue(it, IDCardNo(it).legal()) }
        listOf(
            "110105199003071234", // wrong check digit
            "11010519900307123", // 17 characters
            "110105900307123", // the old 15-digit form
            "110105199013071239", // month 13
            "010105199003071239", // leading 0
            "1101051990030712390",
        ).forEach { assertFalse(it, IDCardNo(it).legal()) }
    }
}
