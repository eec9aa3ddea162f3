/*
 * Handles one click with one of four actions. The action is picked by an integer code, and it uses
 * two untyped values that are fixed at construction and cast only when the click arrives. The
 * actions are: open a chip's URL in a browser, pass a story dialog click to StoryFragment, open
 * book details from a user homepage, or check and submit a phone login. A code paired with values
 * of the wrong type throws at click time, not at construction.
 */
package e4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.chip.Chip
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.databinding.ActivityLoginBinding
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.main.story.StoryFragment
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.umeng.analytics.MobclickAgent
import app.image.AppUtils
import app.db.entity.BookInfo
import java.util.regex.Pattern

/**
 * 匿名点击监听器合集
 */
class ClickHandler: View.OnClickListener {
    /**
     * Codes 0, 1 and 2 pick the first three branches, and any other value falls into the login
     * branch.
     */
    val intValue: Int
    val value1: Any?
    val value2: Any?

    constructor(type: Int, first: Any?, second: Any?) {
        intValue = type
        value1 = first
        value2 = second
    }

    override fun onClick(view: View) {
        when (intValue) {
            0 -> {
                val context = value1 as Context
                val text = value2 as String
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The URL comes from the clicked chip's tag. value2 is only used as the
                    // analytics search word.
                    data = Uri.parse((view as Chip).tag.toString())
                }
                // resolveActivity returns null when nothing can handle the URL, so a toast is
                // shown instead of starting an activity.
                if (intent.resolveActivity(context.packageManager) != null) {
                    MobclickAgent.onEventObject(
                        view.context, "d_search_txt",
                        mapOf(Pair("search_word", text))
                    )
                    context.startActivity(intent)
                } else {
                    // The previous shared toast is cancelled first, so only the latest message
                    // stays visible.
                    AppUtils.toast?.cancel()
                    val toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "未找到系统浏览器，无法跳转", Toast.LENGTH_SHORT)
                    AppUtils.toast = toast
                    toast?.show()
                }
            }
            1 -> {
                val fragment = value1 as StoryFragment
                val dialog = value2 as AlertDialog
                StoryFragment.openArticleFromDialog(fragment, dialog, view)
            }
            2 -> {
                val activity = value1 as UserHomepageActivity
                val info = value2 as BookInfo
                val intent = Intent(activity, BookDetailActivity::class.java)
                intent.putExtra("book_info", info)
                // from_search is false because this path starts from a user homepage.
                intent.putExtra("from_search", false)
                activity.startActivity(intent)
            }
            else -> {
                val activity = value1 as LoginActivity
                val binding = value2 as ActivityLoginBinding
                val reg = binding.etLoginPhone.text.toString()
                val pwd = binding.etLoginCode.text.toString()
                // The agreement checkbox is read through activity.binding, not through the passed
                // binding, and it is checked before either field.
                if (!(activity.binding as ActivityLoginBinding).cbAgreement.isChecked) {
                    AppUtils.showToastResource(R.string.login_not_agree_service)
                    return
                }
                // 大陆手机号格式校验
                if (reg.isNotEmpty() && Pattern.compile("^1[3-9]\\d{9}$").matcher(reg).matches()) {
                    if(pwd.isNotEmpty()) {
                        // Login is requested only when the phone matches and the code field is
                        // non-empty.
                        activity.viewModel.value.loginByPhoneNumber(reg, pwd)
                    } else {
                        AppUtils.showToastResource(R.string.login_need_input_password)
                    }
                } else {
                    AppUtils.showToastResource(R.string.login_need_valid_phone)
                }
            }
        }
    }
}
