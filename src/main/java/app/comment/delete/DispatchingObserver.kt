/*
 * Routes LiveData updates to one of several screens: the constructor pairs a target object with an
 * integer kind, and onChanged casts both the target and the incoming value to the types that kind
 * expects before acting on them. Kind 0 dismisses the dialog of a BookCommentActivity. Kind 1
 * builds the book detail header and footer, fills them from a Triple and hands them to the comment
 * adapter. Kinds 2 to 4 react to a deleted story or a loaded user. Any other kind launches
 * LoginByWechatCoroutine. A target or value of the wrong type fails at the first cast with a
 * ClassCastException, so every registration must pass the kind that matches both.
 */
package app.comment.delete

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.chapter.ClickDispatcher
import clicklisteners.DismissClickListener
import clicklisteners.RecommendClickListener
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.cyvato.kbreader.R
import com.cyvato.kbreader.ReaderApp
import com.cyvato.kbreader.data.BookComment
import com.cyvato.kbreader.data.BookDetailScore
import com.cyvato.kbreader.data.UserHomepageInfo
import com.cyvato.kbreader.databinding.ActivityBookDetailBinding
import com.cyvato.kbreader.databinding.FooterBookDetailBinding
import com.cyvato.kbreader.databinding.HeaderBookDetailBinding
import com.cyvato.kbreader.databinding.ItemBookRecommendBinding
import com.cyvato.kbreader.ui.book.comment.BookCommentActivity
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity
import com.cyvato.kbreader.ui.story.StoryDetailActivity
import com.cyvato.kbreader.ui.user.homepage.UserHomepageActivity
import com.cyvato.kbreader.ui.user.homepage.UserHomepageFragment
import com.cyvato.kbreader.ui.user.login.LoginActivity
import com.cyvato.kbreader.ui.user.login.LoginViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import anim.keyframe.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.coroutine.LoginByWechatCoroutine
import app.model2.BookDetail
import app.model2.ListData
import app.model2.UserInfo
import app.image.AppUtils
import app.image.CountFormatter
import app.image.CountFormatter2

