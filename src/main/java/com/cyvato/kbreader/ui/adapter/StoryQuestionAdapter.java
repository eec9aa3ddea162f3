/*
 * Shows a numbered list of questions, each row with its title and content.
 */
package com.cyvato.kbreader.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.model2.Question;
import com.cyvato.kbreader.R;

public final class StoryQuestionAdapter extends BaseQuickAdapter {
    public StoryQuestionAdapter() {
        super(R.layout.item_story_question, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Question item = (Question) o;
        // Numbering starts at 1, so binding position 0 shows "1. " before the title.
        holder.setText(R.id.storyQuestionTitle, (holder.getBindingAdapterPosition() + 1) + ". " + item.title).setText(R.id.storyQuestionContent, item.content);
    }
}
