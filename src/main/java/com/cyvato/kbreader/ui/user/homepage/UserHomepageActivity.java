/*
 * Shows a user's homepage in stages that depend on one another. setupViews resolves the user id
 * and builds the view model's adapters, and initData then uses that id for the shelf label and
 * builds the tab titles and a ViewPager2 with one UserHomepageFragment per title. onLateInit
 * registers observers on the view model's LiveData. onPostInit launches two IO coroutines in the
 * view model's scope that load the profile and the shelf, and their results reach the screen
 * through those observers.
 */
package com.cyvato.kbreader.ui.user.homepage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.category.ChangeObserver;
import app.chapter.ClickDispatcher;
import app.comment.delete.DispatchingObserver;
import app.comment.delete.LiveDataObserver;
import app.comment.delete.PageEventObserver;
import app.comment.delete.UiStateObserver;
import app.comment.delete.UiUpdateObserver;
import app.image.ColorUtils;
import app.image.ImageLoadKt;
import app.login.LoginManager;
import app.model2.UserInfo;
import app.ui.listener.DialogClickListener;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.UserHomepageInfo;
import com.cyvato.kbreader.databinding.ActivityUserHomePageBinding;
import com.cyvato.kbreader.databinding.HeaderUserHomepageInfoBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import navigation.MagicIndicatorHelper;

import user.homepage.coroutines.GetUserHomepageInfoContinuationKt;
import user.homepage.coroutines.GetUserHomepageShelfContinuationKt;

import utils.GenderIcon;

/**
 * A user's homepage: the profile header, a preview of four shelf books with the shelf count, and
 * three tabs (comments, articles, essays) whose titles carry their counts. The "user_id" extra
 * names the user; 0 stands for the signed-in user.
 */
public final class UserHomepageActivity extends BaseActivity {
    /**
     * Also the value read when the intent carries no user_id extra.
     */
    public static final int NO_USER_ID = 0;

    /**
     * Scoped to this activity, so the three tab fragments share its adapters and counts.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserHomepageViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    /**
     * Tab titles in tab order; the count observers rewrite entries 0 to 2.
     */
    public final ArrayList<String> titles = new ArrayList<>();
    /**
     * Base labels set in initData before anything reads them; the comment, article and essay
     * labels are also the first three tab titles.
     */
    public String shelfTip;
    public String commentTip;
    public String articleTip;
    public String essayTip;
    /**
     * Resolved once in setupViews and read by initData and onLateInit, so setupViews must run
     * first.
     */
    public int userId;

    /**
     * The ViewModelLazy creates the view model on the first call against this activity's store,
     * and every later call returns that same instance.
     */
    public final UserHomepageViewModel getViewModel() {
        return (UserHomepageViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final void setupViews() {
        int id = getIntent().getIntExtra("user_id", NO_USER_ID);
        UserInfo self = LoginManager.userInfo.getValue();
        // Example: with no extra and signed-in id 42 the page shows 42; with no extra and nobody
        // signed in it stays 0; an extra of 17 stays 17 whoever is signed in.
        userId = id == NO_USER_ID && self != null ? self.id : id;
        // The adapters are built from the resolved id, so this has to follow the line above.
        getViewModel().initAdapters(userId);
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityUserHomePageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        ActivityUserHomePageBinding binding = (ActivityUserHomePageBinding) getBinding();
        // Chooses the own-shelf or other-shelf string by whether the resolved id is the signed-in
        // user's.
        shelfTip = getString(LoginManager.isSameUser(userId) ? R.string.own_shelf : R.string.its_shelf);
        commentTip = "评论";
        articleTip = "故事";
        essayTip = "想法";
        // Added in tab order; createFragment passes the index as position and getItemCount follows
        // the list size, so all three must be in place before the adapter is set.
        titles.add(commentTip);
        titles.add(articleTip);
        titles.add(essayTip);
        // Set now from the view model and set again in showUserInfo once the profile arrives.
        binding.toolbar.setTitle(getViewModel().getTitle());
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 7));
        binding.shelfCount.setText(shelfTip);
        // The colors come back in the order the attributes are passed: index 0 is the tertiary
        // text color and index 1 the primary.
        int[] colors = ColorUtils.themeColors(this, android.R.attr.textColorTertiary, android.R.attr.textColorPrimary);
        MagicIndicatorHelper.bind(binding.magicIndicator, binding.viewPager, titles, colors[0], colors[1], true);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // A fragment learns its tab only from the position argument, so 0 is comments, 1
                // articles and 2 essays, following the titles order.
                Fragment fragment = new UserHomepageFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("position", position);
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
    }

    @Override
    public final void onLateInit() {
        UserHomepageViewModel viewModel = getViewModel();
        // Owned by the activity, so updates arrive only while it is at least started and stop when
        // it is destroyed.
        viewModel.homepageInfo.observe(this, new LiveDataObserver(this, 5));
        viewModel.essayListResult.observe(this, new UiStateObserver(this, 3));
        viewModel.commentCount.observe(this, new ChangeObserver(this, 8));
        viewModel.articleCount.observe(this, new UiUpdateObserver(this, 7));
        viewModel.essayCount.observe(this, new PageEventObserver(this, 5));
        // The own page follows profile edits made elsewhere in the app.
        if (LoginManager.isSameUser(userId)) {
            // Only the own page registers this, so other users' pages ignore changes to the
            // signed-in profile.
            LoginManager.userInfo.observe(this, new DispatchingObserver(this, 3));
        }
    }

    @Override
    public final void onPostInit() {
        UserHomepageViewModel viewModel = getViewModel();
        // Both loads run concurrently on IO with no ordering between them, and they are cancelled
        // when the view model is cleared rather than when the activity stops.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> GetUserHomepageInfoContinuationKt.getUserHomepageInfo(viewModel, continuation));
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> GetUserHomepageShelfContinuationKt.getUserHomepageShelf(viewModel, continuation));
    }

    /**
     * Fills the profile header; a count below 0 (unknown, as in the signed-in user's cached info)
     * leaves the shown count as it is.
     */
    public final void showUserInfo(UserHomepageInfo info) {
        ActivityUserHomePageBinding binding = (ActivityUserHomePageBinding) getBinding();
        binding.toolbar.setTitle(getViewModel().getTitle());
        HeaderUserHomepageInfoBinding header = binding.headerInfo;
        // An isVip of 1 shows the badge; any other value hides it and frees its space (GONE).
        ImageLoadKt.loadImageToView(header.avatarImage, info.avatar);
        header.badgeImage.setVisibility(info.isVip == 1 ? View.VISIBLE : View.GONE);
        header.nicknameText.setText(info.nickname);
        // Puts the gender icon at the end of the nickname; the zeros clear the other three
        // drawable slots.
        header.nicknameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, GenderIcon.genderIcon(info.gender), 0);
        // Example: a comment count of -1 keeps the shown follow count, while 0 shows "0"; praise
        // is handled the same way for the level text.
        if (info.comment >= 0) {
            header.followText.setText(String.valueOf(info.comment));
        }
        if (info.praise >= 0) {
            header.levelText.setText(String.valueOf(info.praise));
        }
        // The full shelf opens with the owner's info.
        binding.followCountText.setOnClickListener(new DialogClickListener(2, this, info));
    }
}
