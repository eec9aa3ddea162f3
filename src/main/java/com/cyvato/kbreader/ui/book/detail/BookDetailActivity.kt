/*
 * Shows the detail screen for one book. It reads the book from the launching intent, starts a
 * background fetch through the view model, and sets up the cover, title, action buttons and a
 * comment list whose header holds recommendations. initData and onPostInit both read bookInfo, so
 * they depend on setupViews having set it first. If the intent extra is not an Item, setupViews
 * calls finish and leaves bookInfo unset. The LiveData observed in onLateInit rebuild the list
 * header, update the comment count and hide the score layouts as results arrive.
 */
package com.cyvato.kbreader.ui.book.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import appbar.AppBarStateChangeListener
import appbar.AppBarStateChangeListener.State
import app.bus.LiveDataBus
import app.category.ActionClickListener
import app.chapter.BookObserver
import app.comment.delete.DispatchingObserver
import app.comment.delete.LiveDataObserver
import app.comment.delete.UiStateObserver
import app.ui.listener.DialogClickListener
import clicklisteners.BookDetailFetchTask
import clicklisteners.ClickHandler
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.base.BaseActivity
import com.cyvato.kbreader.databinding.ActivityBookDetailBinding
import com.cyvato.kbreader.databinding.DialogWechatShareBinding
import com.cyvato.kbreader.databinding.FooterBookDetailBinding
import com.cyvato.kbreader.databinding.HeaderBookDetailBinding
import com.cyvato.kbreader.ui.read.ReadActivity
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import app.db.entity.BookInfo
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model2.Item
import anim.keyframe.CoroutineUtils
import app.image.ColorUtils.getColor
import app.image.ImageLoadKt.loadImageToView
import app.image.ImageLoadKt.loadPaletteImage
import app.image.withAlpha

class BookDetailActivity: BaseActivity() {

    val viewModel: BookDetailViewModel by viewModels()

    /**
     * Set only in setupViews from the "book_info" extra; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookInfo: Item

    /**
     * Passed on to the fetch task; stays false when the extra is absent.
     */
    private var fromSearch = false

    /**
     * Replaced by a new binding each time detailLiveData emits a non-null value.
     */
    internal lateinit var headerBinding: HeaderBookDetailBinding

    /**
     * The positionLiveData observer reads this, so it must be assigned before a position is
     * posted.
     */
    internal lateinit var footerBinding: FooterBookDetailBinding

    /**
     * Held so that onDestroy can destroy it.
     */
    private var adView: TTNativeExpressAd? = null

    /** The header's banner ad, for the ad listeners that set and clear it. */
    fun getBannerAd(): TTNativeExpressAd? = adView

    /**
     * Only the ad held here when the activity is destroyed gets destroyed in onDestroy.
     */
    fun setBannerAd(ad: TTNativeExpressAd?) {
        adView = ad
    }

    companion object Launcher {
        /**
         * A null context makes this do nothing. The keys must match the ones setupViews reads, and
         * the book is read back with getSerializableExtra.
         */
        fun launch(context: Context?, bookInfo: Item, fromSearch: Boolean) {
            context?.also {
                val intent = Intent(it, BookDetailActivity::class.java)
                intent.putExtra("book_info", bookInfo)
                intent.putExtra("from_search", fromSearch)
                it.startActivity(intent)
            }
        }
    }

    override fun setupViews() {
        intent.getSerializableExtra("book_info").run {
            if (this is Item) {
                bookInfo = this
            } else {
                // Here bookInfo stays unset.
                finish()
            }
        }
        fromSearch = intent.getBooleanExtra("from_search", false)
    }

