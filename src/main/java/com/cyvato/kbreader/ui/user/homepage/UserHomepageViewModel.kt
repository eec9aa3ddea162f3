/*
 * Loads a user's homepage lists (articles, essays and comments) page by page and feeds each list
 * into its own adapter. initAdapters must run first, because it records the user id and builds the
 * three adapters, each handed a load-more listener that is given this view model. Each load
 * fetches on the IO dispatcher and rewrites image URLs there. It then moves to the main dispatcher
 * to publish the total, apply the page and advance the adapter's page counter. First-page outcomes
 * are reported through boolean LiveData fields so the screen can end its refresh state.
 */
package com.cyvato.kbreader.ui.user.homepage

import app.action.AdapterApplyAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import com.cyvato.kbreader.data.UserHomepageInfo
import com.cyvato.kbreader.ui.adapter.StoryAdapter
import com.cyvato.kbreader.ui.adapter.UserCommentAdapter
import com.cyvato.kbreader.widget.UnPeekLiveData
import comment.CommentLoadMoreListener
import anim.keyframe.ListUtils
import app.db.entity.BookInfo
import essay.EssayLoadMoreListener
import app.image.CountFormatter2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LoginManager
import app.model2.ListData
import app.network.adapter.NetworkResponse

class UserHomepageViewModel : ViewModel() {

    /**
     * Read by every request, so it must be set through initAdapters before any page is loaded.
     */
    var userId = 0
    /**
     * All three adapters are lateinit: reading one before initAdapters throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userCommentAdapter :UserCommentAdapter

    lateinit var userArticleAdapter :StoryAdapter

    lateinit var userEssayAdapter :StoryAdapter

    var title = "个人主页"

    @JvmField
    val homepageInfo = MutableLiveData<NetworkResponse<UserHomepageInfo>>()
    @JvmField
    val essayListResult = MutableLiveData<NetworkResponse<ListData<BookInfo>>>()

    //评论
    @JvmField
    val commentRefreshing = UnPeekLiveData<Boolean>(false)
    /**
     * Holds the server total from the most recent successful comment page, not the number of items
     * loaded so far.
     */
    @JvmField
    val commentCount = MutableLiveData<Int>()

    //文章
    @JvmField
    val articleLoadEnd = UnPeekLiveData<Boolean>(false)
    @JvmField
    val articleCount = MutableLiveData<Int>()

    //想法
    @JvmField
    val essayLoadEnd = UnPeekLiveData<Boolean>(false)
    @JvmField
    val essayCount = MutableLiveData<Int>()

