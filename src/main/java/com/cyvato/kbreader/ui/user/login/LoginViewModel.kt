package com.cyvato.kbreader.ui.user.login;

import android.widget.Toast
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewModelScope
import app.image.AppUtils
import app.login.coroutine.LoginByPhoneCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel : ViewModel() {

    /** Logs in with the phone and the SMS code on IO; the result arrives through LoginManager. */
    fun loginByPhoneNumber(phone: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) { LoginByPhoneCoroutine(phone, code, this@LoginViewModel).run() }
    }

    /** Shows the error of a failed login on the main thread. */
    suspend fun handleError(e: Throwable) = withContext(Dispatchers.Main) {
        AppUtils.showToast(Toast.LENGTH_SHORT, e.message ?: "登录失败")
    }
}
