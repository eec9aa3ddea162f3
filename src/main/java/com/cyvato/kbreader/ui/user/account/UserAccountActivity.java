/*
 * Account and security screen showing a fixed three-entry settings list in the shared list layout.
 * initData titles and wires the toolbar, builds the menu adapter with its click listener and
 * styles the list with pull-to-refresh turned off. onLateInit then ties observers on the global
 * login user info, login state and WeChat login code to this activity's lifecycle, so updates from
 * those sources reach the screen only while it is alive.
 */
package com.cyvato.kbreader.ui.user.account;

import media.mp4.DimenUtils;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.comment.delete.PageEventObserver;
import app.comment.delete.UiUpdateObserver;

import app.image.ColorUtils;

import app.login.LoginManager;
import app.login.WeChatManager;

import app.category.SessionEventObserver;

import app.model2.SettingMenuItem;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.ui.adapter.SettingMenuAdapter;
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration;

import anim.keyframe.CoroutineUtils;

import menu.MenuItemClickListener;

import java.util.List;

import app.category.ActionClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class UserAccountActivity extends BaseActivity {
    public SettingMenuAdapter settingMenuAdapter;

    public UserAccountActivity() {
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Toolbar toolbar = ((ActivityCommonListBinding) getBinding()).toolbar;
        toolbar.setTitle(getString(R.string.pref_account_security));
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 7));
        // Three fixed entries in display order: phone, WeChat, account deletion.
        List items = CoroutineUtils.listOf(new SettingMenuItem[]{new SettingMenuItem(R.string.phone), new SettingMenuItem(R.string.wechat), new SettingMenuItem(R.string.account_delete)});
        SettingMenuAdapter settingMenuAdapter = new SettingMenuAdapter();
        settingMenuAdapter.setList(items);
        settingMenuAdapter.setOnItemClickListener(new MenuItemClickListener(1, settingMenuAdapter, this));
        // Stored in the field before the list reads it back below.
        this.settingMenuAdapter = settingMenuAdapter;
        ((ActivityCommonListBinding) getBinding()).refreshLayout.setEnabled(false);
        RecyclerView recyclerView = ((ActivityCommonListBinding) getBinding()).recyclerView;
        // Adds 8dp of top padding, rounded to whole pixels, above the first row.
        recyclerView.setPadding(0, DimenUtils.roundToInt(CoroutineUtils.dpToPx(8.0f)), 0, 0);
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        recyclerView.setBackgroundColor(ColorUtils.themeColor(context, R.attr.backgroundColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The divider takes the same theme background colour as the list itself.
        recyclerView.addItemDecoration(new LinearDividerDecoration(ColorUtils.themeColor(this, R.attr.backgroundColor), 0, 27));
        SettingMenuAdapter settingMenuAdapter2 = this.settingMenuAdapter;
        // The field was assigned a new adapter just above, so this branch always attaches it and
        // the throwing path is never reached.
        if (settingMenuAdapter2 != null) {
            recyclerView.setAdapter(settingMenuAdapter2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settingMenuAdapter");
            throw null;
        }
    }

    @Override
    public final void onLateInit() {
        // Each observer uses this activity as owner, so all three are removed when it is destroyed
        // and the global sources keep no reference to it.
        LoginManager.userInfo.observe(this, new UiUpdateObserver(this, 6));
        LoginManager.loggedIn.observe(this, new PageEventObserver(this, 4));
        WeChatManager.loginCode.observe(this, new SessionEventObserver(this, 6));
    }

    @Override
    public final ViewBinding createBinding() {
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }
}
