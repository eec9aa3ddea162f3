package com.cyvato.kbreader.reader

import api.ApiProvider
import app.login.LoginManager
import app.model2.TouristToken
import app.network.adapter.NetworkResponse
import kotlinx.coroutines.runBlocking

/** A tourist session, as the app holds one from its start: requests without a user go as this tourist. */
fun touristSession() = runBlocking {
    // The cast throws ClassCastException on any error response, so a failed device login fails the
    // caller.
    @Suppress("UNCHECKED_CAST")
    LoginManager.touristToken = (ApiProvider.service.loginByDevice("reader-test") as NetworkResponse.Success<TouristToken>).data.touristToken
}
