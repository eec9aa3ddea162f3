/*
 * Screen for writing a text entry with a grid of attached images. The constructor only sets up a
 * lazy ViewModel. initData wires the toolbar, caps the input length, installs add and preview
 * callbacks on the view model's grid adapter and lays out the grid. onLateInit starts observing
 * the submit result, and the keyboard is raised once the enter animation ends. Image state lives
 * in the view model's adapter, so it outlives configuration changes while the picker and previewer
 * read and write it through callbacks.
 */
package com.cyvato.kbreader.ui.story;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bus.LengthLimitFilter;
import app.comment.delete.LiveDataObserver;
import app.image.AppProviders;
import app.image.PictureCompressEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import app.image.UiUtils;
import app.ui.listener.UiEventHandler;

import media.mp4.DimenUtils;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityStoryEssayBinding;
import com.cyvato.kbreader.ui.adapter.GridImageSelectAdapter;
import com.google.android.material.appbar.MaterialToolbar;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelectionPreviewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import e4.ViewClickDispatcher;

import anim.keyframe.CoroutineUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class StoryEssayActivity extends BaseActivity {
    /**
     * Resolves StoryEssayViewModel lazily from this activity's ViewModelStore with the default
     * factory and creation extras; the three providers defer their activity lookups until the
     * first getValue.
     */
    public final ViewModelLazy viewModel;

    public StoryEssayActivity() {
        DefaultFactoryProvider defaultFactoryProvider = new DefaultFactoryProvider(this);
        this.viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(StoryEssayViewModel.class),
                new ViewModelStoreProvider(this),
                defaultFactoryProvider,
                new CreationExtrasProvider(this));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Toolbar toolbar = ((ActivityStoryEssayBinding) getBinding()).toolbar;
        toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 6));
        toolbar.setOnMenuItemClickListener(new UiEventHandler(this));
        AppCompatEditText editText = ((ActivityStoryEssayBinding) getBinding()).inputEdit;
        // Input goes through a length filter given a cap of 1000 characters and a message for when
        // that cap is reached.
        editText.setFilters((InputFilter[]) new LengthLimitFilter[]{new LengthLimitFilter(1000, "内容不能超过1000个字符")});
        // Callbacks from the grid adapter: the add tile opens the gallery picker, and a tapped
        // image opens the previewer.
        getViewModel().adapter.itemClickListener = new GridImageSelectAdapter.OnImageActionListener() {
            @Override
            public final void onAddClick() {
                // Builds an images-only gallery picker with no camera tile and GIFs allowed, using
                // the shared style, image-loading, compression and sandbox engines from
                // AppProviders.
                PictureSelectionModel compressEngine = PictureSelector.create(StoryEssayActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(AppProviders.getPictureStyle())
                        .setLanguage(0)
                        .setImageEngine(AppProviders.getReaderStore())
                        .setCompressEngine((PictureCompressEngine) AppProviders.bookStore.getValue())
                        .setSandboxFileEngine((SandboxFileEngine) AppProviders.sandboxEngine.getValue())
                        .setRecyclerAnimationMode(1)
                        .setSelectionMode(2)
                        .isDisplayCamera(false)
                        .isGif(true);
                // The limit comes from the view model (9), so the picker stops at the same count
                // the adapter was built for.
                PictureSelectionModel maxSelectNum = compressEngine.setMaxSelectNum(StoryEssayActivity.this.getViewModel().maxSelectNum);
                ArrayList<LocalMedia> value = StoryEssayActivity.this.getViewModel().adapter.displayImages;
                // Passing the current displayImages preselects them, so reopening the picker edits
                // the existing set instead of starting empty.
                maxSelectNum.setSelectedData(value)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public final void onCancel() {
                            }

                            @Override
                            public final void onResult(ArrayList<LocalMedia> result) {
                                Intrinsics.checkNotNullParameter(result, "result");
                                GridImageSelectAdapter adapter = StoryEssayActivity.this.getViewModel().adapter;
                                // The picker returns the whole selection, so the list is replaced,
                                // not appended: with 3 held and 2 more ticked, the result has 5
                                // and the adapter ends with exactly those 5. An empty result
                                // clears every image.
                                adapter.selectedImages.clear();
                                adapter.selectedImages.addAll(result);
                                // A full refresh is used because the replaced list can differ at
                                // any position.
                                adapter.notifyDataSetChanged();
                            }
                        });
            }

            @Override
            public final void onImageClick(LocalMedia image, int position) {
                PictureSelectionPreviewModel selectorUIStyle =
                        PictureSelector.create(StoryEssayActivity.this).openPreview()
                                .setSelectorUIStyle(AppProviders.getPictureStyle())
                                .setLanguage(0)
                                .setImageEngine(AppProviders.getReaderStore())
                                .isPreviewFullScreenMode(false)
                                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                    @Override // com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
                                    public final void onPreviewDelete(int position2) {
                                        GridImageSelectAdapter adapter = StoryEssayActivity.this.getViewModel().adapter;
                                        // Only indices inside selectedImages are removed; -1 or a
                                        // stale index past the end, such as 4 when only 3 remain,
                                        // is ignored instead of throwing.
                                        if (position2 != -1 && position2 >= 0 && position2 < adapter.selectedImages.size()) {
                                            adapter.selectedImages.remove(position2);
                                            // Only that cell is updated, which keeps later items'
                                            // positions in step with the shortened list.
                                            adapter.notifyItemRemoved(position2);
                                        }
                                    }

                                    @Override // com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
                                    public final boolean onLongPressDownload(android.content.Context context, LocalMedia localMedia) {
                                        return false;
                                    }
                                });
                ArrayList<LocalMedia> arrayList = StoryEssayActivity.this.getViewModel().adapter.displayImages;
                // Opens at the tapped position over displayImages; the boolean asks the previewer
                // to show its delete action, which leads to onPreviewDelete above.
                selectorUIStyle.startActivityPreview(position, true, arrayList);
            }
        };
        RecyclerView recyclerView = ((ActivityStoryEssayBinding) getBinding()).recyclerView;
        // With no item animator, removals and full refreshes redraw at once.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(getViewModel().adapter);
        // Three columns with 14dp gaps rounded to whole pixels, so the limit of 9 gives a 3 by 3
        // grid; false leaves the outer edges without spacing.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtils.roundToInt(CoroutineUtils.dpToPx(14.0f)), false));
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_story_essay, null, false);
        // Holds the first required child found missing, in the order input_edit, recycler_view,
        // toolbar; if both recycler_view and toolbar are absent, the error names recycler_view.
        int missingId;
        AppCompatEditText inputEdit = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.input_edit);
        if (inputEdit != null) {
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
            if (recyclerView != null) {
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                if (toolbar != null) {
                    // The root is cast to LinearLayout, so the layout's root must be one or this
                    // throws ClassCastException.
                    return new ActivityStoryEssayBinding((LinearLayout) inflate, inputEdit, recyclerView, toolbar);
                }
                missingId = R.id.toolbar;
            } else {
                missingId = R.id.recycler_view;
            }
        } else {
            missingId = R.id.input_edit;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onLateInit() {
        // With this activity as owner, delivery stops when the activity is destroyed.
        getViewModel().submitResult.observe(this, new LiveDataObserver(this, 4));
    }

    public final StoryEssayViewModel getViewModel() {
        // The first call creates or fetches the instance from the store, and later calls return
        // that same one.
        return (StoryEssayViewModel) viewModel.getValue();
    }

    @Override
    public final void onEnterAnimationComplete() {
        // The keyboard waits for the enter animation to finish, so it opens on the input field
        // once the screen is in place.
        UiUtils.showKeyboard(this, ((ActivityStoryEssayBinding) getBinding()).inputEdit);
    }
}
