/*
 * Uploads a new story article with its title and content. On success, it closes the article screen
 * and shows a fixed confirmation toast.
 */
package app.comment

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.ui.story.StoryArticleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveStoryArticleTask(title: String, content: String, activity: StoryArticleActivity) {
    when (ApiProvider.service.createStory(title, content)) {
        is NetworkResponse.Success -> {
            try {
                // Finishing the activity and showing the toast must happen on the main thread, so
                // the work switches there from the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    activity.finish()
                    val message = "已提交，审核通过后发布"
                    if (message.isNotEmpty()) {
                        AppUtils.toast?.cancel()
                        AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), message, Toast.LENGTH_SHORT)
                        AppUtils.toast?.show()
                    }
                }
            } catch (e: Exception) {
                // A thrown exception and a failed response both clear isPendingAnimation; the
                // success path leaves it unchanged and finishes the activity instead.
                activity.isPendingAnimation = false
            }
        }
        is NetworkResponse.Failure -> {
            activity.isPendingAnimation = false
        }
    }
}
