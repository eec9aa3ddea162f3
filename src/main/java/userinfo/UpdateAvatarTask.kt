/*
 * Uploads a file as the user's avatar in a multipart request. On a Success response it sets a
 * preferences flag and shows a toast on the main thread. The MIME type is looked up from the file
 * name, and other responses do nothing.
 */
package userinfo

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import util.MimeTypeUtils
import app.image.PrefsStore
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.user.info.UserInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.network.adapter.NetworkResponse
import java.io.File

/**
 * 文件:   UpdateAvatarTask
 *
 * 用途:  更新用户头像的异步网络任务，将头像更新结果通过 UI 通知
 */
suspend fun UserInfoActivity.updateAvatar(file: File) {
    val fileName = file.name
    val mime = MimeTypeUtils.getMimeType(fileName)
    // If no MIME type is found, mediaType stays null and the body is sent without a content type.
    val mediaType = mime?.toMediaTypeOrNull()
    val requestFile = file.asRequestBody(mediaType)
    // The part's form field is named avatar, and its filename is the local file's name.
    val mbp = MultipartBody.Part.createFormData("avatar", fileName, requestFile)
    val response = ApiProvider.service.updateUser(
        null,
        mbp
    )
    if (response is NetworkResponse.Success) {
        try {
            // Records that an avatar change was submitted; the toast says it takes effect only
            // after review.
            PrefsStore.put("is_user_avatar_update", true)
            withContext(Dispatchers.Main) {
                if ("头像已提交，审核通过后生效".isNotEmpty()) {
                    AppUtils.toast?.cancel()
                    AppUtils.toast = Toast.makeText(
                        ReaderApp.getInstance(), "头像已提交，审核通过后生效", Toast.LENGTH_SHORT
                    )
                    AppUtils.toast?.show()
                }
            }
        } catch (e: Exception) {
        }
    }
}
