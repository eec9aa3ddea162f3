package com.cyvato.kbreader.manager

import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.login.WeChatManager
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信SDK初始化
 */
object WechatManage {

    /**
     * Creates the WeChat API for WeChatManager, registers the app id, and registers it again
     * whenever WeChat asks for it.
     */
    @JvmStatic
    fun init(context: Context) {
        // One object supplies the app id and receives the refresh broadcast, so the id registered
        // now and on every refresh is the same.
        val receiver = `WechatManage$init$1`()
        WeChatManager.api = WXAPIFactory.createWXAPI(context.applicationContext, receiver.appId, true)
        WeChatManager.api.registerApp(receiver.appId)
        // Exported so WeChat, a separate app, can deliver ACTION_REFRESH_WXAPP. It is registered
        // on the application context so it outlives the caller.
        ContextCompat.registerReceiver(context.applicationContext, receiver,
            IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), ContextCompat.RECEIVER_EXPORTED)
    }
}
