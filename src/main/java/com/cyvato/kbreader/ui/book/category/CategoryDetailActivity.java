/*
 * Shows a list of books for either one category or one tag, using the launch extras. The two
 * Launcher overloads put in either a parcelable category or a tag with a tab id. setupViews copies
 * those extras into the view model and asks for the first load. initData wires the toolbar, the
 * chip groups and the list to that same view model, and onLateInit observes its bookTitles
 * LiveData. initData reads the fields that setupViews fills, so those must be copied first.
 * getViewModel always returns the one instance kept in this activity's ViewModelStore, and the
 * list's adapter belongs to that view model.
 */
package com.cyvato.kbreader.ui.book.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.core.state.a_2;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.CategoryItem;
import com.cyvato.kbreader.databinding.ActivityCategoryDetailBinding;
import com.cyvato.kbreader.widget.view.ExpandableChipGroup;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.category.ActionClickListener;
import app.category.CategoryTagFetcher;
import app.category.PickResultCallback;
import app.category.ContentClickListener;
import app.category.MultiListener;
import app.category.SessionEventObserver;
import com.cyvato.kbreader.R;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Reflection;

public final class CategoryDetailActivity extends BaseActivity {

    /**
     * ViewModelLazy is given this activity's store, its default factory and its default creation
     * extras through three Function0 getters. The view model is created on the first getValue and
     * then reused, and because it lives in the store it survives configuration changes.
     */
    private final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryDetailViewModel.class), new ViewModelStoreGetter(this), new ViewModelFactoryGetter(this), new CreationExtrasGetter(this));

    public final CategoryDetailViewModel getViewModel() {
        // The cast is needed because the field uses ViewModelLazy as a raw type, so getValue
        // returns Object.
        return (CategoryDetailViewModel) this.viewModel.getValue();
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void setupViews() {
        // Any of these extras may be absent. A launch through the tag Launcher leaves category
        // null. A launch through the category Launcher leaves tag null and tabId at its default of
        // 0.
        getViewModel().category = (CategoryItem) getIntent().getParcelableExtra("category");
        getViewModel().tag = getIntent().getStringExtra("tag");
        getViewModel().tabId = getIntent().getIntExtra("tab_id", 0);
        // Neither Launcher puts a module extra, so on those paths module is null.
        getViewModel().module = getIntent().getStringExtra("module");
        // With false, books load only when the adapter is still empty, so a recreated activity
        // that gets back the same view model with a filled adapter does not fetch the first page
        // again.
        getViewModel().loadBooks(false);
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void initData(Bundle bundle) {
        String tag;
        Toolbar toolbar = ((ActivityCategoryDetailBinding) getBinding()).toolbar;
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 0));
        CategoryItem category = getViewModel().category;
        // The title falls back to the tag when there is no category or the category has no name.
        // For example, a category named X shows X, while a tag launch shows the tag; if both are
        // null the title is null.
        if (category == null || (tag = category.name) == null) {
            tag = getViewModel().tag;
        }
        toolbar.setTitle(tag);
        // Category tags are fetched only when a category was given; otherwise the tag chip and the
        // expandable chip row are hidden.
        if (getViewModel().category != null) {
            CategoryDetailViewModel viewModel = getViewModel();
            // The category is read into a local so the coroutine captures one fixed, non-null
            // value even if the field is replaced later.
            CategoryItem category2 = viewModel.category;
            if (category2 != null) {
                // The tag fetch runs on the IO dispatcher in viewModelScope, so it is cancelled
                // when the view model is cleared, not when this activity is destroyed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new CategoryTagFetcher(category2, viewModel).fetch(continuation));
            }
            ((ActivityCategoryDetailBinding) getBinding()).tagChip.setOnClickListener(new ContentClickListener(this, 0));
        } else {
            ((ActivityCategoryDetailBinding) getBinding()).tagChip.setVisibility(View.GONE);
            ((ActivityCategoryDetailBinding) getBinding()).expandableChips.setVisibility(View.GONE);
        }
        ((ActivityCategoryDetailBinding) getBinding()).secondChipGroup.setOnCheckedChangeListener(new PickResultCallback(this, 0));
        ((ActivityCategoryDetailBinding) getBinding()).thirdChipGroup.setOnCheckedChangeListener(new a_2(this));
        ((ActivityCategoryDetailBinding) getBinding()).firstChipGroup.setOnCheckedChangeListener(new MultiListener(this, 0));
        RecyclerView recyclerView = ((ActivityCategoryDetailBinding) getBinding()).bookList;
        // With no item animator, changes to the list contents are applied without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The adapter is owned by the view model, so after recreation the list is attached to the
        // same data instead of a new, empty adapter.
        recyclerView.setAdapter(getViewModel().adapter);
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent, and its root is later cast to CoordinatorLayout
        // for the binding, so the layout's root must be one.
        View inflate = getLayoutInflater().inflate(R.layout.activity_category_detail, null, false);
        // i always holds the id being looked up. When a lookup returns null, the nested checks
        // fall through to the throw below with i still naming that view.
        int i = 2131361888;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate, 2131361888);
        if (barrier != null) {
            i = 2131361947;
            Chip chip = (Chip) ViewBindings.findChildViewById(inflate, 2131361947);
            if (chip != null) {
                i = 2131361948;
                Chip chip2 = (Chip) ViewBindings.findChildViewById(inflate, 2131361948);
                if (chip2 != null) {
                    i = 2131361949;
                    Chip chip3 = (Chip) ViewBindings.findChildViewById(inflate, 2131361949);
                    if (chip3 != null) {
                        i = 2131361950;
                        Chip chip4 = (Chip) ViewBindings.findChildViewById(inflate, 2131361950);
                        if (chip4 != null) {
                            i = 2131361951;
                            Chip chip5 = (Chip) ViewBindings.findChildViewById(inflate, 2131361951);
                            if (chip5 != null) {
                                i = 2131361952;
                                Chip chip6 = (Chip) ViewBindings.findChildViewById(inflate, 2131361952);
                                if (chip6 != null) {
                                    i = 2131361953;
                                    Chip chip7 = (Chip) ViewBindings.findChildViewById(inflate, 2131361953);
                                    if (chip7 != null) {
                                        i = 2131361954;
                                        Chip chip8 = (Chip) ViewBindings.findChildViewById(inflate, 2131361954);
                                        if (chip8 != null) {
                                            i = 2131361955;
                                            Chip chip9 = (Chip) ViewBindings.findChildViewById(inflate, 2131361955);
                                            if (chip9 != null) {
                                                i = 2131361972;
                                                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, 2131361972);
                                                if (chipGroup != null) {
                                                    i = 2131361973;
                                                    ChipGroup chipGroup2 = (ChipGroup) ViewBindings.findChildViewById(inflate, 2131361973);
                                                    if (chipGroup2 != null) {
                                                        i = 2131361974;
                                                        ExpandableChipGroup expandableChipGroup = (ExpandableChipGroup) ViewBindings.findChildViewById(inflate, 2131361974);
                                                        if (expandableChipGroup != null) {
                                                            i = 2131361975;
                                                            ChipGroup chipGroup3 = (ChipGroup) ViewBindings.findChildViewById(inflate, 2131361975);
                                                            if (chipGroup3 != null) {
                                                                i = 2131362533;
                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362533);
                                                                if (recyclerView != null) {
                                                                    i = 2131362666;
                                                                    MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, 2131362666);
                                                                    if (materialToolbar != null) {
                                                                        // This line is reached only when every lookup above
                                                                        // has found its view.
                                                                        return new ActivityCategoryDetailBinding((CoordinatorLayout) inflate, chip6, chipGroup, chipGroup2, expandableChipGroup, chipGroup3, recyclerView, materialToolbar);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolving the id to its resource name lets the exception say which view the layout
        // lacks.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void onLateInit() {
        // With this activity as lifecycle owner, bookTitles updates arrive only while it is at
        // least started, and the observer is removed on destroy.
        getViewModel().bookTitles.observe(this, new SessionEventObserver(this, 0));
    }

    /**
     * The two start overloads set different extras, and setupViews tells a category launch from a
     * tag launch by which one is present.
     */
    public static final class Launcher {
        /**
         * Opens the books of one sub-category; does nothing without a context.
         */
        public static void start(Context context, CategoryItem category) {
            if (context != null) {
                Intent intent = new Intent(context, CategoryDetailActivity.class);
                // The category goes in as a parcelable extra and is read back with
                // getParcelableExtra under the same key in setupViews.
                intent.putExtra("category", category);
                context.startActivity(intent);
            }
        }

        /**
         * Opens the books with one tag inside the top category tabId.
         */
        public static void start(Context context, String tag, int tabId) {
            if (context != null) {
                Intent intent = new Intent(context, CategoryDetailActivity.class);
                intent.putExtra("tag", tag);
                // tabId is stored as an int, which matches getIntExtra with a default of 0 in
                // setupViews.
                intent.putExtra("tab_id", tabId);
                context.startActivity(intent);
            }
        }
    }
}
