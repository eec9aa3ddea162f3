/*
 * Declares the app's server API for Retrofit: each method is one POST to a path relative to the
 * client's base URL, and Retrofit builds the request from the annotations. Arguments travel as URL
 * query parameters even though the verb is POST, except in the two multipart uploads, whose fields
 * are body parts. Every method is a suspend function returning NetworkResponse, so callers run it
 * in a coroutine and branch on its type, as AccountCoroutine and FeedbackCoroutine do by testing
 * for NetworkResponse.Success. Paged lists take page and size and return PagingData2, while
 * unpaged lists return a plain List or ListData.
 */
package api;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

import app.model2.BookDetail;
import app.model2.BookUpdate;
import app.model2.TouristToken;
import app.model2.ListData;
import app.model2.LoginToken;
import app.model2.PagingData2;
import app.model2.Question;
import app.model2.ReadHistory;
import app.model2.StoreChannel;
import app.model2.StoreRecommend;
import app.model2.SubjectDetail;
import app.model2.TxtSite;
import app.model2.TxtSiteEnable;
import app.model2.UserCommentReply;
import app.model2.UserComment;
import app.model2.UserInfo;
import app.model2.UserPreference;
import app.model2.UserPrivacyConfig;
import app.model2.UserSelfPreference;
import app.model2.VipPrice;
import app.model2.WechatOrder;

import app.db.entity.BookChapter;
import app.db.entity.BookContent;
import app.db.entity.BookInfo;

import app.network.adapter.NetworkResponse;

import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.data.BookDetailScore;
import com.cyvato.kbreader.data.CategoryItem;
import com.cyvato.kbreader.data.CompleteBookInfo;
import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.data.SubjectItem;
import com.cyvato.kbreader.data.UserHomepageInfo;

interface ApiService {
    @POST("home/module")
    suspend fun getHomeModule(@Query("module") module: String?): NetworkResponse<StoreChannel>

    @POST("home/recommend")
    suspend fun getHomeRecommend(): NetworkResponse<StoreRecommend>

