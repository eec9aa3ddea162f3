/*
 * Receives WeChat SDK callbacks. Every incoming intent is handed to
 * WeChatManager.api.handleIntent, which reports back through onReq and onResp. onResp publishes
 * pay results and login codes on WeChatManager's values and reports successful book shares. It
 * then closes the activity without animation.
 */
package com.cyvato.kbreader.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import anim.keyframe.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.WeChatManager
import api.ApiProvider

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatManager.api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent() pointing at the newest callback.
        setIntent(intent)
        WeChatManager.api.handleIntent(intent, this)
    }


    override fun onReq(req: BaseReq) {

    }

    override fun onResp(resp: BaseResp?) {
        // Pay replies come through WXPayEntryActivity, the manifest's alias of this activity.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) WeChatManager.wxResponse.value = resp
        if (resp?.errCode == BaseResp.ErrCode.ERR_OK) { //表示用户同意
            when (resp.type) {
                2 -> {
                    // A transaction such as "SHARE_BOOK_42" yields book id 42 after the
                    // 11-character prefix. Ids that do not parse or are not positive are not
                    // reported.
                    if (resp.transaction?.startsWith("SHARE_BOOK_") == true) {
                        resp.transaction.substring(11).toIntOrNull()?.run {
                            if (this > 0) {
                                // The report runs on the IO dispatcher in a separate scope, so the
                                // activity finishes at once without waiting for it.
                                CoroutineUtils.createDefaultScope().launch(Dispatchers.IO) {
                                    ApiProvider.service.reportBasicData(this@run, "share", null)
                                }
                            }
                        }
                    }
                }

                1 -> {
                    when (resp) {
                        is SendAuth.Resp -> WeChatManager.loginCode.value = resp.code
                    }
                }
            }

        }
        // This runs for every response, successful or not, so the activity never stays open after
        // a callback.
        finish()
        overridePendingTransition(0, 0)
    }
}
