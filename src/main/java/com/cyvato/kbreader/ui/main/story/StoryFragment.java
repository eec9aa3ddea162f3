/*
 * Sets up the story tab screen. initView builds a one-tab pager with an indicator, adds a floating
 * write button to the root layout, and creates two listeners that each new StoryPageFragment
 * receives. One listener hides or shows the button as the list scrolls; the other opens tapped
 * images in a preview. showStoryWriteDialog builds a dialog with two option layouts and a question
 * list backed by the view model's adapter, and lazyLoad fills that data on the IO dispatcher. The
 * view model is resolved lazily through provider objects wired together in the constructor.
 */
package com.cyvato.kbreader.ui.main.story;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.category.ContentClickListener;
import app.image.AppProviders;
import app.image.ColorUtils;
import app.image.WindowViewUtils;
import app.login.LoginManager;

import anim.keyframe.CoroutineUtils;
import util.MimeTypeUtils;

import clicklisteners.ClickHandler;

import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.data.Image;
import com.cyvato.kbreader.databinding.FragmentCommonTabBinding;
import com.cyvato.kbreader.ui.story.StoryArticleActivity;
import com.cyvato.kbreader.ui.story.StoryEssayActivity;
import com.cyvato.kbreader.widget.decoration.LinearSpacingDecoration;
import com.cyvato.kbreader.widget.view.MaxHeightRecyclerView;
import com.cyvato.kbreader.widget.view.NineImageView;
import com.google.android.material.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

import loaders.StoryLoadBlockKt;

import media.mp4.DimenUtils;

import kotlin.Lazy;

