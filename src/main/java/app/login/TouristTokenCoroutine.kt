/*
 * Requests a tourist token for LoginManager.deviceId and keeps it in memory and in PrefsStore.
 * deviceId must be set first, or reading it throws before any request is made.
 */
package app.login

import api.ApiProvider
import app.image.PrefsStore
import app.model2.TouristToken
import app.network.adapter.NetworkResponse

/**
 * 游客token检查协程
 */
suspend fun checkTouristToken() {
    when (val resp = ApiProvider.service.loginByDevice(LoginManager.deviceId)) {
        is NetworkResponse.Success -> {
            try {
                val token = resp.data
                LoginManager.touristToken = token.touristToken
                // Saved so that LoginManager's touristToken initializer finds it on the next
                // start.
                PrefsStore.put("tourist_token", LoginManager.touristToken)
            } catch (e: Exception) {

            }
        }

        is NetworkResponse.Failure -> {
            when (resp.error) {

            }
        }
    }
}
