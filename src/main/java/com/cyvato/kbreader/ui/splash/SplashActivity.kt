/*
 * Runs at app start: if the stored agreement flag is false it shows a consent dialog that cannot
 * be cancelled, whose clickable links open each policy page in WebViewActivity; otherwise it goes
 * straight to afterAgreeToAgreement. That method builds a device identifier, stores it in
 * LoginManager.deviceId, then on the IO dispatcher checks the tourist token and initialises
 * analytics, WeChat and the ad SDK in that order. Finally it returns to the main thread, opens
 * either the preference screen or the main screen, and finishes the splash.
 */
package com.cyvato.kbreader.ui.splash

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.cyvato.kbreader.R
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.databinding.ActivitySplashBinding
import com.cyvato.kbreader.databinding.DialogAgreementAndPrivacyPolicyBinding
import com.cyvato.kbreader.manager.WechatManage
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.other.web.WebViewActivity
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import ad.AdStartCallback
import ad.CustomController
import app.web.WebUrls
import app.util2.AppInfoKt
import app.read.time.DialogClickHandler
import anim.keyframe.CoroutineUtils.dpToPx
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DisagreeClickListener
import app.login.LoginManager
import app.login.checkTouristToken
import app.image.ColorUtils
import app.image.PrefsStore

/**
 * 启动屏
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(): ViewBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // The flag defaults to false, so the dialog appears on first launch and whenever the key
        // is absent.
        val isAgreeToAgreement = PrefsStore.prefs.getBoolean("is_agree_to_agreement", false)
        if (!isAgreeToAgreement) {
            val binding = DialogAgreementAndPrivacyPolicyBinding.inflate(layoutInflater)
            val userAgreement = WebUrls.USER_AGREEMENT
            val privacyPolicy = WebUrls.PRIVACY_POLICY
            binding.tvAgreementActualContent.text = """
                    欢迎使用${getString(R.string.the_app_name)}，我们将通过《用户协议》、《隐私政策》、《儿童个人信息保护规则》，帮助您了解我们为您提供的服务，及收集、处理个人信息的方式。
                    点击"同意"按钮代表您已同意前述协议及以下约定。
                    1. 为向您提供特定服务或功能目的（如头像设置、获取本地TXT文件等），我们可能会向您申请设备存储权限；
                    2. 为实现统计数据、广告投放、反作弊等功能，本软件使用了友盟统计及优量汇广告SDK，会收集Android ID、IMEI、MAC地址、设备序列号、传感器等信息；
                    3. 您可以访问、修改、删除您的个人信息，我们提供了注销账号的渠道。
                     * 您可以在APP内“我的-关于我们”页面随时查看《用户协议》、《隐私政策》、《儿童个人信息保护规则》的详细内容。
                """.trimIndent()
            val spannableString = SpannableString("阅读 《用户协议》、《隐私政策》、《儿童个人信息保护规则》")
            // 用户协议
            val userAgreementClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.Launcher.launch(this@SplashActivity, userAgreement, "用户协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }
            }
            // Offsets count characters in the string above: "阅读" is 0-1 and the space is 2, so 3
            // until 9 covers 《用户协议》 including both brackets, and the 、 at 9 is left unlinked.
            spannableString.setSpan(userAgreementClickableSpan, 3, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 隐私政策
            val privacyPolicyClickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.Launcher.launch(this@SplashActivity, privacyPolicy, "隐私政策")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }
            }
            // Same counting: 10 until 16 covers 《隐私政策》, leaving the 、 at 16 unlinked.
            spannableString.setSpan(privacyPolicyClickableSpan, 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 儿童个人信息保护规则
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.Launcher.launch(this@SplashActivity, WebUrls.CHILDREN_POLICY, "儿童个人信息保护规则")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }
            }
            // Running to the string's length keeps the last link correct even though its end
            // offset is not written out.
            spannableString.setSpan(clickableSpan, 17, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpans would draw as links but never receive
            // taps.
            binding.tvUserAgreement.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops the pressed link from being tinted with a coloured
            // box.
            binding.tvUserAgreement.highlightColor = Color.TRANSPARENT
            binding.tvUserAgreement.text = spannableString
            // Custom title view: 24dp left and right padding, 20dp top and bottom, bold 18sp text
            // in the theme's primary text colour.
            val titleTextPadding = dpToPx(24f).toInt()
            val actionTextPadding = dpToPx(20f).toInt()
            val titleTextView = TextView(this)
            titleTextView.setPaddingRelative(titleTextPadding,
                actionTextPadding,
                titleTextPadding,
                actionTextPadding)
            titleTextView.paint.isFakeBoldText = true
            titleTextView.textSize = 18f
            titleTextView.setTextColor(
                ColorUtils.getColor(this, android.R.attr.textColorPrimary))
            titleTextView.text = "个人信息保护指引"
            // setCancelable(false) means the back key and outside taps do not dismiss the dialog,
            // so the user must press one of the two buttons. Each button's listener is given this
            // activity.
            MaterialAlertDialogBuilder((this)).setCustomTitle(titleTextView)
                .setView(binding.root)
                .setNegativeButton("不同意",
                    DisagreeClickListener(this, 2))
                .setPositiveButton("同意", DialogClickHandler(this, 1))
                .setCancelable(false)
                .show()
        } else {
            afterAgreeToAgreement()
        }
    }

    /**
     * Public entry point for the post-consent startup. It runs directly from initData when the
     * flag is already set.
     */
    fun afterAgreeToAgreement(){
        // 获取IMEI码
        var imei = ""
        // Any failure, such as a missing permission, is swallowed and leaves imei as an empty
        // string.
        try {
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            imei = tm.deviceId
        } catch (ex: Exception) {
        }

        // 获取android id
        var androidId = ""
        try {
            androidId = Settings.Secure.getString((contentResolver), Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
        }
        // 8.0以上，获取序列号
        var serial: String? = null
        // Build.getSerial exists only from API 26, so serial stays null on older devices or when
        // the call throws.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                serial = Build.getSerial()
            } catch (ex: Exception) {
            }
        }

        // 与上述id不同，由设备信息生成的伪装id
        val devices = ("9527"
                + Build.ID + Build.DEVICE + Build.BOARD
                + Build.BRAND + Build.HARDWARE + Build.PRODUCT + Build.MODEL
                + Build.SERIAL)
        // The two Int hash codes become the UUID's high and low 64 bits. The same build properties
        // therefore always give the same UUID, and its 32 hex characters left after dash removal
        // are never empty.
        var deviceId = UUID(devices.hashCode().toLong(),
            Build.SERIAL.hashCode().toLong()).toString()
        deviceId = deviceId.replace("-", "")
        // Each non-empty identifier is followed by "|", e.g. "imei|androidId|serial|uuidhex", or
        // "androidId|uuidhex" when IMEI and serial are unavailable. The UUID part is always
        // present, so the builder is never empty.
        val sbDeviceId = StringBuilder()
        if (imei != null && imei.length > 0) {
            sbDeviceId.append(imei)
            sbDeviceId.append("|")
        }
        if (androidId != null && androidId.length > 0) {
            sbDeviceId.append(androidId)
            sbDeviceId.append("|")
        }
        if (serial != null && serial.length > 0) {
            sbDeviceId.append(serial)
            sbDeviceId.append("|")
        }
        if (deviceId.length > 0) {
            sbDeviceId.append(deviceId)
        }
        // 对拼接后的设备标识取哈希，失败或为空时改用随机UUID
        var sha: String = ""
        if (sbDeviceId.length > 0) {
            try {
                val bytes: ByteArray =
                    AppInfoKt.sha1(sbDeviceId.toString())
                sha = AppInfoKt.bytesToHex(bytes)
            } catch (exception: Exception) {
            }
        }
        // If hashing throws, a random dashed UUID is used instead, so the id then differs on each
        // launch.
        if (sha.length <= 0) {
            sha = UUID.randomUUID().toString()
        }
        // Set before the coroutine starts, so every step inside it sees this value.
        LoginManager.deviceId = sha

        // The four calls run one after another on an IO thread. Navigation waits until all of them
        // return.
        lifecycleScope.launch(Dispatchers.IO) {
            kotlin.run {
                checkTouristToken()
                initUMeng()
                WechatManage.init(this@SplashActivity)
                initCsjSdk()
                // Starting activities and finishing must happen on the main thread.
                withContext(Dispatchers.Main) {
                    if (!PrefsStore.prefs.getBoolean("is_user_preference_set", false)) {
                        // The true argument is passed through to PreferenceActivity.launch
                        // unchanged.
                        PreferenceActivity.launch(this@SplashActivity, true)
                        finish()
                    } else {
                        MainActivity.launch(this@SplashActivity)
                        finish()
                        // Called right after finish, so the switch to MainActivity runs without a
                        // transition animation.
                        overridePendingTransition(0, 0)
                    }
                }
            }
        }
    }

    private fun initUMeng() {
        // Initialises UMeng with the application context rather than the activity, so the SDK
        // holds no reference to the splash screen.
        UMConfigure.init(applicationContext, "YOUR_UMENG_APP_KEY", "yingyongbao", 1, "")
        // AUTO mode has UMeng record page views itself, instead of the app calling page start and
        // end by hand.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    private fun initCsjSdk() {
        // The SDK is configured with debug off, download notifications hidden and single-process
        // support. start is called only after init has been given this configuration.
        TTAdSdk.init(this,
            TTAdConfig.Builder()
                .appId("YOUR_TT_AD_APP_ID")
                .customController(CustomController())
                .titleBarTheme(1)
                .allowShowNotify(false)
                .debug(false)
                .directDownloadNetworkType()
                .supportMultiProcess(false)
                .build())
        TTAdSdk.start(AdStartCallback(this))
    }

    override fun setupStatusBar() {
        // Only the status bar is styled, and it is made transparent so the splash content shows
        // beneath it.
        statusBarOnly { transparent() }
    }
}
