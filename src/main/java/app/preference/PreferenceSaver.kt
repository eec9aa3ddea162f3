/*
 * Saves the selection on the currently shown tab as the user's reading preference. The first tab
 * maps to gender code 1000 and the second to 2000, and the selected ids are joined with commas.
 * Only after the server accepts the preference is it cached under the key PreferenceInitializer
 * reads first. The cached user info then gets the new gender and is republished through
 * LoginManager, and a toast confirms the save on the main thread. A failed request or an exception
 * leaves local state untouched and shows nothing.
 */
package app.preference

import android.widget.Toast
import api.ApiProvider
import app.image.AppUtils
import app.image.PrefsStore
import app.model2.UserInfo
import app.model2.UserSelfPreference
import app.network.adapter.NetworkResponse
import com.cyvato.kbreader.ui.user.preference.PreferenceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.login.LoginManager
import kotlin.coroutines.Continuation

/**
 * 阅读偏好保存
 */
class PreferenceSaver(
    private val viewModel: PreferenceViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isFirstTab = viewModel.adapter.isFirstTab
        val gender = if (isFirstTab)
            1000
        else
            2000
        val selectedIds =
            if (isFirstTab) viewModel.adapter.firstTabSelectedIds
                .toTypedArray()
            else viewModel.adapter.secondTabSelectedIds.toTypedArray()
        // A set holding 4 and 9 becomes "4,9", in the set's iteration order.
        val ids = selectedIds.joinToString(",")
        val response = ApiProvider.service.savePreference(gender, ids)
        when (response) {
            is NetworkResponse.Success<*> -> {
                try {
                    PrefsStore.putSerialized(
                        UserSelfPreference.Companion.serializer(),
                        "user_preference",
                        UserSelfPreference(gender, ids)
                    )
                    // User info is updated only if it is already cached; with no cached entry,
                    // only the preference is stored.
                    val userInfo = PrefsStore.get(UserInfo.Companion.serializer(), "user_info", null) as UserInfo?
                    userInfo?.let {
                        it.gender = gender
                        PrefsStore.putSerialized(UserInfo.Companion.serializer(), "user_info", it)
                        LoginManager.userInfo.postValue(it)
                    }
                    withContext(Dispatchers.Main) {
                        AppUtils.showToast(Toast.LENGTH_SHORT, "阅读偏好已保存")
                    }
                } catch (e: Exception) {
                }
            }

            is NetworkResponse.Failure -> {
            }
        }
    }
}
