/*
 * Runs the account screens under Robolectric against the backend AppHarness.freshStart returns,
 * reading sent codes and user ids from it. Screens go through start, which keeps each controller
 * so the @After hook destroys it; logIn signs a user in the way the login screen does. Replies
 * from WeChat are produced with the SDK's MMessageActV2.send, whose started Intent is read from
 * the shadow application and used to build the entry activity by hand. Timers such as the code
 * countdown are moved on with idleFor, which advances the main looper's clock.
 */
package com.cyvato.kbreader.net

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import api.ApiProvider
import androidx.appcompat.app.AlertDialog
import app.image.PrefsStore
import app.login.LoginManager
import app.login.WeChatManager
import app.model2.SettingMenuItem
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.databinding.ActivityLoginBinding
import com.cyvato.kbreader.databinding.ActivityUserRebindPhoneBinding
import com.cyvato.kbreader.manager.WechatManage
import com.cyvato.kbreader.ui.user.account.UserAccountActivity
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.cyvato.kbreader.ui.user.login.LoginViewModel
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneActivity
import com.cyvato.kbreader.ui.user.vip.VipActivity
import com.cyvato.kbreader.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.time.Duration

/** Login, phone rebinding, the VIP screen and the account screen, each started as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTests {

    private val screens = mutableListOf<ActivityController<*>>()

    /** Starts a screen; it is destroyed after the test (left alive it would keep observing LoginManager.userInfo). */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    @After
    fun closeScreens() = screens.forEach { it.close() }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Logs in as the login screen does (the code sent, then the view model's phone login); the user's id. */
    private fun logIn(server: BackendServer, phone: String): Int {
        // Asks the backend for a code so it has one on record for the phone; lastCode then reads
        // it back for the phone login.
        runBlocking { ApiProvider.service.sendLoginCode(phone) }
        LoginViewModel().loginByPhoneNumber(phone, server.lastCode(phone)!!)
        AppHarness.await { LoginManager.userInfo.value != null }
        // The id the backend holds for the phone, for tests that compare it after a change.
        return server.userIdByPhone(phone)
    }

    @Test
    fun phoneLogin_smsCodeCountsDown_needsTheAgreement_thenLogsIn() {
        val server = AppHarness.freshStart()
        val phone = "13912340001"
        val activity = start(LoginActivity::class.java)
        val b = activity.binding as ActivityLoginBinding
        b.etLoginPhone.setText(phone)
        b.btnLoginCode.performClick()
        // The code reaches the backend only after the click's request completes, hence the wait.
        AppHarness.await { server.lastCode(phone) != null }
        // The get-code button stays disabled for 60 seconds, counting down.
        assertFalse(b.btnLoginCode.isEnabled)
        assertEquals("60s后重新获取", b.btnLoginCode.text.toString())
        // 30 seconds in, the button is still off; 61 in total passes the 60-second count, and it
        // is back on with its first label.
        idleFor(30)
        assertFalse(b.btnLoginCode.isEnabled)
        idleFor(31)
        assertTrue(b.btnLoginCode.isEnabled)
        assertEquals("获取验证码", b.btnLoginCode.text.toString())
        // A second code counts down from 60 again.
        val firstCode = server.lastCode(phone)
        b.btnLoginCode.performClick()
        // A new code differs from the first, which tells this click's code from the old one.
        AppHarness.await { b.btnLoginCode.text.toString() == "60s后重新获取" && server.lastCode(phone) != firstCode }
        // A second later the new count is running, so the button is still off.
        idleFor(1)
        assertFalse(b.btnLoginCode.isEnabled)

        b.etLoginCode.setText(server.lastCode(phone))
        b.btnLogin.performClick()
        assertFalse(LoginManager.isLoggedIn()) // the agreement box is not checked
        b.cbAgreement.isChecked = true
        b.btnLogin.performClick()
        // The screen closes on the login; the user info follows.
        AppHarness.await { activity.isFinishing && LoginManager.userInfo.value != null }
        assertTrue(LoginManager.isLoggedIn())
        assertEquals(phone, LoginManager.userInfo.value!!.phone)
        // The token kept in memory is also saved in prefs under login_token.
        assertEquals(LoginManager.loginToken, PrefsStore.prefs.getString("login_token", null))
    }

    @Test
    fun wechatLogin_theCodeWeChatSendsToWXEntryActivity_logsIn() {
        AppHarness.freshStart()
        val app = RuntimeEnvironment.getApplication()
        WechatManage.init(app)
        val activity = start(LoginActivity::class.java)
        // WeChat answers the auth request by starting WXEntryActivity with a signed SendAuth response.
        val resp = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx_login_test"; state = "reader_login" }
        val extras = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // send builds and starts the Intent to this app's package; Robolectric records it, and the
        // next line builds WXEntryActivity from it.
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = extras; content = "weixin://sendresp" })
        val entry = start(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity)
        // The entry screen finishes as soon as it has handled the reply.
        assertTrue(entry.isFinishing)
        AppHarness.await { activity.isFinishing && LoginManager.userInfo.value != null }
        assertTrue(LoginManager.isLoggedIn())
    }

    @Test
    fun rebind_verifiesTheBoundPhone_thenBindsANewOne() {
        val server = AppHarness.freshStart()
        val (old, new) = "13912340002" to "13912340003"
        val id = logIn(server, old)

        // One rebind step: enter a phone, get its code from the backend, confirm, and wait for the
        // screen to close.
        fun step(intent: Intent, phone: String): RebindPhoneActivity {
            val activity = start(RebindPhoneActivity::class.java, intent)
            val b = activity.binding as ActivityUserRebindPhoneBinding
            b.phoneEdit.setText(phone)
            b.getCodeButton.performClick()
            AppHarness.await { server.lastCode(phone) != null }
            b.codeEdit.setText(server.lastCode(phone))
            b.confirmButton.performClick()
            AppHarness.await { activity.isFinishing }
            return activity
        }
        // Type 1 verifies the phone the user is already bound to.
        val verify = step(Intent(RuntimeEnvironment.getApplication(), RebindPhoneActivity::class.java)
            .putExtra("type", RebindPhoneActivity.RebindType(1)), old)
        val next = shadowOf(verify).nextStartedActivity
        // Finishing the check starts the same screen again with type 2, to bind a new phone.
        assertEquals(RebindPhoneActivity.RebindType(2), next.getSerializableExtra("type"))
        step(next, new)
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast())
        // The new phone maps to the same user id, so the account was rebound and not replaced.
        assertEquals(id, server.userIdByPhone(new))
        assertEquals(new, LoginManager.userInfo.value!!.phone)
    }

    @Test
    fun vip_showsStatusAndPrices_payOrdersButNeverGrantsVip() {
        val server = AppHarness.freshStart()
        logIn(server, "13912340004")
        WechatManage.init(RuntimeEnvironment.getApplication())
        val activity = start(VipActivity::class.java)
        val adapter = activity.viewModel.priceAdapter
        AppHarness.await { adapter.data.size == 4 }
        assertEquals(0, adapter.selectedIndex) // the first-purchase offer
        assertEquals("暂未开通VIP会员", activity.headerBinding.tvVipTime.text.toString())

        activity.btnPayVip.performClick()
        // The button stays off while the order request is out.
        assertFalse(activity.btnPayVip.isEnabled)
        // The order comes back and goes on to WeChat, which is not installed here.
        AppHarness.await { activity.btnPayVip.isEnabled }
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast())
        // WeChat delivers its pay reply to WXPayEntryActivity; whatever it says, the VIP state is
        // read back from the server, where nothing was paid.
        val app = RuntimeEnvironment.getApplication()
        // An errCode 0 pay reply with the same token key, addressed to WXPayEntryActivity in this
        // app.
        val extras = Bundle().also { PayResp().apply { errCode = 0 }.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = "${app.packageName}.wxapi.WXPayEntryActivity"; bundle = extras; content = "weixin://sendresp"
        })
        val reply = shadowOf(app).nextStartedActivity
        // targetActivity is set only for an activity-alias; the class it names is the one started
        // with the reply.
        val entry = app.packageManager.getActivityInfo(reply.component!!, 0).targetActivity
        start(Class.forName(entry).asSubclass(Activity::class.java), reply)
        // The entry screen reports success from the reply alone.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // idleFor lets the refresh run; the backend's vipTime stays "0", so VIP stays off and the
        // header keeps its not-opened text.
        idleFor(1)
        AppHarness.await { LoginManager.userInfo.value!!.vipTime == "0" }
        assertFalse(LoginManager.isVipActive())
        assertEquals("暂未开通VIP会员", activity.headerBinding.tvVipTime.text.toString())
    }

    @Test
    fun account_masksThePhone_bindsWechat_andDeletesTheAccount() {
        val server = AppHarness.freshStart()
        val phone = "13912340005"
        logIn(server, phone)
        val activity = start(UserAccountActivity::class.java)
        @Suppress("UNCHECKED_CAST") val rows = activity.settingMenuAdapter.data as List<SettingMenuItem>
        // The phone shows its first three and last four digits with four stars between.
        assertEquals("139****0005", rows[0].desc)
        assertEquals("未绑定", rows[1].desc)

        // The code WeChat sends back (through WXEntryActivity) binds WeChat to the account.
        WeChatManager.loginCode.value = "wx_account_test"
        // Setting the code alone starts the bind; the user info updates first, then the row's
        // text.
        AppHarness.await { LoginManager.userInfo.value!!.isBindWechat == 1 }
        AppHarness.await { rows[1].desc == "已绑定" }

        val list = (activity.binding as com.cyvato.kbreader.databinding.ActivityCommonListBinding).recyclerView
        // Row 2 is the delete-account entry; it asks for confirmation in an AlertDialog first.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.await { activity.isFinishing }
        assertFalse(LoginManager.isLoggedIn())
        // userIdByPhone gives 0 once no account has that phone.
        assertEquals(0, server.userIdByPhone(phone))
    }
}
