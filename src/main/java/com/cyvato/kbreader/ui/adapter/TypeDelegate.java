package com.cyvato.kbreader.ui.adapter;

import com.cyvato.kbreader.data.CategoryItem;

import h3.a_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps an item to its view type: CategoryItem is 0, String is 2, anything else is 1.
 */
public final class TypeDelegate extends a_2<Object> {
    @Override // h3.a_2
    public final int b(int position, List list) {
        Intrinsics.checkNotNullParameter(list, "data");
        Object obj = list.get(position);
        // Order matters: any unmatched type falls through to the header layout.
        return obj instanceof CategoryItem ? 0 : obj instanceof String ? 2 : 1;
    }

    public TypeDelegate() {
        super(0);
    }
}
