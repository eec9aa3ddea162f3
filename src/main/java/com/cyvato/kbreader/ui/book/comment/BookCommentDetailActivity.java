/*
 * Shows one book comment with its replies. The comment arrives as a parcelable intent extra.
 * setupViews copies its ids and praise data into a BookCommentDetailViewModel and requests the
 * replies, and initData builds the header, the reply-count row, the list and the bottom edit bar
 * around the adapter the view model owns. onLateInit then attaches LiveData observers, and
 * showReplyDialog opens a reply editor or sends the user to log in. The bookComment field is set
 * only in setupViews, so initData and onEnterAnimationComplete throw if it was never assigned.
 */
package com.cyvato.kbreader.ui.book.comment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bus.LengthLimitFilter;
import app.category.ChangeObserver;
import app.category.SessionEventObserver;
import app.chapter.ClickDispatcher;
import app.chapter.EventDispatcher;
import app.comment.delete.ActivityClickListener;
import app.comment.delete.ClickHandler;
import app.comment.delete.DialogFocusListener;
import app.comment.delete.ModelAdapterCallback;
import app.comment.delete.PageEventObserver;
import app.comment.delete.UiUpdateObserver;
import app.comment.delete.ViewClickListener;
import app.comment.delete.ViewStateObserver;
import anim.keyframe.CoroutineUtils;
import app.image.ColorUtils;
import app.image.CountFormatter;
import app.image.ImageLoadKt;
import app.image.WindowViewUtils;
import app.login.LoginManager;
import media.mp4.DimenUtils;
import app.adapter.listener.ExpandableTagListener;
import app.ui.listener.CommentListListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.BookComment;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding;
import com.cyvato.kbreader.databinding.ItemBookCommentBinding;
import com.cyvato.kbreader.databinding.ViewBookCommentEditBinding;
import com.cyvato.kbreader.databinding.ViewCommentReplyBinding;
import com.cyvato.kbreader.ui.adapter.BookCommentAdapter;
import com.cyvato.kbreader.ui.user.login.LoginActivity;
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BookCommentDetailActivity extends BaseActivity {
    /**
     * Created on the first getViewModel call from this activity's store, factory and creation
     * extras, so the same instance comes back as long as that store keeps it.
     */
    public final ViewModelLazy viewModel;
    public BookComment bookComment;
    public ItemBookCommentBinding headerBinding;
    public ViewCommentReplyBinding commentReplyBinding;
    public ViewBookCommentEditBinding editBinding;
    public AlertDialog replyDialog;
    /**
     * Read from the is_show_edit extra; when true, the reply dialog opens automatically after the
     * enter animation.
     */
    public boolean showEditOnEnter;
    /**
     * Starts true and is cleared once the automatic reply dialog has been shown, so
     * onEnterAnimationComplete opens it at most once per activity instance.
     */
    public boolean editPending;

    public BookCommentDetailActivity() {
        DefaultFactoryGetter vmFactory = new DefaultFactoryGetter(this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BookCommentDetailViewModel.class),
                new ViewModelStoreGetter(this), vmFactory,
                new CreationExtrasGetter(this));
        this.editPending = true;
    }

    /**
     * The first call creates the view model, and ViewModelLazy returns the cached one afterwards.
     */
    public final BookCommentDetailViewModel getViewModel() {
        return (BookCommentDetailViewModel) this.viewModel.getValue();
    }

    @Override
    public final void setupViews() {
        // A missing extra leaves result null, and the activity finishes instead of setting up the
        // screen.
        BookComment bookComment =
                this.getIntent().getParcelableExtra("book_comment");
        Unit result = null;
        if (bookComment != null) {
            // The default is the field's current value, which is false on a fresh instance.
            this.showEditOnEnter = this.getIntent()
                    .getBooleanExtra(
                            "is_show_edit",
                            this.showEditOnEnter
                    );
            this.bookComment = bookComment;
            BookCommentDetailViewModel viewModel = this.getViewModel();
            BookComment comment = this.bookComment;
            if (comment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                throw null;
            }
            // The comment's bookId, id, praise count and isPraise flag are handed to the view model;
            // initData later reads the praise count and the praised state back.
            int mode = comment.bookId;
            int offset = comment.id;
            int limit = comment.praise;
            // Any isPraise value other than 1, including 0, counts as not praised.
            boolean enabled = comment.isPraise == 1;
            // Only set up the view model the first time
            if (!viewModel.hasMore) {
                // Each value goes to the field named here. For example, a comment with bookId 7,
                // id 42, praise 3 and isPraise 1 sets selectedPosition 7, commentId 42,
                // praiseCount 3 and isPraised true.
                viewModel.selectedPosition = mode;
                viewModel.commentId = offset;
                viewModel.praiseCount = limit;
                viewModel.isPraised = enabled;
                BookCommentAdapter commentAdapter =
                        viewModel.commentAdapter;
                // Registered inside the first-time block, so the load-more listener is attached
                // once per view model and not again on later setupViews calls.
                commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new ModelAdapterCallback(viewModel, commentAdapter, 0));
                // The first replies are requested with the adapter's current displayMode.
                viewModel.getBookCommentReply(commentAdapter.displayMode);
                // Set only after the request is made, so later setupViews calls keep the stored
                // values and skip the request.
                viewModel.hasMore = true;
            }
            result = Unit.INSTANCE;
        }
        if (result == null) {
            this.finish();
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ((ActivityCommonListBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new app.category.ClickHandler(this, 2));
        ((ActivityCommonListBinding) this.getBinding()).toolbar.setTitle("评论详情");
        // Inflate the comment header and bind its child views
        View root = this.getLayoutInflater().inflate(R.layout.item_book_comment, null, false);
        // id always names the view looked up last, so the exception below reports the first
        // missing one. For example, a layout without tvDate stops at that check with id set to
        // R.id.tvDate.
        int id = R.id.ivAvatar;
        ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(root, R.id.ivAvatar);
        if (shapeableImageView != null) {
            id = R.id.ivMore;
            ImageView imageView = ViewBindings.findChildViewById(root, R.id.ivMore);
            if (imageView != null) {
                id = R.id.ivScore;
                ImageView imageView2 = ViewBindings.findChildViewById(root, R.id.ivScore);
                if (imageView2 != null) {
                    id = R.id.ivVip;
                    ImageView imageView3 = ViewBindings.findChildViewById(root, R.id.ivVip);
                    if (imageView3 != null) {
                        id = R.id.tvContent;
                        TextView textView = ViewBindings.findChildViewById(root, R.id.tvContent);
                        if (textView != null) {
                            id = R.id.tvDate;
                            TextView textView2 = ViewBindings.findChildViewById(root, R.id.tvDate);
                            if (textView2 != null) {
                                id = R.id.tvNickname;
                                TextView textView3 = ViewBindings.findChildViewById(root, R.id.tvNickname);
                                if (textView3 != null) {
                                    id = R.id.tvReplyCount;
                                    TextView textView4 = ViewBindings.findChildViewById(root, R.id.tvReplyCount);
                                    if (textView4 != null) {
                                        id = R.id.tvReplyCountMax;
                                        TextView textView5 = ViewBindings.findChildViewById(root, R.id.tvReplyCountMax);
                                        if (textView5 != null) {
                                            ItemBookCommentBinding bookCommentBinding = new ItemBookCommentBinding((ConstraintLayout) root, shapeableImageView, imageView, imageView2, imageView3, textView, textView2, textView3, textView4, textView5);
                                            // Both reply-count views of the reused item layout are
                                            // hidden in this header; the reply total goes in the
                                            // separate row built below.
                                            bookCommentBinding.tvReplyCount.setVisibility(View.GONE);
                                            bookCommentBinding.tvReplyCountMax.setVisibility(View.GONE);
                                            BookComment bookComment = this.bookComment;
                                            if (bookComment == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            // Every read of bookComment rechecks that it was
                                            // initialized and throws if setupViews never assigned
                                            // it.
                                            ImageLoadKt.loadImageToView(shapeableImageView, bookComment.avatar);
                                            shapeableImageView.setOnClickListener(new ActivityClickListener(this, 0));
                                            BookComment bookComment2 = this.bookComment;
                                            if (bookComment2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            bookCommentBinding.tvNickname.setText(bookComment2.nickname);
                                            BookComment bookComment3 = this.bookComment;
                                            if (bookComment3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            // The gender icon goes at the end of the nickname, and
                                            // the zeros leave no start, top or bottom drawable.
                                            bookCommentBinding.tvNickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, CountFormatter.genderIcon(bookComment3.gender), 0);
                                            BookComment bookComment4 = this.bookComment;
                                            if (bookComment4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            // The VIP badge shows only when isVip equals 1.
                                            imageView3.setVisibility(bookComment4.isVip == 1 ? View.VISIBLE : View.GONE);
                                            BookComment bookComment5 = this.bookComment;
                                            if (bookComment5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            bookCommentBinding.ivScore.setImageResource(CountFormatter.scoreIconRes(bookComment5.score));
                                            BookComment bookComment6 = this.bookComment;
                                            if (bookComment6 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            bookCommentBinding.tvDate.setText(bookComment6.date);
                                            BookComment bookComment7 = this.bookComment;
                                            if (bookComment7 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            bookCommentBinding.tvContent.setText(bookComment7.content);
                                            bookCommentBinding.ivMore.setOnClickListener(new ClickDispatcher(this, 1));
                                            this.headerBinding = bookCommentBinding;
                                            ViewCommentReplyBinding commentReplyBinding = ViewCommentReplyBinding.inflate(this.getLayoutInflater());
                                            commentReplyBinding.tvReplyCount.getPaint().setFakeBoldText(true);
                                            TextView textView6 = commentReplyBinding.tvReplyCount;
                                            BookComment bookComment8 = this.bookComment;
                                            if (bookComment8 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            // The count text is built from the comment's reply
                                            // field as it came in the intent, not from the loaded
                                            // list.
                                            textView6.setText(CountFormatter.formatCount("回复", bookComment8.reply, 2));
                                            this.commentReplyBinding = commentReplyBinding;
                                            BaseQuickAdapter commentAdapter = this.getViewModel().commentAdapter;
                                            // The adapter belongs to the view model and can
                                            // outlive an earlier activity instance. Old headers
                                            // are removed first, so headers do not pile up each
                                            // time the activity is recreated.
                                            commentAdapter.removeAllHeaderView();
                                            ItemBookCommentBinding headerBinding = this.headerBinding;
                                            if (headerBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                                                throw null;
                                            }
                                            Intrinsics.checkNotNullExpressionValue(headerBinding.rootLayout, "headerBinding.root");
                                            // The comment header takes index 0 and the reply-count
                                            // row index 1, so the comment always sits above the
                                            // count.
                                            commentAdapter.addHeaderView(headerBinding.rootLayout, 0, android.widget.LinearLayout.VERTICAL);
                                            ViewCommentReplyBinding viewCommentReplyBinding = this.commentReplyBinding;
                                            if (viewCommentReplyBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("commentReplyBinding");
                                                throw null;
                                            }
                                            Intrinsics.checkNotNullExpressionValue(viewCommentReplyBinding.rootLayout, "commentReplyBinding.root");
                                            commentAdapter.addHeaderView(viewCommentReplyBinding.rootLayout, 1, android.widget.LinearLayout.VERTICAL);
                                            commentAdapter.setOnItemChildClickListener(new EventDispatcher(this, 1));
                                            SwipeRefreshLayout swipeRefreshLayout = ((ActivityCommonListBinding) this.getBinding()).refreshLayout;
                                            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlListRefresh");
                                            WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, new CommentListListener(this, 3));
                                            RecyclerView recyclerView = ((ActivityCommonListBinding) this.getBinding()).recyclerView;
                                            // With no item animator, list changes are applied
                                            // without the default change animations.
                                            recyclerView.setItemAnimator(null);
                                            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                            // This is the same adapter whose headers were just
                                            // set, so those headers appear at the top of the list.
                                            recyclerView.setAdapter(this.getViewModel().commentAdapter);
                                            int n2 = ColorUtils.themeColor(this, R.attr.colorBackgroundContainer);
                                            recyclerView.addItemDecoration(new LinearDividerDecoration(n2, 1, 19));
                                            ViewBookCommentEditBinding viewBookCommentEditBinding = ViewBookCommentEditBinding.inflate(this.getLayoutInflater());
                                            TextView textView7 = viewBookCommentEditBinding.secondText;
                                            // Resize the top compound drawable when it is a vector
                                            Drawable topDrawable = textView7.getCompoundDrawablesRelative()[1];
                                            if (topDrawable instanceof VectorDrawable) {
                                                // The vector is sized to 16 by 15 dp, converted to
                                                // pixels and rounded.
                                                topDrawable.setBounds(0, 0, DimenUtils.roundToInt(CoroutineUtils.dpToPx(16.0F)),
                                                        DimenUtils.roundToInt(CoroutineUtils.dpToPx(15.0F)));
                                            }
                                            textView7.setOnClickListener(new ExpandableTagListener(this, 1));
                                            textView7.setVisibility(View.VISIBLE);
                                            // The count and the selected state come from the view
                                            // model fields filled in setupViews, not from
                                            // bookComment directly.
                                            textView7.setText(String.valueOf(this.getViewModel().praiseCount));
                                            textView7.setSelected(this.getViewModel().isPraised);
                                            TextView textView8 = viewBookCommentEditBinding.firstText;
                                            StringBuilder stringBuilder = new StringBuilder().append("回复 ");
                                            BookComment bookComment9 = this.bookComment;
                                            if (bookComment9 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                                                throw null;
                                            }
                                            // The hint is the prefix, the nickname and a separator
                                            // character, the same pattern showReplyDialog uses for
                                            // its edit hint.
                                            textView8.setHint(stringBuilder.append(bookComment9.nickname).append('\uff1a').toString());
                                            viewBookCommentEditBinding.firstText.setOnClickListener(new ClickHandler(this, 1));
                                            this.editBinding = viewBookCommentEditBinding;
                                            ViewGroup view = ((ActivityCommonListBinding) this.getBinding()).root;
                                            ViewBookCommentEditBinding viewBookCommentEditBinding2 = this.editBinding;
                                            if (viewBookCommentEditBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("editBinding");
                                                throw null;
                                            }
                                            // -1 is MATCH_PARENT, so the edit bar spans the root's
                                            // width at a fixed height of 56 dp.
                                            view.addView(viewBookCommentEditBinding2.rootLayout, new ViewGroup.LayoutParams(-1, DimenUtils.roundToInt(CoroutineUtils.dpToPx(56.0F))));
                                            // This return is reached only when every required view
                                            // was found; the statements after the nested checks
                                            // run only when one was missing.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLateInit() {
        // Each observer is bound to this activity's lifecycle. It receives updates only while the
        // activity is active and is removed when the activity is destroyed.
        getViewModel().loadingMore.observe(this, new ChangeObserver(this, 2));
        getViewModel().positionLiveData.observe(this, new UiUpdateObserver(this, 0));
        getViewModel().praiseResult.observe(this, new PageEventObserver(this, 0));
        getViewModel().noticeState.observe(this, new SessionEventObserver(this, 1));
        getViewModel().refreshing.observe(this, new ViewStateObserver(this, 0));
    }

    @Override
    public final ViewBinding createBinding() {
        // Every getBinding cast in this class expects this root type.
        return ActivityCommonListBinding.inflate(this.getLayoutInflater());
    }

    /**
     * Without a login this only starts LoginActivity; no dialog is built, and nothing is kept to
     * reopen it afterwards.
     */
    public final void showReplyDialog(BookComment comment) {
        if (LoginManager.isLoggedIn()) {
            DialogBookCommentEditBinding binding = DialogBookCommentEditBinding.inflate(this.getLayoutInflater());
            AlertDialog it = new MaterialAlertDialogBuilder(this).setView(binding.rootLayout).create();
            Intrinsics.checkNotNullExpressionValue(it, "MaterialAlertDialogBuild\u2026                .create()");
            // Stored in a field so the open dialog can be reached later; each call replaces the
            // reference with a new dialog.
            this.replyDialog = it;
            // The shared dialog layout has a rating bar that replies do not use, so it is hidden.
            binding.ratingBar.setVisibility(View.GONE);
            binding.submitText.setText("\u56de\u590d\u8bc4\u8bba");
            binding.commentEdit.setHint(new StringBuilder().append("\u56de\u590d ").append(comment.nickname).append('\uff1a').toString());
            // The filter is built with a limit of 250 characters and a message string.
            binding.commentEdit.setFilters(new InputFilter[]{new LengthLimitFilter(250, "回复不能超过250个字符")});
            binding.submitText.getPaint().setFakeBoldText(true);
            // The close control gets the dialog itself. The scoreText listener gets the binding,
            // this activity and the comment being replied to.
            binding.closeImage.setOnClickListener(new ViewClickListener(it, 0));
            binding.scoreText.setOnClickListener(new app.ui.listener.ViewClickListener(binding, this, 1, comment));
            // The window is styled and its soft-input mode set before show is called; getWindow
            // can return null, hence the check.
            WindowViewUtils.styleDialogWindow(it);
            Window window = it.getWindow();
            if (window != null) {
                window.setSoftInputMode(5);
            }
            it.setOnShowListener(new DialogFocusListener(binding));
            it.show();
        } else {
            this.startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public final void onEnterAnimationComplete() {
        // Runs only when the intent asked for the editor and it has not been shown yet.
        if (this.showEditOnEnter && this.editPending) {
            // Without a login, editPending stays true and nothing opens; showReplyDialog is not
            // called, so no login screen starts from here.
            if (LoginManager.isLoggedIn()) {
                this.editPending = false;
                BookComment bookComment = this.bookComment;
                if (bookComment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bookComment");
                    throw null;
                }
                this.showReplyDialog(bookComment);
            }
        }
    }
}
