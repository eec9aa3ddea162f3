/*
 * Shows the comment list for one book, built from intent extras, with a summary header above the
 * list and an edit bar added to the root layout. setupViews reads the extras and starts the first
 * comment load through the shared view model. initData then builds the header, the list and the
 * edit bar, and onLateInit wires view-model and bus observers. showCommentDialog opens the editor
 * for a new review or a reply after VIP and login checks. onEnterAnimationComplete can open that
 * editor once automatically when the show_edit extra is set.
 */
package com.cyvato.kbreader.ui.book.comment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import app.bus.LengthLimitFilter
import app.bus.LiveDataBus
import app.category.ActionClickListener
import app.category.ChangeObserver
import app.category.MultiListener
import app.comment.delete.ClickHandler
import com.cyvato.kbreader.app.comment.delete.CommentSubmitListener
import app.comment.DialogShowListener
import app.comment.delete.DispatchingObserver
import app.comment.delete.LiveDataObserver
import app.comment.delete.BookCommentDisplayCallback
import app.comment.delete.UiStateObserver
import app.image.ColorUtils
import app.image.CountFormatter
import app.image.CountFormatter2
import app.image.AppUtils
import app.image.setupSwipeRefresh
import app.image.styleDialogWindow
import app.image.withAlpha
import app.ui.listener.CommentListListener
import app.login.LoginManager
import com.cyvato.kbreader.base.BaseActivity
import app.model2.Item
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.data.BookDetailScore
import com.cyvato.kbreader.databinding.ActivityCommonListBinding
import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding
import com.cyvato.kbreader.databinding.HeaderCommentDetailBinding
import com.cyvato.kbreader.databinding.ViewBookCommentEditBinding
import media.mp4.DimenUtils
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.cyvato.kbreader.ui.user.vip.VipActivity
import anim.keyframe.CoroutineUtils
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.umeng.analytics.MobclickAgent

class BookCommentActivity : BaseActivity() {
    val viewModel: BookCommentViewModel by viewModels()

    /**
     * Copied from the show_edit extra; asks for the editor to open once the enter animation ends.
     */
    private var showEditOnStart = false
    /**
     * Cleared the first time the editor is auto-opened, so onEnterAnimationComplete opens it at
     * most once per activity instance.
     */
    private var editPending = true
    /**
     * Stays -1 when the heat extra is absent; readingCount behaves the same for the reading extra.
     */
    private var heat = -1
    private var readingCount = -1
    private var commentCount = 0
    private var author: String? = null
    private var bookScore: BookDetailScore? = null
    /**
     * Assigned in setupViews from the book_info extra; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bookInfo: Item
    /**
     * Set inside the header's apply block in initData, before the adapter adds its root as a
     * header.
     */
    lateinit var headerBinding: HeaderCommentDetailBinding
    /**
     * Holds the most recently created comment dialog; each showCommentDialog call overwrites it.
     */
    var dialog: AlertDialog? = null
    companion object {
        const val ZERO = 0
    }