/** Observer shared by several screens; [kind] selects which handler runs for [target]. */
class DispatchingObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Runs on each LiveData emission; the when on kind is the only dispatch, so the same class can
     * serve many observe calls as long as each supplies the matching kind. Every branch casts the
     * target first, which means a wrong pairing fails before any view is touched.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 ignores the emitted value entirely; any emission, including null, only closes
            // the dialog. The safe call makes this a no-op when no dialog is currently held.
            0 -> {
                val activity = target as BookCommentActivity
                activity.dialog?.dismiss()
            }

            // Kind 1 has two outcomes. A non-null Triple builds and binds the header and footer
            // and then returns early. A null Triple skips all of that and falls through to the
            // alert dialog at the end of the branch.
            1 -> {
                // The value is a nullable Triple of (BookDetail?, BookDetailScore?,
                // ListData<BookComment>?); each slot is cast again where it is read.
                value as Triple<*, *, *>?
                val activity = target as BookDetailActivity
                // The dialog below runs only for a null Triple. A Triple whose first slot is null
                // still builds both bindings and attaches them, just without book text, so the
                // dialog is not a signal for missing book data inside a present Triple.
                if (value != null) {
                    // The header is inflated with a null parent and attachToRoot false because it
                    // is not added to a view tree here. It is later handed to the comment adapter
                    // as its header view, which places it.
                    val view = activity.layoutInflater.inflate(R.layout.header_book_detail, null, false)
                    // Each required child is looked up in a fixed order, nested one level per
                    // view. The first missing ID aborts with a NullPointerException that names
                    // that resource, so the order here decides which ID is reported when several
                    // are missing.
                    val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.chip_group)
                    if (chipGroup != null) {
                        val introductionView = ViewBindings.findChildViewById<ExpandableTextView>(view, R.id.introduction_view)
                        if (introductionView != null) {
                            val viewFlipper = ViewBindings.findChildViewById<FrameLayout>(view, R.id.view_flipper)
                            if (viewFlipper != null) {
                                val chapterCountText = ViewBindings.findChildViewById<TextView>(view, R.id.chapter_count_text)
                                if (chapterCountText != null) {
                                    val chapterTitleText = ViewBindings.findChildViewById<TextView>(view, R.id.chapter_title_text)
                                    if (chapterTitleText != null) {
                                        val authorText = ViewBindings.findChildViewById<TextView>(view, R.id.author_text)
                                        if (authorText != null) {
                                            val starBackground = ViewBindings.findChildViewById<TextView>(view, R.id.star_background)
                                            if (starBackground != null) {
                                                val heatCountText = ViewBindings.findChildViewById<TextView>(view, R.id.heat_count_text)
                                                if (heatCountText != null) {
                                                    // divider_content and divider_sub must be present
                                                    // for inflation to succeed, but they are not passed
                                                    // to HeaderBookDetailBinding.
                                                    val dividerContent = ViewBindings.findChildViewById<View>(view, R.id.divider_content)
                                                    if (dividerContent != null) {
                                                        val dividerSub = ViewBindings.findChildViewById<View>(view, R.id.divider_sub)
                                                        if (dividerSub != null) {
                                                            val accessContainer = ViewBindings.findChildViewById<View>(view, R.id.access_container)
                                                            if (accessContainer != null) {
                                                                // The header binding is stored on the activity
                                                                // before anything else is bound. Later code in this
                                                                // branch reads it back through
                                                                // activity.headerBinding, and the adapter is given
                                                                // its root at the end.
                                                                activity.headerBinding = HeaderBookDetailBinding(
                                                                    view as ConstraintLayout,
                                                                    chipGroup,
                                                                    introductionView,
                                                                    viewFlipper,
                                                                    chapterCountText,
                                                                    chapterTitleText,
                                                                    authorText,
                                                                    starBackground,
                                                                    heatCountText,
                                                                    accessContainer,
                                                                )
                                                                // The fake bold flag on each paint makes these three
                                                                // labels render bold without needing a bold
                                                                // typeface.
                                                                authorText.paint.isFakeBoldText = true
                                                                heatCountText.paint.isFakeBoldText = true
                                                                chapterTitleText.paint.isFakeBoldText = true
                                                                // mutate() gives this use its own drawable state.
                                                                // Without it, changing the corner radii would also
                                                                // change other users of the same drawable resource.
                                                                val drawable = ContextCompat.getDrawable(activity, R.drawable.rounded_background_secondary_container)
                                                                val background = drawable?.mutate() as? GradientDrawable
                                                                if (background != null) {
                                                                    // All eight entries get the value returned by
                                                                    // CoroutineUtils.dpToPx(15f). GradientDrawable reads
                                                                    // cornerRadii as x/y radius pairs for the top-left,
                                                                    // top-right, bottom-right and bottom-left corners,
                                                                    // so every corner is rounded equally.
                                                                    val radius = CoroutineUtils.dpToPx(15f)
                                                                    background.cornerRadii = FloatArray(8) { radius }
                                                                }
                                                                // A drawable that is not a GradientDrawable leaves the view without background.
                                                                starBackground.background = background
                                                                // binding0 is the header binding just stored. The
                                                                // chapter title click is routed through
                                                                // ClickDispatcher with code 1, and the read button
                                                                // further down uses code 2 on the same activity.
                                                                val binding0 = activity.headerBinding
                                                                binding0.chapterTitleText.setOnClickListener(ClickDispatcher(activity, 1))
                                                                // The footer is inflated detached, like the header,
                                                                // and goes through the same ordered lookup. Each
                                                                // missing ID throws with its resource name, taken
                                                                // from the footer view's resources.
                                                                val view1 = activity.layoutInflater.inflate(R.layout.footer_book_detail, null, false)
                                                                val viewFlipper1 = ViewBindings.findChildViewById<FrameLayout>(view1, R.id.container_layout)
                                                                if (viewFlipper1 != null) {
                                                                    val recommendBook0 = ViewBindings.findChildViewById<View>(view1, R.id.recommend1)
                                                                    if (recommendBook0 != null) {
                                                                        // Each recommend include is wrapped in its own
                                                                        // ItemBookRecommendBinding. recommend1 supplies
                                                                        // recommendation slots 0 to 2 and recommend2
                                                                        // supplies slots 3 to 5.
                                                                        val binding1 = ItemBookRecommendBinding.bind(recommendBook0)
                                                                        val recommendBook1 = ViewBindings.findChildViewById<View>(view1, R.id.recommend2)
                                                                        if (recommendBook1 != null) {
                                                                            val binding2 = ItemBookRecommendBinding.bind(recommendBook1)
                                                                            val textView = ViewBindings.findChildViewById<TextView>(view1, R.id.text_view)
                                                                            if (textView != null) {
                                                                                val moreText = ViewBindings.findChildViewById<TextView>(view1, R.id.more_text)
                                                                                if (moreText != null) {
                                                                                    // The footer binding is stored on the activity
                                                                                    // before use. Both the recommend loop and the
                                                                                    // comment section below reach it through
                                                                                    // activity.footerBinding.
                                                                                    activity.footerBinding = FooterBookDetailBinding(
                                                                                        view1 as LinearLayout,
                                                                                        viewFlipper1,
                                                                                        binding1,
                                                                                        binding2,
                                                                                        textView,
                                                                                        moreText,
                                                                                    )
                                                                                    textView.paint.isFakeBoldText = true
                                                                                    val data = value.first as BookDetail?
                                                                                    if (data != null) {
                                                                                        (activity.binding as ActivityBookDetailBinding).run {
                                                                                            // These fields live on the activity's own layout
                                                                                            // rather than on the header.
                                                                                            // CountFormatter2.formatCount combines a numeric
                                                                                            // field with a fixed suffix label for the hot and
                                                                                            // reading counters.
                                                                                            titleText.text = data.info.name
                                                                                            authorNameText.text = data.info.author
                                                                                            scoreLayout.countText.text = CountFormatter2.formatCount(data.info.value, "推荐热度")
                                                                                            scoreLayout.averageText.text = CountFormatter2.formatCount(data.info.reading, "人正在阅读")
                                                                                        }
                                                                                        // The intro goes through the expandable view's
                                                                                        // setContent rather than a plain text assignment, so
                                                                                        // that view controls how much of it shows.
                                                                                        binding0.introductionView.setContent(data.info.intro)
                                                                                        // A null lastChapter gives a null chapter name,
                                                                                        // which leaves the chapter count text empty.
                                                                                        binding0.chapterCountText.text = data.lastChapter?.chapterName
                                                                                        // Tags arrive as one comma-separated string. A null
                                                                                        // string leaves the chip group's visibility as
                                                                                        // inflated, an empty string hides it, and anything
                                                                                        // else rebuilds it.
                                                                                        val keywords = data.info.tags
                                                                                        if (keywords != null) {
                                                                                            if (keywords.isNotEmpty()) {
                                                                                                // Old chips are removed first so that a second
                                                                                                // emission replaces the tags instead of appending to
                                                                                                // them.
                                                                                                binding0.chipGroup.removeAllViews()
                                                                                                // split keeps empty pieces and does not trim. For
                                                                                                // example, "a,b" gives chips "a" and "b", while
                                                                                                // "a,,b" gives three chips, the middle one empty.
                                                                                                for (keyword in keywords.split(",")) {
                                                                                                    // Each chip is inflated from item_book_keyword with
                                                                                                    // no parent and must have a Chip as its root, or the
                                                                                                    // cast throws.
                                                                                                    binding0.chipGroup.addView(
                                                                                                        (activity.layoutInflater.inflate(
                                                                                                            R.layout.item_book_keyword,
                                                                                                            null,
                                                                                                            false
                                                                                                        ) as Chip).apply { text = keyword })
                                                                                                }
                                                                                                binding0.chipGroup.visibility = View.VISIBLE
                                                                                            } else binding0.chipGroup.visibility = View.GONE
                                                                                        }
                                                                                        // Recommendations map by index onto six fixed slots
                                                                                        // across the two includes. With 7 recommends,
                                                                                        // indexes 0 to 5 are bound and index 6 matches no
                                                                                        // case and is skipped. With 2 recommends, only slots
                                                                                        // 0 and 1 change and the other four keep their
                                                                                        // inflated content.
                                                                                        activity.footerBinding.run {
                                                                                            data.recommends?.forEachIndexed { index, book ->
                                                                                                when (index) {
                                                                                                    // In each slot the cover, the text view and the
                                                                                                    // divider come from the same position of the
                                                                                                    // include. The text view differs per position:
                                                                                                    // title, author and description text.
                                                                                                    0 -> {
                                                                                                        val cover = recommend1.firstCover
                                                                                                        val nameText = recommend1.titleText
                                                                                                        activity.bindHeaderItem(book, cover, nameText, recommend1.firstDivider)
                                                                                                    }

                                                                                                    1 -> {
                                                                                                        val cover = recommend1.secondCover
                                                                                                        val nameText = recommend1.authorText
                                                                                                        activity.bindHeaderItem(book, cover, nameText, recommend1.secondDivider)
                                                                                                    }

                                                                                                    2 -> {
                                                                                                        val cover = recommend1.thirdCover
                                                                                                        val nameText = recommend1.descriptionText
                                                                                                        activity.bindHeaderItem(book, cover, nameText, recommend1.thirdDivider)
                                                                                                    }

                                                                                                    // Indexes 3 to 5 repeat the same pattern on the
                                                                                                    // second include.
                                                                                                    3 -> {
                                                                                                        val cover = recommend2.firstCover
                                                                                                        val nameText = recommend2.titleText
                                                                                                        activity.bindHeaderItem(book, cover, nameText, recommend2.firstDivider)
                                                                                                    }

                                                                                                    4 -> {
                                                                                                        val cover = recommend2.secondCover
                                                                                                        val nameText = recommend2.authorText
                                                                                                        activity.bindHeaderItem(book, cover, nameText, recommend2.secondDivider)
                                                                                                    }

                                                                                                    5 -> {
                                                                                                        val cover = recommend2.thirdCover
                                                                                                        val nameText = recommend2.descriptionText
                                                                                                        activity.bindHeaderItem(book, cover, nameText, recommend2.thirdDivider)
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                            if (data.info.seller != null) {
                                                                                                textView.text = "版权信息：本书数字版权由“${data.info.seller}”提供并授权发行，如有任何疑问，请通过“我的-反馈帮助”告知我们"
                                                                                                textView.visibility = View.VISIBLE
                                                                                            } else textView.visibility = View.GONE
                                                                                        }
                                                                                    }
                                                                                    (value.second as BookDetailScore?)?.let {
                                                                                        (activity.binding as ActivityBookDetailBinding).scoreLayout.run {
                                                                                            // The second slot, the score, is bound only when
                                                                                            // non-null. CountFormatter.bindScore fills the
                                                                                            // activity's score layout directly.
                                                                                            CountFormatter.bindScore(this, it)
                                                                                        }
                                                                                    }
                                                                                    (value.third as ListData<BookComment>?)?.let {
                                                                                        // The comment total is formatted into the review
                                                                                        // count title of the header.
                                                                                        binding0.heatCountText.text = CountFormatter.`commentCountTitle$default`(null, it.count, 3)
                                                                                        // The book info is read again from the first slot,
                                                                                        // so it is null when the detail is null. The click
                                                                                        // listeners below receive it as it is, together with
                                                                                        // the whole Triple and the comment list.
                                                                                        val info = (value.first as BookDetail?)?.info
                                                                                        // The header star background gets a
                                                                                        // RecommendClickListener built with the extra true
                                                                                        // argument, while the footer container gets one
                                                                                        // without it, so the two clicks are told apart by
                                                                                        // that flag.
                                                                                        binding0.starBackground.setOnClickListener(
                                                                                            RecommendClickListener(
                                                                                                activity,
                                                                                                info,
                                                                                                value,
                                                                                                it,
                                                                                                true,
                                                                                            )
                                                                                        )
                                                                                        activity.footerBinding.run {
                                                                                            // An empty comment list hides the footer container
                                                                                            // and sets no listener on it. A non-empty list shows
                                                                                            // it and makes it clickable.
                                                                                            if (it.list.isEmpty()) containerLayout.visibility = View.GONE
                                                                                            else {
                                                                                                containerLayout.visibility = View.VISIBLE
                                                                                                containerLayout.setOnClickListener(
                                                                                                    RecommendClickListener(
                                                                                                        activity,
                                                                                                        info,
                                                                                                        value,
                                                                                                        it,
                                                                                                    )
                                                                                                )
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                    // The header and footer are attached only after they
                                                                                    // are fully bound, so the adapter receives populated
                                                                                    // views. This step runs whenever the Triple is
                                                                                    // non-null, even if its individual slots are null.
                                                                                    activity.viewModel.commentAdapter.run {
                                                                                        setHeaderView(activity.headerBinding.root)
                                                                                        setFooterView(activity.footerBinding.root)
                                                                                    }
                                                                                    (activity.binding as ActivityBookDetailBinding).tvBookDetailRead.setOnClickListener(
                                                                                        ClickDispatcher(activity, 2)
                                                                                    )
                                                                                    // Each non-null emission registers a new
                                                                                    // ViewStateObserver with code 1 on
                                                                                    // ReaderApp.liveFlag, tied to the activity's
                                                                                    // lifecycle.
                                                                                    ReaderApp.liveFlag.observe(activity, ViewStateObserver(activity, 1))
                                                                                    // This early return is what keeps the not-found
                                                                                    // dialog from showing after a successful bind.
                                                                                    return
                                                                                } else {
                                                                                    // Reached only when the footer has no more_text. The
                                                                                    // message names the resource through
                                                                                    // getResourceName, so the failing ID can be
                                                                                    // identified by name instead of by number.
                                                                                    val resourceName = view1.resources.getResourceName(R.id.more_text)
                                                                                    throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                                                }
                                                                            } else {
                                                                                val resourceName = view1.resources.getResourceName(R.id.text_view)
                                                                                throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                                            }
                                                                        } else {
                                                                            val resourceName = view1.resources.getResourceName(R.id.recommend2)
                                                                            throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                                        }
                                                                    } else {
                                                                        val resourceName = view1.resources.getResourceName(R.id.recommend1)
                                                                        throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                                    }
                                                                } else {
                                                                    val resourceName = view1.resources.getResourceName(R.id.container_layout)
                                                                    throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                                }
                                                            } else {
                                                                val resourceName = view.resources.getResourceName(R.id.access_container)
                                                                throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                            }
                                                        } else {
                                                            val resourceName = view.resources.getResourceName(R.id.divider_sub)
                                                            throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                        }
                                                    } else {
                                                        val resourceName = view.resources.getResourceName(R.id.divider_content)
                                                        throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                    }
                                                } else {
                                                    val resourceName = view.resources.getResourceName(R.id.heat_count_text)
                                                    throw NullPointerException("Missing required view with ID: ${resourceName}")
                                                }
                                            } else {
                                                val resourceName = view.resources.getResourceName(R.id.star_background)
                                                throw NullPointerException("Missing required view with ID: ${resourceName}")
                                            }
                                        } else {
                                            val resourceName = view.resources.getResourceName(R.id.author_text)
                                            throw NullPointerException("Missing required view with ID: ${resourceName}")
                                        }
                                    } else {
                                        val resourceName = view.resources.getResourceName(R.id.chapter_title_text)
                                        throw NullPointerException("Missing required view with ID: ${resourceName}")
                                    }
                                } else {
                                    val resourceName = view.resources.getResourceName(R.id.chapter_count_text)
                                    throw NullPointerException("Missing required view with ID: ${resourceName}")
                                }
                            } else {
                                val resourceName = view.resources.getResourceName(R.id.view_flipper)
                                throw NullPointerException("Missing required view with ID: ${resourceName}")
                            }
                        } else {
                            val resourceName = view.resources.getResourceName(R.id.introduction_view)
                            throw NullPointerException("Missing required view with ID: ${resourceName}")
                        }
                    } else {
                        // The outermost failure: the header layout has no chip_group, so none of
                        // the later lookups ran.
                        val resourceName = view.resources.getResourceName(R.id.chip_group)
                        throw NullPointerException("Missing required view with ID: ${resourceName}")
                    }
                }
                // Shown only for a null Triple. setCancelable(false) means the dialog cannot be
                // dismissed by back press or an outside tap, so the single positive button with
                // DismissClickListener code 0 is the only way to close it.
                MaterialAlertDialogBuilder(activity).run {
                    setTitle("未获取到书籍或书籍已下架")
                    setPositiveButton("关闭", DismissClickListener(activity, 0))
                    setCancelable(false)
                    show()
                }
            }

            // Kind 2 receives the id of a deleted story. Only an id equal to the id of the story
            // shown on this screen reacts; any other id, or null, does nothing.
            2 -> {
                value as Int?
                val activity = target as StoryDetailActivity
                if (value == activity.viewModel.story.id) {
                    // The previous shared toast is cancelled before a new one is stored in
                    // AppUtils.toast, so repeated deletes replace each other instead of queuing.
                    // It uses the application instance as context because the activity finishes
                    // right after.
                    AppUtils.toast?.cancel()
                    AppUtils.toast = Toast.makeText(ReaderApp.ReaderAppUtils.getInstance(), "已删除", Toast.LENGTH_SHORT).apply { show() }
                    // The screen closes because the story it shows no longer exists.
                    activity.finish()
                }
            }

            // Kind 3 maps a loaded UserInfo onto UserHomepageInfo for display. A null value leaves
            // the current display unchanged.
            3 -> {
                value as UserInfo?
                val activity = target as UserHomepageActivity
                value?.let {
                    // Both counters are passed as -1 because UserInfo carries none. The last flag
                    // is 0 only when vipTime is exactly the string "0"; any other vipTime gives 1.
                    activity.showUserInfo(
                        UserHomepageInfo(
                            it.id,
                            it.nickname,
                            it.avatar,
                            it.gender,
                            -1,
                            -1,
                            if (it.vipTime != "0") 1 else 0,
                        )
                    )
                }
            }

            // Kind 4 passes the id, possibly null, straight to the fragment's static handler,
            // which receives the fragment itself as its first argument.
            4 -> {
                value as Int?
                UserHomepageFragment.onEssayStoryDeleted(target as UserHomepageFragment, value)
            }

            else -> {
                // The else kind requires a non-null String. A null value makes this cast throw a
                // NullPointerException before the login starts.
                value as String
                val activity = target as LoginActivity
                // The activity's viewModel is read through .value and cast to LoginViewModel,
                // which throws if it holds another type.
                val viewModel = activity.viewModel.value as LoginViewModel
                // The login coroutine runs on Dispatchers.IO inside viewModelScope, so it is
                // cancelled when that view model is cleared. The value is passed to
                // LoginByWechatCoroutine together with the view model.
                viewModel.viewModelScope.launch(Dispatchers.IO) { LoginByWechatCoroutine(viewModel, value).run() }
            }
        }
    }
}
