/*
 * Restores the reading-preference screen. It loads the preference categories, then finds the
 * user's saved preference and re-selects its ids on the tab that matches its gender code. It runs
 * as a suspend function object, so it can be passed directly as a coroutine block. The saved
 * preference is read first from local storage under "user_preference". Only on a cache miss is it
 * fetched from the server, and that result is then cached. savedEvent is posted at the end whether
 * or not a preference was found.
 */
package app.preference

import api.ApiProvider
import app.image.PrefsStore
import app.model2.UserSelfPreference
import com.cyvato.kbreader.ui.user.preference.PreferenceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * 阅读偏好初始化
 */
class PreferenceInitializer(
    private val viewModel: PreferenceViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = ApiProvider.service.getPreferenceCategories()
        viewModel.preferences = response.data
        // The cached copy wins, so a preference saved by PreferenceSaver is used without a network
        // call.
        val selfPreference = PrefsStore.get(
            UserSelfPreference.Companion.serializer(),
            "user_preference",
            null
        ) as UserSelfPreference? ?: run {
            val preference = ApiProvider.service.getPreference().data
            PrefsStore.putSerialized(
                UserSelfPreference.Companion.serializer(),
                "user_preference",
                preference
            )
            preference
        }
        selfPreference?.also {
            // The ids are comma-separated, and pieces that are not integers are dropped, so
            // "3,,x,7" gives [3, 7].
            val stringList: List<Int> =
                it.ids.split(",").mapNotNull { s: String ->
                    s.toIntOrNull()
                }
            val integerHashSetOf: HashSet<Int> = stringList.toHashSet()

            withContext(Dispatchers.Main) {
                // The gender codes are the same ones PreferenceSaver writes: 1000 for the first
                // tab and 2000 for the second. loadState is false only for 2000; an unknown code
                // also sets it true but restores no ids.
                when (it.gender) {
                    1000 -> {
                        viewModel.loadState.setValue(true)
                        // The old set is emptied before being replaced by the parsed ids.
                        viewModel.adapter.firstTabSelectedIds
                            .clear()
                        integerHashSetOf?.let { ids ->
                            viewModel.adapter.firstTabSelectedIds = ids
                        }
                    }
                    2000 -> {
                        viewModel.loadState.setValue(false)
                        viewModel.adapter.secondTabSelectedIds
                            .clear()
                        integerHashSetOf?.let { ids ->
                            viewModel.adapter.secondTabSelectedIds = ids
                        }
                    }
                    else -> {
                        viewModel.loadState.setValue(true)
                    }
                }
            }
        }

        // postValue sends this from whatever thread invoke runs on, after the main-thread block
        // has finished.
        viewModel.savedEvent.postValue(true)
    }
}
