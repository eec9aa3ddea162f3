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
import window.initialWindow
import app.network.adapter.NetworkResponse
import api.ApiProvider
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.databinding.DialogCommentMoreBinding
import com.cyvato.kbreader.ui.adapter.BookCommentAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseBookCommentViewModel : ViewModel() {
    var selectedPosition = 0
    val praiseResult = UnPeekLiveData(false)     //区分点赞与取消点赞
    val noticeState = UnPeekLiveData(false)
    val positionLiveData = MutableLiveData<Int>()
    val commentAdapter = BookCommentAdapter()

    fun cancelPraiseBookComment(commentId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a successful unlike changes local state. An error response leaves the item and
            // the live data untouched.
            when (ApiProvider.apiService.unlikeComment(commentId)) {
                is NetworkResponse.Success -> try {
                    // The item is looked up on the IO thread, but it is only mutated on Main,
                    // where the adapter is updated.
                    val comment = commentAdapter.getItem(position)
                    withContext(Dispatchers.Main) {
                        comment?.apply {
                            isPraise = 0
                            praise--
                            commentAdapter.updateItem(position, this)
                        }?: run {
                            praiseResult.value = false
                        }
                        //传递position
                        LiveDataBus.getLiveData<Pair<Int, Int>>("refresh_comment")
                            .value = Pair(selectedPosition, commentId)
                    }
                } catch (e: Exception) {
                }
                is NetworkResponse.Error -> {}
            }
        }
    }

    fun praiseBookComment(commentId: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (ApiProvider.apiService.likeComment(commentId)) {
                is NetworkResponse.Success -> try {
                    // Mirrors the unlike path: isPraise becomes 1 and praise goes up by one, for
                    // example 4 to 5.
                    val comment = commentAdapter.getItem(position)
                    withContext(Dispatchers.Main) {
                        comment?.apply {
                            isPraise = 1
                            praise++
                            commentAdapter.updateItem(position, this)
                        } ?: run {
                            praiseResult.value = true
                        }
                        //传递position
                        LiveDataBus.getLiveData<Pair<Int, Int>>("refresh_comment")
                            .value = Pair(selectedPosition, commentId)
                    }
                } catch (e: Exception) {
                }
                is NetworkResponse.Error -> {}
            }
        }
    }

    fun showMoreDialog(
        activity: BaseActivity,
        from: LayoutInflater,
        pos: Int,
        commentId: Int,
        show: Boolean
    ) {
        val binding = DialogCommentMoreBinding.inflate(from)
        val dialog: AlertDialog = MaterialAlertDialogBuilder(activity)
            .setView(binding.root).create()
        binding.deleteText.setOnClickListener(
            DeleteCommentListener(activity, pos, dialog)
        )
        // The report option stays hidden unless show is true. Delete and copy are wired up in
        // every case.
        if (show) {
            binding.reportText.visibility = View.VISIBLE
            binding.reportText.setOnClickListener(
                ReportCommentListener(dialog, activity, this, pos, commentId)
            )
        }
        binding.copyText.setOnClickListener(
            CopyCommentListener(dialog, 0)
        )
        dialog.initialWindow()
        dialog.show()
    }
}
