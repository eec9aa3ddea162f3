/*
 * Gives store list code typed access to a row of four book cells. bind casts the given root to
 * LinearLayout, and the private constructor then finds sixteen children under it: a layout, cover,
 * tag and name for each cell. Fields ending in n belong to cell n. Because the constructor is
 * private, bind is the way to create one, and getRoot returns the row container.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for item_store_list_four_book: a row of four book cells (cover, VIP tag, name), each
 * in its own clickable layout.
 */
public final class ItemStoreListFourBookBinding implements ViewBinding {
    @NonNull
    public final LinearLayout storeBookContainer;

    /**
     * Fields with the same number belong to one cell; for example layoutStoreBook2,
     * ivStoreBookCover2, ivStoreBookTag2 and tvStoreBookName2 make up the second cell.
     */
    public final View layoutStoreBook1, layoutStoreBook2, layoutStoreBook3, layoutStoreBook4;

    public final ShapeableImageView ivStoreBookCover1, ivStoreBookCover2, ivStoreBookCover3, ivStoreBookCover4;

    public final ImageView ivStoreBookTag1, ivStoreBookTag2, ivStoreBookTag3, ivStoreBookTag4;

    public final TextView tvStoreBookName1, tvStoreBookName2, tvStoreBookName3, tvStoreBookName4;

    /**
     * Every lookup is a plain findViewById with no null check, so an id absent from the included
     * layout leaves that field null instead of failing.
     */
    private ItemStoreListFourBookBinding(@NonNull LinearLayout root) {
        this.storeBookContainer = root;
        this.layoutStoreBook1 = root.findViewById(R.id.layoutStoreBook1);
        this.layoutStoreBook2 = root.findViewById(R.id.layoutStoreBook2);
        this.layoutStoreBook3 = root.findViewById(R.id.layoutStoreBook3);
        this.layoutStoreBook4 = root.findViewById(R.id.layoutStoreBook4);
        this.ivStoreBookCover1 = root.findViewById(R.id.ivStoreBookCover1);
        this.ivStoreBookCover2 = root.findViewById(R.id.ivStoreBookCover2);
        this.ivStoreBookCover3 = root.findViewById(R.id.ivStoreBookCover3);
        this.ivStoreBookCover4 = root.findViewById(R.id.ivStoreBookCover4);
        this.ivStoreBookTag1 = root.findViewById(R.id.ivStoreBookTag1);
        this.ivStoreBookTag2 = root.findViewById(R.id.ivStoreBookTag2);
        this.ivStoreBookTag3 = root.findViewById(R.id.ivStoreBookTag3);
        this.ivStoreBookTag4 = root.findViewById(R.id.ivStoreBookTag4);
        this.tvStoreBookName1 = root.findViewById(R.id.tvStoreBookName1);
        this.tvStoreBookName2 = root.findViewById(R.id.tvStoreBookName2);
        this.tvStoreBookName3 = root.findViewById(R.id.tvStoreBookName3);
        this.tvStoreBookName4 = root.findViewById(R.id.tvStoreBookName4);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return storeBookContainer;
    }

    /**
     * Binds an included item_store_list_four_book, whose root is the container row.
     */
    @NonNull
    public static ItemStoreListFourBookBinding bind(@NonNull View root) {
        // The cast throws ClassCastException if root is not a LinearLayout; beyond that, no child
        // is verified.
        return new ItemStoreListFourBookBinding((LinearLayout) root);
    }
}