    override fun onPostInit() {
        val id = bookInfo.id
        // The fetch runs on the IO dispatcher in the view model's scope, so it is cancelled when
        // the view model is cleared, not when the activity is recreated.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            with(BookDetailFetchTask(viewModel, id, fromSearch)) { run() }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {
        val binding = this.binding as ActivityBookDetailBinding
        // setupStatusBar makes the bar transparent, so the info block and toolbar are pushed down
        // by its height to keep them out from under it.
        val statusBarHeight = com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
        val userCenterLayoutParam = binding.clBookDetailInfo.layoutParams as ViewGroup.MarginLayoutParams
        userCenterLayoutParam.setMargins(0, statusBarHeight, 0, 0)

        val toolbarLayoutParam = binding.tbBookDetail.layoutParams as ViewGroup.MarginLayoutParams
        // The toolbar also gets a 14dp bottom margin, rounded to whole pixels.
        toolbarLayoutParam.setMargins(0, statusBarHeight, 0, CoroutineUtils.dpToPx(14f).roundToInt())

        // The callback tints the score layout's background with the image's color. mutate stops
        // the tint from reaching other users of the same drawable. In light mode with a dark image
        // the alpha is 0.25; otherwise it is 0.15.
        loadPaletteImage(this, bookInfo.desc, binding.ivBookDetailBg) { color, isLight ->
            val background = binding.scoreLayout.root.background
            (background?.mutate() as? GradientDrawable)?.setColor(
                withAlpha(
                    if (ReaderApp.isLightMode() && !isLight) {
                        0.25f
                    } else {
                        0.15f
                    },
                    color
                )
            )

        }

        loadImageToView(binding.ivBookDetailCover, bookInfo.desc)

        // Books with sort 1 show the VIP badge here and get the VIP read button further down.
        binding.ivBookDetailVip.isVisible = bookInfo.sort == 1

        val paint = binding.tvBookDetailName.paint
        paint.isFakeBoldText = true
        binding.tvBookDetailName.text = bookInfo.name
        binding.tvBookDetailStartRead.setOnClickListener {
            ReadActivity.ReadLauncher.launch(
                this,
                bookInfo, -1
            )
        }
        binding.shelfButton.setOnClickListener(ActionClickListener(this, 2))
        binding.tbBookDetail.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Returning false leaves every menu click unhandled.
        binding.tbBookDetail.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener false
        }
        binding.ablBookDetail.addOnOffsetChangedListener(object :
            AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // The title shows only when the bar is fully collapsed, where the large name in
                // the info block has scrolled away.
                when (state) {
                    State.EXPANDED -> binding.tbBookDetail.title = null
                    State.COLLAPSED -> binding.tbBookDetail.title = bookInfo.name
                    State.IDLE -> binding.tbBookDetail.title = null
                }
            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // Fade the info block out as the app bar collapses
                val alpha = (verticalOffset.toFloat() / appBarLayout.totalScrollRange) + 1
                // verticalOffset runs from 0 down to -totalScrollRange. With a range of 300 and an
                // offset of -150, alpha is 0.5; when fully collapsed it is 0.
                binding.clBookDetailInfo.alpha = alpha
            }
        })

        // A click on the tvReplyCountMax child passes the adapter's position to
        // incrementLikeByPosition.
        viewModel.commentAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvReplyCountMax -> {
                    viewModel.incrementLikeByPosition(position)
                }
            }
        }

        binding.rvBookDetail.apply {
            // With no item animator, notifyItemChanged from positionLiveData redraws the row in
            // place without a change animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = viewModel.commentAdapter
            val dividerColor = getColor(this@BookDetailActivity, R.attr.divider_cc)
            // The divider color comes from the theme attribute, so it follows the current theme.
            addItemDecoration(LinearDividerDecoration(dividerColor, 1, 19))
        }

        (binding.tvBookDetailRead.background?.mutate() as? GradientDrawable)?.cornerRadius = CoroutineUtils.dpToPx(16f)

        binding.tvBookDetailShare
            .setOnClickListener {
                shareBook()
            }

        binding.tvBookDetailRead.setOnClickListener {
            ReadActivity.ReadLauncher.launch(this, bookInfo, -1)
        }

        // Applied after the shared corner radius, so the VIP drawable replaces that rounded
        // background entirely.
        if (bookInfo.sort == 1) {
            binding.tvBookDetailRead.paint.isFakeBoldText = true
            binding.tvBookDetailRead.text = "VIP阅读"
            binding.tvBookDetailRead.background = ContextCompat.getDrawable(this, R.drawable.bg_corner_10dp_vip)
        }

    }

    override fun createBinding(): ActivityBookDetailBinding =
        ActivityBookDetailBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n", "InflateParams")
    override fun onLateInit() {
        val binding = this.binding as ActivityBookDetailBinding
        viewModel.loading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        viewModel.detailLiveData.observe(this) {
            it?.let {

                // A fresh header is inflated on every emission, with no parent, and added to the
                // adapter below.
                val headerView =
                    layoutInflater.inflate(R.layout.header_book_detail, null)
                headerBinding = HeaderBookDetailBinding.bind(headerView)
                // Every recommendation binds into the same three views, so the last one in the
                // list is what stays shown. A null or empty list leaves the views untouched.
                it.first.recommends.orEmpty().forEach { bookInfo ->
                    bindHeaderItem(
                        bookInfo,
                        headerBinding.ivRecommendCover,
                        headerBinding.tvRecommendName,
                        headerBinding.clRecommend
                    )
                }
                headerBinding.header.apply {
                    // Inside apply, height is the header view's height, read once the list is
                    // about to draw and the header has been measured.
                    binding.rvBookDetail.doOnPreDraw() {
                        viewModel.updateItemHeight(height)
                    }
                }
                // The first emission adds the header. Later emissions pass index 0, so the new
                // view takes the existing header's place.
                if (viewModel.commentAdapter.headerLayoutCount == 0) {
                    viewModel.commentAdapter.setHeaderView(headerView)
                } else {
                    viewModel.commentAdapter.setHeaderView(headerView, 0, LinearLayout.VERTICAL)
                }

                headerBinding.cbFollow.isChecked = viewModel.isFollowed

                // A missing third value counts as zero comments.
                viewModel.updateCommentCount(it.third?.count ?: 0)
            }
        }
        // Redraws the changed row, hides both score layouts and resets the stored item height to
        // 0.
        viewModel.positionLiveData.observe(this) {
            viewModel.commentAdapter.notifyItemChanged(it)
            headerBinding.scoreLayout.root.visibility = View.GONE
            footerBinding.scoreLayout.root.visibility = View.GONE
            viewModel.updateItemHeight(0)
        }
        LiveDataBus.getLiveData<Any>("refresh_comment")
            .observe(this) {
                // Each event on this bus key adds one to the current count instead of reloading
                // it.
                viewModel.updateCommentCount(viewModel.commentCount + 1)
            }
        // isLoading carries whether the book is on the shelf: it labels the shelf button. The
        // dispatchers below build the whole header and footer after the lambda above has run.
        viewModel.isLoading.observe(this, BookObserver(this, 1))
        // Registered after the observer above on the same LiveData, so for each emission it runs
        // after the header has been rebuilt.
        viewModel.detailLiveData.observe(this, DispatchingObserver(this, 1))
        viewModel.commentCountLiveData.observe(this, LiveDataObserver(this, 1))
        LiveDataBus.with<Any>("refresh_comment").observe(this, UiStateObserver(this, 1))
    }

    internal fun bindHeaderItem(
        bookInfo: BookInfo,
        imageView: ShapeableImageView,
        textView: TextView,
        layout: View
    ) {
        loadImageToView(imageView, bookInfo.cover)
        textView.paint.isFakeBoldText = true
        textView.text = bookInfo.name
        layout.setOnClickListener {
            // Opens another detail screen on top of this one for the recommended book, marked as
            // not coming from search.
            BookDetailActivity.Launcher.launch(this, bookInfo, false)
        }
    }

    private fun shareBook() {
        // Chat (scene 0) or moments (scene 1); the third text only closes the dialog.
        val shareBinding = DialogWechatShareBinding.inflate(layoutInflater)
        // The dialog is passed to each click listener so it can be closed from there.
        val dialog = MaterialAlertDialogBuilder(this).setView(shareBinding.root).create()
        shareBinding.hintText.setOnClickListener(ClickHandler(0, this, dialog))
        shareBinding.subtitleText.setOnClickListener(DialogClickListener(1, this, dialog))
        shareBinding.titleText.setOnClickListener(ActionClickListener(dialog, 6))
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; an ad that was never set is skipped.
        adView?.destroy()
    }

    override fun setupStatusBar() {
        statusBarOnly {
            transparent()
            // The light setting is the opposite of the app's light mode.
            light = !ReaderApp.isLightMode()
        }
    }
}
