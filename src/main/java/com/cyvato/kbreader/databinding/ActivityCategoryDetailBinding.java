/*
 * Holds the category detail screen's views: a tag chip, three chip groups, an ExpandableChipGroup,
 * a book list and a toolbar. The class offers only a constructor that takes views the caller has
 * already found, plus getRoot, which returns the CoordinatorLayout.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.widget.view.ExpandableChipGroup;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ActivityCategoryDetailBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final RecyclerView bookList;

    @NonNull
    public final ExpandableChipGroup expandableChips;

    @NonNull
    public final ChipGroup firstChipGroup;

    @NonNull
    public final ChipGroup secondChipGroup;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ChipGroup thirdChipGroup;

    @NonNull
    public final Chip tagChip;

    /**
     * The parameter order (tag chip, first and second groups, expandable group, third group, list,
     * toolbar) differs from the field order. The three ChipGroup parameters share a type, so
     * swapping them compiles but binds the wrong group.
     */
    public ActivityCategoryDetailBinding(@NonNull CoordinatorLayout root, @NonNull Chip tagChip, @NonNull ChipGroup firstChipGroup,
            @NonNull ChipGroup secondChipGroup, @NonNull ExpandableChipGroup expandableChips, @NonNull ChipGroup thirdChipGroup, @NonNull RecyclerView bookList,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.bookList = bookList;
        this.expandableChips = expandableChips;
        this.firstChipGroup = firstChipGroup;
        this.secondChipGroup = secondChipGroup;
        this.toolbar = toolbar;
        this.thirdChipGroup = thirdChipGroup;
        this.tagChip = tagChip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
