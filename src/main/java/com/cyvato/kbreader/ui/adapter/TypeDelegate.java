/*
 * Picks a view type from each item's runtime class: CategoryItem maps to 0, String maps to 2, and
 * anything else, such as the Boolean header item, maps to 1.
 */
package com.cyvato.kbreader.ui.adapter;

import com.cyvato.kbreader.data.CategoryItem;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TypeDelegate extends BaseMultiTypeDelegate<Object> {
    @Override // BaseMultiTypeDelegate
    public final int getItemType(List list, int position) {
        Intrinsics.checkNotNullParameter(list, "data");
        Object obj = list.get(position);
        return obj instanceof CategoryItem ? 0 : obj instanceof String ? 2 : 1;
    }

    public TypeDelegate() {
        super();
    }
}