import navigation.MagicIndicatorHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class StoryFragment extends BaseFragment<FragmentCommonTabBinding> {
    /**
     * Created in initView. Every read checks it for null and throws an uninitialized-property
     * exception, so onResume and the scroll callbacks rely on initView having run first.
     */
    private FloatingActionButton fabStoryWrite;
    /**
     * Overwritten by each call of showStoryWriteDialog, so it holds only the most recent dialog.
     */
    private AlertDialog storyWriteDialog;
    private StoryPageFragment.OnStoryListScrolledListener onStoryListScrolledListener;
    private NineImageView.OnNineImageClickListener onNineImageClickListener;
    /**
     * Built in the constructor; getViewModel resolves it on first access and returns the same
     * instance after that.
     */
    private final Lazy viewModel$delegate;

    public static final Companion Companion = new Companion();

    private final StoryViewModel getViewModel() {
        return (StoryViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        this.getBinding().headerLayout.setPadding(0, UltimateBarXKt.getStatusBarHeight(), 0, 0);
        View rootView = this.getBinding().rootLayout;
        Context rootContext = this.getBinding().rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(rootContext, "binding.root.context");
        rootView.setBackgroundColor(ColorUtils.themeColor(rootContext, android.R.attr.colorBackground));
        // A single tab title. The size of this list drives both the indicator and the pager
        // adapter's getItemCount, so with this list the pager has exactly one page.
        List tabs = CoroutineUtils.listOf("\u63a8\u8350");
        Context context = this.getBinding().rootLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // Resolves two theme colors from attribute ids; the first and second are passed to the
        // indicator binding as its two colors.
        int[] colors = ColorUtils.themeColors(context, 16842808, 16842806);
        MagicIndicator tabIndicator = this.getBinding().tabIndicator;
        Intrinsics.checkNotNullExpressionValue(tabIndicator, "binding.miTabIndicator");
        ViewPager2 tabPager = this.getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(tabPager, "binding.vp2TabPager");
        MagicIndicatorHelper.bind(tabIndicator, tabPager, tabs, colors[0], colors[1], false);
        this.getBinding().headerImage.setVisibility(View.GONE);
        FloatingActionButton button = new FloatingActionButton(this.getBinding().rootLayout.getContext());

        // -2 is wrap content in both dimensions, and a constraint of 0 is the parent, so the
        // button sits in the parent's bottom-end corner.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
        params.bottomToBottom = 0;
        params.endToEnd = 0;
        // One 24dp offset in pixels sets both margins: the end margin uses it once and the bottom
        // margin twice. At a density of 2 that gives 48px at the end and 96px at the bottom.
        int offset = DimenUtils.roundToInt(CoroutineUtils.dpToPx(24.0F));
        params.setMarginEnd(offset);
        params.bottomMargin = offset * 2;
        button.setLayoutParams(params);
        // Zero elevation, zero pressed translation and a ripple color of 0 leave the button flat,
        // with no lift and a transparent ripple when it is pressed.
        button.setCompatElevation(0.0F);
        button.setCompatPressedTranslationZ(0.0F);
        button.setRippleColor(0);
        Context buttonContext = button.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonContext, "context");
        button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(buttonContext, com.cyvato.kbreader.R.color.story_write_button)));
        buttonContext = button.getContext();
        Intrinsics.checkNotNullExpressionValue(buttonContext, "context");
        button.setImageTintList(ColorStateList.valueOf(ColorUtils.themeColor(buttonContext, R.attr.colorOnPrimary)));
        button.setMaxImageSize(DimenUtils.roundToInt(CoroutineUtils.dpToPx(26.0F)));
        button.setImageResource(com.cyvato.kbreader.R.drawable.ic_story_write);
        button.setOnClickListener(new ContentClickListener(this, 2));
        this.fabStoryWrite = button;
        ViewGroup rootGroup = this.getBinding().rootLayout;
        FloatingActionButton fab = this.fabStoryWrite;
        if (fab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabStoryWrite");
        }

        rootGroup.addView(fab);
        // Each callback checks isShown first, so show or hide is called only when the visibility
        // actually changes, not on every scroll event in the same direction.
        this.onStoryListScrolledListener = new StoryPageFragment.OnStoryListScrolledListener() {
            @Override
            public void onScrolledUp() {
                FloatingActionButton fab = StoryFragment.this.fabStoryWrite;
                if (fab == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fabStoryWrite");
                }

                if (!fab.isShown()) {
                    fab = StoryFragment.this.fabStoryWrite;
                    if (fab == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fabStoryWrite");
                    }

                    fab.show();
                }

            }

            @Override
            public void onScrolledDown() {
                FloatingActionButton fab = StoryFragment.this.fabStoryWrite;
                if (fab == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fabStoryWrite");
                }

                if (fab.isShown()) {
                    fab = StoryFragment.this.fabStoryWrite;
                    if (fab == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fabStoryWrite");
                    }

                    fab.hide();
                }

            }
        };
        // Converts each Image into a LocalMedia carrying its original path, plus a MIME type
        // derived from that same path, then opens a preview of the whole list at the tapped
        // position.
        this.onNineImageClickListener = new NineImageView.OnNineImageClickListener() {
            @Override
            public void onImageClick(int position, ArrayList images) {
                Intrinsics.checkNotNullParameter(images, "images");
                ArrayList<LocalMedia> mediaList = new ArrayList<>();

                for (Image image : (ArrayList<Image>) images) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(image.original);
                    media.setMimeType(MimeTypeUtils.getMimeType(image.original));
                    mediaList.add(media);
                }

                // The preview uses the app's picture style and image engine and does not run in
                // full-screen mode. Its external preview events go to an ExternalPreviewListener.
                PictureSelector.create(StoryFragment.this.getContext()).openPreview().setSelectorUIStyle(AppProviders.getPictureStyle()).setLanguage(0).setImageEngine(AppProviders.getReaderStore()).isPreviewFullScreenMode(false).setExternalPreviewEventListener(new ExternalPreviewListener()).startActivityPreview(position, false, mediaList);
            }
        };
        // Pull-to-refresh is turned off for this screen.
        this.getBinding().refreshLayout.setEnabled(false);
        ViewPager2 viewPager = this.getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "");
        WindowViewUtils.disableOverScroll(viewPager);
        WindowViewUtils.setTouchSlopScale(viewPager, 2.0F);
        // The pager adapter builds a fresh StoryPageFragment for each position and takes its item
        // count from the tab list.
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return tabs.size();
            }

            @Override
            public Fragment createFragment(int position) {
                StoryPageFragment fragment = new StoryPageFragment();
                // The listeners are copied from the fields when each page is created, so the
                // fields must already be assigned. That is why both listeners are set above,
                // before the adapter is attached.
                fragment.onStoryListScrolledListener = StoryFragment.this.onStoryListScrolledListener;
                fragment.onNineImageClickListener = StoryFragment.this.onNineImageClickListener;
                return fragment;
            }
        });
    }

    @Override
    public void lazyLoad() {
        StoryViewModel viewModel = this.getViewModel();
        // Runs in the view model's scope, not the fragment's, so loading is tied to the view
        // model's lifetime. The lambda passes its continuation straight to loadStoryQuestions,
        // which fills the view model's state.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> StoryLoadBlockKt.loadStoryQuestions(viewModel, continuation));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the button again each time the fragment resumes, undoing any hide left over from
        // an earlier downward scroll.
        FloatingActionButton fab = this.fabStoryWrite;
        if (fab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fabStoryWrite");
        }

        fab.show();
    }

    private final void showStoryWriteDialog() {
        // Inflated without a parent; the returned root becomes the dialog's content view.
        View dialogRoot = this.getLayoutInflater().inflate(com.cyvato.kbreader.R.layout.dialog_story_write, null, false);
        // Binds the dialog's views; the id of the first one missing is reported in the exception below
        int missingId = com.cyvato.kbreader.R.id.writeArticleLayout;
        // Each successful lookup moves missingId to the next view's id before checking it. For
        // example, if the first layout is found but the second is not, the exception names
        // writeEssayLayout.
        View firstOption = (ConstraintLayout) ViewBindings.findChildViewById(dialogRoot, 2131362000);
        if (firstOption != null) {
            missingId = com.cyvato.kbreader.R.id.writeEssayLayout;
            View secondOption = (ConstraintLayout) ViewBindings.findChildViewById(dialogRoot, 2131362001);
            if (secondOption != null) {
                missingId = com.cyvato.kbreader.R.id.storyQuestionList;
                MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(dialogRoot, 2131362544);
                if (recyclerView != null) {
                    missingId = com.cyvato.kbreader.R.id.storyWriteTitle;
                    // The text views are only checked for presence and are not kept.
                    if ((TextView) ViewBindings.findChildViewById(dialogRoot, 2131362910) != null) {
                        missingId = com.cyvato.kbreader.R.id.storyWriteArticle;
                        if ((TextView) ViewBindings.findChildViewById(dialogRoot, 2131362911) != null) {
                            missingId = com.cyvato.kbreader.R.id.storyWriteArticleDesc;
                            if ((TextView) ViewBindings.findChildViewById(dialogRoot, 2131362912) != null) {
                                missingId = com.cyvato.kbreader.R.id.storyWriteEssay;
                                if ((TextView) ViewBindings.findChildViewById(dialogRoot, 2131362913) != null) {
                                    missingId = com.cyvato.kbreader.R.id.storyWriteEssayDesc;
                                    if ((TextView) ViewBindings.findChildViewById(dialogRoot, 2131362914) != null) {
                                        View rootLayout = (ConstraintLayout) dialogRoot;
                                        // Builds the dialog only after every lookup has succeeded,
                                        // then stores it in storyWriteDialog.
                                        AlertDialog dialog = new MaterialAlertDialogBuilder(rootLayout.getContext()).setView(rootLayout).create();
                                        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild\u2026ot)\n            .create()");
                                        this.storyWriteDialog = dialog;
                                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                                        // The question list shares the view model's adapter, so it
                                        // shows whatever lazyLoad has loaded into it. Items are
                                        // spaced 12dp apart.
                                        recyclerView.setAdapter(this.getViewModel().questionAdapter);
                                        recyclerView.addItemDecoration(new LinearSpacingDecoration(DimenUtils.roundToInt(CoroutineUtils.dpToPx(12.0F)), 2));
                                        // Both option handlers get this fragment and the dialog,
                                        // so they can dismiss the dialog after acting.
                                        firstOption.setOnClickListener(new e4.ClickHandler(1, this, dialog));
                                        secondOption.setOnClickListener(new ClickHandler(2, this, dialog));
                                        // The dialog window is styled before show is called.
                                        WindowViewUtils.styleDialogWindow(dialog);
                                        dialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource that missingId
        // last pointed to.
        String resourceName = dialogRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Ignores the clicked view and opens the write dialog.
     */
    private static final void handleWriteClick(StoryFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showStoryWriteDialog();
    }

    /**
     * Builds an intent for StoryArticleActivity from the current context and passes it to
     * launchIfLoggedIn, then dismisses the dialog once that call returns.
     */
    private static final void openArticle(StoryFragment this$0, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Context context = this$0.getContext();
        Intent intent = new Intent(context, StoryArticleActivity.class);
        LoginManager.launchIfLoggedIn(context, intent);
        dialog.dismiss();
    }

    /**
     * Same flow as openArticle, but the intent targets StoryEssayActivity.
     */
    private static final void openEssay(StoryFragment this$0, AlertDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Context context = this$0.getContext();
        Intent intent = new Intent(context, StoryEssayActivity.class);
        LoginManager.launchIfLoggedIn(context, intent);
        dialog.dismiss();
    }

    @Override
    public FragmentCommonTabBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return FragmentCommonTabBinding.inflate(inflater, container);
    }

    /**
     * These public static bridges let other classes reach the private handlers above.
     */
    public static void showWriteDialogOnClick(StoryFragment fragment, View view) {
        handleWriteClick(fragment, view);
    }

    public static void openArticleFromDialog(StoryFragment fragment, AlertDialog dialog, View view) {
        openArticle(fragment, dialog, view);
    }

    public static void openEssayFromDialog(StoryFragment fragment, AlertDialog dialog, View view) {
        openEssay(fragment, dialog, view);
    }

    /**
     * Builds the view model lookup chain. FragmentProvider feeds ViewModelStoreOwnerProvider,
     * which is wrapped in one lazy owner. That lazy owner is shared by the store, creation-extras
     * and factory providers, so all three see the same owner.
     */
    public StoryFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = CoroutineUtils.lazy(3, new ViewModelStoreOwnerProvider(fragmentProvider));
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StoryViewModel.class),
                new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
    }

    public static final class Companion {
    }
}
