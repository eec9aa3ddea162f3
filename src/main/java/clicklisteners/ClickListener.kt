package clicklisteners

import android.view.View
import androidx.lifecycle.viewModelScope
import app.image.AppUtils
import app.login.coroutine.GetVerifyCodeCoroutine
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityLoginBinding
import com.cyvato.kbreader.ui.user.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * The login screen's get-code button (kind 5): a valid mainland phone number starts the 60-second
 * countdown and asks the server to send the SMS code.
 */
class ClickListener(kind: Int, private val activity: LoginActivity, private val binding: ActivityLoginBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        val phone = binding.etLoginPhone.text.toString()
        if (phone.isEmpty() || !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) {
            AppUtils.showToastResource(R.string.login_need_valid_phone)
            return
        }
        activity.timer.start()
        activity.viewModel.value.viewModelScope.launch(Dispatchers.IO) { GetVerifyCodeCoroutine(phone).run() }
    }
}
