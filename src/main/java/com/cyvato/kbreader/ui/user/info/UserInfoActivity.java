/*
 * Shows the user-info screen: a list of setting rows under a round avatar header, four of which
 * show who may see the user's shelf, comments, articles and essays. The privacy config is read
 * from the preference store when the activity is constructed. onPostInit then either applies it to
 * those rows or, when nothing is stored, starts a fetch on the IO dispatcher. initData builds the
 * adapter that setItemChecked and applyPrivacyConfig depend on, so both throw if called before it.
 * showChoiceDialog uses the same config to seed a two-option dialog and passes the confirmed
 * choice to a save listener.
 */
package com.cyvato.kbreader.ui.user.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.login.LoginManager;

import app.category.PickResultCallback;

import app.comment.delete.ClickHandler;

import clicklisteners.AvatarClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.ui.adapter.SettingMenuAdapter;
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration;
import com.cyvato.kbreader.widget.result_contract.PickPicture;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import anim.keyframe.CoroutineUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import media.mp4.DimenUtils;

import java.util.Iterator;
import java.util.List;

import app.model2.SettingMenuItem;
import app.model2.UserPrivacyConfig;

import app.comment.ChangeObserver;
import app.chapter.ObserverDispatcher;

import userinfo.SettingSaveListener;
import userinfo.SelectIndexListener;
import userinfo.SettingItemHandler;
import userinfo.UserPrivacyConfigFetcherKt;

import app.image.ColorUtils;
import app.image.PrefsStore;
import com.cyvato.kbreader.R;

public final class UserInfoActivity extends BaseActivity {
    public static final int CLASS_INIT;

    public ShapeableImageView userAvatar;

    public SettingMenuAdapter settingMenuAdapter;

    /**
     * Null when the preference store has no entry under "user_privacy_config"; while it is null,
     * showChoiceDialog opens nothing.
     */
    public UserPrivacyConfig privacyConfig;

    static {
        CLASS_INIT = 0;
    }

    public UserInfoActivity() {
        // Read through the config's serializer with a null default, so a first launch with nothing
        // saved yields null rather than a default config.
        privacyConfig = (UserPrivacyConfig) PrefsStore.get(UserPrivacyConfig.Companion.serializer(),
                "user_privacy_config", null);
    }