    /**
     * The ids and tag are nullable and vanish from the URL when null, but isEnd, word and total
     * are plain Ints, so they are sent on every call.
     */
    @POST("category/detail")   // 分类页
    suspend fun getCategoryDetail(@Query("c_id") categoryId: Int?, @Query("c2_id") subCategoryId: Int?, @Query("tag") tag: String?, @Query("is_end") isEnd: Int, @Query("word") word: Int, @Query("total") total: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<CompleteBookInfo>>

    /**
     * Takes the same filter and paging values as getCategoryDetail, but scoped by a home module
     * instead of category ids.
     */
    @POST("home/vip")   // vip栏目
    suspend fun getVipHome(@Query("module") module: String?, @Query("is_end") isEnd: Int, @Query("word") word: Int, @Query("total") total: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<CompleteBookInfo>>

    /**
     * day is a nullable Boolean: Retrofit writes true or false into the query as text, and a null
     * leaves it out.
     */
    @POST("home/list")   //模块详情
    suspend fun getHomeList(@Query("module") module: String?, @Query("type") type: String?, @Query("day") day: Boolean?): NetworkResponse<List<CompleteBookInfo>>

    /**
     * Here c2_id is a non-null Int, unlike in getCategoryDetail, so a subcategory id is required.
     */
    @POST("category/tag")   // 根据二级分类获取标签
    suspend fun getCategoryTags(@Query("c2_id") c2_id: Int): NetworkResponse<List<String>>

    /**
     * Takes no arguments; only searchResults carries the typed text.
     */
    @POST("search/book")
    suspend fun searchBooks(): NetworkResponse<List<CompleteBookInfo>>

    /**
     * A null text is dropped, so the server then receives only page and size.
     */
    @POST("search/res")
    suspend fun searchResults(@Query("text") text: String?, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<CompleteBookInfo>>

    @POST("search/hot")
    suspend fun getHotSearch(): NetworkResponse<List<String>>

    /**
     * search is sent as a number, not a Boolean.
     */
    @POST("book/detail")   // 电子书详情
    suspend fun getBookDetail(@Query("book_id") bookId: Int, @Query("search") search: Int): NetworkResponse<BookDetail>

    @POST("book/score")   // 电子书评分
    suspend fun getBookScore(@Query("book_id") bookId: Int): NetworkResponse<BookDetailScore>

    /**
     * Like every NetworkResponse<*> call here, it declares no body type, so callers can only test
     * whether it succeeded.
     */
    @POST("shelf/add")   // 加入书架
    suspend fun addToShelf(@Query("book_id") bookId: Int): NetworkResponse<*>

    /**
     * Unlike addToShelf, which takes one Int, this sends all ids as a single string that the
     * caller assembles.
     */
    @POST("shelf/del")   // 从书架移出
    suspend fun removeFromShelf(@Query("book_ids") bookIds: String?): NetworkResponse<*>

    @POST("shelf/default")   // 获取默认书架
    suspend fun getDefaultShelf(): NetworkResponse<List<CompleteBookInfo>>

    @POST("read/history")   // 阅读记录
    suspend fun getReadHistory(@Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<ReadHistory>>

    @POST("preference/category")   // 获取属性分类
    suspend fun getPreferenceCategories(): NetworkResponse<List<UserPreference>>

    /**
     * gender is always sent; the chosen ids travel together in the one ids string, which is
     * dropped when null.
     */
    @POST("preference/save")   // 保存属性
    suspend fun savePreference(@Query("gender") gender: Int, @Query("ids") ids: String?): NetworkResponse<*>

    @POST("preference/get")   // 获取属性
    suspend fun getPreference(): NetworkResponse<UserSelfPreference>

    /**
     * Each null argument is left out of the URL entirely, not sent as an empty value.
     */
    @POST("login/phone")   // 登录
    suspend fun loginByPhone(@Query("phone") phone: String?, @Query("code") code: String?): NetworkResponse<LoginToken>

    @POST("login/sendCode")   // 发送验证码
    suspend fun sendLoginCode(@Query("phone") phone: String?): NetworkResponse<*>

    @POST("login/logout")
    suspend fun logout(): NetworkResponse<*>

    /**
     * Returns a TouristToken, not the LoginToken that phone and WeChat login return.
     */
    @POST("login/device")   // 登录
    suspend fun loginByDevice(@Query("device") device: String?): NetworkResponse<TouristToken>

    /**
     * Takes a WeChat code like bindWechat, but this one signs in, while bindWechat attaches WeChat
     * to the current account.
     */
    @POST("login/wechat")   // 使用微信登录
    suspend fun loginByWechat(@Query("code") code: String?): NetworkResponse<LoginToken>

    /**
     * AccountLoginBlock calls this and, on success, reloads the user and shows a toast.
     */
    @POST("user/wechat")   // 用户绑定微信
    suspend fun bindWechat(@Query("code") code: String?): NetworkResponse<*>

    @POST("user/verify")   // 用户手机验证
    suspend fun verifyUser(@Query("phone") phone: String?, @Query("code") code: String?): NetworkResponse<*>

    @POST("user/phone")   // 更新用户手机号
    suspend fun updatePhone(@Query("phone") phone: String?, @Query("code") code: String?): NetworkResponse<*>

    /**
     * AccountCoroutine logs out locally only when this returns NetworkResponse.Success; any other
     * result leaves the session as it was.
     */
    @POST("user/delete")   // 销毁用户账号
    suspend fun deleteUser(): NetworkResponse<*>

    @POST("user/info")   // 获取用户详情
    suspend fun getUserInfo(): NetworkResponse<UserInfo>

    /**
     * Retrofit skips a null part, so a nickname-only or avatar-only update sends just that part;
     * with both null there is no part, and OkHttp cannot build an empty multipart body.
     */
    @Multipart
    @POST("user/update")
    suspend fun updateUser(@Part("nickname") nickname: String?, @Part avatar: MultipartBody.Part?): NetworkResponse<*>

    /**
     * duration is the only optional field and is dropped when null.
     */
    @POST("data/basic")   // 报告基础数据
    suspend fun reportBasicData(@Query("book_id") bookId: Int, @Query("type") type: String?, @Query("duration") duration: Int?): NetworkResponse<*>

    @POST("data/chapter")   // 报告章节数据
    suspend fun reportChapterData(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): NetworkResponse<*>

    @POST("txt/list")   // 获取txt站点详情
    suspend fun getTxtList(): NetworkResponse<List<TxtSite>>

    @POST("txt/can")   // 检测txt资源是否可用
    suspend fun checkTxtAvailable(): NetworkResponse<TxtSiteEnable>

    /**
     * data and dataId are always sent; type, content and contact drop out when null.
     */
    @POST("report")   // 提交举报
    suspend fun reportContent(@Query("data") data: Int, @Query("data_id") dataId: Int, @Query("type") type: String?, @Query("content") content: String?, @Query("contact") contact: String?): NetworkResponse<*>

    /**
     * FeedbackCoroutine fills system_name with "Android", fills the other system fields from Build
     * and app_version from the version name, and passes the contact as email.
     */
    @POST("feedback")   // 提交app反馈
    suspend fun submitFeedback(@Query("type") type: Int, @Query("content") content: String?, @Query("email") email: String?, @Query("system_name") systemName: String?, @Query("system_version") systemVersion: String?, @Query("system_model") systemModel: String?, @Query("system_device") systemDevice: String?, @Query("app_version") appVersion: String?): NetworkResponse<*>

    @POST("pay/config")   // 获取vip充值配置
    suspend fun getPayConfig(): NetworkResponse<List<VipPrice>>

    /**
     * Returns a WechatOrder rather than a bare success.
     */
    @POST("pay/recharge")   // 充值vip
    suspend fun recharge(@Query("vip_id") vipId: Int): NetworkResponse<WechatOrder>

    @POST("buddy/info")   // 获取圈子信息
    suspend fun getBuddyInfo(@Query("user_id") userId: Int): NetworkResponse<UserHomepageInfo>

    /**
     * Shares its path with updateBuddySetting; this call sends no query values.
     */
    @POST("buddy/setting")   // 获取圈子设置
    suspend fun getBuddySetting(): NetworkResponse<UserPrivacyConfig>

    /**
     * Same path as getBuddySetting, told apart only by these four values; all four are non-null
     * Ints, so every update carries all settings, not just the changed one.
     */
    @POST("buddy/setting")   // 更新圈子设置
    suspend fun updateBuddySetting(@Query("shelf") shelf: Int, @Query("comment") comment: Int, @Query("story") story: Int, @Query("idea") idea: Int): NetworkResponse<*>

    /**
     * Takes no page or size, unlike the other buddy lists, and returns ListData.
     */
    @POST("buddy/shelf")   // 获取某人的书架
    suspend fun getBuddyShelf(@Query("user_id") userId: Int): NetworkResponse<ListData<BookInfo>>

    @POST("buddy/comment")   // 获取某人的评论
    suspend fun getBuddyComments(@Query("user_id") userId: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<UserComment>>

    @POST("buddy/list")   // 获取朋友列表
    suspend fun getBuddyList(@Query("user_id") userId: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<BookInfo>>

    @POST("buddy/stories")   // 获取用户的读书故事
    suspend fun getBuddyStories(@Query("user_id") userId: Int, @Query("type") type: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<Story>>

    /**
     * bookType is required alongside the comment id, as it is in addComment.
     */
    @POST("comment/reply")   // 评论获取回复
    suspend fun getCommentReplies(@Query("book_type") bookType: Int, @Query("comment_id") commentId: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<BookComment>>

    /**
     * Unpaged and keyed by book only; getBookCommentList pages by the same id.
     */
    @POST("comment/book")
    suspend fun getBookComments(@Query("book_id") bookId: Int): NetworkResponse<ListData<BookComment>>

    @POST("comment/list")   // 书籍下点评列表
    suspend fun getBookCommentList(@Query("book_id") bookId: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<BookComment>>

    @POST("comment/stories")
    suspend fun getStoryComments(@Query("story_id") storyId: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<BookComment>>

    @POST("comment/delete")   // 删除评论
    suspend fun deleteComment(@Query("comment_id") commentId: Int): NetworkResponse<*>

    /**
     * commentId and replyId are plain Ints and always sent; only content and score are nullable,
     * and each is dropped when null.
     */
    @POST("comment/add")   // 发表评论
    suspend fun addComment(@Query("book_type") bookType: Int, @Query("book_id") bookId: Int, @Query("comment_id") commentId: Int, @Query("reply_id") replyId: Int, @Query("content") content: String?, @Query("level") level: Int, @Query("score") score: Int?): NetworkResponse<*>

    /**
     * Liking and unliking use separate paths here, whereas likeStory uses one path with a like
     * value.
     */
    @POST("comment/like")   // 点赞评论
    suspend fun likeComment(@Query("comment_id") commentId: Int): NetworkResponse<*>

    @POST("comment/unlike")   // 取消点赞评论
    suspend fun unlikeComment(@Query("comment_id") commentId: Int): NetworkResponse<*>

    /**
     * Fetches one chapter's text per call, keyed by book and chapter id.
     */
    @POST("book/content")   // 请求电子书内容
    suspend fun getBookContent(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): NetworkResponse<BookContent>

    /**
     * The paged form of the chapter list; getChapters returns it in one response.
     */
    @POST("book/chapterList")
    suspend fun getChapterList(@Query("book_id") bookId: Int, @Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<BookChapter>>

    /**
     * all is a non-null Boolean, written as true or false on every call.
     */
    @POST("book/chapter")
    suspend fun getChapters(@Query("book_id") bookId: Int, @Query("all") all: Boolean): NetworkResponse<List<BookChapter>>

    @POST("update/list")
    suspend fun getUpdateList(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): NetworkResponse<List<BookChapter>>

    /**
     * As in removeFromShelf, several book ids travel as one string.
     */
    @POST("update/shelf")
    suspend fun getUpdatedShelf(@Query("book_ids") bookIds: String?, @Query("time") time: Int): NetworkResponse<List<BookUpdate>>

    @POST("read/add")
    suspend fun addReadRecord(@Query("book_id") bookId: Int, @Query("chapter_id") chapterId: Int): NetworkResponse<*>

    @POST("read/delete")
    suspend fun deleteReadRecords(): NetworkResponse<*>

    @POST("story/list")   // 获取用户的读书故事
    suspend fun getStoryList(@Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<Story>>

    @POST("story/question")
    suspend fun getStoryQuestions(): NetworkResponse<List<Question>>

    /**
     * Retrofit turns the list into one part per element; a null text with an empty list leaves no
     * part at all.
     */
    @Multipart
    @POST("story/idea")
    suspend fun postStoryIdea(@Part("text") text: String?, @Part images: List<MultipartBody.Part>): NetworkResponse<*>

    @POST("story/create")   // 创建读书故事
    suspend fun createStory(@Query("title") title: String?, @Query("content") content: String?): NetworkResponse<*>

    /**
     * One path serves both directions, chosen by the like value.
     */
    @POST("story/like")   // 读书故事点赞
    suspend fun likeStory(@Query("story_id") storyId: Int, @Query("like") like: Int): NetworkResponse<*>

    @POST("story/delete")   // 删除读书故事
    suspend fun deleteStory(@Query("story_id") storyId: Int): NetworkResponse<*>

    /**
     * Both message lists page the same UserCommentReply type.
     */
    @POST("message/like")   // 点赞消息
    suspend fun getLikeMessages(@Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<UserCommentReply>>

    @POST("message/reply")   // 回复消息
    suspend fun getReplyMessages(@Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<UserCommentReply>>

    @POST("topic/list")
    suspend fun getTopicList(@Query("page") page: Int, @Query("size") size: Int): NetworkResponse<PagingData2<SubjectItem>>

    /**
     * topic_id yields a SubjectDetail, while topic/list pages SubjectItem entries.
     */
    @POST("topic/detail")
    suspend fun getTopicDetail(@Query("topic_id") topicId: Int): NetworkResponse<SubjectDetail>

    @POST("category/list")
    suspend fun getCategoryList(): NetworkResponse<List<CategoryItem>>
}
