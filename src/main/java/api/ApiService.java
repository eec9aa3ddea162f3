package api;

import ab.Multipart;
import ab.POST;
import ab.Part;
import ab.Query;

import app.device.MultipartBody;

import app.model2.BookDetail;
import app.model2.BookUpdate;
import model.DeviceLoginInfo;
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
import model.UserInfo;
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

import q8.Continuation;

import java.util.List;

/**
 * Retrofit-style service for the reader backend. Every endpoint is a POST with query parameters or
 * multipart parts, and each method takes a Continuation, so it is the compiled form of a suspend
 * function. The Object return is the suspend result or a suspension marker. Callers get a
 * NetworkResponse wrapper rather than a thrown exception, and errors are also routed to the
 * callback set up in ApiClient.
 */
public interface ApiService {
    @POST("home/module")
    Object getHomeModule(@Query("module") String module, Continuation<? super NetworkResponse<StoreChannel>> continuation);

    @POST("home/recommend")
    Object getHomeRecommend(Continuation<? super NetworkResponse<StoreRecommend>> continuation);

    /**
     * The Integer ids and tag may be null, in which case Retrofit leaves that query parameter out.
     * The int filters (is_end, word, total) are always sent, even when zero.
     */
    @POST("category/detail")   // 分类页
    Object getCategoryDetail(@Query("c_id") Integer categoryId, @Query("c2_id") Integer subCategoryId, @Query("tag") String tag, @Query("is_end") int isEnd, @Query("word") int word, @Query("total") int total, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<CompleteBookInfo>>> continuation);

    @POST("home/vip")   // vip栏目
    Object getVipHome(@Query("module") String module, @Query("is_end") int isEnd, @Query("word") int word, @Query("total") int total, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<CompleteBookInfo>>> continuation);

    /**
     * A null day drops the parameter entirely, so the server sees three states: absent, true or
     * false.
     */
    @POST("home/list")   //模块详情
    Object getHomeList(@Query("module") String module, @Query("type") String type, @Query("day") Boolean day, Continuation<? super NetworkResponse<? extends List<CompleteBookInfo>>> continuation);

    @POST("category/tag")   // 根据二级分类获取标签
    Object getCategoryTags(@Query("c2_id") int c2_id, Continuation<? super NetworkResponse<? extends List<String>>> continuation);

    /**
     * Takes no query text, so it returns the server's default book suggestions rather than matches
     * for a search term.
     */
    @POST("search/book")
    Object searchBooks(Continuation<? super NetworkResponse<? extends List<CompleteBookInfo>>> continuation);

    @POST("search/res")
    Object searchResults(@Query("text") String text, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<CompleteBookInfo>>> continuation);

    @POST("search/hot")
    Object getHotSearch(Continuation<? super NetworkResponse<? extends List<String>>> continuation);

    /**
     * search is sent as an int flag alongside the id, so the server can tell a detail view opened
     * from search results.
     */
    @POST("book/detail")   // 电子书详情
    Object getBookDetail(@Query("book_id") int bookId, @Query("search") int search, Continuation<? super NetworkResponse<BookDetail>> continuation);

    @POST("book/score")   // 电子书评分
    Object getBookScore(@Query("book_id") int bookId, Continuation<? super NetworkResponse<BookDetailScore>> continuation);

    @POST("shelf/add")   // 加入书架
    Object addToShelf(@Query("book_id") int bookId, Continuation<? super NetworkResponse<?>> continuation);

    /**
     * book_ids is one string holding several ids, unlike addToShelf, which takes a single int. The
     * caller builds the separator format.
     */
    @POST("shelf/del")   // 从书架移出
    Object removeFromShelf(@Query("book_ids") String bookIds, Continuation<? super NetworkResponse<?>> continuation);

    @POST("shelf/default")   // 获取默认书架
    Object getDefaultShelf(Continuation<? super NetworkResponse<? extends List<CompleteBookInfo>>> continuation);

    @POST("read/history")   // 阅读记录
    Object getReadHistory(@Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<ReadHistory>>> continuation);

    @POST("preference/category")   // 获取属性分类
    Object getPreferenceCategories(Continuation<? super NetworkResponse<? extends List<UserPreference>>> continuation);

    /**
     * ids is a caller-built string of preference ids sent in one request.
     */
    @POST("preference/save")   // 保存属性
    Object savePreference(@Query("gender") int gender, @Query("ids") String ids, Continuation<? super NetworkResponse<?>> continuation);

    @POST("preference/get")   // 获取属性
    Object getPreference(Continuation<? super NetworkResponse<UserSelfPreference>> continuation);

    @POST("login/phone")   // 登录
    Object loginByPhone(@Query("phone") String phone, @Query("code") String code, Continuation<? super NetworkResponse<LoginToken>> continuation);

    @POST("login/sendCode")   // 发送验证码
    Object sendLoginCode(@Query("phone") String phone, Continuation<? super NetworkResponse<?>> continuation);

