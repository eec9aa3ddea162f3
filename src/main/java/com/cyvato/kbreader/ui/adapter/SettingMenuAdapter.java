/*
 * Lists settings entries, binding each SettingMenuItem's title and description into one row
 * layout; no click handling is set here.
 */
package com.cyvato.kbreader.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;

import kotlin.jvm.internal.Intrinsics;

import app.model2.SettingMenuItem;

public final class SettingMenuAdapter extends BaseQuickAdapter {
    public SettingMenuAdapter() {
        super(R.layout.item_setting_menu, null);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        SettingMenuItem settingMenuItem = (SettingMenuItem) o;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(settingMenuItem, "item");
        // Both texts are set on every bind, so a reused row never keeps a previous entry's text.
        baseViewHolder.setText(R.id.tvDesc, settingMenuItem.desc).setText(R.id.tvSettingTitle, settingMenuItem.title);
    }
}
