/*
 * Shows a four-column preference grid with a two-image header and an extra text view, both on
 * first setup and on later visits. setupViews reads the first-setup flag from the intent; initData
 * uses it to build the toolbar, then builds the header, text view and list; onLateInit observes
 * two LiveData fields of the view model. The adapter and the loading coroutine live in
 * PreferenceViewModel, so this class only wires views to them. On first setup, back leads to
 * MainActivity instead of returning.
 */
package com.cyvato.kbreader.ui.user.preference;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.category.PickResultCallback;
import app.chapter.ObserverDispatcher;
import app.comment.ChangeObserver;
import anim.keyframe.CoroutineUtils;
import media.mp4.DimenUtils;
import app.preference.GrayOutClickListener;
import app.preference.PreferenceInitializer;
import app.read.time.ViewClickListener;
import app.image.ColorUtils;
import app.image.PrefsStore;
import app.image.WindowViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.HeaderUserPreferenceBinding;
import com.cyvato.kbreader.ui.adapter.UserPreferenceAdapter;
import com.cyvato.kbreader.ui.main.MainActivity;
import com.cyvato.kbreader.widget.decoration.GridVerticalDecoration;
import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PreferenceActivity extends BaseActivity {

    /**
     * The three providers give ViewModelLazy this activity's store, factory and extras; nothing is
     * built until getViewModel() first runs, and later calls return the cached instance.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PreferenceViewModel.class), new StoreProvider(this), new DefaultFactoryProvider(this), new ExtrasProvider(this));

    /**
     * False unless the intent says otherwise; it removes the toolbar's up icon and reroutes back
     * presses.
     */
    public boolean isFirstSetup;
    /**
     * Assigned in initData once all four header views are found; its root becomes the adapter's
     * header.
     */
    public HeaderUserPreferenceBinding headerBinding;

    /**
     * Splash starts it with isFirstSetup true on the first run; leaving then goes on to MainActivity.
     */
    public static void launch(Context context, boolean isFirstSetup) {
        Intent intent = new Intent(context, PreferenceActivity.class);
        intent.putExtra("is_first_setup", isFirstSetup);
        context.startActivity(intent);
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void setupViews() {
        // Falls back to the field's current value, which is false on a fresh instance; initData
        // reads this flag, so this must run first.
        this.isFirstSetup = getIntent().getBooleanExtra("is_first_setup", this.isFirstSetup);
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void initData(Bundle savedInstanceState) {
        final MaterialToolbar toolbar = ((ActivityCommonListBinding) getBinding()).toolbar;
        // During first setup the up icon is removed, leaving only the back key, which
        // onBackPressed routes to MainActivity.
        if (this.isFirstSetup) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationOnClickListener(new ViewClickListener(this, 2));
        }
        toolbar.setTitle("阅读偏好");
        toolbar.inflateMenu(R.menu.user_preference);
        toolbar.setOnMenuItemClickListener(new PickResultCallback(this, 3));

        // Saturation 0 turns colours gray; one filter instance is shared by both header images and
        // passed to their click listeners.
        final ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        final View headerView = getLayoutInflater().inflate(R.layout.header_user_preference, null, false);
        // the header binding is built by hand; the last looked-up id is reported if a view is missing
        int missingId = R.id.iv_preference_first;
        HeaderUserPreferenceBinding userPreferenceBinding = null;
        // Each lookup runs only after the previous view was found; e.g. if firstText is null,
        // missingId already holds R.id.tv_preference_first and that name is reported.
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(headerView, 2131362257);
        if (firstImage != null) {
            missingId = R.id.iv_preference_second;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(headerView, 2131362258);
            if (secondImage != null) {
                missingId = R.id.tv_preference_first;
                TextView firstText = (TextView) ViewBindings.findChildViewById(headerView, 2131362831);
                if (firstText != null) {
                    missingId = R.id.tv_preference_second;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(headerView, 2131362832);
                    if (secondText != null) {
                        // Reached only when all four views exist; otherwise userPreferenceBinding
                        // stays null and the check below throws.
                        userPreferenceBinding = new HeaderUserPreferenceBinding((ConstraintLayout) headerView,
                                firstImage, secondImage, firstText, secondText);
                        secondText.getPaint().setFakeBoldText(true);
                        firstText.getPaint().setFakeBoldText(true);

                        // Both images start grayed; the click listeners get the binding and the
                        // filter, so each one can reach both images.
                        secondImage.setColorFilter(filter);
                        firstImage.setColorFilter(filter);

                        secondImage.setOnClickListener(new app.ui.listener.ViewClickListener(userPreferenceBinding, filter, 2, this));
                        firstImage.setOnClickListener(new GrayOutClickListener(userPreferenceBinding, filter, this));
                    }
                }
            }
        }
        // Fails fast with the missing view's resource name, as a generated bind() does, instead of
        // running without a header.
        if (userPreferenceBinding == null) {
            String resourceName = headerView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        headerBinding = userPreferenceBinding;
        final TextView textView = new TextView(this);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        float dp10 = CoroutineUtils.dpToPx(10.0f);
        // dpToPx(10) rounded to whole pixels; the margins are twice this, so 30 px of padding
        // gives 60 px above and below.
        int pxDp10 = DimenUtils.roundToInt(dp10);
        textView.setPadding(pxDp10, pxDp10, pxDp10, pxDp10);
        int margin = 2 * pxDp10;
        layoutParams.setMargins(0, margin, 0, margin);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL.
        layoutParams.gravity = 1;
        textView.setLayoutParams(layoutParams);
        textView.setText("随便看看");
        textView.setTextColor(ColorUtils.themeColor(this, android.R.attr.textColorTertiary));
        // Uses the same listener type and argument as the toolbar's navigation click.
        textView.setOnClickListener(new ViewClickListener(this, 2));

        ((ActivityCommonListBinding) getBinding()).rootView.addView(textView);
        SwipeRefreshLayout swipeRefreshLayout = ((ActivityCommonListBinding) getBinding()).refreshLayout;
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlListRefresh");
        // A pull starts a new PreferenceInitializer on the IO dispatcher in viewModelScope, the
        // same job the view model's constructor launches.
        WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, () -> BuildersKt.launch(ViewModelKt.getViewModelScope(getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreferenceInitializer(getViewModel(), null)));
        RecyclerView recyclerView = ((ActivityCommonListBinding) getBinding()).recyclerView;
        // With no item animator, adapter updates redraw without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        // The adapter belongs to the view model, so it and its data outlive activity recreation.
        UserPreferenceAdapter userPreferenceAdapter = getViewModel().adapter;
        HeaderUserPreferenceBinding headerUserPreferenceBinding = this.headerBinding;
        // headerBinding was assigned above, so the throw after this block is reached only if it
        // were null.
        if (headerUserPreferenceBinding != null) {
            ConstraintLayout root = headerUserPreferenceBinding.rootView;
            Intrinsics.checkNotNullExpressionValue(root, "headerBinding.root");
            userPreferenceAdapter.addHeaderView(root);
            recyclerView.setAdapter(userPreferenceAdapter);
            // dpToPx(14) rounded to whole pixels, used as both spacing arguments of the
            // decoration.
            int pxDp = DimenUtils.roundToInt(CoroutineUtils.dpToPx(14.0f));
            recyclerView.addItemDecoration(new GridVerticalDecoration(pxDp, pxDp, 1, 0, true, true));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
        throw null;
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final ViewBinding createBinding() {
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void onLateInit() {
        // Both observers are tied to this activity's lifecycle, so they get updates only while it
        // is at least started and are removed on destroy.
        getViewModel().loadState.observe(this, new ChangeObserver(this, 3));
        getViewModel().savedEvent.observe(this, new ObserverDispatcher(this, 6));
    }

    @Override
    public final void onBackPressed() {
        // On first setup the preference flag is saved before MainActivity starts, and this
        // activity finishes with both transition animations set to 0.
        if (this.isFirstSetup) {
            PrefsStore.put("is_user_preference_set", Boolean.TRUE);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setData(null);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The first call creates or fetches the view model through the delegate, so don't call it
     * before the activity is attached.
     */
    public final PreferenceViewModel getViewModel() {
        return (PreferenceViewModel) this.viewModel$delegate.getValue();
    }
}
