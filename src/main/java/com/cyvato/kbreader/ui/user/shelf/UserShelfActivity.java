/*
 * Shows a user's bookshelf as a four-column grid under a header with the owner's avatar, VIP
 * badge, nickname, gender icon and a caption that differs when the shelf belongs to the signed-in
 * user. setupViews copies the user from the intent into the view model and creates the adapter
 * once, which starts the first page load. initData then builds the header and list from that
 * view-model state, so it must run after setupViews or it throws on the unset fields. The view
 * model lives in this activity's ViewModelStore, so the user and adapter outlive
 * configuration-change recreation. onLateInit subscribes to the view model's count and loading
 * values.
 */
package com.cyvato.kbreader.ui.user.shelf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.action.MultiActionListener;
import app.category.ChangeObserver;
import app.category.PickResultCallback;
import app.comment.delete.ClickHandler;
import app.comment.delete.UiStateObserver;
import anim.keyframe.CoroutineUtils;
import app.image.CountFormatter;
import app.image.ImageLoadKt;
import app.image.WindowViewUtils;
import list.LoadMoreListener;
import app.login.LoginManager;
import media.mp4.DimenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.UserHomepageInfo;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.HeaderUserHomepageInfoBinding;
import com.cyvato.kbreader.databinding.HeaderUserShelfBinding;
import com.cyvato.kbreader.ui.adapter.UserShelfAdapter;
import com.cyvato.kbreader.widget.decoration.GridVerticalDecoration;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class UserShelfActivity extends BaseActivity {
    /**
     * Resolves UserShelfViewModel on the first getValue from this activity's store, default
     * factory and default creation extras; none of the three suppliers is called before that.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Header binding assembled by hand in initData; reading it earlier hits the
     * uninitialized-property exception.
     */
    public HeaderUserShelfBinding headerBinding;
    /**
     * Header caption, set in initData from the ownership check on the shown user.
     */
    public String shelfTip;

    public UserShelfActivity() {
        // Only suppliers are stored here; the view model itself is looked up lazily through
        // getViewModel.
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(UserShelfViewModel.class),
            new ViewModelStoreProvider(this), factoryProvider,
            new CreationExtrasProvider(this));
    }

    /**
     * Builds the header and grid; relies on setupViews having set userHomepageInfo and
     * userShelfAdapter, otherwise it throws UninitializedPropertyAccessException.
     */
    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        ActivityCommonListBinding binding = (ActivityCommonListBinding) getBinding();

        UserHomepageInfo ownerInfo = getViewModel().userHomepageInfo;
        // A null user means setupViews never stored one, so the lateinit-style check throws
        // instead of returning.
        if (ownerInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userHomepageInfo");
            throw null;
        }
        // own_shelf is chosen when LoginManager.isSameUser accepts the owner's id, its_shelf
        // otherwise.
        String string = getString(LoginManager.isSameUser(ownerInfo.id) ? 
            R.string.own_shelf : R.string.its_shelf);
        Intrinsics.checkNotNullExpressionValue(string, "getString(if (viewModel.\u2026 else R.string.its_shelf)");
        this.shelfTip = string;

        // Toolbar navigation clicks go to a ClickHandler bound to this activity.
        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 9));

        // Inflated without a parent because the adapter attaches it later as a header row.
        View view = getLayoutInflater().inflate(R.layout.header_user_shelf, null, false);
        // i always holds the id being looked up, so the exception at the end names the child that
        // was not found.
        int i = R.id.tv_user_shelf_summary;
        TextView textView = ViewBindings.findChildViewById(view, R.id.tv_user_shelf_summary);
        if (textView != null) {
            i = R.id.user_homepage_info;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.user_homepage_info);
            if (findChildViewById != null) {
                HeaderUserHomepageInfoBinding bind = HeaderUserHomepageInfoBinding.bind(findChildViewById);
                // Both required children exist; the binding is built from the inflated
                // LinearLayout root and those two views.
                HeaderUserShelfBinding headerUserShelfBinding = new HeaderUserShelfBinding((LinearLayout) view, textView, bind);
                this.headerBinding = headerUserShelfBinding;

                // Fake bold draws the caption bold without needing a bold typeface.
                textView.getPaint().setFakeBoldText(true);
                String string2 = this.shelfTip;
                if (string2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shelfTip");
                    throw null;
                }

                textView.setText(string2);
                HeaderUserShelfBinding headerUserShelfBinding2 = this.headerBinding;
                if (headerUserShelfBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                    throw null;
                }

                // The info block of the shared homepage header is hidden here and only the avatar
                // row is shown.
                headerUserShelfBinding2.userHomepageInfo.infoContainer.setVisibility(View.GONE);
                // Same view-model user checked at the start of the method, read again for the
                // avatar row.
                UserHomepageInfo userHomepageInfo = getViewModel().userHomepageInfo;
                if (userHomepageInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userHomepageInfo");
                    throw null;
                }
                HeaderUserShelfBinding headerUserShelfBinding3 = this.headerBinding;
                if (headerUserShelfBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                    throw null;
                }

                HeaderUserHomepageInfoBinding headerUserHomepageInfoBinding = headerUserShelfBinding3.userHomepageInfo;
                ImageLoadKt.loadImageToView(headerUserHomepageInfoBinding.avatarImage, userHomepageInfo.avatar);
                // The badge is visible only when vip is exactly 1; any other value hides it.
                headerUserHomepageInfoBinding.badgeImage.setVisibility(userHomepageInfo.isVip == 1 ? View.VISIBLE : View.GONE);
                headerUserHomepageInfoBinding.nicknameText.setText(userHomepageInfo.nickname);
                TextView textView2 = headerUserHomepageInfoBinding.nicknameText;
                // genderIcon yields a drawable resource id, and 0 is treated as no icon, which
                // leaves vectorDrawable null.
                int genderIconRes = CountFormatter.genderIcon(userHomepageInfo.gender);
                VectorDrawable vectorDrawable = null;

                if (genderIconRes != 0) {
                    Context context = binding.getRoot().getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");

                    Drawable dr = ContextCompat.getDrawable(context, genderIconRes);

                    if (dr != null) {
                        // mutate gives this view its own drawable state, so setting bounds does
                        // not alter other users of the same cached resource.
                        dr = dr.mutate();
                    }

                    // Only a VectorDrawable is kept; any other drawable type leaves the nickname
                    // without an icon.
                    vectorDrawable = (VectorDrawable) (dr instanceof VectorDrawable ? dr : null);
                    if (vectorDrawable != null) {
                        // Bounds must be set by hand because setCompoundDrawablesRelative uses the
                        // drawable's existing bounds; both sides come from the same rounded 15dp
                        // value, giving a square icon.
                        int a = DimenUtils.roundToInt(CoroutineUtils.dpToPx(15.0f));
                        vectorDrawable.setBounds(0, 0, a, a);
                    }
                }

                // Passing null for the end slot clears any earlier gender icon.
                textView2.setCompoundDrawablesRelative(null, null, vectorDrawable, null);

                SwipeRefreshLayout swipeRefreshLayout = binding.srlListRefresh;
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlListRefresh");

                // Pull-to-refresh is routed to a PickResultCallback bound to this activity.
                WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, new PickResultCallback(this, 4));

                RecyclerView recyclerView = binding.recyclerView;
                // With no item animator, list changes appear without change animations.
                recyclerView.setItemAnimator(null);
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
                // The adapter comes from the view model, so after recreation the same adapter and
                // its loaded pages are reattached.
                UserShelfAdapter userShelfAdapter = getViewModel().userShelfAdapter;
                if (userShelfAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userShelfAdapter");
                    throw null;
                }
                HeaderUserShelfBinding headerUserShelfBinding4 = this.headerBinding;
                if (headerUserShelfBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                    throw null;
                }

                LinearLayout root = headerUserShelfBinding4.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "headerBinding.root");

                // The header becomes the adapter's first row, so it scrolls together with the
                // books.
                userShelfAdapter.addHeaderView(root);
                userShelfAdapter.setOnItemClickListener(new MultiActionListener(this, 3));
                recyclerView.setAdapter(userShelfAdapter);
                // One rounded 16dp value serves as both spacing arguments of the grid decoration.
                int a = DimenUtils.roundToInt(CoroutineUtils.dpToPx(16.0f));
                recyclerView.addItemDecoration(new GridVerticalDecoration(a, a, 1, 1, false, true));
                return;
            }
        }
        // Reached only when a required header child is absent; i holds the id of the first missing
        // one.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The first call creates or fetches the view model from the store; later calls return the same
     * instance.
     */
    public final UserShelfViewModel getViewModel() {
        return (UserShelfViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * A missing user extra closes the screen instead of continuing with no data.
     */
    @Override
    public final void setupViews() {
        UserHomepageInfo userHomepageInfo = (UserHomepageInfo) getIntent().getParcelableExtra("user_homepage_info");
        Unit unit;
        if (userHomepageInfo != null) {
            UserShelfViewModel viewModel = getViewModel();
            viewModel.userHomepageInfo = userHomepageInfo;
            // The adapter is created only when the view model has none, so recreation keeps loaded
            // pages instead of requesting the first page again.
            if (viewModel.userShelfAdapter == null) {
                UserShelfAdapter userShelfAdapter = new UserShelfAdapter();
                // Requests the first shelf page with the adapter's layout mode before the
                // load-more listener is attached.
                viewModel.getUserHomepageShelf(userShelfAdapter.layoutMode);
                // Later pages load through a listener that holds both the view model and the
                // adapter.
                userShelfAdapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(viewModel, userShelfAdapter));
                viewModel.userShelfAdapter = userShelfAdapter;
            }

            // unit ends up non-null exactly when the extra was present.
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }

        // Without the extra there is no user to show, so the screen closes
        if (unit == null) {
            finish();
        }
    }

    @Override
    public final void onLateInit() {
        getViewModel().totalCount.observe(this, new UiStateObserver(this, 5));
        getViewModel().isLoading.observe(this, new ChangeObserver(this, 11));
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }
}
