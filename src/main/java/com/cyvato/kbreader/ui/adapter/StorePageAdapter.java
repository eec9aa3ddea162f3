/*
 * Drives the store page list: each row is a StoreItem, getItemType maps it to a number from 0 to
 * 6, and the provider registered under that number inflates the row, binds it in convert and turns
 * taps into launches of book detail, subject, ranking or category screens. Taps reach the
 * providers through the base adapter's onClick or onChildClick, and each provider forwards them to
 * its own handler. State shared with the owning screen lives in public fields. The switch row
 * reads selectedTab and sectionGroups and edits the adapter's data in place to swap which group of
 * rows follows it. The banner is paused when its header row leaves the window.
 */
package com.cyvato.kbreader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import app.image.ColorUtils;
import app.image.ImageLoadKt;
import app.model2.StoreBurst;
import app.model2.StoreFourBook;
import app.model2.StoreItem;
import app.model2.StoreOneBook;
import app.model2.StoreSubject;
import app.model2.StoreSubmodule;
import app.model2.StoreTwoBook;
import app.model2.StoreType;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.CompleteBookInfo;
import com.cyvato.kbreader.data.SubjectItem;
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity;
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity;
import com.cyvato.kbreader.ui.book.detail.BookDetailActivity;
import com.cyvato.kbreader.ui.book.ranking.RankingActivity;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Multi-type adapter for the store page. Each StoreItem subtype is drawn by one provider, and
 * getItemType decides which one. The banner, tab state and section groups are public fields, so
 * the owning screen fills them in before or while the list is shown.
 */
public final class StorePageAdapter extends BaseProviderMultiAdapter<StoreItem> {

    public List<StoreSubmodule> tabItems;

    public List<StoreBurst> bannerItems;

    /**
     * Which section group the switch row shows: 0 for the first entry of sectionGroups, 1 for the
     * second. TabSwitchProvider writes it on a tab tap and reads it in convert, where any value
     * other than 0 counts as the second tab.
     */
    public int selectedTab;

    /**
     * Set by the owning screen and may stay null. In that case the detach handler below skips the
     * pause.
     */
    public BannerViewPager<StoreBurst, ?> banner;

    public BaseQuickAdapter<StoreSubmodule, ?> submoduleAdapter;

    /**
     * Two alternative lists of rows for the area after the switch row. The switch handler reads
     * index 0 and index 1, so it needs at least two entries, and it inserts the chosen group's
     * rows directly after the switch row.
     */
    public List<? extends List<? extends StoreItem>> sectionGroups;

    /**
     * Shows the rows of a freshly loaded module, replacing what was there.
     */
    public final void submitItems(final List<StoreItem> items) {
        // setList replaces the whole data list and refreshes the view. selectedTab and
        // sectionGroups are not touched here, so the caller must keep them in step with the new
        // rows.
        setList(items);
    }

