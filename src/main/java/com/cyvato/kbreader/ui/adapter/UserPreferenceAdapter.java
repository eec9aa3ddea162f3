/*
 * Shows preference buttons for two tabs that share one list, keeping a separate set of selected
 * ids for each tab. isFirstTab picks which set the click handler toggles and which set convert
 * reads. After isFirstTab changes, rows must be rebound for their selection to match the new tab.
 */
package com.cyvato.kbreader.ui.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;

import app.model2.UserPreference;
import com.cyvato.kbreader.R;

public final class UserPreferenceAdapter extends BaseQuickAdapter {
    public boolean isFirstTab;
    public HashSet<Integer> firstTabSelectedIds;
    public HashSet<Integer> secondTabSelectedIds;

    public UserPreferenceAdapter() {
        super(R.layout.item_user_preference, null);
        this.isFirstTab = true;
        this.firstTabSelectedIds = new HashSet();
        this.secondTabSelectedIds = new HashSet();
        // 点击切换当前分组中该偏好的选中状态
        setOnItemClickListener((adapter, view, position) -> {
            HashSet<Integer> selectedIds = this.isFirstTab ? this.firstTabSelectedIds : this.secondTabSelectedIds;
            UserPreference preference = (UserPreference) adapter.getData().get(position);
            if (selectedIds.contains(preference.preferenceId)) {
                selectedIds.remove(preference.preferenceId);
            } else {
                selectedIds.add(preference.preferenceId);
            }
            // Item-click positions index the data list, so the header count is added to reach the
            // adapter position to refresh.
            notifyItemChanged(position + getHeaderLayoutCount());
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        UserPreference item = (UserPreference) o;
        Button button = (Button)holder.getView(R.id.btn_user_preference);
        button.setText(item.name);
        // Selection comes from the current tab's set, so the same preference can be on in one tab
        // and off in the other.
        button.setSelected((this.isFirstTab?this.firstTabSelectedIds:this.secondTabSelectedIds).contains(item.preferenceId));
    }
}
