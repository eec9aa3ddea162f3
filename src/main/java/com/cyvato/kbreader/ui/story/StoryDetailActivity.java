/*
 * Shows one story with its comments listed below it, plus a bottom bar with a like count and a
 * comment prompt. setupViews copies the story from the launching intent into the view model.
 * initData builds a header that matches the story type (0 for an article, 1 for an essay with an
 * image grid), adds it and a comment-count row as headers of the view model's comment adapter, and
 * appends the bottom bar. onLateInit subscribes to view-model flags and bus events, and onPostInit
 * starts the first load. The view model owns the story and the adapter, so both survive when the
 * activity is re-created.
 */
package com.cyvato.kbreader.ui.story;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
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
import app.bus.LiveDataBus;
import app.category.ActionClickListener;
import app.category.SessionEventObserver;
import app.chapter.BookObserver;
import app.chapter.ClickDispatcher;
import app.chapter.ObserverDispatcher;
import clicklisteners.ClickHandler;
import clicklisteners.ClickListener;
import app.comment.ChangeObserver;
import app.comment.DialogShowListener;
import app.comment.delete.ActivityClickListener;
import app.comment.delete.DispatchingObserver;
import app.comment.delete.LiveDataObserver;
import app.comment.delete.ViewStateObserver;
import media.mp4.DimenUtils;
import app.ui.listener.UiEventHandler;
import app.image.ColorUtils;
import app.image.CountFormatter;
import app.image.ImageLoadKt;
import app.image.AppProviders;
import app.image.WindowViewUtils;
import listeners.MultiActionClickListener;
import app.login.LoginManager;
import e4.ViewClickDispatcher;
import anim.keyframe.CoroutineUtils;
import util.MimeTypeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.Image;
import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.DialogBookCommentEditBinding;
import com.cyvato.kbreader.databinding.ItemStoryArticleBinding;
import com.cyvato.kbreader.databinding.ItemStoryArticleWithHeaderBinding;
import com.cyvato.kbreader.databinding.ItemStoryEssayBinding;
import com.cyvato.kbreader.databinding.ItemStoryEssayWithHeaderBinding;
import com.cyvato.kbreader.databinding.ItemStoryHeaderBinding;
import com.cyvato.kbreader.databinding.ViewBookCommentEditBinding;
import com.cyvato.kbreader.databinding.ViewCommentReplyBinding;
import com.cyvato.kbreader.ui.user.login.LoginActivity;
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration;
import com.cyvato.kbreader.widget.view.NineImageView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

/**
 * 故事详情页
 */
public final class StoryDetailActivity extends BaseActivity {

    /**
     * Builds the view model on the first getValue call. Only then does it ask the three providers
     * for this activity's store, factory and creation extras, and later calls return the same
     * instance.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(StoryDetailViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this),
            new CreationExtrasProvider(this));
    /**
     * The most recent dialog built by showCommentDialog. Each new dialog replaces it.
     */
    public AlertDialog commentDialog;
    /**
     * Root binding of the story header, either the article form or the essay form. initData sets
     * it and then reads it right away to add its root to the adapter.
     */
    public ViewBinding headerBinding;
    /**
     * The row that shows the comment count. It is added as the second adapter header, below the
     * story.
     */
    public ViewCommentReplyBinding commentReplyBinding;
    /**
     * Binding of the bottom bar, stored once initData has finished setting up its views.
     */
    public ViewBookCommentEditBinding editBinding;
    /**
     * Read from the is_show_edit extra. When true, the comment dialog opens by itself after the
     * enter animation.
     */
    public boolean showEdit;
    /**
     * Makes sure that automatic opening happens at most once per instance.
     */
    public boolean loginCheckPending = true;