    @POST("login/logout")
    Object logout(Continuation<? super NetworkResponse<?>> continuation);

    /**
     * Device login exchanges a device string for DeviceLoginInfo. It is a separate flow from phone
     * and WeChat login, which return a LoginToken.
     */
    @POST("login/device")   // 登录
    Object loginByDevice(@Query("device") String device, Continuation<? super NetworkResponse<DeviceLoginInfo>> continuation);

    @POST("login/wechat")   // 使用微信登录
    Object loginByWechat(@Query("code") String code, Continuation<? super NetworkResponse<LoginToken>> continuation);

    @POST("user/wechat")   // 用户绑定微信
    Object bindWechat(@Query("code") String code, Continuation<? super NetworkResponse<?>> continuation);

    @POST("user/verify")   // 用户手机验证
    Object verifyUser(@Query("phone") String phone, @Query("code") String code, Continuation<? super NetworkResponse<?>> continuation);

    @POST("user/phone")   // 更新用户手机号
    Object updatePhone(@Query("phone") String phone, @Query("code") String code, Continuation<? super NetworkResponse<?>> continuation);

    @POST("user/delete")   // 销毁用户账号
    Object deleteUser(Continuation<? super NetworkResponse<?>> continuation);

    @POST("user/info")   // 获取用户详情
    Object getUserInfo(Continuation<? super NetworkResponse<UserInfo>> continuation);

    /**
     * Multipart request. The nickname goes as a named text part, and the avatar part carries its
     * own name and headers from MultipartBody.Part.
     */
    @Multipart
    @POST("user/update")
    Object updateUser(@Part("nickname") String nickname, @Part MultipartBody.Part avatar, Continuation<? super NetworkResponse<?>> continuation);

    /**
     * duration is boxed, so a null value omits it for report types that have no duration.
     */
    @POST("data/basic")   // 报告基础数据
    Object reportBasicData(@Query("book_id") int bookId, @Query("type") String type, @Query("duration") Integer duration, Continuation<? super NetworkResponse<?>> continuation);

    @POST("data/chapter")   // 报告章节数据
    Object reportChapterData(@Query("book_id") int bookId, @Query("chapter_id") int chapterId, Continuation<? super NetworkResponse<?>> continuation);

    @POST("txt/list")   // 获取txt站点详情
    Object getTxtList(Continuation<? super NetworkResponse<? extends List<TxtSite>>> continuation);

    @POST("txt/can")   // 检测txt资源是否可用
    Object checkTxtAvailable(Continuation<? super NetworkResponse<TxtSiteEnable>> continuation);

    @POST("report")   // 提交举报
    Object reportContent(@Query("data") int data, @Query("data_id") int dataId, @Query("type") String type, @Query("content") String content, @Query("contact") String contact, Continuation<? super NetworkResponse<?>> continuation);

    @POST("feedback")   // 提交app反馈
    Object submitFeedback(@Query("type") int type, @Query("content") String content, @Query("email") String email, @Query("system_name") String systemName, @Query("system_version") String systemVersion, @Query("system_model") String systemModel, @Query("system_device") String systemDevice, @Query("app_version") String appVersion, Continuation<? super NetworkResponse<?>> continuation);

    @POST("pay/config")   // 获取vip充值配置
    Object getPayConfig(Continuation<? super NetworkResponse<? extends List<VipPrice>>> continuation);

    @POST("pay/recharge")   // 充值vip
    Object recharge(@Query("vip_id") int vipId, Continuation<? super NetworkResponse<WechatOrder>> continuation);

    @POST("buddy/info")   // 获取圈子信息
    Object getBuddyInfo(@Query("user_id") int userId, Continuation<? super NetworkResponse<UserHomepageInfo>> continuation);

    /**
     * The same path serves both reading and updating the settings. The server tells them apart
     * only by whether the four flags are present.
     */
    @POST("buddy/setting")   // 获取圈子设置
    Object getBuddySetting(Continuation<? super NetworkResponse<UserPrivacyConfig>> continuation);

    /**
     * Each flag is sent as an int for one privacy section of the user's page.
     */
    @POST("buddy/setting")   // 更新圈子设置
    Object updateBuddySetting(@Query("shelf") int shelf, @Query("comment") int comment, @Query("story") int story, @Query("idea") int idea, Continuation<? super NetworkResponse<?>> continuation);

    @POST("buddy/shelf")   // 获取某人的书架
    Object getBuddyShelf(@Query("user_id") int userId, Continuation<? super NetworkResponse<ListData<BookInfo>>> continuation);

    @POST("buddy/comment")   // 获取某人的评论
    Object getBuddyComments(@Query("user_id") int userId, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<UserComment>>> continuation);

    @POST("buddy/list")   // 获取朋友列表
    Object getBuddyList(@Query("user_id") int userId, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<BookInfo>>> continuation);

    @POST("buddy/stories")   // 获取用户的读书故事
    Object getBuddyStories(@Query("user_id") int userId, @Query("type") int type, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<Story>>> continuation);

