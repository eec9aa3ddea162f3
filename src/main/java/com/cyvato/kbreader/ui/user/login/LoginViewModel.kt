package com.cyvato.kbreader.ui.user.login;

import android.widget.Toast
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewModelScope
import app.image.AppUtils
import app.login.coroutine.GetVerifyCodeCoroutine
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityLoginBinding
import app.login.coroutine.LoginByPhoneCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern

class LoginViewModel : ViewModel() {

    /** The get-code button: a valid mainland phone starts the 60-second countdown and asks for the SMS code. */
    fun sendCode(activity: LoginActivity, binding: ActivityLoginBinding) {
        val phone = binding.etLoginPhone.text.toString()
        // Eleven digits: a 1, then 3 to 9, then nine more digits, e.g. 13900000000.
        if (!Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) {
            AppUtils.showToastResource(R.string.login_need_valid_phone)
            return
        }
        // The countdown starts before the request, so it runs even when the request fails.
        activity.timer.start()
        viewModelScope.launch(Dispatchers.IO) { GetVerifyCodeCoroutine(phone).run() }
    }

    /** Logs in with the phone and the SMS code on IO; the result arrives through LoginManager. */
    fun loginByPhoneNumber(phone: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) { LoginByPhoneCoroutine(phone, code, this@LoginViewModel).run() }
    }

    /** Shows the error of a failed login on the main thread. */
    suspend fun handleError(e: Throwable) = withContext(Dispatchers.Main) {
        // The fallback text is shown when the error carries no message.
        AppUtils.showToast(Toast.LENGTH_SHORT, e.message ?: "登录失败")
    }
}
