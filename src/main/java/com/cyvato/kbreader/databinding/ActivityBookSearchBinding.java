/*
 * Holds direct references to the book search screen's views, so callers avoid repeated lookups.
 * inflate builds the layout with no parent, finds each child by id and passes them to the
 * constructor. The constructor's parameters come in a different order from the fields. getRoot
 * returns the ConstraintLayout.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

public final class ActivityBookSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final NestedScrollView contentScroll;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ChipGroup historyChipGroup;

    @NonNull
    public final ChipGroup hotChipGroup;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final RecyclerView suggestionList;

    @NonNull
    public final MaterialToolbar toolbar;

    /** The name the callers use: etSearchContent. */
    public final AppCompatEditText etSearchContent;

    /**
     * Several neighbouring parameters share a type: two ChipGroups, two RecyclerViews and three
     * TextViews. A swapped argument still compiles but binds the wrong view, so callers must keep
     * this parameter order.
     */
    public ActivityBookSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ChipGroup historyChipGroup, @NonNull ChipGroup hotChipGroup,
            @NonNull AppCompatEditText searchInput, @NonNull ImageView clearButton, @NonNull NestedScrollView contentScroll, @NonNull RecyclerView resultList,
            @NonNull RecyclerView suggestionList, @NonNull MaterialToolbar toolbar, @NonNull TextView cancelText, @NonNull TextView emptyText,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.clearButton = clearButton;
        this.contentScroll = contentScroll;
        this.emptyText = emptyText;
        this.historyChipGroup = historyChipGroup;
        this.hotChipGroup = hotChipGroup;
        this.hintText = hintText;
        this.resultList = resultList;
        this.searchInput = searchInput;
        this.suggestionList = suggestionList;
        this.toolbar = toolbar;
        // etSearchContent and searchInput refer to the same view object.
        this.etSearchContent = searchInput;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must attach getRoot()
     * itself. The id cgSearchHistory goes to historyChipGroup, cgSearchHotWords to hotChipGroup,
     * and etSearchContent to searchInput.
     */
    @NonNull
    public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_book_search, null, false);
        return new ActivityBookSearchBinding((ConstraintLayout) root, root.findViewById(R.id.cgSearchHistory),
                root.findViewById(R.id.cgSearchHotWords), root.findViewById(R.id.etSearchContent),
                root.findViewById(R.id.clearButton), root.findViewById(R.id.contentScroll), root.findViewById(R.id.resultList),
                root.findViewById(R.id.suggestionList), root.findViewById(R.id.toolbar), root.findViewById(R.id.cancelText),
                root.findViewById(R.id.emptyText), root.findViewById(R.id.hintText));
    }
}
