/*
 * Routes clicks from several screens through one listener. The constructor's kind picks a branch,
 * and that branch casts target to the one type it expects, so a target of any other type for that
 * kind throws ClassCastException when clicked. Most branches only finish an activity or dismiss a
 * dialog. The others read the clicked view or the target's binding and view model, validate the
 * input, then call a view-model method or launch a coroutine on Dispatchers.IO in the view model's
 * scope. Every kind outside 0 to 8 falls into the phone-rebind branch.
 */
package app.category

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.databinding.ActivityBookSearchBinding
import com.cyvato.kbreader.databinding.ActivityUserRebindPhoneBinding
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.book.ranking.RankingActivity
import com.cyvato.kbreader.ui.book.search.SearchActivity
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.user.account.UserAccountActivity
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.cyvato.kbreader.ui.user.rebind.RebindPhoneActivity
import app.image.AppUtils
import app.image.hideKeyboard
import app.login.LoginManager
import app.rebind.BindPhoneCoroutine
import app.rebind.VerifyPhoneCoroutine
import clicklisteners.AddToShelfAction
import app.clicklisteners.DetailDialogListener
import com.cyvato.kbreader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * target is held as Any and cast only inside onClick, so its type is checked on each click, not at
 * construction.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as CategoryDetailActivity
                activity.finish()
            }
            1 -> {
                val activity = target as BookCommentActivity
                activity.finish()
            }
            2 -> {
                val activity = target as BookDetailActivity
                                // A true value shows a confirmation dialog whose positive button
                                // runs DetailDialogListener with kind 0. A false value launches
                                // AddToShelfAction on Dispatchers.IO. A null value does nothing.
                                val value = activity.viewModel.isLoading.value
                                if (value == true) {
                                    MaterialAlertDialogBuilder(activity).setTitle("是否移出书架？")
                                        .setPositiveButton(R.string.dialog_confirm, DetailDialogListener(activity, 0))
                                        .setNegativeButton(R.string.dialog_cancel, null)
                                        .show()
                                } else if (value == false) {
                                    val model = activity.viewModel
                                    // The view model and bookInfo are copied into locals before
                                    // launch, so the coroutine works with the references current
                                    // at click time.
                                    val bookInfo = activity.bookInfo
                                    model.viewModelScope.launch(
                                        Dispatchers.IO,
                                        block = { AddToShelfAction(model, bookInfo).invoke() }
                                    )
                                }
            }
            3 -> {
                val activity = target as RankingActivity
                activity.finish()
            }
            4 -> {
                val activity = target as SearchActivity
                                            // The clicked view must be a Chip, and its text
                                            // becomes the search query.
                                            val text = (view as Chip).text.toString()
                                            val editText = (activity.binding as ActivityBookSearchBinding).etSearchContent
                                            editText.setText(text)
                                            // Places the cursor after the last character, for
                                            // example at index 4 for a four-character chip text.
                                            editText.setSelection(text.length)
                                            editText.isFocusable = true
                                            hideKeyboard(activity)
                                            // The results view is shown before the search call,
                                            // and the query is saved to history only after the
                                            // search has been requested.
                                            activity.showResults()
                                            activity.viewModel.search(1, text)
                                                                                        activity.viewModel.saveSearchHistory(text)
            }
            5 -> {
                val t = target as ShelfFragment
            // Delegates to the static ShelfFragment.toggleSelectAll, passing the fragment and the
            // clicked view.
            ShelfFragment.toggleSelectAll(t, view)
            }
            6 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            7 -> {
                val activity = target as UserAccountActivity
                activity.finish()
            }
            8 -> {
                val activity = target as LoginActivity
                activity.finish()
            }
            else -> {
                val activity = target as RebindPhoneActivity
                                // Checks run in this order: phone format, then a match with the
                                // bound phone for type 1, then a non-empty code. The first failure
                                // shows a toast and stops.
                                val phone = (activity.binding as ActivityUserRebindPhoneBinding).phoneEdit.text.toString()
                                // The pattern needs exactly 11 digits, a 1 followed by a 3 to 9.
                                // For example, "13912345678" passes, while "12912345678" and any
                                // 10-digit number fail.
                                if (phone.isNotEmpty() && Pattern.compile("^1[3-9]\\d{9}$").matcher(phone).matches()) {
                                    if (activity.type == 1) {
                                        val user = LoginManager.userInfo.value
                                        // With no logged-in user, user?.phone is null, so every
                                        // phone differs and the error toast is shown.
                                        if (phone != user?.phone) {
                                            // The previous toast stored in AppUtils.toast is
                                            // cancelled before the new one is stored and shown, so
                                            // the new message replaces the old one instead of
                                            // queuing behind it.
                                            AppUtils.toast?.cancel()
                                            val toast = Toast.makeText(ReaderApp.getInstance(), "已绑定手机号输入错误", Toast.LENGTH_SHORT)
                                            AppUtils.toast = toast
                                            toast?.show()
                                            return
                                        }
                                    }
                                    val code = (activity.binding as ActivityUserRebindPhoneBinding).codeEdit.text.toString()
                                    if (code.isEmpty()) {
                                        AppUtils.showToastResource(R.string.rebind_need_code)
                                        return
                                    }
                                    // Types 0 and 2 run BindPhoneCoroutine and type 1 runs
                                    // VerifyPhoneCoroutine, both on Dispatchers.IO in the view
                                    // model's scope. Any other type passes validation and then
                                    // does nothing.
                                    when (activity.type) {
                                        0, 2 -> {
                                            val model = activity.viewModel
                                            model.viewModelScope.launch(
                                                Dispatchers.IO,
                                                block = BindPhoneCoroutine(phone, code, model, null) as suspend CoroutineScope.() -> Unit
                                            )
                                        }
                                        1 -> {
                                            val model = activity.viewModel
                                            model.viewModelScope.launch(
                                                Dispatchers.IO,
                                                block = VerifyPhoneCoroutine(phone, code, model, null) as suspend CoroutineScope.() -> Unit
                                            )
                                        }
                                    }
                                } else {
                                    // This toast is shown for an empty phone as well as for one
                                    // that fails the pattern.
                                    AppUtils.showToastResource(R.string.rebind_need_valid_phone)
                                }
            }
        }
    }
}
