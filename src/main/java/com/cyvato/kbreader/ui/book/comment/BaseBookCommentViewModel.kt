/*
 * Holds a book screen's comment-list state and updates it after like or unlike requests. Each
 * praise call runs its network request on the IO dispatcher. On success it switches to the main
 * thread, patches the adapter item at the given position, and posts a (selectedPosition,
 * commentId) pair under the "refresh_comment" bus key. showMoreDialog builds the per-comment
 * action dialog, and its listeners receive this view model, the position and the comment id.
 */
package com.cyvato.kbreader.ui.book.comment

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bus.LiveDataBus
import listener.CopyCommentListener
import listener.DeleteCommentListener
import listener.ReportCommentListener
import app.image.styleDialogWindow
import app.network.adapter.NetworkResponse
import api.ApiProvider
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.databinding.DialogCommentMoreBinding
import com.cyvato.kbreader.ui.adapter.BookCommentAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseBookCommentViewModel : ViewModel() {
    /**
     * Sent as the first element of every refresh_comment event, and returned by bookId.
     */
    @JvmField
    var selectedPosition = 0
    @JvmField
    val praiseResult = UnPeekLiveData<Boolean>(false)     //区分点赞与取消点赞
    @JvmField
    val noticeState = UnPeekLiveData<Boolean>(false)
    @JvmField
    val positionLiveData = MutableLiveData<Int>()
    /**
     * The praise methods patch items of this list in place, and the copy action reads from it.
     */
    @JvmField
    val commentAdapter = BookCommentAdapter()

    /** The book the comments belong to (selectedPosition holds its id). */
    val bookId: Int
        get() = selectedPosition

    fun cancelPraiseBookComment(commentId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a Success response changes anything; any other response leaves the adapter and
            // bus untouched.
            when (ApiProvider.service.unlikeComment(commentId)) {
                is NetworkResponse.Success -> try {
                    val comment = commentAdapter.getItem(position)
                    // The adapter and the LiveData values are changed on the main thread, as
                    // LiveData.setValue requires.
                    withContext(Dispatchers.Main) {
                        comment?.apply {
                            isPraise = 0
                            // Example: an item with praise 5 and isPraise 1 becomes praise 4 with
                            // isPraise 0, and is written back at the same position.
                            praise--
                            commentAdapter.setData(position, this)
                        }?: run {
                            praiseResult.value = false
                        }
                        //传递position
                        LiveDataBus.getLiveData<Pair<Int, Int>>("refresh_comment")
                            .value = Pair(selectedPosition, commentId)
                    }
                } catch (e: Exception) {
                }
                else -> {}
            }
        }
    }

    fun praiseBookComment(commentId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (ApiProvider.service.likeComment(commentId)) {
                is NetworkResponse.Success -> try {
                    val comment = commentAdapter.getItem(position)
                    withContext(Dispatchers.Main) {
                        comment?.apply {
                            isPraise = 1
                            // Mirrors the unlike path: praise 5 becomes 6 and isPraise is set to 1
                            // before the item is written back.
                            praise++
                            commentAdapter.setData(position, this)
                        } ?: run {
                            praiseResult.value = true
                        }
                        //传递position
                        LiveDataBus.getLiveData<Pair<Int, Int>>("refresh_comment")
                            .value = Pair(selectedPosition, commentId)
                    }
                } catch (e: Exception) {
                }
                else -> {}
            }
        }
    }

    fun showMoreDialog(
        activity: BaseActivity,
        from: LayoutInflater,
        commentId: Int,
        pos: Int,
        show: Boolean
    ) {
        // A new dialog is built from the given inflater on every call, and each option's listener
        // receives that dialog.
        val binding = DialogCommentMoreBinding.inflate(from)
        val dialog: AlertDialog = MaterialAlertDialogBuilder(activity)
            .setView(binding.root).create()
        binding.reportText.setOnClickListener(
            ReportCommentListener(dialog, activity, this, pos, commentId)
        )
        // The delete option stays hidden unless show (the comment is the user's own) is true.
        // Report and copy are wired up in every case.
        if (show) {
            binding.deleteText.visibility = View.VISIBLE
            binding.deleteText.setOnClickListener(
                DeleteCommentListener(this, commentId, pos, dialog)
            )
        }
        binding.copyText.setOnClickListener(
            CopyCommentListener(dialog, (commentAdapter.getItemOrNull(pos) as BookComment?)?.content)
        )
        styleDialogWindow(dialog)
        dialog.show()
    }
}