    /**
     * type 为 0 时加载文章，否则加载想法
     */
    fun getUserHomePageStory(type:Int, page:Int){
        // The request and URL rewriting run off the main thread. Only the count, adapter and flag
        // updates move to Main.
        viewModelScope.launch (Dispatchers.IO){
            // Page size is fixed at 20. A type of 0 selects articles, and any other value selects
            // essays.
            val response = ApiProvider.service.getBuddyStories(userId,type,page,20)
            when(response){
                is NetworkResponse.Success ->{
                    try {
                        val data = response.data
                        data.list.forEach {
                            // URLs are rewritten in place on the received items, so the adapter
                            // gets the formatted ones. A null images list is skipped.
                            it.avatar = CountFormatter2.formatUrl(it.avatar)
                            it.images?.forEach { image ->
                                image.original = CountFormatter2.formatUrl(image.original)
                                image.thumbnail = CountFormatter2.formatUrl(image.thumbnail)
                            }
                        }
                        // LiveData.value and adapter changes need the main thread, hence the
                        // nested launch. It is a child of the IO coroutine and is cancelled with
                        // viewModelScope.
                        launch (Dispatchers.Main) {
                            if (type == 0){
                                articleCount.value = data.total
                                ListUtils.applyPagingData(userArticleAdapter, data, true, "没有故事或未公开")
                                // The adapter's own page counter moves forward only after a
                                // successful apply, so a failed request asks for the same page
                                // again on the next load.
                                // A refresh of page 1 starts it over.
                                userArticleAdapter.displayMode = page + 1
                                // For example, a successful page 1 sets displayMode to 2 and
                                // raises articleLoadEnd, while a successful page 3 sets 4 and
                                // leaves the flag alone.
                                if (page == 1){
                                    articleLoadEnd.value = true
                                }
                            }else{
                                essayCount.value = data.total
                                ListUtils.applyPagingData(userEssayAdapter, data, true, "没有想法或未公开")
                                userEssayAdapter.displayMode = page + 1
                                if (page == 1){
                                    essayLoadEnd.value = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // The catch covers the data handling that runs before the main-thread
                        // launch. It and Failure share one failure path.
                        launch (Dispatchers.Main) { storyLoadFailed(type, page) }
                    }

                }
                is NetworkResponse.Failure ->{
                    launch (Dispatchers.Main) { storyLoadFailed(type, page) }
                }
            }
        }
    }

    // A failed page ends the footer's loading state, and a failed first page stops the spinner.
    private fun storyLoadFailed(type: Int, page: Int) {
        (if (type == 0) userArticleAdapter else userEssayAdapter).loadMoreModule.loadMoreFail()
        // Only a failed first page flips the flag to false. A failed page 3 leaves it unchanged,
        // and the list keeps the rows it already had.
        if (page == 1) (if (type == 0) articleLoadEnd else essayLoadEnd).value = false
    }

    fun getUserHomepageComment(page: Int){
        viewModelScope.launch (Dispatchers.IO){
            // Same flow as stories, but with a single list at 20 per page.
            val response = ApiProvider.service.getBuddyComments(userId,page,20)
            when(response){
                is NetworkResponse.Success ->{
                    try {
                        val data = response.data
                        data.list.forEach {
                            // Only the cover URL is rewritten for comments.
                            it.cover = CountFormatter2.formatUrl(it.cover)
                        }
                        launch (Dispatchers.Main) {
                            commentCount.value = data.total
                            // null passes no empty-state text, unlike the two story lists.
                            ListUtils.applyPagingData(userCommentAdapter, data, true, null)
                            // Here sortMode plays the role displayMode has for stories: it holds
                            // the next page to load. Failures leave it unchanged, so the same page
                            // is requested again.
                            userCommentAdapter.sortMode = page + 1
                            if (page == 1){
                                commentRefreshing.value = true
                            }
                        }
                    } catch (e: Exception) {
                        launch (Dispatchers.Main) {
                            userCommentAdapter.loadMoreModule.loadMoreFail()
                            if (page == 1){
                                commentRefreshing.value = false
                            }
                        }
                    }

                }
                is NetworkResponse.Failure ->{
                    launch (Dispatchers.Main) {
                        userCommentAdapter.loadMoreModule.loadMoreFail()
                        if (page == 1){
                            commentRefreshing.value = false
                        }
                    }
                }
            }
        }
    }


    /**
     * These getters throw if called before initAdapters.
     */
    fun getCommentAdapter() = userCommentAdapter

    fun getArticleAdapter() = userArticleAdapter

    fun getEssayAdapter() = userEssayAdapter

    /**
     * userId is updated on every call, but the adapters are built only on the first. Checking one
     * lateinit is enough because all three are assigned together.
     */
    fun initAdapters(userId:Int){
        this.userId = userId
        if (!this::userCommentAdapter.isInitialized) {
            // isSameUser is evaluated once, with the first userId, and the adapter keeps that
            // result.
            userCommentAdapter = UserCommentAdapter(LoginManager.isSameUser(userId)).apply {
                loadMoreModule.setOnLoadMoreListener(CommentLoadMoreListener(this@UserHomepageViewModel,this,1))
            }
            userArticleAdapter = StoryAdapter(false).apply {
                loadMoreModule.setOnLoadMoreListener(AdapterApplyAction(this@UserHomepageViewModel,this,1))
            }
            userEssayAdapter = StoryAdapter(false).apply {
                loadMoreModule.setOnLoadMoreListener(EssayLoadMoreListener(this@UserHomepageViewModel,this,0))
            }
        }
    }

}
