/*
 * Wraps the IWXAPI instance for two outgoing requests, a login auth request and a webpage share,
 * with a toast shown when the client is missing or a call throws. Glide-based helpers load a
 * bitmap, such as a share thumbnail, off the main thread. The two UnPeekLiveData fields hold the
 * login code and SDK responses for other code to fill and observe.
 */
package app.login

import android.graphics.Bitmap
import android.widget.Toast
import app.image.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.widget.UnPeekLiveData
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 微信登录与分享处理
 * */
object WeChatManager {

    /**
     * Must be assigned before loginWeChat or shareToWeChat runs. An unassigned api throws inside
     * their try blocks and ends in the failure toast.
     */
    @JvmStatic
    lateinit var api: IWXAPI

    /***  跳微信登录接口的返回结果 */
    @JvmField
    val loginCode = UnPeekLiveData<String>(false)

    /***  微信相关回调事件 */
    @JvmField
    val wxResponse = UnPeekLiveData<BaseResp>(false)

    /**
     * 跳微信登录
     */
    @JvmStatic
    fun loginWeChat() {
        // Any exception, including an unassigned api, becomes a toast rather than a crash.
        try {
            if (api.isWXAppInstalled) {
                val localReq = SendAuth.Req()
                localReq.scope = "snsapi_userinfo"
                localReq.state = "reader_login"
                api.sendReq(localReq)
            } else {
                AppUtils.showToast(Toast.LENGTH_SHORT, "未安装微信客户端")
            }
        } catch (e: Exception) {
            AppUtils.showToast(Toast.LENGTH_SHORT, "微信登录失败")
        }
    }

    /**
     * 分享至微信
     *
     * @param scene 分享场景  0:微信, 其他:朋友圈
     * @param remark 请求标识
     * @param url 分享地址
     * @param content 分享内容
     * @param thumb 分享图片
     */
    fun shareToWeChat(scene: Int, remark: String, url: String?, content: String?, thumb: Bitmap?) {
        try {
            if (api.isWXAppInstalled) {
                val webpage = WXWebpageObject()
                webpage.webpageUrl = url
                val localMsg = WXMediaMessage(webpage)
                localMsg.title = "书荒必看"
                localMsg.description = content
                localMsg.setThumbImage(thumb)
                val localReq = SendMessageToWX.Req()
                // BaseResp carries the transaction back, so remark identifies this share in the
                // response.
                localReq.transaction = remark
                localReq.message = localMsg
                // 0 sends to a chat session; any other value, such as 1 or -1, sends to the
                // timeline.
                localReq.scene = if (scene == 0) SendMessageToWX.Req.WXSceneSession
                else SendMessageToWX.Req.WXSceneTimeline
                api.sendReq(localReq)
            } else {
                AppUtils.showToast(Toast.LENGTH_SHORT, "未安装微信客户端")
            }
        } catch (e: Exception) {
            AppUtils.showToast(Toast.LENGTH_SHORT, "微信分享失败")
        }
    }

    /**
     * 加载网络图片
     *
     * @param context 上下文对象
     * @param coverUrl 图片url
     * @param block 图片请求的附加配置
     * @return Bitmap
     */
    suspend fun loadImage(
        context: BaseActivity,
        coverUrl: String,
        block: ((RequestBuilder<Bitmap>) -> RequestBuilder<Bitmap>)?
    ): Bitmap =
        withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO because get() blocks until the image loads. block may return
            // a changed request or the same one. The bitmap is requested at 150 by 150, and get()
            // throws if loading fails.
            val request = Glide.with(context).asBitmap().load(coverUrl)
            (block?.invoke(request) ?: request).submit(150, 150).get()
        }


    /**
     * Loads the cover at url and hands it to onImageLoaded (the book detail's share); a failed load
     * calls nothing.
     */
    @JvmName("loadImageThen")
    suspend fun loadImage(context: BaseActivity, url: String, onImageLoaded: (Bitmap) -> Unit) {
        // runCatching turns any load failure into null, so onImageLoaded runs only with a loaded
        // bitmap, on the caller's dispatcher.
        runCatching { loadImage(context, url, null) }.getOrNull()?.let(onImageLoaded)
    }
}