    @POST("comment/reply")   // 评论获取回复
    Object getCommentReplies(@Query("book_type") int bookType, @Query("comment_id") int commentId, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<BookComment>>> continuation);

    @POST("comment/book")
    Object getBookComments(@Query("book_id") int bookId, Continuation<? super NetworkResponse<ListData<BookComment>>> continuation);

    @POST("comment/list")   // 书籍下点评列表
    Object getBookCommentList(@Query("book_id") int bookId, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<BookComment>>> continuation);

    @POST("comment/stories")
    Object getStoryComments(@Query("story_id") int storyId, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<BookComment>>> continuation);

    @POST("comment/delete")   // 删除评论
    Object deleteComment(@Query("comment_id") int commentId, Continuation<? super NetworkResponse<?>> continuation);

    /**
     * This one call covers top-level comments and replies. comment_id and reply_id select the
     * thread target, and score is boxed so it can be left out where no rating applies.
     */
    @POST("comment/add")   // 发表评论
    Object addComment(@Query("book_type") int bookType, @Query("book_id") int bookId, @Query("comment_id") int commentId, @Query("reply_id") int replyId, @Query("content") String content, @Query("level") int level, @Query("score") Integer score, Continuation<? super NetworkResponse<?>> continuation);

    @POST("comment/like")   // 点赞评论
    Object likeComment(@Query("comment_id") int commentId, Continuation<? super NetworkResponse<?>> continuation);

    @POST("comment/unlike")   // 取消点赞评论
    Object unlikeComment(@Query("comment_id") int commentId, Continuation<? super NetworkResponse<?>> continuation);

    @POST("book/content")   // 请求电子书内容
    Object getBookContent(@Query("book_id") int bookId, @Query("chapter_id") int chapterId, Continuation<? super NetworkResponse<BookContent>> continuation);

    @POST("book/chapterList")
    Object getChapterList(@Query("book_id") int bookId, @Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<BookChapter>>> continuation);

    /**
     * all is sent as a boolean query value, while other flags in this interface use ints.
     */
    @POST("book/chapter")
    Object getChapters(@Query("book_id") int bookId, @Query("all") boolean all, Continuation<? super NetworkResponse<? extends List<BookChapter>>> continuation);

    @POST("update/list")
    Object getUpdateList(@Query("book_id") int bookId, @Query("chapter_id") int chapterId, Continuation<? super NetworkResponse<? extends List<BookChapter>>> continuation);

    /**
     * book_ids is a joined string of shelf ids. time is the int reference point after which
     * updates are reported back.
     */
    @POST("update/shelf")
    Object getUpdatedShelf(@Query("book_ids") String bookIds, @Query("time") int time, Continuation<? super NetworkResponse<? extends List<BookUpdate>>> continuation);

    @POST("read/add")
    Object addReadRecord(@Query("book_id") int bookId, @Query("chapter_id") int chapterId, Continuation<? super NetworkResponse<?>> continuation);

    @POST("read/delete")
    Object deleteReadRecords(Continuation<? super NetworkResponse<?>> continuation);

    @POST("story/list")   // 获取用户的读书故事
    Object getStoryList(@Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<Story>>> continuation);

    @POST("story/question")
    Object getStoryQuestions(Continuation<? super NetworkResponse<? extends List<Question>>> continuation);

    /**
     * Each image is its own pre-built part. The text goes as a named part.
     */
    @Multipart
    @POST("story/idea")
    Object postStoryIdea(@Part("text") String text, @Part List<MultipartBody.Part> images, Continuation<? super NetworkResponse<?>> continuation);

    @POST("story/create")   // 创建读书故事
    Object createStory(@Query("title") String title, @Query("content") String content, Continuation<? super NetworkResponse<?>> continuation);

    /**
     * like carries the direction as an int, so one endpoint both likes and unlikes a story.
     */
    @POST("story/like")   // 读书故事点赞
    Object likeStory(@Query("story_id") int storyId, @Query("like") int like, Continuation<? super NetworkResponse<?>> continuation);

    @POST("story/delete")   // 删除读书故事
    Object deleteStory(@Query("story_id") int storyId, Continuation<? super NetworkResponse<?>> continuation);

    @POST("message/like")   // 点赞消息
    Object getLikeMessages(@Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<UserCommentReply>>> continuation);

    @POST("message/reply")   // 回复消息
    Object getReplyMessages(@Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<UserCommentReply>>> continuation);

    @POST("topic/list")
    Object getTopicList(@Query("page") int page, @Query("size") int size, Continuation<? super NetworkResponse<PagingData2<SubjectItem>>> continuation);

    @POST("topic/detail")
    Object getTopicDetail(@Query("topic_id") int topicId, Continuation<? super NetworkResponse<SubjectDetail>> continuation);

    @POST("category/list")
    Object getCategoryList(Continuation<? super NetworkResponse<? extends List<CategoryItem>>> continuation);
}