    override fun setupViews() {
        // Each extra falls back to the field's current value, so a missing extra keeps the default
        // declared above (for example heat stays -1).
        showEditOnStart = intent.getBooleanExtra("show_edit", showEditOnStart)
        heat = intent.getIntExtra("heat", heat)
        readingCount = intent.getIntExtra("reading", readingCount)
        commentCount = intent.getIntExtra("comment_count", commentCount)
        author = intent.getStringExtra("author")
        // May be null, in which case the header skips binding the score.
        bookScore = intent.getParcelableExtra("book_score")
        // A missing or non-Item "book_info" extra throws here; every later use of bookInfo
        // relies on it being set.
        bookInfo = intent.getSerializableExtra("book_info") as Item

        // Must run before getBookComment so the first request targets this book.
        viewModel.selectedPosition = bookInfo.id
        val adapter = viewModel.commentAdapter
        // Load-more requests go through a callback that holds both the view model and this
        // adapter.
        adapter.loadMoreModule.setOnLoadMoreListener(BookCommentDisplayCallback(viewModel, adapter))
        // First page request, passing the adapter's current displayMode.
        viewModel.getBookComment(adapter.displayMode)
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        // createBinding returns an ActivityCommonListBinding, which this cast relies on.
        val binding = this.binding as ActivityCommonListBinding
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 1))
        binding.toolbar.title = "书籍评论"

        // 创建并配置HeaderView
        HeaderCommentDetailBinding.inflate(layoutInflater).apply {
            commentNameText.paint.isFakeBoldText = true
            commentNameText.text = bookInfo.name
            commentAuthorText.text = author
            commentScoreText.paint.isFakeBoldText = true

            // 设置书籍评分信息
            bookScore?.let { CountFormatter.bindScore(bookScoreHeaderLayout, it) }
            bookScoreHeaderLayout.countText.text =
                CountFormatter2.formatCount(heat, "推荐热度")
            bookScoreHeaderLayout.averageText.text =
                CountFormatter2.formatCount(readingCount, "人正在阅读")

            // 设背景色
            (bookScoreHeaderLayout.rootLayout.background?.mutate() as? GradientDrawable)
                ?.setColor(
                    withAlpha(
                        0.15f,
                        ContextCompat.getColor(
                            this@BookCommentActivity,
                            R.color.black
                        )
                    )
                )
            commentScoreText.text = CountFormatter.formatCount(null, commentCount, 3)
            // Publishes the binding for the header registration below; addHeaderView reads
            // headerBinding.root, so this assignment must come first.
            headerBinding = this
        }

        // 配置RecyclerView适配器
        viewModel.commentAdapter.apply {
            // The header becomes the adapter's first item, which is position 0 in the scroll
            // listener below.
            addHeaderView(headerBinding.root)
            setOnItemChildClickListener(CommentListListener(this@BookCommentActivity, 2))
        }

        // 配置SwipeRefreshLayout
        setupSwipeRefresh(binding.srlListRefresh, MultiListener(this, 1))

        // 配置RecyclerView
        binding.recyclerView.apply {
            // Disables item animations, so list updates are applied without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = viewModel.commentAdapter
            val dividerColor = ColorUtils.themeColor(
                this@BookCommentActivity,
                R.attr.divider_cc
            )
            addItemDecoration(
                LinearDividerDecoration(
                    dividerColor,
                    1,
                    19
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Remembers the last state so the toolbar title changes only when the list crosses
                // position 0, not on every scroll event.
                private var atTop = true

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // Example: scrolling down until the header leaves the screen sets the
                        // title to the book name. Scrolling back until position 0 shows again
                        // clears the title, since the header already shows the name.
                        if (firstVisibleItemPosition == 0) {
                            if (!atTop) {
                                atTop = true
                                binding.toolbar.title = null
                            }
                        } else if (atTop) {
                            atTop = false
                            binding.toolbar.title = bookInfo.name
                        }
                    }
                }
            })
        }
        ViewBookCommentEditBinding.inflate(layoutInflater).apply {
            firstText.setOnClickListener(ClickHandler(this@BookCommentActivity, 0))

            // The edit bar spans the root layout's full width and is 56dp tall, converted to
            // pixels and rounded.
            binding.rootLayout.addView(
                editRootLayout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DimenUtils.roundToInt(CoroutineUtils.dpToPx(56f))
                )
            )
        }
    }

    override fun onLateInit() {
        // Every observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.commentSubmitted.observe(this, DispatchingObserver(this, 0))
        viewModel.refreshing.observe(this, LiveDataObserver(this, 0))
        viewModel.positionLiveData.observe(this, UiStateObserver(this, 0))
        // Also listens on the app-wide refresh_comment bus key, so a post under that key reaches
        // this screen while it is observing.
        LiveDataBus.with<Any>("refresh_comment").observe(this, ChangeObserver(this, 1))
    }

    /**
     * 显示评论对话框
     * @param comment 可选的BookComment参数，当用户回复某条评论时传入
     */
    fun showCommentDialog(comment: BookComment?) {
        // 检查是否是VIP书籍且用户不是VIP且没有回复评论
        if (comment == null && bookInfo.sort == 1 &&
            !LoginManager.isVipActive()
        ) {
            // Only new reviews of books with sort == 1 by non-VIP users reach this branch; replies
            // skip the VIP check.
            val message = "VIP专享书籍，需开通VIP才能评论"
            if (message.isNotEmpty()) {
                // Cancels the toast previously kept in AppUtils.toast so messages do not queue,
                // then stores the new one there.
                AppUtils.toast?.cancel()
                // Built with the instance returned by ReaderApp.ReaderAppUtils.getInstance()
                // rather than with this activity.
                val toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), message, Toast.LENGTH_SHORT)
                AppUtils.toast = toast
                toast.show()
            }
            // Logs the VIP-page exposure with its source before opening the VIP screen.
            MobclickAgent.onEventObject(this, "d_vip_show", mapOf("from" to "VIP书籍评论"))
            startActivity(Intent(this, VipActivity::class.java))
            return
        }
        // 如果用户没有登录，跳转到登录页
        if (!LoginManager.isLoggedIn()) {
            // The VIP check runs first, so a logged-out user on a VIP book is sent to VipActivity,
            // not to login.
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }

        // 创建评论编辑对话框
        DialogBookCommentEditBinding.inflate(layoutInflater).run {
            // The new dialog is stored in dialog before its views are configured.
            val newDialog = MaterialAlertDialogBuilder(this@BookCommentActivity).setView(rootLayout)
                .create().also { dialog = it }
            if (comment != null) {
                // 回复评论模式
                ratingBar.isVisible = false
                submitText.text = "回复评论"
                // Example: replying to a comment by nickname A gives the hint "回复 A：".
                commentEdit.hint = StringBuilder().apply {
                    append("回复 ")
                    append(comment.nickname)
                    append('：')
                }.toString()
                // Both modes cap input at 250 characters; only the message passed to
                // LengthLimitFilter differs.
                commentEdit.filters = arrayOf(
                    LengthLimitFilter(
                        250,
                        "回复不能超过250个字符"
                    )
                )
            } else {
                // 添加新评论模式
                submitText.text = "评价此书"
                commentEdit.hint = "发表对本书的看法"
                commentEdit.filters =
                    arrayOf(LengthLimitFilter(250,
                        "书评不能超过250个字符"))
            }
            // 设置对话框UI样式
            submitText.paint.isFakeBoldText = true
            // The close handler receives newDialog. Submission, wired in the next statement, goes
            // to scoreText rather than submitText, with this binding, the reply target (null for a
            // new review) and the activity.
            closeImage.setOnClickListener(
                app.category.ClickHandler(
                    newDialog,
                    1
                )
            )
            // 设置提交按钮点击事件
            scoreText.setOnClickListener(CommentSubmitListener(this, comment, this, this@BookCommentActivity))
            // Window styling and the soft input mode are applied before show(), so they take
            // effect when the window first appears.
            styleDialogWindow(newDialog)
            // 始终显示软键盘
            newDialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
            // The show listener receives this binding.
            newDialog.setOnShowListener(DialogShowListener(this, 0))
            // 显示对话框
            newDialog.show()
        }
    }

    override fun onEnterAnimationComplete() {
        // Requires login, so a logged-out user is not redirected to LoginActivity on entry, even
        // with show_edit set.
        if (showEditOnStart && editPending && LoginManager.isLoggedIn()) {
            editPending = false
            // Passing null opens the new-review editor, so the VIP gate can still send the user to
            // VipActivity instead.
            showCommentDialog(null)
        }
    }

    /**
     * Supplies the layout type that initData casts this.binding to.
     */
    override fun createBinding() = ActivityCommonListBinding.inflate(layoutInflater)
}