    @Override
    public final void onPostInit() {
        UserPrivacyConfig config = this.privacyConfig;
        // Only a missing config starts the fetch, which runs on the lifecycle scope and is
        // cancelled with the activity; a stored config is shown immediately and no fetch starts.
        if (config == null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> UserPrivacyConfigFetcherKt.fetchUserPrivacyConfig(this, continuation));
        } else {
            applyPrivacyConfig(config);
        }
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData(Bundle saveInstanceState) {
        Toolbar toolbar = ((ActivityCommonListBinding) getBinding()).toolbar;
        toolbar.setTitle(getString(R.string.user_info_title));
        toolbar.setNavigationOnClickListener(new ClickHandler(this, 6));

        // Registered here during setup because activity-result launchers must be registered before
        // the activity is started; the avatar click listener below holds this launcher.
        ActivityResultLauncher pictureLauncher = registerForActivityResult(new PickPicture(),
                new PickResultCallback(this, 2));
        Intrinsics.checkNotNullExpressionValue(pictureLauncher,
                "registerForActivityResul\u2026)\n            }\n        }");

        ShapeableImageView avatar = new ShapeableImageView(this);
        // The avatar is a 72 dp square cropped to a circle, with 30 dp above and below; each value
        // is converted to pixels and rounded to whole pixels.
        int size = DimenUtils.roundToInt(CoroutineUtils.dpToPx(72.0F));
        int margin = DimenUtils.roundToInt(CoroutineUtils.dpToPx(30.0F));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Gravity.CENTER
        params.gravity = 17;
        params.setMargins(0, margin, 0, margin);
        avatar.setLayoutParams(params);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatar.setBackgroundColor(ColorUtils.themeColor(this, com.cyvato.kbreader.R.attr.divider_cc));
        avatar.setShapeAppearanceModel(ShapeAppearanceModel.builder(avatar.getContext(), 0, R.style.ShapeAppearance_App_Circle).build());
        userAvatar = avatar;
        avatar.setOnClickListener(new AvatarClickListener(pictureLauncher, 5));

        // Seven rows in this order. setItemChecked finds rows by title string id, not by position,
        // so reordering does not break it, but it does change the index passed to setData.
        List menuData = CoroutineUtils.listOf(new SettingMenuItem[]{new SettingMenuItem(R.string.setting_nickname),
                new SettingMenuItem(R.string.setting_privacy_shelf), new SettingMenuItem(R.string.setting_privacy_comment), new SettingMenuItem(R.string.setting_privacy_article),
                new SettingMenuItem(R.string.setting_privacy_essay), new SettingMenuItem(R.string.pref_account_security), new SettingMenuItem(R.string.login_logout)});

        SettingMenuAdapter adapter = new SettingMenuAdapter();
        ShapeableImageView avatarView = userAvatar;
        if (avatarView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userAvatar");
            throw null;
        }
        // The avatar lives in the adapter's header, so menu rows keep data indices starting at 0
        // whatever the header holds.
        adapter.addHeaderView(avatarView);
        View header = adapter.getHeaderLayout();
        if (header == null) {
            header = null;
        }
        if (header != null) {
            header.setBackgroundColor(ColorUtils.themeColor(this, android.R.attr.colorBackground));
        }
        adapter.setList(menuData);
        adapter.setOnItemClickListener(new SettingItemHandler(0, adapter, this));
        settingMenuAdapter = adapter;

        ((ActivityCommonListBinding) getBinding()).refreshLayout.setEnabled(false);
        RecyclerView recyclerView = ((ActivityCommonListBinding) getBinding()).recyclerView;
        recyclerView.setPadding(0, DimenUtils.roundToInt(CoroutineUtils.dpToPx(8.0F)), 0, 0);
        // With no item animator, rewriting a row through setData redraws it without a change
        // animation.
        recyclerView.setItemAnimator(null);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        recyclerView.setBackgroundColor(ColorUtils.themeColor(context, com.cyvato.kbreader.R.attr.divider_cc));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        int dividerColor = ColorUtils.themeColor(this, com.cyvato.kbreader.R.attr.divider_cc);
        recyclerView.addItemDecoration(new LinearDividerDecoration(dividerColor, 1, 19));
        SettingMenuAdapter menuAdapter = settingMenuAdapter;
        if (menuAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
            throw null;
        }
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onLateInit() {
        // Both observers are bound to this activity's lifecycle, so user-info and login-state
        // changes stop reaching them once it is destroyed.
        LoginManager.userInfo.observe(this, new ChangeObserver(this, 2));
        LoginManager.loggedIn.observe(this, new ObserverDispatcher(this, 5));
    }

    /**
     * Finds the row whose title id equals label and sets its description to "所有人" (everyone) when
     * checked is true, otherwise to "仅自己" (only me), then writes the row back. Example:
     * setting_privacy_comment matches the third row, index 2, and checked false sets its
     * description to "仅自己". A label with no matching row leaves the index at -1.
     */
    public final void setItemChecked(@StringRes int label, boolean checked) {
        BaseQuickAdapter adapter = settingMenuAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
            throw null;
        }
        Iterator iterator = adapter.getData().iterator();
        int checkedItemIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                checkedItemIndex = -1;
                break;
            }
            if (((SettingMenuItem) iterator.next()).title == label) {
                break;
            }
            checkedItemIndex++;
        }

        BaseQuickAdapter dataAdapter = settingMenuAdapter;
        if (dataAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
            throw null;
        }
        // getOrNull with -1 returns null, so an unmatched label changes nothing instead of
        // throwing.
        SettingMenuItem updateData = (SettingMenuItem) CollectionsKt.getOrNull(dataAdapter.getData(), checkedItemIndex);
        if (updateData != null) {
            updateData.desc = checked ? "所有人" : "仅自己";
            BaseQuickAdapter updateAdapter = settingMenuAdapter;
            if (updateAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
                throw null;
            }
            // Writing the item back at the same index makes the adapter redraw that row; changing
            // desc alone would not refresh the screen.
            updateAdapter.setData(checkedItemIndex, updateData);
        }
    }

    /**
     * A hide flag of 0 shows the row as visible to everyone, and any other value shows it as
     * only-me. Example: hideShelf 1 with the other three at 0 marks only the shelf row "仅自己".
     */
    public final void applyPrivacyConfig(UserPrivacyConfig config) {
        setItemChecked(R.string.setting_privacy_shelf, config.hideShelf == 0);
        setItemChecked(R.string.setting_privacy_comment, config.hideComment == 0);
        setItemChecked(R.string.setting_privacy_article, config.hideArticle == 0);
        setItemChecked(R.string.setting_privacy_essay, config.hideEssay == 0);
    }

    /**
     * Does nothing while no config is loaded. The matching field's hide flag is used directly as
     * the preselected index, so 0 selects the everyone option and 1 the only-me option; a label
     * outside the four privacy rows starts at 0.
     */
    public final void showChoiceDialog(@StringRes int label) {
        UserPrivacyConfig config = this.privacyConfig;
        if (config != null) {
            // Kept in a shared reference so the selection listener can update it and the save
            // listener reads the latest choice when confirm is pressed.
            Ref.IntRef checked = new Ref.IntRef();
            int current;
            switch (label) {
                case R.string.setting_privacy_article:
                    current = config.hideArticle;
                    break;
                case R.string.setting_privacy_comment:
                    current = config.hideComment;
                    break;
                case R.string.setting_privacy_essay:
                    current = config.hideEssay;
                    break;
                case R.string.setting_privacy_shelf:
                    current = config.hideShelf;
                    break;
                default:
                    current = 0;
                    break;
            }
            checked.element = current;
            // The title joins a fixed prefix, the row's label text and a closing question mark.
            // Cancel has no listener, so it only dismisses the dialog and the config stays as it
            // was.
            new MaterialAlertDialogBuilder(this)
                    .setTitle(new StringBuilder("谁可以看").append(getString(label)).append('\uff1f')
                    .toString())
                    .setSingleChoiceItems(new String[]{"所有人", "仅自己"}, checked.element,
                    new SelectIndexListener(checked))
                    .setPositiveButton(R.string.dialog_confirm, new SettingSaveListener(label, config, checked, this))
                    .setNegativeButton(R.string.dialog_cancel, null).show();
        }
    }
}