    @Override
    public final void setupViews() {
        // Launcher.start puts the story into the intent as a Parcelable under the key story.
        Story story = getIntent().getParcelableExtra("story");
        if (story != null) {
            getViewModel().story = story;
        } else {
            // With no story there is nothing to show, so the screen closes.
            finish();
        }
        // If the extra is missing, the current value is kept, which starts out false.
        showEdit = getIntent().getBooleanExtra("is_show_edit", showEdit);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ((ActivityCommonListBinding) getBinding()).toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 5));
        ((ActivityCommonListBinding) getBinding()).toolbar.setTitle("故事详情");
        Story story = getViewModel().getStory();
        // The type picks the header layout: 0 builds the article header and 1 builds the essay
        // header.
        int type = story.getType();
        // Ids of the first missing view inside the item layout and inside the outer layout
        int missingId = R.id.storyReasonText;
        // missingParentId starts at the header id. It changes only if the nested item view itself
        // is missing.
        int missingParentId = R.id.storyHeader;
        // Leaving this block by break means a header was built. Any other way out of the article
        // or essay branch ends in a throw.
        headerBound:
        {
            if (type == 0) {
                // Inflated with no parent. The root becomes the LinearLayout of the combined
                // binding.
                View view = getLayoutInflater().inflate(R.layout.item_story_article_with_header, null, false);
                // The nested item view is looked up first, then each required child inside it in
                // turn. Each failed lookup leaves the id of that child in missingId, and that id's
                // name goes into the exception.
                View articleView = ViewBindings.findChildViewById(view, 2131362630);
                articleFound:
                {
                    if (articleView != null) {
                        ConstraintLayout articleLayout = (ConstraintLayout) articleView;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(articleView, 2131362899);
                        if (titleText != null) {
                            TextView articleText = (TextView) ViewBindings.findChildViewById(articleView, 2131362900);
                            if (articleText != null) {
                                TextView dateText = (TextView) ViewBindings.findChildViewById(articleView, 2131362901);
                                if (dateText != null) {
                                    TextView deleteText = (TextView) ViewBindings.findChildViewById(articleView, 2131362902);
                                    if (deleteText != null) {
                                        TextView likeButton = (TextView) ViewBindings.findChildViewById(articleView, 2131362904);
                                        if (likeButton != null) {
                                            // This child and the one checked further down must
                                            // exist, but neither is kept in the binding. If this
                                            // one is missing, no assignment runs, so missingId
                                            // keeps its starting value storyReasonText.
                                            if ((TextView) ViewBindings.findChildViewById(articleView, 2131362907) != null) {
                                                TextView commentButton = (TextView) ViewBindings.findChildViewById(articleView, 2131362908);
                                                if (commentButton != null) {
                                                    if ((TextView) ViewBindings.findChildViewById(articleView, 2131362909) != null) {
                                                        // The item binding is built before the header view
                                                        // is looked up. If the header is missing, break
                                                        // articleFound skips the articleLayout assignment,
                                                        // so the error still names storyHeader.
                                                        ItemStoryArticleBinding itemArticle = new ItemStoryArticleBinding(articleLayout,
                                                                titleText, articleText, dateText, deleteText, likeButton, commentButton);
                                                        View headerView = ViewBindings.findChildViewById(view, 2131362632);
                                                        if (headerView != null) {
                                                            ItemStoryHeaderBinding itemHeader = ItemStoryHeaderBinding.bind(headerView);
                                                            ItemStoryArticleWithHeaderBinding withHeader = new ItemStoryArticleWithHeaderBinding((LinearLayout) view,
                                                                    itemArticle, itemHeader);
                                                            // Fills in avatar, VIP mark, nickname, gender icon
                                                            // and the two click handlers from the story.
                                                            bindHeader(itemHeader, story);
                                                            // In the detail header the delete, praise and
                                                            // reply texts are hidden; praises are shown in the
                                                            // bottom bar instead.
                                                            deleteText.setVisibility(View.GONE);
                                                            titleText.setText(story.title);
                                                            // Removes any line limit the item layout sets, so
                                                            // the full article text shows.
                                                            articleText.setMaxLines(Integer.MAX_VALUE);
                                                            articleText.setText(story.content);
                                                            dateText.setText(story.createTime);
                                                            commentButton.setVisibility(View.GONE);
                                                            likeButton.setVisibility(View.GONE);
                                                            headerBinding = withHeader;
                                                            // Skips the essay branch and every error path, and
                                                            // continues with the shared list setup.
                                                            break headerBound;
                                                        }
                                                        break articleFound;
                                                    }
                                                    missingId = R.id.storyStatusText;
                                                } else {
                                                    missingId = R.id.replyText;
                                                }
                                            }
                                        } else {
                                            missingId = R.id.praiseOrCancelText;
                                        }
                                    } else {
                                        missingId = R.id.storyDeleteText;
                                    }
                                } else {
                                    missingId = R.id.storyDateText;
                                }
                            } else {
                                missingId = R.id.storyContentText;
                            }
                        } else {
                            missingId = R.id.storyTitleText;
                        }
                        // Every failed child lookup inside the article view ends here, naming the
                        // first child that was not found.
                        String resourceName = articleView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // Reached only when the article view itself is missing.
                    missingParentId = R.id.articleLayout;
                }
                // Names either the missing article view or the missing header.
                String resourceName = view.getResources().getResourceName(missingParentId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Mirrors the article branch, except that the first required child is the nine-image
            // grid and there is no title text.
            if (type == 1) {
                View view = getLayoutInflater().inflate(R.layout.item_story_essay_with_header, null, false);
                View essayView = ViewBindings.findChildViewById(view, 2131362631);
                essayFound:
                {
                    if (essayView != null) {
                        ConstraintLayout essayLayout = (ConstraintLayout) essayView;
                        // If the grid is missing, missingId becomes storyNineImage before the
                        // throw.
                        NineImageView imageGrid = (NineImageView) ViewBindings.findChildViewById(essayView, 2131362438);
                        if (imageGrid != null) {
                            TextView essayText = (TextView) ViewBindings.findChildViewById(essayView, 2131362900);
                            if (essayText != null) {
                                TextView dateText = (TextView) ViewBindings.findChildViewById(essayView, 2131362901);
                                if (dateText != null) {
                                    TextView deleteText = (TextView) ViewBindings.findChildViewById(essayView, 2131362902);
                                    if (deleteText != null) {
                                        TextView likeButton = (TextView) ViewBindings.findChildViewById(essayView, 2131362904);
                                        if (likeButton != null) {
                                            if ((TextView) ViewBindings.findChildViewById(essayView, 2131362907) != null) {
                                                TextView commentButton = (TextView) ViewBindings.findChildViewById(essayView, 2131362908);
                                                if (commentButton != null) {
                                                    if ((TextView) ViewBindings.findChildViewById(essayView, 2131362909) != null) {
                                                        ItemStoryEssayBinding itemEssay = new ItemStoryEssayBinding(essayLayout,
                                                                imageGrid, essayText, dateText, deleteText, likeButton, commentButton);
                                                        View headerView = ViewBindings.findChildViewById(view, 2131362632);
                                                        if (headerView != null) {
                                                            ItemStoryHeaderBinding itemHeader = ItemStoryHeaderBinding.bind(headerView);
                                                            ItemStoryEssayWithHeaderBinding withHeader = new ItemStoryEssayWithHeaderBinding((LinearLayout) view,
                                                                    itemEssay, itemHeader);
                                                            bindHeader(itemHeader, story);
                                                            deleteText.setVisibility(View.GONE);
                                                            // Removes the layout's line limit so the whole essay
                                                            // text is visible.
                                                            essayText.setMaxLines(Integer.MAX_VALUE);
                                                            essayText.setText(story.content);
                                                            imageGrid.setImages(story.images);
                                                            // Tapping a picture in the grid opens a full-size
                                                            // preview of all the story's images.
                                                            imageGrid.setOnNineImageClickListener(new NineImageView.OnNineImageClickListener() {
                                                                @Override
                                                                public final void onImageClick(int position, ArrayList images) {
                                                                    Intrinsics.checkNotNullParameter(images, "images");
                                                                    // Each image's original path becomes a LocalMedia
                                                                    // whose MIME type is worked out from that same path.
                                                                    // The list keeps the order of the grid's image list,
                                                                    // one entry per image.
                                                                    ArrayList<LocalMedia> list = new ArrayList<>();
                                                                    for (Object obj : images) {
                                                                        Image image = (Image) obj;
                                                                        LocalMedia data = new LocalMedia();
                                                                        data.setPath(image.original);
                                                                        data.setMimeType(MimeTypeUtils.getMimeType(image.original));
                                                                        list.add(data);
                                                                    }
                                                                    // position is passed straight through as the
                                                                    // starting index into list, so the preview opens on
                                                                    // the picture that was tapped.
                                                                    PictureSelector.create(StoryDetailActivity.this)
                                                                            .openPreview()
                                                                            .setSelectorUIStyle(AppProviders.getPictureStyle())
                                                                            .setLanguage(0)
                                                                            .setImageEngine(AppProviders.getReaderStore())
                                                                            .isPreviewFullScreenMode(false)
                                                                            .setExternalPreviewEventListener(new PreviewEventAdapter())
                                                                            .startActivityPreview(position, false, list);
                                                                }
                                                            });
                                                            dateText.setText(story.createTime);
                                                            commentButton.setVisibility(View.GONE);
                                                            likeButton.setVisibility(View.GONE);
                                                            headerBinding = withHeader;
                                                            // Skips the error paths and continues with the
                                                            // shared list setup.
                                                            break headerBound;
                                                        }
                                                        // The header view is missing, so the error names
                                                        // storyHeader, because missingParentId was never
                                                        // changed.
                                                        break essayFound;
                                                    }
                                                    missingId = R.id.storyStatusText;
                                                } else {
                                                    missingId = R.id.replyText;
                                                }
                                            }
                                        } else {
                                            missingId = R.id.praiseOrCancelText;
                                        }
                                    } else {
                                        missingId = R.id.storyDeleteText;
                                    }
                                } else {
                                    missingId = R.id.storyDateText;
                                }
                            } else {
                                missingId = R.id.storyContentText;
                            }
                        } else {
                            missingId = R.id.storyNineImage;
                        }
                        // Every failed child lookup inside the essay view ends here.
                        String resourceName = essayView.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // Reached only when the essay view itself is missing.
                    missingParentId = R.id.essayLayout;
                }
                String resourceName = view.getResources().getResourceName(missingParentId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // A fresh count row is inflated on every initData call. Its text is 评论 followed by the
        // story's comment count as formatted by CountFormatter.
        commentReplyBinding = ViewCommentReplyBinding.inflate(getLayoutInflater());
        commentReplyBinding.replyText.getPaint().setFakeBoldText(true);
        commentReplyBinding.replyText.setText(CountFormatter.formatCount("评论", getViewModel().getStory().commentCount, 2));
        BaseQuickAdapter commentAdapter = getViewModel().commentAdapter;
        // The adapter lives in the view model and outlasts re-created activities. Clearing its
        // headers first stops a second story header and count row from piling up on top of the old
        // ones.
        commentAdapter.removeAllHeaderView();
        ViewBinding viewBinding = headerBinding;
        // Any story type other than 0 or 1 leaves headerBinding unset, and this check then throws.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
            throw null;
        }
        View root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "headerBinding.root");
        // The story header sits at header index 0 and the count row at index 1, so the count row
        // appears directly above the first comment.
        commentAdapter.addHeaderView(root, 0);
        ViewCommentReplyBinding viewCommentReplyBinding = commentReplyBinding;
        if (viewCommentReplyBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commentReplyBinding");
            throw null;
        }
        LinearLayout linearLayout = viewCommentReplyBinding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "commentReplyBinding.root");
        commentAdapter.addHeaderView(linearLayout, 1);
        commentAdapter.setOnItemChildClickListener(new UiEventHandler(this));
        SwipeRefreshLayout swipeRefreshLayout = ((ActivityCommonListBinding) getBinding()).refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlListRefresh");
        // Pull-to-refresh runs the same load that onPostInit starts.
        WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, () -> getViewModel().loadDetail());
        RecyclerView recyclerView = ((ActivityCommonListBinding) getBinding()).recyclerView;
        // With no item animator, list changes appear at once without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The list shows the view model's adapter, so comments loaded by the view model appear
        // under the two headers.
        recyclerView.setAdapter(getViewModel().commentAdapter);
        // The divider colour comes from the theme attribute divider_cc, so it follows the active
        // theme.
        int color = ColorUtils.themeColor(this, com.cyvato.kbreader.R.attr.divider_cc);
        recyclerView.addItemDecoration(new LinearDividerDecoration(color, 1, 19));
        ViewBookCommentEditBinding inflate = ViewBookCommentEditBinding.inflate(getLayoutInflater());
        TextView textView = inflate.secondText;
        textView.setVisibility(View.VISIBLE);
        // Index 1 of the relative compound drawables is the top drawable. It is resized only when
        // it is a VectorDrawable, to 16 by 15 dp converted to pixels and rounded.
        Drawable drawable = textView.getCompoundDrawablesRelative()[1];
        VectorDrawable vectorDrawable = null;
        if (drawable instanceof VectorDrawable) {
            vectorDrawable = (VectorDrawable) drawable;
        }
        if (vectorDrawable != null) {
            vectorDrawable.setBounds(0, 0, DimenUtils.roundToInt(CoroutineUtils.dpToPx(16.0f)), DimenUtils.roundToInt(CoroutineUtils.dpToPx(15.0f)));
        }
        // secondText shows the like count, and its selected state shows whether the story is
        // liked.
        textView.setOnClickListener(new ActivityClickListener(this, 1));
        textView.setText(String.valueOf(getViewModel().getStory().likeCount));
        // Only isLiked == 1 marks it selected. Any other value shows it as not liked.
        textView.setSelected(getViewModel().getStory().isLiked == 1);
        inflate.firstText.setHint("发表你的看法");
        // firstText shows no text of its own, only a hint, and has its own click handler.
        inflate.firstText.setOnClickListener(new ClickDispatcher(this, 6));
        editBinding = inflate;
        ((ActivityCommonListBinding) getBinding()).root.addView(inflate.rootLayout, new ViewGroup.LayoutParams(-1, DimenUtils.roundToInt(CoroutineUtils.dpToPx(56.0f))));
    }

    @Override
    public final void onLateInit() {
        // The view-model flags and the three bus keys (story like or unlike, story deletion,
        // comment refresh) are observed with this activity as lifecycle owner, so delivery follows
        // the activity's lifecycle.
        getViewModel().loadingState.observe(this, new SessionEventObserver(this, 5));
        getViewModel().positionLiveData.observe(this, new ViewStateObserver(this, 4));
        LiveDataBus.getLiveData("praise_or_cancel_story").observe(this, new ChangeObserver(this, 0));
        getViewModel().noticeState.observe(this, new ObserverDispatcher(this, 3));
        getViewModel().refreshState.observe(this, new BookObserver(this, 4));
        LiveDataBus.getLiveData("delete_story").observe(this, new DispatchingObserver(this, 2));
        LiveDataBus.getLiveData("refresh_comment").observe(this, new LiveDataObserver(this, 3));
    }

    @Override
    public final void onPostInit() {
        // Starts the first load. Pull-to-refresh calls the same method.
        getViewModel().loadDetail();
    }

    @Override
    public final ViewBinding createBinding() {
        // The outer screen is the shared common-list layout. The story header is built separately
        // in initData and added to the adapter.
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }

    /**
     * Fills a story header from the story: avatar from story.avatar, the right icon only when
     * isVip == 1, the nickname with a gender icon at its end, and click handlers on the avatar and
     * the left icon that carry the story.
     */
    public final void bindHeader(ItemStoryHeaderBinding itemHeader, Story story) {
        ShapeableImageView ivStoryHead = itemHeader.avatarImage;
        Intrinsics.checkNotNullExpressionValue(ivStoryHead, "ivStoryHead");
        ImageLoadKt.loadImageToView(ivStoryHead, story.avatar);
        itemHeader.rightIcon.setVisibility(story.isVip == 1 ? View.VISIBLE : View.GONE);
        itemHeader.titleText.setText(story.nickname);
        // Only the end drawable is set. Passing 0 for the other positions leaves them empty.
        itemHeader.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, CountFormatter.genderIcon(story.gender), 0);
        itemHeader.avatarImage.setOnClickListener(new ClickHandler(3, this, story));
        itemHeader.leftIcon.setOnClickListener(new MultiActionClickListener(this, itemHeader, 2, story));
    }

    public final StoryDetailViewModel getViewModel() {
        // The first call here creates the view model through viewModelLazy.
        return (StoryDetailViewModel) viewModelLazy.getValue();
    }

    @Override
    public final void onEnterAnimationComplete() {
        // Needs all three conditions. If the user is not logged in, loginCheckPending stays true,
        // so a later enter animation can still open the dialog once the user is logged in.
        if (showEdit && loginCheckPending && LoginManager.isLoggedIn()) {
            loginCheckPending = false;
            showCommentDialog();
        }
    }

    public final void showCommentDialog() {
        // Users who are not logged in get the login screen instead of the dialog.
        if (LoginManager.isLoggedIn()) {
            // Every call builds a new binding and dialog, and commentDialog then points at the
            // newest one.
            DialogBookCommentEditBinding dialogBinding = DialogBookCommentEditBinding.inflate(getLayoutInflater());
            AlertDialog create = new MaterialAlertDialogBuilder(this).setView(dialogBinding.rootLayout).create();
            Intrinsics.checkNotNullExpressionValue(create, "MaterialAlertDialogBuild\u2026                .create()");
            commentDialog = create;
            // The shared comment-dialog layout has a rating bar, and it is hidden for story
            // comments.
            dialogBinding.ratingBar.setVisibility(View.GONE);
            dialogBinding.submitText.setText("发表评论");
            dialogBinding.commentEdit.setHint("发表你的看法");
            // Comments are capped at 250 characters. setFilters replaces any filters the layout
            // set on the field.
            dialogBinding.commentEdit.setFilters(new LengthLimitFilter[]{new LengthLimitFilter(250, "评论不能超过250个字符")});
            dialogBinding.submitText.getPaint().setFakeBoldText(true);
            dialogBinding.closeImage.setOnClickListener(new ActionClickListener(create, 6));
            dialogBinding.scoreText.setOnClickListener(new ClickListener(3, dialogBinding, this));
            WindowViewUtils.styleDialogWindow(create);
            Window window = create.getWindow();
            if (window != null) {
                window.setSoftInputMode(5);
            }
            // The show listener gets the dialog binding so it can act on the dialog's views once
            // the dialog is shown.
            create.setOnShowListener(new DialogShowListener(dialogBinding));
            create.show();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    public static final Launcher Companion = new Launcher();

    public static final class Launcher {

        /**
         * Does nothing when context is null. The story travels as a Parcelable extra, and showEdit
         * decides whether the comment dialog opens after the enter animation.
         */
        public static void start(Context context, Story data, boolean showEdit) {
            if (context != null) {
                Intent intent = new Intent(context, StoryDetailActivity.class);
                intent.putExtra("story", data);
                intent.putExtra("is_show_edit", showEdit);
                context.startActivity(intent);
            }
        }

    }


}
