/*
 * Binds a paged list of Story items to a RecyclerView, with two layouts per item type chosen by
 * storyMode at construction. The constructor registers the layouts with ItemTypeDelegate, which
 * picks type 0 or 1 from each story. convert then fills the row: author details in story mode, or
 * a review-status badge and an own-story delete button otherwise. updateLikeState and
 * removeStoryById find a story by id in the adapter's data and change that row through setData or
 * removeAt. The nine-image click listener must be set before rows are created, because it is
 * attached only when each holder is built.
 */
package com.cyvato.kbreader.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.data.Story;
import com.cyvato.kbreader.widget.view.NineImageView;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import app.image.CountFormatter;
import app.image.ImageLoadKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import app.login.LoginManager;
import com.cyvato.kbreader.R;

import widget.ReaderLoadMoreView;

public final class StoryAdapter extends BaseDelegateMultiAdapter implements LoadMoreModule {

    /**
     * Fixed at construction; it selects the header layouts here and the author-or-status branch in
     * convert.
     */
    public final boolean storyMode;

    public int displayMode;

    /**
     *  审核中、已发布、已驳回的背景色，后接对应的文字颜色
     */
    public final ArrayList colors;

    public StoryAdapter(boolean storyMode) {
        super(null);
        this.storyMode = storyMode;
        this.displayMode = 1;
        // Indices 0-2 are badge backgrounds and 3-5 the matching text colors, so status 2 reads
        // indices 1 and 4, and status 1 reads 0 and 3.
        Integer[] elements = {Color.parseColor("#FFEDE0"), Color.parseColor("#E4F7D9"), Color.parseColor("#FFE9E9"), Color.parseColor("#FF8631"), Color.parseColor("#2B9F2B"), Color.parseColor("#FF2626")};
        this.colors = new ArrayList(java.util.Arrays.asList(elements));
        BaseLoadMoreModule config = getLoadMoreModule();
        // Asks for the next page once the list is scrolled to within 5 items of its end.
        config.setPreLoadNumber(5);
        config.setLoadMoreView(new ReaderLoadMoreView());
        // Rows are matched by id, so a story with the same id but unequal content is rebound in
        // place rather than treated as a new item.
        setDiffCallback((DiffUtil.ItemCallback) new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object o, Object t1) {
                Story oldItem = (Story) o;
                Story newItem = (Story) t1;
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(Object o, Object t1) {
                Story oldItem = (Story) o;
                Story newItem = (Story) t1;
                return oldItem.equals(newItem);
            }
        });
        BaseMultiTypeDelegate<Story> resolver = new ItemTypeDelegate();
        // Only types 0 and 1 are registered, so Story.getType() must return one of them.
        setMultiTypeDelegate(resolver);
        if (storyMode) {
            resolver.addItemType(0, R.layout.item_story_article_with_header);
            resolver.addItemType(1, R.layout.item_story_essay_with_header);
        } else {
            resolver.addItemType(0, R.layout.item_story_article);
            resolver.addItemType(1, R.layout.item_story_essay);
        }
        // Taps on these views go to the child-click listener rather than the item-click listener.
        addChildClickViewIds(R.id.storyContentLayout, R.id.articleLayout, R.id.essayLayout, R.id.replyText, R.id.praiseOrCancelText, R.id.storyDeleteText, R.id.moreImage, R.id.avatarImage);
    }

    /**
     * Read only in onCreateDefViewHolder, so changing it later does not reach holders that already
     * exist.
     */
    public NineImageView.OnNineImageClickListener nineImageClickListener;

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        Story item = (Story) o;
        if (this.storyMode) {
            ImageLoadKt.loadImageToView((ImageView) holder.getView(R.id.avatarImage), item.avatar);
            TextView nickname = (TextView) holder.getView(R.id.titleText);
            int resId = CountFormatter.genderIcon(item.gender);
            // The gender icon is drawn at the end of the nickname.
            nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0);
            nickname.setText(item.nickname);
            // Story mode never offers deletion, and the VIP icon shows only when isVip is 1.
            holder.setGone(R.id.rightIcon, item.isVip != 1).setGone(R.id.storyDeleteText, true);
        } else {
            // Outside story mode, the delete button shows only on the logged-in user's own
            // stories.
            holder.setGone(R.id.storyDeleteText, !LoginManager.isSameUser(item.userId));
            TextView status = (TextView) holder.getView(R.id.storyStatusText);
            GradientDrawable background = null;
            Drawable tempDrawable = status.getBackground();
            // mutate() gives this view its own drawable state, so recoloring it does not recolor
            // other badges that share the same background resource.
            Drawable drawable = tempDrawable != null ? tempDrawable.mutate() : null;
            if (drawable instanceof GradientDrawable) {
                background = (GradientDrawable) drawable;
            }
            status.setVisibility(View.VISIBLE);
            TextView reason = (TextView) holder.getView(R.id.storyReasonText);
            // Any status other than 1 or 2, including 0, is shown as rejected, and only that case
            // shows the reason line.
            switch (item.status) {
                case 2:
                    status.setText("已发布");
                    status.setTextColor((Integer) this.colors.get(4));
                    if (background != null) {
                        background.setColor((Integer) this.colors.get(1));
                    }
                    reason.setVisibility(View.GONE);
                    break;
                case 1:
                    status.setText("审核中");
                    status.setTextColor((Integer) this.colors.get(3));
                    if (background != null) {
                        background.setColor((Integer) this.colors.get(0));
                    }
                    reason.setVisibility(View.GONE);
                    break;
                default:
                    status.setText("已驳回");
                    status.setTextColor((Integer) this.colors.get(5));
                    if (background != null) {
                        background.setColor((Integer) this.colors.get(2));
                    }
                    reason.setVisibility(View.VISIBLE);
                    reason.setText("驳回原因：" + item.reason);
                    break;
            }
        }
        holder.setText(R.id.storyContentText, item.content).setText(R.id.storyDateText, item.createTime).setText(R.id.replyText, String.valueOf(item.commentCount));
        TextView likeCountTv = (TextView) holder.setText(R.id.praiseOrCancelText, String.valueOf(item.likeCount)).getView(R.id.praiseOrCancelText);
        // The selected state marks the like button as liked when isLiked is 1.
        likeCountTv.setSelected(item.isLiked == 1);
        switch (holder.getItemViewType()) {
            // Articles add a title.
            case 0:
                holder.setText(R.id.storyTitleText, item.title);
                break;
            // Essays hide the text view when content is empty, so an image-only essay shows just
            // the grid.
            case 1:
                ((NineImageView) holder.setGone(R.id.storyContentText, item.content.length() == 0).getView(R.id.storyNineImage)).setImages(item.images);
                break;
        }
    }

    /**
     * Finds the first story whose id equals the pair's first value, adds or subtracts one like
     * according to the second value, then replaces the row so it redraws. The count moves by one
     * on every call, whatever isLiked was before. An unknown id changes nothing.
     */
    public final void updateLikeState(Pair<Integer, Boolean> pair) {
        int index = 0;
        Iterator<Story> iterator = getData().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // -1 marks that no story matched.
                index = -1;
                break;
            }
            Story item = iterator.next();
            if (item.id == pair.getFirst()) {
                break;
            }
            index++;
        }
        if (index != -1) {
            Story story = (Story) getItemOrNull(index);
            if (story != null) {
                boolean isLiked = pair.getSecond();
                if (isLiked) {
                    story.likeCount++;
                    story.isLiked = 1;
                } else {
                    story.likeCount--;
                    story.isLiked = 0;
                }
                setData(index, story);
            }
        }
    }

    /**
     * Removes only the first story with this id, and does nothing when none matches.
     */
    public final void removeStoryById(int id) {
        Iterator<Story> iterator = getData().iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            Story story = iterator.next();
            if (story.id == id) {
                break;
            }
            index++;
        }
        if (index != -1) {
            removeAt(index);
        }
    }

    /**
     * Same as updateLikeState.
     */
    public final void updatePraise(Pair<Integer, Boolean> pair) {
        updateLikeState(pair);
    }

    public final void removeStory(int id) {
        removeStoryById(id);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Only essay rows (type 1) contain the nine-image grid.
        if (viewType == 1) {
            ((NineImageView) holder.getView(R.id.storyNineImage)).setOnNineImageClickListener(this.nineImageClickListener);
        }
        return holder;
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Delegates to the interface default so the library builds the load-more module that the
        // constructor configures.
        return LoadMoreModule.super.addLoadMoreModule(baseQuickAdapter);
    }

    public final void setOnNineImageClickListener(NineImageView.OnNineImageClickListener onNineImageClickListener) {
        this.nineImageClickListener = onNineImageClickListener;
    }

    /**
     * 按 Story 的类型选择布局
     */
    public static final class ItemTypeDelegate extends BaseMultiTypeDelegate<Story> {
        public ItemTypeDelegate() {
            super();
        }

        /**
         * Returns the story's own type, which picks between the two layouts registered in the
         * constructor.
         */
        @Override
        public final int getItemType(List data, int position) {
            return ((Story) data.get(position)).getType();
        }
    }
}
