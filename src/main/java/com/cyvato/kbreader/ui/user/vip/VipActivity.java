/*
 * Shows VIP price options in a three-column grid with a header block above, a notice text with a
 * tappable agreement link below, and a full-width pay button appended to the root layout. initData
 * builds these views around the view model's price adapter and needs no intent data. onLateInit
 * subscribes to LoginManager's user info and login state, the view model's order and loaded
 * values, and WeChatManager's wxResponse, each with this activity as lifecycle owner. The view
 * model comes lazily from ViewModelLazy with the package's three supplier classes, and
 * Launcher.start opens the screen from any non-null context.
 */
package com.cyvato.kbreader.ui.user.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.category.PickResultCallback;
import app.category.SessionEventObserver;
import app.chapter.ObserverDispatcher;
import app.comment.delete.PageEventObserver;
import app.comment.delete.ViewStateObserver;
import anim.keyframe.CoroutineUtils;
import app.image.ColorUtils;
import app.image.WindowViewUtils;
import clicklisteners.AvatarClickListener;
import app.login.LoginManager;
import app.login.WeChatManager;
import app.comment.ChangeObserver;
import media.mp4.DimenUtils;
import app.web.WebUrls;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.HeaderUserVipBinding;
import com.cyvato.kbreader.ui.adapter.VipPriceAdapter;
import com.cyvato.kbreader.ui.other.web.WebViewActivity;
import com.cyvato.kbreader.widget.decoration.GridVerticalDecoration;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class VipActivity extends BaseActivity {
    /**
     * Resolves VipViewModel on the first getValue from this activity's store, default factory and
     * default creation extras.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Header binding set in initData; earlier reads throw the uninitialized-property exception.
     */
    public HeaderUserVipBinding headerBinding;
    /**
     * Pay button created in code in initData and added to the root view.
     */
    public MaterialButton btnPayVip;

    public VipActivity() {
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VipViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider,
                new CreationExtrasProvider(this));
    }

    @Override
    public final void initData(@Nullable Bundle bundle) {
        ActivityCommonListBinding binding = (ActivityCommonListBinding) getBinding();

        binding.toolbar.setTitle("VIP会员");
        // Back navigation simply finishes the activity.
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        final View view = getLayoutInflater().inflate(R.layout.header_user_vip, null, false);
        // i follows each required id in turn so the final exception can name the absent one; five
        // of these children are only checked for presence and not kept in the binding.
        int i = R.id.icon_vip;
        ImageView iconVip = ViewBindings.findChildViewById(view, R.id.icon_vip);
        if (iconVip != null) {
            i = R.id.tip_can_upgrade_vip;
            if (ViewBindings.findChildViewById(view, R.id.tip_can_upgrade_vip) != null) {
                i = R.id.tip_current_balance;
                if (ViewBindings.findChildViewById(view, R.id.tip_current_balance) != null) {
                    i = R.id.tip_current_level;
                    if (ViewBindings.findChildViewById(view, R.id.tip_current_level) != null) {
                        i = R.id.tip_current_qb_unit;
                        if (ViewBindings.findChildViewById(view, R.id.tip_current_qb_unit) != null) {
                            i = R.id.tip_latest_pay;
                            ImageView tipLatestPay = ViewBindings.findChildViewById(view, R.id.tip_latest_pay);
                            if (tipLatestPay != null) {
                                i = R.id.tip_level_status;
                                if (ViewBindings.findChildViewById(view, R.id.tip_level_status) != null) {
                                    i = R.id.tv_balance_or_level_status;

                                    TextView tvBalanceOrLevelStatus = ViewBindings.findChildViewById(view, R.id.tv_balance_or_level_status);

                                    if (tvBalanceOrLevelStatus != null) {
                                        // Only the root and the three views held in locals go into
                                        // the binding.
                                        headerBinding = new HeaderUserVipBinding((ConstraintLayout) view, iconVip, tipLatestPay, tvBalanceOrLevelStatus);

                                        // The notice below the prices is a plain TextView built in
                                        // code, at 12sp in the theme's tertiary text color.
                                        TextView textView = new TextView(this);
                                        textView.setTextSize(12.0f);
                                        textView.setTextColor(ColorUtils.themeColor(this, android.R.attr.textColorTertiary));
                                        // Without LinkMovementMethod the ClickableSpan would draw
                                        // but never receive taps.
                                        textView.setMovementMethod(LinkMovementMethod.getInstance());

                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                                        spannableStringBuilder.append("温馨提示：\n1. 若开通VIP会员后标识未改变，请退出账号后重新登录，或联系客服QQ：1234567890；\n2. 开通VIP会员则认为您已同意");
                                        // A separate spannable keeps span offsets relative to this
                                        // piece, so 0 is the start of the agreement title rather
                                        // than of the whole notice.
                                        SpannableString spannableString = new SpannableString("《VIP会员服务协议》;\n3. VIP会员时长：1个月=31天。");
                                        // The first 11 characters are the agreement title, which opens the agreement page
                                        spannableString.setSpan(new ClickableSpan() {
                                            @Override
                                            public final void onClick(@NonNull View view) {
                                                Intrinsics.checkNotNullParameter(view, "widget");

                                                WebViewActivity.Launcher.launch(VipActivity.this, WebUrls.VIP_AGREEMENT, "VIP会员服务协议");
                                            }

                                            @Override
                                            public final void updateDrawState(@NonNull TextPaint textPaint) {
                                                Intrinsics.checkNotNullParameter(textPaint, "ds");

                                                textPaint.setColor(textPaint.linkColor);
                                                textPaint.setUnderlineText(false);
                                            }
                                        }, 0, 11, 33);
                                        // Appending copies the span into the builder; flag 33 is
                                        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                                        // edge is not linked.
                                        spannableStringBuilder.append(spannableString);
                                        textView.setText(spannableStringBuilder);

                                        // The price adapter is read straight from the view model
                                        // with no null check, so a null adapter would fail at
                                        // addHeaderView.
                                        VipPriceAdapter vipPriceAdapter = getViewModel().priceAdapter;
                                        HeaderUserVipBinding headerBinding = this.headerBinding;

                                        if (headerBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("headerBinding");
                                            throw null;
                                        }

                                        ConstraintLayout root = headerBinding.getRoot();
                                        Intrinsics.checkNotNullExpressionValue(root, "headerBinding.root");

                                        // Header and footer are added before the adapter is set on
                                        // the RecyclerView.
                                        vipPriceAdapter.addHeaderView(root);
                                        getViewModel().priceAdapter.addFooterView(textView);

                                        // One rounded 14dp value serves as the grid spacing and as
                                        // the pay button's margin on every side.
                                        int a = DimenUtils.roundToInt(CoroutineUtils.dpToPx(14.0f));
                                        SwipeRefreshLayout swipeRefreshLayout = binding.refreshLayout;
                                        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "binding.srlListRefresh");

                                        // Pull-to-refresh is routed to a PickResultCallback bound
                                        // to this activity.
                                        WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, new PickResultCallback(this, 5));

                                        RecyclerView recyclerView = binding.recyclerView;
                                        // With no item animator, price list changes appear without
                                        // change animations.
                                        recyclerView.setItemAnimator(null);
                                        // Three columns of price items.
                                        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
                                        recyclerView.setAdapter(getViewModel().priceAdapter);
                                        recyclerView.addItemDecoration(new GridVerticalDecoration(a, a, -1, 0, true, true));

                                        // The shared list layout has no pay button, so one is
                                        // built here and appended to its root.
                                        MaterialButton materialButton = new MaterialButton(this);
                                        // Zero insets let the button fill its whole 46dp height
                                        // instead of keeping MaterialButton's default vertical
                                        // inset.
                                        materialButton.setInsetTop(0);
                                        materialButton.setInsetBottom(0);
                                        materialButton.setCornerRadius(DimenUtils.roundToInt(CoroutineUtils.dpToPx(10.0f)));

                                        // -1 is MATCH_PARENT, so the button spans the full width
                                        // minus its margins.
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DimenUtils.roundToInt(CoroutineUtils.dpToPx(46.0f)));
                                        layoutParams.setMargins(a, a, a, a);

                                        materialButton.setLayoutParams(layoutParams);
                                        materialButton.setBackgroundColor(ColorUtils.themeColor(this, android.R.attr.textColorPrimary));
                                        materialButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                                        materialButton.setText("立即支付");
                                        // Taps on the button go to an AvatarClickListener bound to
                                        // this activity.
                                        materialButton.setOnClickListener(new AvatarClickListener(this, 6));
                                        btnPayVip = materialButton;

                                        ActivityCommonListBinding binding2 = (ActivityCommonListBinding) this.getBinding();
                                        MaterialButton materialButton2;
                                        if ((materialButton2 = btnPayVip) == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("btnPayVip");
                                            throw null;
                                        }

                                        // Added as the root's last child, after the views from the
                                        // inflated layout.
                                        binding2.rootView.addView(materialButton2);

                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required header child is missing; i names the first one not found.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onLateInit() {
        LoginManager.userInfo.observe(this, new PageEventObserver(this, 6));
        LoginManager.loggedIn.observe(this, new SessionEventObserver(this, 7));

        // Order results and the loaded state come from this screen's own view model.
        getViewModel().payOrder.observe(this, new ViewStateObserver(this, 5));
        getViewModel().isLoaded.observe(this, new ChangeObserver(this, 5));
        WeChatManager.wxResponse.observe(this, new ObserverDispatcher(this, 8));
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }

    /**
     * The first call creates or fetches the view model from the store; later calls return the same
     * instance.
     */
    public final VipViewModel getViewModel() {
        return (VipViewModel) viewModel$delegate.getValue();
    }

    public static final class Launcher {
        /**
         * A null context is ignored, so nothing is started and nothing is thrown.
         */
        public static void start(@Nullable Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, VipActivity.class));
            }
        }
    }
}