    @Override
    public final void onViewDetachedFromWindow(final BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // header view that holds the banner
        if (holder.getItemViewType() == 268435729) {
            // Only the banner header row gets this treatment; other view types stop after the base
            // call. Stopping the loop keeps the banner from paging while it is off screen, and
            // re-setting the current page to itself keeps it on the page it showed. The null check
            // covers a screen that never set the banner.
            final BannerViewPager<StoreBurst, ?> bannerViewPager = this.banner;
            if (bannerViewPager != null) {
                bannerViewPager.stopLoop();

                bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem());
            }
        }
    }

    /**
     * Chooses the provider for the row at index by runtime class, testing StoreSubmodule first and
     * then its type string. A submodule with type "vip" gives 6 and one with "switch_like" gives
     * 5. Any other type gives 0, and so does null, because the literals make the equals calls. A
     * StoreTwoBook gives 2. A StoreItem of a class not listed throws NoWhenBranchMatchedException,
     * so a new subtype needs both a branch here and a provider with the same number.
     */
    @Override
    public final int getItemType(final List data, final int index) {
        final int itemType;
        final StoreItem storeItem = (StoreItem) data.get(index);

        if (storeItem instanceof StoreSubmodule) {
            final String type = ((StoreSubmodule) storeItem).type;

            if ("switch_like".equals(type)) {
                itemType = 5; // switch group
            } else {
                itemType = "vip".equals(type) ? 6 : 0;
            }
        } else if (storeItem instanceof StoreOneBook) {
            itemType = 1; // 1 book
        } else if (storeItem instanceof StoreTwoBook) {
            itemType = 2; // 2 books
        } else if (storeItem instanceof StoreFourBook) {
            itemType = 3; // 4 books
        } else {
            if (!(storeItem instanceof StoreSubject)) {
                throw new NoWhenBranchMatchedException();
            }

            itemType = 4;
        }

        return itemType;
    }

    /**
     * The adapter starts with no data. The view types registered by the providers (0 to 6) must
     * stay unique and in step with getItemType.
     */
    public StorePageAdapter() {
        super(null);
        // Dispatch does not depend on registration order, because each provider is looked up by
        // the number its getItemViewType returns. Header is 0, one book 1, pair 2, four books 3,
        // subject 4, switch 5 and VIP 6.
        addItemProvider(new RankingHeaderProvider());
        addItemProvider(new BookItemProvider());
        addItemProvider(new BookPairProvider());
        addItemProvider(new BookQuadProvider());
        addItemProvider(new SubjectProvider());
        addItemProvider(new TabSwitchProvider());
        addItemProvider(new VipCategoryProvider());
    }

    /**
     * Draws a single book on a shelf row as view type 1, and opens that book's detail page when
     * the row is tapped.
     */
    public static final class BookItemProvider extends BaseItemProvider {

        @Override
        public final int getLayoutId() {
            return layoutId();
        }

        public final int layoutId() {
            return layoutRes;
        }

        @Override
        public final int getItemViewType() {
            return itemViewType();
        }

        public final int itemViewType() {
            return viewType;
        }

        @Override
        public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final BaseViewHolder onCreateViewHolder = super.onCreateViewHolder(parent, viewType);
            final TextView textView = (TextView) onCreateViewHolder.getView(R.id.tv_book_name);

            // Fake bold is applied once, when the holder is created, so it stays on the recycled
            // view through every later bind without being set again for each row.
            textView.getPaint().setFakeBoldText(true);

            return onCreateViewHolder;
        }

        @Override
        public final void onClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            // The whole row is the click target; this provider registers no child ids.
            onItemClick(holder, view, data);
        }

        public final void onItemClick(final BaseViewHolder holder, final View view, final Object data) {
            final StoreItem storeItem = (StoreItem) data;

            // Rows of any other class are ignored, so a mismatched item launches nothing.
            if (storeItem instanceof StoreOneBook) {
                final CompleteBookInfo completeBookInfo = ((StoreOneBook) storeItem).book;

                // The book object held by the row goes to the detail launcher together with the
                // flag false.
                BookDetailActivity.Launcher.launch(getContext(), completeBookInfo, false);
            }
        }

        @Override
        public final void convert(final BaseViewHolder holder, final Object data) {
            final StoreItem storeItem = (StoreItem) data;

            if (storeItem instanceof StoreOneBook) {
                final StoreOneBook storeOneBook = (StoreOneBook) storeItem;

                // isLast picks the closing shelf drawable for the last row of a group, and any
                // other row gets the continuing one. Both the background and the badge are set on
                // every bind, so a recycled holder never keeps the previous row's state. The VIP
                // badge is gone unless isVipOnly is exactly 1, so both 0 and 2 hide it.
                holder.setText(R.id.tv_book_name, storeOneBook.book.name)
                        .setText(R.id.tv_book_intro, storeOneBook.book.intro)
                        .setText(R.id.tv_book_genre, storeOneBook.book.tag)
                        .setBackgroundResource(R.id.fl_shelf, (storeOneBook.isLast ? R.drawable.store_shelf_last : R.drawable.store_shelf_more))
                        .setGone(R.id.ic_book_vip, storeOneBook.book.isVipOnly != 1);

                // Loads the cover through the shared image helper into the row's cover view.
                ImageLoadKt.loadImageToView((ImageView) holder.getView(R.id.iv_book_cover), storeOneBook.book.cover);
            }
        }

        public final int layoutRes;

        /**
         * Must equal the number getItemType returns for StoreOneBook.
         */
        public final int viewType = 1;

        public BookItemProvider() {
            this.layoutRes = R.layout.item_store_one_book;
        }
    }

    /**
     * Declared as an inner class, unlike the other providers, because it reads and writes the
     * enclosing adapter's selectedTab and sectionGroups.
     */
    public final class TabSwitchProvider extends BaseItemProvider {

        @Override
        public final int getLayoutId() {
            return layoutId();
        }

        public final int layoutId() {
            return layoutRes;
        }

        @Override
        public final int getItemViewType() {
            return itemViewType();
        }

        public final int itemViewType() {
            return viewType;
        }

        @Override
        public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final BaseViewHolder onCreateViewHolder = super.onCreateViewHolder(parent, viewType);
            final TextView textView = (TextView) onCreateViewHolder.getView(R.id.tv_title);

            // The section title is made bold once per created holder.
            textView.getPaint().setFakeBoldText(true);
            return onCreateViewHolder;
        }

        @Override
        public final void onChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            onItemChildClick(holder, view, data, position);
        }

        public final void onItemChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            StorePageAdapter storePageAdapter = null;

            // The attached adapter is checked to be a StorePageAdapter before its data is edited.
            // If it is some other adapter, the tap does nothing.
            final BaseProviderMultiAdapter adapter = getAdapter();

            final boolean isStorePageAdapter = adapter instanceof StorePageAdapter;

            if (isStorePageAdapter) {
                storePageAdapter = (StorePageAdapter) adapter;
            }

            if (storePageAdapter != null) {
                // The group lists come from the enclosing adapter's field, and a tap is ignored
                // while that field is null.
                final List<? extends List<? extends StoreItem>> sectionGroups = StorePageAdapter.this.sectionGroups;
                if (sectionGroups != null) {
                    // swap the section group shown below this switch
                    switch (view.getId()) {
                        case R.id.tv_egg: {
                            // Tapping the tab that is already selected changes nothing. Otherwise
                            // the other group's rows are removed and this group's rows are
                            // inserted right after the switch row. For example, take a switch at
                            // position 2 that shows group 1 with three rows, while group 0 has
                            // four. The three rows are dropped, group 0's four rows land at
                            // indices 3 to 6, and the whole list is redrawn.
                            if (StorePageAdapter.this.selectedTab != 0) {
                                StorePageAdapter.this.selectedTab = 0;
                                // removeAll drops every data entry equal to a member of the group,
                                // wherever it sits, so equal items elsewhere in the list are
                                // removed as well.
                                storePageAdapter.getData().removeAll((Collection) sectionGroups.get(1));

                                final List<? extends StoreItem> list = sectionGroups.get(0);

                                storePageAdapter.getData().addAll(position + 1, sectionGroups.get(0));

                                // A full refresh also rebinds this switch row, whose convert then
                                // reads the new selectedTab and moves the selected mark.
                                storePageAdapter.notifyDataSetChanged();
                            }
                        }
                        break;

                        case R.id.tv_audio: {
                            // Mirrors the branch above with the groups swapped: group 0's rows
                            // leave, and group 1's rows are placed after the switch row.
                            if (StorePageAdapter.this.selectedTab != 1) {
                                StorePageAdapter.this.selectedTab = 1;

                                storePageAdapter.getData().removeAll((Collection) sectionGroups.get(0));

                                final List<? extends StoreItem> list = sectionGroups.get(1);

                                storePageAdapter.getData().addAll(position + 1, sectionGroups.get(1));

                                storePageAdapter.notifyDataSetChanged();

                                return;
                            }
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public final void convert(final BaseViewHolder helper, final Object item) {
            final StoreItem storeItem = (StoreItem) item;

            if (storeItem instanceof StoreSubmodule) {
                // With selectedTab at 0, tv_egg is selected and tv_audio is not. Any other value
                // reverses this, so exactly one tab is marked on every bind.
                final boolean selected = StorePageAdapter.this.selectedTab == 0;

                helper.setText(R.id.tv_title, ((StoreSubmodule) storeItem).name);

                ((TextView) helper.getView(R.id.tv_egg)).setSelected(selected);
                ((TextView) helper.getView(R.id.tv_audio)).setSelected(!selected);
            }
        }

        public final int layoutRes;

        /**
         * Matches the number getItemType returns for a submodule of type "switch_like".
         */
        public final int viewType = 5;

        public TabSwitchProvider() {
            // Only these two ids report child clicks, and onItemChildClick tells them apart by
            // view id.
            addChildClickViewIds(R.id.tv_egg, R.id.tv_audio);

            this.layoutRes = R.layout.item_store_switch;
        }
    }

    /**
     * Draws two books side by side on one shelf row as view type 2, each with its rank, and opens
     * the detail page of whichever half is tapped.
     */
    public static final class BookPairProvider extends BaseItemProvider {

        @Override
        public final int getLayoutId() {
            return layoutId();
        }

        public final int layoutId() {
            return layoutRes;
        }

        @Override
        public final int getItemViewType() {
            return itemViewType();
        }

        public final int itemViewType() {
            return viewType;
        }

        @Override
        public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final BaseViewHolder onCreateViewHolder = super.onCreateViewHolder(parent, viewType);
            final TextView textView = (TextView) onCreateViewHolder.getView(R.id.tv_book_name_left);

            textView.getPaint().setFakeBoldText(true);

            ((TextView) onCreateViewHolder.getView(R.id.tv_book_name_right)).getPaint().setFakeBoldText(true);

            return onCreateViewHolder;
        }

        @Override
        public final void onChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            onItemChildClick(holder, view, data, position);
        }

        public final void onItemChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            final StoreItem storeItem = (StoreItem) data;

            if (storeItem instanceof StoreTwoBook) {
                final CompleteBookInfo completeBookInfo;
                // Each half of the row is its own child click target. Left opens the first book
                // and right opens the second; any other id returns without launching anything.
                switch (view.getId()) {
                    case R.id.item_book_left: {
                        completeBookInfo = ((StoreTwoBook) storeItem).books.get(0);
                    }
                    break;

                    case R.id.item_book_right: {
                        completeBookInfo = ((StoreTwoBook) storeItem).books.get(1);
                    }
                    break;

                    default:
                        return;
                }

                BookDetailActivity.Launcher.launch(getContext(), completeBookInfo, false);
            }
        }

        /**
         * Static so that a cell can be bound from nothing but the view ids of its parts. Name,
         * score and the VIP badge are set in one chain, then the cover is loaded and the rank view
         * is filled.
         */
        public static void bindBookCell(final BaseViewHolder helper, @IdRes final int coverId, @IdRes final int vipId, @IdRes final int rankId, @IdRes final int nameId, @IdRes final int scoreId, final CompleteBookInfo item) {
            final ImageView coverView = (ImageView) helper.setText(nameId, item.name).setText(scoreId, item.score).setGone(vipId, item.isVipOnly != 1).getView(coverId);

            ImageLoadKt.loadImageToView(coverView, item.cover);

            final Integer rank = item.ranking;

            // the first three ranks get a medal icon, the others show their number
            final int rankIcon;

            // Ranks 1 to 3 pick a medal drawable. Any other value, null included, leaves rankIcon
            // at 0.
            if (rank != null && rank == 1) {
                rankIcon = R.drawable.ic_ranking_gold;
            } else if (rank != null && rank == 2) {
                rankIcon = R.drawable.ic_ranking_silver;
            } else if (rank != null && rank == 3) {
                rankIcon = R.drawable.ic_ranking_copper;
            } else {
                rankIcon = 0;
            }

            final TextView textView = (TextView) helper.getView(rankId);

            // A resource id of 0 clears the start drawable, so a recycled cell that showed a medal
            // loses it when it is bound to a rank of 4 or more.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(rankIcon, 0, 0, 0);

            String text;
            // For example, rank 2 sets the silver icon and null text, so only the medal shows,
            // while rank 7 sets no icon and the text 7. The text is set on every bind, which
            // replaces whatever the recycled view held.
            if (rankIcon == 0) {
                text = String.valueOf(item.ranking);
            } else {
                text = null;
            }
            textView.setText(text);
        }

        @Override
        public final void convert(final BaseViewHolder helper, final Object item) {
            final StoreItem storeItem = (StoreItem) item;

            if (storeItem instanceof StoreTwoBook) {
                final StoreTwoBook storeTwoBook = (StoreTwoBook) storeItem;

                // The shelf background follows the same isLast rule as the single-book row.
                helper.setBackgroundResource(R.id.fl_shelf, (storeTwoBook.isLast ? R.drawable.store_shelf_last : R.drawable.store_shelf_more));

                // Reading index 0 and index 1 means a StoreTwoBook must carry at least two books,
                // or binding throws.
                bindBookCell(helper, R.id.iv_book_cover_left, R.id.ic_book_vip_left, R.id.tv_book_rank_left, R.id.tv_book_name_left, R.id.tv_book_score_left, storeTwoBook.books.get(0));
                bindBookCell(helper, R.id.iv_book_cover_right, R.id.ic_book_vip_right, R.id.tv_book_rank_right, R.id.tv_book_name_right, R.id.tv_book_score_right, storeTwoBook.books.get(1));
            }
        }

        public final int layoutRes;

        public final int viewType = 2;

        public BookPairProvider() {
            addChildClickViewIds(R.id.item_book_left, R.id.item_book_right);

            this.layoutRes = R.layout.item_store_two_book;
        }
    }

    /**
     * Draws the titled section header used for every submodule whose type is neither "switch_like"
     * nor "vip", with an optional more arrow.
     */
    public static final class RankingHeaderProvider extends BaseItemProvider {

        @Override
        public final int getLayoutId() {
            return layoutId();
        }

        public final int layoutId() {
            return layoutRes;
        }

        @Override
        public final int getItemViewType() {
            return itemViewType();
        }

        public final int itemViewType() {
            // Returns 0 directly, the value getItemType falls back to for such submodules.
            return 0;
        }

        /**
         * Types that have a ranking page. The list is filled once in the constructor and checked
         * in convert to decide whether the arrow shows.
         */
        public final List<StoreType> rankingTypes;

        @Override
        public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final BaseViewHolder onCreateViewHolder = super.onCreateViewHolder(parent, viewType);
            final TextView textView = (TextView) onCreateViewHolder.getView(R.id.tv_title);

            textView.getPaint().setFakeBoldText(true);

            return onCreateViewHolder;
        }

        @Override
        public final void onChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            onItemChildClick(holder, view, data, position);
        }

        public final void onItemChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            final StoreItem storeItem = (StoreItem) data;

            // iv_more is the only registered child id, so every child click here comes from the
            // arrow. The row's type string is wrapped in a StoreType and sent to the ranking
            // screen under "type". A null context skips the launch.
            if (storeItem instanceof StoreSubmodule) {
                final String type = ((StoreSubmodule) storeItem).type;

                final Context context = getContext();

                if (context != null) {
                    final Intent intent = new Intent(context, RankingActivity.class);

                    intent.putExtra("type", new StoreType(type));

                    context.startActivity(intent);
                }
            }
        }

        @Override
        public final void convert(BaseViewHolder helper, final Object item) {
            final StoreItem storeItem = (StoreItem) item;

            if (storeItem instanceof StoreSubmodule) {
                // The arrow is visible only when rankingTypes contains a StoreType built from this
                // row's type, which depends on StoreType's equals. Otherwise setVisible hides it,
                // and this is set on every bind.
                helper.setText(R.id.tv_title, ((StoreSubmodule) storeItem).name)
                        .setVisible(R.id.iv_more, this.rankingTypes.contains(new StoreType(((StoreSubmodule) storeItem).type)));
            }
        }

        public final int layoutRes;

        public RankingHeaderProvider() {
            // defaultTypes is read once per provider, so convert compares every row against the
            // same list.
            this.rankingTypes = StoreType.Companion.defaultTypes();
            addChildClickViewIds(R.id.iv_more);
            this.layoutRes = R.layout.item_store_submodule;
        }
    }

    /**
     * Draws a subject image as view type 4, and opens the subject page when the row is tapped.
     */
    public static final class SubjectProvider extends BaseItemProvider {

        @Override
        public final int getLayoutId() {
            return layoutId();
        }

        public final int layoutId() {
            return layoutRes;
        }

        @Override
        public final int getItemViewType() {
            return itemViewType();
        }

        public final int itemViewType() {
            return viewType;
        }

        @Override
        public final void onClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            onItemClick(holder, view, data);
        }

        public final void onItemClick(final BaseViewHolder holder, final View view, final Object data) {
            final StoreItem storeItem = (StoreItem) data;

            if (storeItem instanceof StoreSubject) {
                final Context context = getContext();
                final CompleteBookInfo completeBookInfo = ((StoreSubject) storeItem).subject;

                // Only the subject's id, cover and name are copied into the SubjectItem handed to
                // the subject screen.
                SubjectDetailActivity.Launcher.start(context, new SubjectItem(completeBookInfo.id, completeBookInfo.cover, completeBookInfo.name));
            }
        }

        @Override
        public final void convert(final BaseViewHolder helper, final Object item) {
            final StoreItem storeItem = (StoreItem) item;

            if (storeItem instanceof StoreSubject) {
                // Only the cover is bound; nothing else in this row changes per item.
                ImageLoadKt.loadImageToView((ImageView) helper.getView(R.id.iv_cover), ((StoreSubject) storeItem).subject.cover);
            }
        }

        public final int layoutRes;

        public final int viewType = 4;

        public SubjectProvider() {
            this.layoutRes = R.layout.item_store_subject;
        }
    }

    /**
     * Draws four books in a two-by-two shelf row as view type 3, and opens the detail page of
     * whichever cell is tapped.
     */
    public static final class BookQuadProvider extends BaseItemProvider {

        @Override
        public final int getLayoutId() {
            return layoutId();
        }

        public final int layoutId() {
            return layoutRes;
        }

        @Override
        public final int getItemViewType() {
            return itemViewType();
        }

        public final int itemViewType() {
            return viewType;
        }

        @Override
        public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final BaseViewHolder onCreateViewHolder = super.onCreateViewHolder(parent, viewType);
            final TextView textView = (TextView) onCreateViewHolder.getView(R.id.tv_book_name_left);

            // All four name views are made bold once, when the holder is created.
            textView.getPaint().setFakeBoldText(true);

            ((TextView) onCreateViewHolder.getView(R.id.tv_book_name_right)).getPaint().setFakeBoldText(true);

            ((TextView) onCreateViewHolder.getView(R.id.tv_book_name_left_bottom)).getPaint().setFakeBoldText(true);

            ((TextView) onCreateViewHolder.getView(R.id.tv_book_name_right_bottom)).getPaint().setFakeBoldText(true);

            return onCreateViewHolder;
        }

        @Override
        public final void onChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            onItemChildClick(holder, view, data, position);
        }

        public final void onItemChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            final StoreItem storeItem = (StoreItem) data;

            if (storeItem instanceof StoreFourBook) {
                final CompleteBookInfo completeBookInfo;
                // Cell ids map to book indices: top left 0, top right 1, bottom left 2 and bottom
                // right 3. An unknown id returns without launching anything.
                switch (view.getId()) {
                    case R.id.item_book_left:
                        completeBookInfo = ((StoreFourBook) storeItem).books.get(0);
                        break;

                    case R.id.item_book_right:
                        completeBookInfo = ((StoreFourBook) storeItem).books.get(1);
                        break;

                    case R.id.item_book_left_bottom:
                        completeBookInfo = ((StoreFourBook) storeItem).books.get(2);
                        break;

                    case R.id.item_book_right_bottom:
                        completeBookInfo = ((StoreFourBook) storeItem).books.get(3);
                        break;

                    default:
                        return;
                }

                BookDetailActivity.Launcher.launch(getContext(), completeBookInfo, false);
            }
        }

        @Override
        public final void convert(final BaseViewHolder helper, final Object item) {
            final StoreItem storeItem = (StoreItem) item;

            if (storeItem instanceof StoreFourBook) {
                final StoreFourBook storeFourBook = (StoreFourBook) storeItem;

                helper.setBackgroundResource(R.id.fl_shelf, (storeFourBook.isLast ? R.drawable.store_shelf_last : R.drawable.store_shelf_more));

                // Each cell binds one of the first four books, so a StoreFourBook needs at least
                // four entries.
                bindQuadCell(helper, R.id.iv_book_cover_left, R.id.ic_book_vip_left, R.id.tv_book_name_left, R.id.tv_book_score_left, storeFourBook.books.get(0));
                bindQuadCell(helper, R.id.iv_book_cover_right, R.id.ic_book_vip_right, R.id.tv_book_name_right, R.id.tv_book_score_right, storeFourBook.books.get(1));
                bindQuadCell(helper, R.id.iv_book_cover_left_bottom, R.id.ic_book_vip_left_bottom, R.id.tv_book_name_left_bottom, R.id.tv_book_score_left_bottom, storeFourBook.books.get(2));
                bindQuadCell(helper, R.id.iv_book_cover_right_bottom, R.id.ic_book_vip_right_bottom, R.id.tv_book_name_right_bottom, R.id.tv_book_score_right_bottom, storeFourBook.books.get(3));
            }
        }

        public final int layoutRes;

        public final int viewType = 3;

        /**
         * Resolved from the theme's textColorSecondary attribute. Both colors are lazy, so
         * getContext() is first called on the first bind rather than in the constructor, and each
         * value is then kept for the provider's lifetime.
         */
        public final Lazy secondaryColor;

        /**
         * Color used when a score is present, taken from R.color.store_score_text.
         */
        public final Lazy primaryColor;

        /**
         * Unlike bindBookCell, this shows no rank, and it puts the author in the score view when
         * there is no score.
         */
        public final void bindQuadCell(final BaseViewHolder helper, @IdRes final int coverId, @IdRes final int vipId, @IdRes final int nameId, @IdRes final int scoreId, final CompleteBookInfo item) {
            final boolean hasScore;

            // With a score, the score shows in the score color; with a null score, the author
            // shows in the secondary color. Both the text and the color are set on every bind, so
            // a recycled cell never keeps the other case's color.
            if (item.score != null) {
                hasScore = true;
            } else {
                hasScore = false;
            }

            // show the score when there is one, otherwise the subtitle in the secondary color
            ImageLoadKt.loadImageToView((ImageView) helper.setText(nameId, item.name)
                    .setText(scoreId, hasScore ? item.score : item.author)
                    .setTextColor(scoreId, (hasScore ? ((Number) primaryColor.getValue()).intValue() : ((Number) secondaryColor.getValue()).intValue()))
                    .setGone(vipId, item.isVipOnly != 1)
                    .getView(coverId), item.cover);
        }

        public BookQuadProvider() {
            this.secondaryColor = LazyKt.lazy(() -> {
                final Context context = getContext();
                final int textColorSecondary = android.R.attr.textColorSecondary;

                return ColorUtils.themeColor(context, textColorSecondary);
            });

            this.primaryColor = LazyKt.lazy(() -> {

                final Context context = getContext();
                final int colorRes = R.color.store_score_text;

                return ContextCompat.getColor(context, colorRes);
            });
            // Registers the four cell containers as the child click targets that onItemChildClick
            // tells apart.
            addChildClickViewIds(R.id.item_book_left, R.id.item_book_right, R.id.item_book_left_bottom, R.id.item_book_right_bottom);

            this.layoutRes = R.layout.item_store_four_book;
        }
    }

    /**
     * Draws the fixed VIP block as view type 6. Its convert is empty because the row binds no item
     * data, and only the more arrow reacts to taps.
     */
    public static final class VipCategoryProvider extends BaseItemProvider {

        @Override
        public final int getLayoutId() {
            return layoutId();
        }

        public final int layoutId() {
            return layoutRes;
        }

        @Override
        public final int getItemViewType() {
            return itemViewType();
        }

        public final int itemViewType() {
            return viewType;
        }

        @Override
        public final void onChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            onItemChildClick(holder, view, data, position);
        }

        public final void onItemChildClick(final BaseViewHolder holder, final View view, final Object data, final int position) {
            final StoreItem storeItem = (StoreItem) data;

            // The tap is ignored when the row has no module or the context is null. Otherwise the
            // category screen opens with the row's module and a fixed tag string.
            if (storeItem instanceof StoreSubmodule) {
                final String module = ((StoreSubmodule) storeItem).module;

                if (module != null) {
                    final Context context = getContext();

                    if (context != null) {
                        final Intent intent = new Intent(context, CategoryDetailActivity.class);

                        intent.putExtra("tag", "VIP\u4e13\u4eab");
                        intent.putExtra("module", module);
                        context.startActivity(intent);
                    }
                }
            }
        }

        @Override
        public final void convert(final BaseViewHolder helper, final Object item) {
        }

        public final int layoutRes;

        /**
         * Matches the number getItemType returns for a submodule of type "vip".
         */
        public final int viewType = 6;

        public VipCategoryProvider() {
            // iv_more is the only child click target for this row.
            addChildClickViewIds(R.id.iv_more);

            this.layoutRes = R.layout.item_store_vip;
        }
    }
}
