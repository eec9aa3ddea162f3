/*
 * Loads stories a page of 20 at a time and feeds them into a shared StoryAdapter. getStoryList
 * fetches on the IO dispatcher and rewrites avatar and image address fields through
 * CountFormatter2.format. It then switches to Main to hand the page to the adapter. The adapter's
 * displayMode field holds the next page number, which the load-more listener reads back. loadDone
 * reports that the first page has finished, whether it loaded or failed.
 */
package com.cyvato.kbreader.ui.main.story

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.ApiProvider

import app.comment.CommentActions

import com.cyvato.kbreader.data.Story
import com.cyvato.kbreader.ui.adapter.StoryAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData

import app.image.CountFormatter2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.network.adapter.NetworkResponse

import anim.keyframe.ListUtils

class StoryPageViewModel : ViewModel(), CommentActions {
    @JvmField
    val loadDone: UnPeekLiveData<Boolean> = UnPeekLiveData(false)

    @JvmField
    val storyAdapter = StoryAdapter(true).apply {
        // Each load-more asks for the page number held in displayMode, which getStoryList sets to
        // page + 1 after a success.
        loadMoreModule.setOnLoadMoreListener { getStoryList(displayMode) }
    }

    override fun deleteStory(cr: CoroutineScope, story: Story, adapter: StoryAdapter) =
        CommentActions.DefaultImpls.deleteStory(cr, story, adapter)

    fun loadPage(page: Int) = getStoryList(page)

    fun getStoryList(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val response = ApiProvider.service.getStoryList(page, 20)) {
                is NetworkResponse.Success -> {
                    // Any exception while rewriting fields or applying the page is handled like a
                    // network failure.
                    try {
                        val data = response.data
                        data.list.forEach { story ->
                            story.avatar = CountFormatter2.format(story.avatar)
                            // Only type 1 stories get their image thumbnails and originals
                            // rewritten, and a null image list is skipped.
                            if (story.type == 1) {
                                story.images?.forEach {
                                    it.thumbnail = CountFormatter2.format(it.thumbnail)
                                    it.original = CountFormatter2.format(it.original)
                                }
                            }
                        }
                        // The adapter and loadDone are touched only on Main, not from the IO
                        // coroutine.
                        withContext(Dispatchers.Main) {
                            ListUtils.applyPagingData(storyAdapter, data, true, null)
                            // The page counter only advances on success, so after a failure the
                            // same page is requested again on the next load-more.
                            // A refresh of page 1 starts it over.
                            storyAdapter.displayMode = page + 1
                            if (page == 1) loadDone.value = true
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            storyAdapter.loadMoreModule.loadMoreFail()
                            if (page == 1) loadDone.value = true
                        }
                    }
                }
                is NetworkResponse.Failure -> withContext(Dispatchers.Main) {
                    storyAdapter.loadMoreModule.loadMoreFail()
                    if (page == 1) loadDone.value = true
                }
            }
        }
    }
}
