/*
 * Registers the app id with the WeChat API of WeChatManager's single instance whenever a broadcast
 * arrives. The context and intent are null-checked but otherwise unused, so any broadcast
 * delivered here triggers registration.
 */
package com.cyvato.kbreader.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import app.login.WeChatManager;

public final class WechatManage$init$1 extends BroadcastReceiver {

    public final String appId = "YOUR_WECHAT_APP_ID";

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        WeChatManager weChatManager = WeChatManager.INSTANCE;
        weChatManager.getApi().registerApp(this.appId);
    }
}
