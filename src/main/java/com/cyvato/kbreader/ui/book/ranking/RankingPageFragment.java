/*
 * Shows one ranking page: a list of ranking types, a list of ranked books, a title and two toggle
 * labels, all backed by RankingPageViewModel kept in this fragment's own store through a lazy
 * owner chain built in the constructor. initView copies the module and type arguments in and wires
 * both lists; lazyLoad selects the requested type and starts the first load only once per
 * view-model instance; observer maps the view model's lastMonthMode and title onto the views. The
 * static on* methods let listener classes outside this class reach the private handlers.
 */
package com.cyvato.kbreader.ui.book.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.chapter.BookObserver;
import app.chapter.ObserverDispatcher;
import app.comment.delete.ViewClickListener;
import anim.keyframe.CoroutineUtils;
import app.model2.StoreModule;
import app.model2.StoreType;
import media.mp4.DimenUtils;

import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.databinding.FragmentRankingBinding;
import com.cyvato.kbreader.ui.adapter.RankingTypeAdapter;
import com.cyvato.kbreader.widget.decoration.LinearSpacingDecoration;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RankingPageFragment extends BaseFragment<FragmentRankingBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Requested ranking type from the arguments, read only by lazyLoad to pick the initial
     * selection; stays "system" when no StoreType argument came.
     */
    private String type = "system";

    private final Lazy viewModel$delegate;

    public RankingPageFragment() {
        // The owner is this fragment, resolved lazily; the store, extras and factory providers
        // share the same Lazy, so they agree on one owner and nothing is touched until the view
        // model is first requested.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Lazy lazyOwner = CoroutineUtils.lazy(3, new StoreOwnerProvider(ownerProvider));

        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(RankingPageViewModel.class),
                new ViewModelStoreProvider(lazyOwner),
                new CreationExtrasProvider(lazyOwner),
                new ViewModelFactoryProvider(this, lazyOwner)
        );
    }

    private static final void handleTitleChanged(RankingPageFragment fragment, String title) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getBinding().titleText.setText(title);
    }

    private static final void handleSelectedChanged(RankingPageFragment fragment, Boolean isSelected) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // lazyLoad sets null when the requested type is not in rankingTypes, and then
        // contentLayout is hidden; otherwise exactly one label is marked selected, subtitleText
        // for true and emptyText for false, and the layout is shown.
        if (isSelected == null) {
            ((FragmentRankingBinding) fragment.getBinding()).contentLayout.setVisibility(View.GONE);
        } else {
            ((FragmentRankingBinding) fragment.getBinding()).subtitleText.setSelected(isSelected.booleanValue());
            ((FragmentRankingBinding) fragment.getBinding()).emptyText.setSelected(!isSelected.booleanValue());
            ((FragmentRankingBinding) fragment.getBinding()).contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private static final void handleToggleClick(RankingPageFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RankingPageViewModel viewModel = fragment.getViewModel();
        // Both labels share one listener, so the clicked view decides the value: subtitleText
        // stores true, emptyText stores false; the title is then refreshed for the selected
        // ranking and resetRankingBooks is called.
        boolean isCurrentMonth = Intrinsics.areEqual(view, fragment.getBinding().subtitleText);
        viewModel.lastMonthMode.setValue(isCurrentMonth);
        viewModel.updateTitle(viewModel.typeAdapter.selectedRanking);
        viewModel.resetRankingBooks();
    }

    @Override
    public void initView(Bundle bundle) {
        // Missing arguments, or values that are not StoreModule or StoreType, leave the view
        // model's gender and this fragment's type unchanged.
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializableGender = args.getSerializable("module");
            String genderStr = null;
            if (serializableGender instanceof StoreModule) {
                genderStr = ((StoreModule) serializableGender).value;
            }
            if (genderStr != null) {
                RankingPageViewModel vm = getViewModel();
                vm.getClass();
                vm.gender = genderStr;
            }
            Serializable serializableType = args.getSerializable("type");
            String typeStr = null;
            if (serializableType instanceof StoreType) {
                typeStr = ((StoreType) serializableType).value;
            }
            if (typeStr != null) {
                type = typeStr;
            }
        }
        // One listener for both labels; handleToggleClick tells them apart by comparing the
        // clicked view with subtitleText.
        ViewClickListener clickListener = new ViewClickListener(this, 2);
        getBinding().subtitleText.setOnClickListener(clickListener);
        getBinding().emptyText.setOnClickListener(clickListener);
        RecyclerView typeList = getBinding().typeList;
        // Both lists drop their item animator so selection and data changes redraw without
        // animation.
        typeList.setItemAnimator(null);
        typeList.setLayoutManager(new LinearLayoutManager(typeList.getContext()));
        typeList.setAdapter(getViewModel().typeAdapter);
        RecyclerView rankingList = getBinding().rankingList;
        rankingList.setItemAnimator(null);
        rankingList.setLayoutManager(new LinearLayoutManager(rankingList.getContext()));
        rankingList.setAdapter(getViewModel().bookAdapter);
        rankingList.addItemDecoration(
                new LinearSpacingDecoration(DimenUtils.roundToInt(CoroutineUtils.dpToPx(14.0f)), 0));
    }

    @Override
    public void lazyLoad() {
        // The loaded flag lives in the view model, so revisiting this page or recreating the
        // fragment does not repeat the initial load while the same view model exists.
        if (!getViewModel().loaded) {
            RankingPageViewModel vm = getViewModel();
            vm.loaded = true;
            RankingPageViewModel vm2 = getViewModel();
            String targetType = type;
            vm2.getClass();
            Intrinsics.checkNotNullParameter(targetType, "type");
            RankingTypeAdapter adapter = vm2.typeAdapter;
            // Select the requested ranking type, falling back to the first one
            int foundIndex = -1;
            int i = 0;
            for (Object item : adapter.types) {
                if (Intrinsics.areEqual(((StoreType) item).value, targetType)) {
                    foundIndex = i;
                    break;
                }
                i++;
            }
            // For types [X, Y, Z] and a target equal to Z's value, foundIndex is 2; a target
            // matching none leaves -1, so index 0 is selected.
            int indexToSelect = (foundIndex == -1) ? 0 : foundIndex;
            // Both the old and the new row are notified so the old highlight is cleared and the
            // new one drawn; when the indices match, that row is simply notified twice.
            int previousIndex = adapter.selectedPosition;
            adapter.selectedPosition = indexToSelect;
            adapter.notifyItemChanged(previousIndex);
            adapter.notifyItemChanged(adapter.selectedPosition);
            // Read back from the adapter, so after a fallback selectedRanking holds the first
            // type's value, not the requested one.
            adapter.selectedRanking = ((StoreType) adapter.getItem(adapter.selectedPosition)).value;
            MutableLiveData<Boolean> lastMonthLive = vm2.lastMonthMode;
            StoreType[] rankingTypes = vm2.rankingTypes;
            StoreType targetStoreType = new StoreType(targetType);

            Intrinsics.checkNotNullParameter(rankingTypes, "<this>");
            // lastMonthMode becomes true when rankingTypes holds a StoreType equal to the
            // requested type, otherwise null; the check uses the requested type, not the possibly
            // fallen-back selection, and false is only ever set by a toggle click.
            int ind = ArraysKt.indexOf(rankingTypes, targetStoreType);
            boolean isLastMonth = ind < 0 ? false : true;

            Boolean isLastMonthWrapped = isLastMonth ? true : null;
            lastMonthLive.setValue(isLastMonthWrapped);

            // Title and books are refreshed after the selection and mode are set, so both see the
            // new selectedRanking and lastMonthMode.
            vm2.updateTitle(vm2.typeAdapter.selectedRanking);
            vm2.resetRankingBooks();
        }
    }

    @Override
    public void observer() {
        getViewModel().lastMonthMode.observe(this, new ObserverDispatcher(this, 1));
        getViewModel().title.observe(this, new BookObserver(this, 2));
    }

    @Override
    public FragmentRankingBinding initViewBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(com.cyvato.kbreader.R.layout.fragment_ranking, viewGroup, false);

        // Each required child is looked up in turn and viewId always holds the id of the current
        // lookup, so the exception below names the first missing view.
        int viewId = com.cyvato.kbreader.R.id.statusContainer;
        LinearLayout statusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (statusContainer != null) {
            viewId = com.cyvato.kbreader.R.id.rankingList;
            RecyclerView rankingList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (rankingList != null) {
                viewId = com.cyvato.kbreader.R.id.typeList;
                RecyclerView typeList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                if (typeList != null) {
                    viewId = com.cyvato.kbreader.R.id.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (titleText != null) {
                        viewId = com.cyvato.kbreader.R.id.subtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (subtitleText != null) {
                            viewId = com.cyvato.kbreader.R.id.emptyText;
                            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (emptyText != null) {

                                return new FragmentRankingBinding(
                                        (ConstraintLayout) rootView,
                                        statusContainer,
                                        typeList,
                                        rankingList,
                                        titleText,
                                        subtitleText,
                                        emptyText
                                );
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    /**
     * Public entry points for listener and observer classes outside this class; each forwards to
     * the matching private handler.
     */
    public static void onSelectedChanged(RankingPageFragment fragment, Boolean isSelected) {
        handleSelectedChanged(fragment, isSelected);
    }

    public static void onToggleClick(RankingPageFragment fragment, View view) {
        handleToggleClick(fragment, view);
    }

    public static void onTitleChanged(RankingPageFragment fragment, String title) {
        handleTitleChanged(fragment, title);
    }

    /**
     * The first call creates or fetches the view model from this fragment's store; later calls
     * return the cached instance.
     */
    private final RankingPageViewModel getViewModel() {
        return (RankingPageViewModel) viewModel$delegate.getValue();
    }

    public static final class Companion {}
}
