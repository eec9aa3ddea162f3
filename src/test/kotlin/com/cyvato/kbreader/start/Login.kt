package com.cyvato.kbreader.start

import api.ApiProvider
import app.login.LoginManager
import app.model2.LoginToken
import app.model2.UserInfo
import app.network.adapter.NetworkResponse
import kotlinx.coroutines.runBlocking
import server.BackendServer

/** Logs a seed user in through the app's API (the login screen itself is the user area's); returns the user id. */
fun logIn(server: BackendServer, phone: String): Int = runBlocking {
    // A code has to be sent before the phone login; server.lastCode reads back the one this
    // request produced.
    ApiProvider.service.sendLoginCode(phone)
    val token = (ApiProvider.service.loginByPhone(phone, server.lastCode(phone)) as NetworkResponse.Success<LoginToken>).data.token
    // The token is stored before getUserInfo so that call goes out as this user.
    LoginManager.loginToken = token
    LoginManager.userInfo.value = (ApiProvider.service.getUserInfo() as NetworkResponse.Success<UserInfo>).data
    LoginManager.loggedIn.value = true
    server.userIdByPhone(phone)
}
