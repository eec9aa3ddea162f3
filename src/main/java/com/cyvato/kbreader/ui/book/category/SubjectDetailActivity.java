/*
 * Shows one subject as a header, with a cover image and a text view, placed above a list inside
 * the common swipe-refresh list layout. The subject arrives as a parcelable extra: setupViews
 * stores it in the view model, or finishes the activity when it is missing. initData and
 * onPostInit both check for the subject again before doing any work. initData binds the header by
 * hand, loads the cover, and attaches the view model's adapter with load-more turned off.
 * onPostInit asks for the subject detail, and onLateInit observes the result LiveData.
 */
package com.cyvato.kbreader.ui.book.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.data.SubjectItem;
import com.cyvato.kbreader.databinding.ActivityCommonListBinding;
import com.cyvato.kbreader.databinding.HeaderSubjectDetailBinding;
import com.cyvato.kbreader.widget.decoration.LinearSpacingDecoration;
import com.google.android.material.imageview.ShapeableImageView;

import app.category.ChangeObserver;
import app.category.ClickHandler;

import media.mp4.DimenUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import anim.keyframe.CoroutineUtils;

import app.image.ColorUtils;
import app.image.ImageLoadKt;
import app.image.WindowViewUtils;
import com.cyvato.kbreader.R;

public final class SubjectDetailActivity
extends BaseActivity {
    /**
     * Wired to StoreGetter, FactoryGetter and ExtrasGetter, so the view model lives in this
     * activity's store.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SubjectDetailViewModel.class), new StoreGetter(this), new FactoryGetter(this), new ExtrasGetter(this));
    /**
     * Assigned in initData only after both header views are found and the subject is present, and
     * it stays null if initData returns early.
     */
    public HeaderSubjectDetailBinding headerBinding;

    public final SubjectDetailViewModel getViewModel() {
        return (SubjectDetailViewModel) this.viewModel.getValue();
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void setupViews() {
        SubjectItem subjectItem = (SubjectItem) getIntent().getParcelableExtra("subject");
        // unit stays null only when the extra is absent, which selects the finish branch below.
        Unit unit = null;
        if (subjectItem != null) {
            SubjectDetailViewModel viewModel = getViewModel();
            viewModel.subject = subjectItem;
            unit = Unit.INSTANCE;
        }
        // Without a subject there is nothing to show
        if (unit == null) {
            finish();
        }
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void onPostInit() {
        // finish only schedules the activity to close, so later setup calls can still arrive here
        // with no subject.
        if (getViewModel().subject == null) {
            return;
        }
        getViewModel().loadSubjectDetail(false);
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void initData(Bundle bundle) {
        // The window background takes the theme's colorSurface so that areas outside the list
        // match the surface colour.
        getWindow().getDecorView().setBackgroundColor(ColorUtils.themeColor(this, com.google.android.material.R.attr.colorSurface));
        // The header is inflated with no parent because it is added to the adapter as a header
        // view, not to the activity's layout.
        View inflate = getLayoutInflater().inflate(R.layout.header_subject_detail, null, false);
        // i holds the id being looked up, so the throw below can name whichever header view was
        // missing.
        int i = 2131362289;
        ShapeableImageView coverView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, 2131362289);
        if (coverView != null) {
            i = 2131362915;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362915);
            if (textView != null) {
                HeaderSubjectDetailBinding headerSubjectDetailBinding = new HeaderSubjectDetailBinding((ConstraintLayout) inflate, coverView, textView);
                // subject is null only when setupViews has called finish; setup stops here in that
                // case.
                SubjectItem coverSubject = getViewModel().subject;
                if (coverSubject == null) {
                    return;
                }
                // The cover is loaded only after the null check, since subject.image is read here.
                ImageLoadKt.loadImageToView(coverView, coverSubject.image);
                this.headerBinding = headerSubjectDetailBinding;
                ActivityCommonListBinding activityCommonListBinding = (ActivityCommonListBinding) getBinding();
                activityCommonListBinding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 0));
                Toolbar toolbar = activityCommonListBinding.toolbar;
                SubjectItem subjectItem = getViewModel().subject;
                // subject was checked as non-null above, so reading its name here cannot fail.
                toolbar.setTitle(subjectItem.name);
                SwipeRefreshLayout swipeRefreshLayout = activityCommonListBinding.srlListRefresh;
                WindowViewUtils.setupSwipeRefresh(swipeRefreshLayout, new androidx.activity.result.a_2(this, 2));
                RecyclerView recyclerView = activityCommonListBinding.recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                BaseQuickAdapter a = getViewModel().adapter;
                // With load-more switched off, the adapter never asks for further pages on this
                // screen.
                a.getLoadMoreModule().setEnableLoadMore(false);
                ConstraintLayout constraintLayout = this.headerBinding.rootLayout;
                // The header is added before setAdapter, so it is already the first row when the
                // list first lays out.
                a.addHeaderView(constraintLayout);
                recyclerView.setAdapter(a);
                recyclerView.addItemDecoration(new LinearSpacingDecoration(DimenUtils.roundToInt(CoroutineUtils.dpToPx(14.0f)), 1));
                return;
            }
        }
        // This is reached when either header view is missing, and the message names that view's
        // resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final void onLateInit() {
        // With this activity as owner, results arrive only while it is started, and the observer
        // is dropped on destroy.
        getViewModel().getResultData().observe(this, new ChangeObserver(this, 0));
    }

    @Override // com.cyvato.kbreader.base.BaseActivity
    public final ViewBinding createBinding() {
        // The list layout comes from its binding's inflate, unlike the header, which initData
        // binds by hand.
        return ActivityCommonListBinding.inflate(getLayoutInflater());
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Does nothing when context is null. Otherwise it puts the subject under the key that
         * setupViews reads.
         */
        public static void start(Context context, SubjectItem subjectItem) {
            if (context != null) {
                Intent intent = new Intent(context, SubjectDetailActivity.class);
                intent.putExtra("subject", subjectItem);
                context.startActivity(intent);
            }
        }
    }
}
