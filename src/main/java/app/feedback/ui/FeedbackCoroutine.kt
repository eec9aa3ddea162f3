/*
 * Sends the feedback form and updates the screen on the main thread, since run is a suspend call
 * whose thread the caller picks.
 */
package app.feedback.ui

import android.os.Build
import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.network.adapter.NetworkResponse
import app.util2.AppInfoKt
import com.cyvato.kbreader.databinding.ActivityFeedbackBinding
import com.cyvato.kbreader.ui.other.feedback.FeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits the feedback with the device and app version; a success closes the screen. Every
 * outcome re-enables the submit button.
 */
class FeedbackCoroutine(private val type: Int, private val content: String, private val contact: String?, private val activity: FeedbackActivity) {

    suspend fun run() {
        // Fills system_name with the fixed text "Android"; the contact goes into the email
        // parameter.
        val response = ApiProvider.service.submitFeedback(type, content, contact, "Android",
            Build.VERSION.RELEASE, Build.MODEL, Build.DEVICE, AppInfoKt.getVersionName(activity))
        // The button and finish touch the UI, so they must run on Main; the button is re-enabled
        // before the check, so a failed submit can be retried.
        withContext(Dispatchers.Main) {
            (activity.binding as ActivityFeedbackBinding).submitButton.isEnabled = true
            if (response is NetworkResponse.Success<*>) {
                activity.finish()
                AppUtils.showToast(Toast.LENGTH_SHORT, "反馈已提交，感谢您的支持")
            }
        }
    }
}
