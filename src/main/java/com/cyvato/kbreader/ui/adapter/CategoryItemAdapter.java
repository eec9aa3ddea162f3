/*
 * Fills a six-span grid from one mixed list holding sub-category tiles with name and icon, a
 * hot-tags header, and tag strings. TypeDelegate picks each row's view type from the item's class,
 * so what gets inserted decides the layout. CategoryItem gives type 0, String gives type 2, and
 * anything else gives type 1. Callers build the list in order: setItems replaces it, then
 * addFooter and setTags append the header and the tags after it.
 */
package com.cyvato.kbreader.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.CategoryItem;

import kotlin.jvm.internal.Intrinsics;

import app.image.ImageLoadKt;

public final class CategoryItemAdapter extends BaseDelegateMultiAdapter<Object, BaseViewHolder> {
    public CategoryItemAdapter() {
        super(null);
        TypeDelegate typedelegate = new TypeDelegate();
        setMultiTypeDelegate(typedelegate);
        typedelegate.addItemType(0, R.layout.item_classification);
        typedelegate.addItemType(1, R.layout.item_hot_label);
        typedelegate.addItemType(2, R.layout.item_title_label);
        // In the 6-span grid a category takes a third of a row, a tag half, the header all of it.
        setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> viewType == 0 ? 2 : viewType == 2 ? 3 : 6);
    }

    /**
     * The page's sub-categories (type 0) replace what the list holds.
     */
    public final void setItems(java.util.List<CategoryItem> items) {
        setList(items);
    }

    /**
     * Adds the hot-label header (type 1) that heads the tags.
     */
    public final void addFooter(boolean hotLabel) {
        // The boolean's value is never read. It only has to be neither a CategoryItem nor a
        // String, so that it maps to type 1.
        addData(hotLabel);
    }

    /**
     * Adds the category's tags (type 2) after the header.
     */
    public final void setTags(java.util.List<String> tags) {
        // Each string becomes its own type 2 row.
        addData(tags);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(obj, "item");
        int itemViewType = baseViewHolder.getItemViewType();
        // A type 0 row whose item is not a CategoryItem is left unbound.
        if (itemViewType == 0) {
            if (obj instanceof CategoryItem) {
                CategoryItem categoryItem = (CategoryItem) obj;
                ImageLoadKt.loadImageToView((ImageView) baseViewHolder.setText(R.id.tvCategory, categoryItem.name).getView(R.id.ivCategoryIcon), categoryItem.icon);
                return;
            }
            return;
        }
        if (itemViewType == 1) {
            // The header text is fixed, and the item is ignored.
            baseViewHolder.setText(R.id.tvHotLabelTitle, "热门标签");
        } else if (itemViewType == 2 && (obj instanceof String)) {
            baseViewHolder.setText(R.id.tvTitleLabel, (CharSequence) obj);
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        BaseViewHolder onCreateDefViewHolder = super.onCreateDefViewHolder(viewGroup, viewType);
        // Bold is set once when the holder is created, since holders are reused only within the
        // same view type.
        if (viewType == 1) {
            ((TextView) onCreateDefViewHolder.getView(R.id.tvHotLabelTitle)).getPaint().setFakeBoldText(true);
        }
        return onCreateDefViewHolder;
    }
}
