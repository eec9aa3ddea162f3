/*
 * Uploads an essay's text and attached images, then reports the outcome to the view model. Each
 * selected media file becomes a multipart part under the field name "image[]", with its MIME type
 * looked up from its path, and is sent with the text through postStoryIdea. On success the submit
 * flag and a toast are set on the main thread; on a Failure response, or an exception while
 * handling success, isProcessing is cleared. PublishEssayJob wraps the call as a coroutine block
 * so it can be launched on an IO dispatcher.
 */
package app.comment

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.image.PrefsStore
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.story.StoryEssayViewModel
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import util.MimeTypeUtils

suspend fun publishEssay(mediaList: List<LocalMedia>, content: String, viewModel: StoryEssayViewModel) {
    // An empty media list yields null here, which becomes an empty part list in the request, so a
    // text-only essay still posts.
    val partList = if (mediaList.isNotEmpty()) {
        val list = ArrayList<MultipartBody.Part>()
        for (media in mediaList) {
            val path = media.availablePath
            val file = File(path)
            val mimeType = MimeTypeUtils.getMimeType(path)
            // When no MIME type is found, the file body is created with a null media type.
            val mediaType = mimeType?.toMediaTypeOrNull()
            val requestBody = file.asRequestBody(mediaType)
            val part = MultipartBody.Part.createFormData("image[]", file.name, requestBody)
            list.add(part)
        }
        list
    } else {
        null
    }

    // Empty content is sent as null rather than as an empty string.
    val response = ApiProvider.service.postStoryIdea(
        if (content.isEmpty()) null else content,
        partList ?: emptyList()
    )
    if (response is NetworkResponse.Success) {
        try {
            PrefsStore.put("is_user_avatar_update", true)
            // The UI state and the Toast are touched only on the main thread, because the caller
            // may run this on an IO dispatcher.
            withContext(Dispatchers.Main) {
                viewModel.submitResult.value = true
                "已提交，审核通过后发布".takeIf { it.isNotEmpty() }?.let {
                    // Cancelling the shared toast first stops successive messages from queueing
                    // behind one another.
                    AppUtils.toast?.cancel()
                    AppUtils.toast = Toast.makeText(
                        ReaderApp.ReaderAppUtils.getInstance(),
                        it,
                        Toast.LENGTH_SHORT
                    )
                    AppUtils.toast?.show()
                }
            }
        } catch (ignored: Exception) {
            // Only exceptions thrown while handling a success reach this catch.
            viewModel.isProcessing = false
        }
    } else if (response is NetworkResponse.Failure) {
        viewModel.isProcessing = false
    }
}

/** The essay upload as a coroutine body, for `launch(Dispatchers.IO, block = PublishEssayJob(...))`. */
@Suppress("FunctionName")
fun PublishEssayJob(
    mediaList: List<LocalMedia>,
    content: String,
    viewModel: StoryEssayViewModel
): suspend CoroutineScope.() -> Unit = { publishEssay(mediaList, content, viewModel) }
