package com.cyvato.kbreader.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model2.Question;

public final class StoryQuestionAdapter extends BaseQuickAdapter {
    public StoryQuestionAdapter() {
        super(2131558534, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Question item = (Question) o;
        // Numbering starts at 1 from the bound position, so moving rows without rebinding them
        // leaves stale numbers.
        holder.setText(2131362906, (holder.getBindingAdapterPosition() + 1) + ". " + item.title).setText(2131362905, item.content);
    }
}
