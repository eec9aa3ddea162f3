/*
 * Shows the bookshelf as a list backed by the adapter held in the view model. It also provides a
 * switch between two display types and an edit mode whose bottom popup selects and removes books,
 * plus search, VIP and local text import buttons. The view model is obtained lazily through the
 * provider classes, which share one lazy owner that resolves to this fragment. initView builds the
 * popup and wires the listeners, observer() connects the adapter's and view model's LiveData to
 * the static handlers, and lazyLoad starts the first shelf load. Removal and import run as
 * coroutines on the IO dispatcher in the view model's scope.
 */
package com.cyvato.kbreader.ui.main.shelf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.category.ActionClickListener;
import app.category.ContentClickListener;
import app.chapter.BookObserver;
import app.chapter.ObserverDispatcher;
import app.comment.delete.ViewClickListener;
import app.comment.delete.ViewStateObserver;
import app.bus.LiveDataBus;
import app.db.entity.BookShelf;
import app.image.AppUtils;
import app.image.WindowViewUtils;
import app.model2.Item;
import app.shelf.localimport.ImportLocalTxtCoroutine;
import app.shelf.localimport.RemoveFromShelfTask;
import app.shelf.localimport.ShelfObserver;
import app.ui.listener.UiEventHandler;

import clicklisteners.AvatarClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvato.kbreader.ReaderApp;
import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.databinding.ActivityMainBinding;
import com.cyvato.kbreader.databinding.FragmentShelfBinding;
import com.cyvato.kbreader.ui.adapter.ShelfAdapter;
import com.cyvato.kbreader.ui.book.search.SearchActivity;
import com.cyvato.kbreader.ui.main.MainActivity;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

import kotlin.collections.CollectionsKt;

import anim.keyframe.CoroutineUtils;
import kotlin.collections.MapsKt;

import media.mp4.DimenUtils;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import fab.ShelfClickListener;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;

import app.adapter.listener.ExpandableTagListener;
import com.cyvato.kbreader.R;


public final class ShelfFragment
  extends BaseFragment<FragmentShelfBinding>
{
  public static final Companion Companion = new Companion();
  /**
   * Registered in the constructor because activity result registration has to happen before the
   * fragment is created.
   */
  private final ActivityResultLauncher<String> txtSelectLauncher;
  /**
   * Set at the end of initView. Every handler that reads it throws an uninitialized-property error
   * if that has not happened yet.
   */
  private PopupWindow shelfDeletePop;
  /**
   * Resolved on the first getViewModel call, through the store, extras and factory providers built
   * in the constructor.
   */
  private final Lazy viewModelDelegate;
  
  public ShelfFragment()
  {
    FragmentProvider localFragmentProvider = new FragmentProvider(this);
    // One lazy owner is shared by the store, extras and factory providers, so all three resolve
    // the same object, this fragment.
    Lazy viewModelOwnerDelegate = CoroutineUtils.lazy(3, new OwnerProvider(localFragmentProvider));
    viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShelfViewModel.class), new ViewModelStoreProvider(viewModelOwnerDelegate), new CreationExtrasProvider(viewModelOwnerDelegate), new FactoryProvider(this, viewModelOwnerDelegate));
    
    // A null uri, as GetContent delivers when the picker is cancelled, is ignored by
    // onTxtSelected.
    ActivityResultLauncher<String> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onTxtSelected(this, uri));
    
    Intrinsics.checkNotNullExpressionValue(activityResultLauncher, "registerForActivityResul\u2026calTxt(it, false) }\n    }");
    txtSelectLauncher = activityResultLauncher;
  }

  /**
   * Takes the delete-mode flag. True tints the delete icon and shows the popup; false dismisses
   * the popup and clears the tint. Either way, it then locks or unlocks paging of the host
   * MainActivity's pager.
   */
  public static void updateDeletePopup(ShelfFragment fragment, Boolean isDeleteEnable)
  {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    
    // A null flag fails here, before the unboxing in the condition below.
    Intrinsics.checkNotNullExpressionValue(isDeleteEnable, "isDeleteEnable");
    BaseActivity activity = null;
    if (isDeleteEnable) {
      ImageView deleteIcon = fragment.getBinding().ivShelfDelete;
      Context context = fragment.getBinding().rootView.getContext();
      
      Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
      deleteIcon.setColorFilter(ContextCompat.getColor(context, R.color.shelf_edit_tint));
      PopupWindow shelfDeletePop = fragment.shelfDeletePop;
      
      if (shelfDeletePop == null) {
        Intrinsics.throwUninitializedPropertyAccessException("shelfDeletePop");
        throw null;
      }
      // Gravity 80 is Gravity.BOTTOM, and with zero offsets the popup is placed along the bottom
      // edge of the root view.
      shelfDeletePop.showAtLocation(fragment.getBinding().rootView, 80, 0, 0);
    } else {
      PopupWindow shelfDeletePop = fragment.shelfDeletePop;
      
      if (shelfDeletePop == null) {
        Intrinsics.throwUninitializedPropertyAccessException("shelfDeletePop");
        throw null;
      }
      shelfDeletePop.dismiss();
      fragment.getBinding().ivShelfDelete.clearColorFilter();
    } 
    FragmentActivity hostActivity = fragment.getActivity();
    // Hosts other than MainActivity are left alone, since only it exposes the pager binding cast
    // below.
    if (hostActivity instanceof MainActivity) {
      activity = (MainActivity)hostActivity;
    } 
    if (activity != null) {
      // Block paging between tabs while books are being selected for removal
      ((ActivityMainBinding)activity.getBinding()).viewPager.setUserInputEnabled(!isDeleteEnable);
    } 
  }
  
  /**
   * Sets the mode icon for display type values 0 and 1. A null type or any other value leaves the
   * icon unchanged.
   */
  public static void updateDisplayTypeIcon(ShelfFragment fragment, ShelfAdapter.DisplayType type) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (type != null && type.getValue() == 0) {
      ((FragmentShelfBinding)fragment.getBinding()).ivShelfMode.setImageResource(R.drawable.ic_shelf_mode_grid);
    } else if (type != null && type.getValue() == 1) {
      ((FragmentShelfBinding)fragment.getBinding()).ivShelfMode.setImageResource(R.drawable.ic_shelf_mode_list);
    } 
  }

  /**
   * Runs on each selectedCount change and rewrites both popup labels. A null count fails the check
   * below.
   */
  private static void updateDeletePopupText(ShelfFragment fragment, ShelfAdapter adapter, Integer count) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(adapter, "$this_apply");
    PopupWindow shelfDeletePop = fragment.shelfDeletePop;
    if (shelfDeletePop == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shelfDeletePop");
      throw null;
    }
    TextView removeView = (TextView)shelfDeletePop.getContentView().findViewById(2131362867);
    Intrinsics.checkNotNullExpressionValue(count, "it");
    // A count above zero appends it in parentheses, e.g. 3 gives the base label followed by "
    // (3)". Zero shows the bare label.
    removeView.setText(count.intValue() > 0 ? "\u79fb\u51fa\u4e66\u67b6 (" + count + ")" : "\u79fb\u51fa\u4e66\u67b6");
    // The view with the id that initView looks up as selectAllView shows the first text when
    // selectedIds is as large as the data. That includes an empty shelf with nothing selected (0
    // == 0). A partial selection shows the second text.
    PopupWindow deletePop = fragment.shelfDeletePop;
    if (deletePop == null) {
      Intrinsics.throwUninitializedPropertyAccessException("shelfDeletePop");
      throw null;
    }
    ((TextView)deletePop.getContentView().findViewById(2131362866))
      .setText(adapter.selectedIds.size() == adapter.getData().size() ? "\u53d6\u6d88\u5168\u9009" : "\u5168\u9009");
  }

  /**
   * Opens the book at adapter position 0, passing -1 as the third argument. Nothing happens when
   * the list is empty or that entry has no bookInfo. The Boolean value is not read.
   */
  public static void onLastReadChanged(ShelfFragment fragment, Boolean value) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    BookShelf book = (BookShelf)fragment.getViewModel().adapter.getItemOrNull(0);
    if (book != null) {
      Item bookInfo = book.bookInfo;
      if (bookInfo != null) {
        ReadActivity.Companion.start(fragment.getContext(), bookInfo, -1);
      } 
    } 
  }
  
  public static void openVip(ShelfFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    
    // Logs an analytics event with a source tag before starting the VIP screen.
    MobclickAgent.onEventObject(fragment.getContext(), "d_vip_show", MapsKt.mapOf(new Pair<>("from", "\u4e66\u67b6-VIP\u6309\u94ae")));
    
    VipActivity.Launcher.start(fragment.getContext());
  }
  
  /**
   * Clears the selection when every item is already selected; otherwise it adds every item's id,
   * so a partial selection becomes full rather than being cleared. Both paths publish the new
   * count, which reaches updateDeletePopupText, and redraw all rows.
   */
  public static void toggleSelectAll(ShelfFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    
    ShelfAdapter adapter = fragment.getViewModel().adapter;
    // The comparison is by size only. An empty shelf counts as fully selected and takes the
    // clearing branch.
    if (adapter.selectedIds.size() == adapter.getData().size()) {
      adapter.selectedIds.clear();
      adapter.selectedCount.setValue(adapter.selectedIds.size());
      adapter.notifyItemRangeChanged(0, adapter.getData().size());
    } else {
      for (BookShelf book : adapter.getData()) {
        adapter.selectedIds.add(book.id);
      } 
      adapter.selectedCount.setValue(adapter.selectedIds.size());
      adapter.notifyItemRangeChanged(0, adapter.getData().size());
    } 
  }
  
  /**
   * With at least one book selected, it asks for confirmation and removes the books on the
   * positive button. With none, it shows a toast instead.
   */
  public static void confirmRemoveSelected(ShelfFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getViewModel().adapter.selectedIds.size() > 0) {
      new MaterialAlertDialogBuilder(fragment.getBinding().rootView.getContext())
        .setTitle("\u662f\u5426\u5c06\u9009\u4e2d\u4e66\u7c4d\u79fb\u51fa\u4e66\u67b6\uff1f")
        .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> removeSelectedBooks(fragment, dialog, which))
        .setNegativeButton(R.string.dialog_cancel, null).show();
    } else {
      String message = "\u8bf7\u9009\u62e9\u8981\u79fb\u51fa\u4e66\u67b6\u7684\u4e66\u7c4d";
      if (message.length() != 0) {
        // Any toast still held in AppUtils.toast is cancelled first, so messages replace one
        // another instead of queueing.
        Toast previous = AppUtils.toast;
        if (previous != null) {
          previous.cancel();
        } 
        // Duration 0 is Toast.LENGTH_SHORT. The application instance is the context, so the toast
        // does not depend on the fragment's view.
        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), message, 0);
        AppUtils.toast = toast;
        if (toast != null) {
          toast.show();
        } 
      } 
    } 
  }

  /**
   * Runs when the dialog's positive button is pressed. The dialog and button arguments are not
   * read.
   */
  private static void removeSelectedBooks(ShelfFragment fragment, DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    ShelfViewModel viewModel = fragment.getViewModel();
    // The ids are copied into a new int array before launching, so the removal task works on the
    // selection as it stood at confirmation.
    int[] ids = CollectionsKt.toIntArray(fragment.getViewModel().adapter.selectedIds);
    // Launched in viewModelScope on the IO dispatcher, so the removal is cancelled with the view
    // model, not with the fragment's view.
    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new RemoveFromShelfTask(viewModel, ids).run(continuation));
  }
  
  public static void openTxtPicker(ShelfFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Restricts the picker to the text/plain MIME type; the chosen uri arrives in onTxtSelected.
    fragment.txtSelectLauncher.launch("text/plain");
  }

  public static void refreshShelf(ShelfFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Passes true, whereas lazyLoad passes false for the first load.
    fragment.getViewModel().getShelfList(true);
  }
  
  public static void stopRefreshing(ShelfFragment fragment, Boolean value) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Ends the pull-to-refresh spinner whatever value arrives.
    fragment.getBinding().srlShelfRefresh.setRefreshing(false);
  }
  
  public static void toggleDisplayType(ShelfFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    ShelfAdapter adapter = fragment.getViewModel().adapter;
    // Only values 0 and 1 swap; any other current value is left unchanged.
    int mode = adapter.displayType;
    if (mode == 0) {
      adapter.setDisplayType(1);
    } else if (mode == 1) {
      adapter.setDisplayType(0);
    } 
  }
  
  public static void reloadShelf(ShelfFragment fragment, Boolean value) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Same reload as refreshShelf, with the incoming value ignored.
    fragment.getViewModel().getShelfList(true);
  }

  
  public static void toggleEditMode(ShelfFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    ShelfAdapter adapter = fragment.getViewModel().adapter;
    boolean deleteMode = adapter.editMode;
    // Entering edit mode on an empty shelf is refused with a toast. Leaving edit mode is always
    // allowed, even when the shelf has become empty meanwhile.
    if (!deleteMode && adapter.getData().isEmpty()) {
      String message = "\u4e66\u67b6\u4e2d\u6682\u65e0\u4e66\u7c4d\uff0c\u53bb\u4e66\u57ce\u770b\u770b\u5427";
      
      if (message.length() != 0) {
        Toast previous = AppUtils.toast;
        
        if (previous != null) {
          previous.cancel();
        } 
        
        Toast toast = Toast.makeText(ReaderApp.Companion.getInstance(), message, 0);
        
        AppUtils.toast = toast;
        
        if (toast != null) {
          toast.show();
        } 
      } 
    } else {
      adapter.setEditMode(!adapter.editMode);
    } 
  }
  
  public static void openSearch(ShelfFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Context context = fragment.getContext();
    
    if (context != null) {
      context.startActivity(new Intent(context, SearchActivity.class));
    } 
  }
  
  public static void onTxtSelected(ShelfFragment fragment, Uri uri) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Imports with silent set to false.
    if (uri != null)
      fragment.importLocalTxt(uri, false); 
  }
  
  /**
   * Does nothing when the fragment has no context. Otherwise it hands the context, uri, silent
   * flag and view model to an import coroutine on the IO dispatcher in the view model's scope.
   */
  public final void importLocalTxt(Uri uri, boolean silent) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    Context context = getContext();
    if (context != null) {
      ShelfViewModel viewModel = getViewModel();
      ImportLocalTxtCoroutine importTask = new ImportLocalTxtCoroutine(context, uri, silent, viewModel, null);
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, importTask);
    } 
  }
  
  @Override
  public void initView(Bundle savedInstanceState) {
    FragmentShelfBinding binding = getBinding();
    // Top padding equal to the status bar height keeps the content below the status bar.
    binding.clShelf.setPadding(0, UltimateBarXKt.getStatusBarHeight(), 0, 0);

    // Bottom popup with the select-all and remove actions of the delete mode
    PopupWindow popupWindow = new PopupWindow(getContext());
    View popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shelf_delete, null, false);
    // id tracks the view being looked up, so the exception at the end names the first missing
    // child.
    int id = 2131362866;
    View selectAllView = (TextView)ViewBindings.findChildViewById(popupView, 2131362866);
    
    if (selectAllView != null) {
      id = 2131362867;
      View removeView = (TextView)ViewBindings.findChildViewById(popupView, 2131362867);
      if (removeView != null) {
        LinearLayout root = (LinearLayout)popupView;
        selectAllView.setOnClickListener(new ActionClickListener(this, 5));
        removeView.setOnClickListener(new ContentClickListener(this, 1));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the popup spans the full width and is as
        // tall as its content.
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-2);
        popupWindow.setContentView(root);
        popupWindow.setAnimationStyle(R.style.Animation_ShelfDeletePop);
        // A ColorDrawable of 0 is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Stored only once the popup is complete. If a child is missing, the method throws before
        // this and the field stays unset.
        shelfDeletePop = popupWindow;
        binding.ivShelfMode.setOnClickListener(new ExpandableTagListener(this, 3));
        binding.ivShelfDelete.setOnClickListener(new ShelfClickListener(this, 0));
        binding.ivShelfSearch.setOnClickListener(new ViewClickListener(this, 4));
        binding.ivShelfVip.setOnClickListener(new AvatarClickListener(this, 2));
        binding.fabShelfImport.setOnClickListener(new ShelfClickListener(this, 1));
        RecyclerView recyclerView = binding.rvShelf;
        // With item animations off, the notifyItemRangeChanged calls redraw rows without animating
        // them.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(getViewModel().adapter);
        // A 4dp base is converted to whole pixels and then scaled. For example, at a density of
        // 2.75, 4dp rounds to 11px, giving decoration values of 44 and 66.
        int spacing = DimenUtils.roundToInt(CoroutineUtils.dpToPx(4.0f));
        recyclerView.addItemDecoration(new ShelfAdapter.ShelfItemDecoration(spacing * 4, spacing * 6));
        recyclerView.addOnScrollListener(new ShelfScrollListener(binding));
        BaseQuickAdapter quickAdapter = getViewModel().adapter;
        // The empty view can only be inflated once the adapter is attached to its RecyclerView
        RecyclerView attachedView = quickAdapter.getRecyclerViewOrNull();
        // If the adapter is not yet attached, no empty view is set.
        if (attachedView != null) {
          View emptyView = LayoutInflater.from(attachedView.getContext()).inflate(R.layout.ws_empty, attachedView, false);
          Intrinsics.checkNotNullExpressionValue(emptyView, "view");
          quickAdapter.setEmptyView(emptyView);
        } 
        SwipeRefreshLayout refreshLayout = binding.srlShelfRefresh;
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "srlShelfRefresh");
        WindowViewUtils.setupSwipeRefresh(refreshLayout, new UiEventHandler(this));
        return;
      } 
    } 
    
    // Reached only when a required popup child is missing; id then holds that child's id.
    String resourceName = popupView.getResources().getResourceName(id);
    
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @Override
  public void lazyLoad() {
    getViewModel().getShelfList(false);
  }
  
  @Override
  public void observer() {
    // Every subscription uses this fragment as lifecycle owner, so each one stops when the
    // fragment is destroyed.
    ShelfAdapter adapter = getViewModel().adapter;
    adapter.getEditModeData().observe(this, new ShelfObserver(this, 1));
    adapter.getDisplayTypeData().observe(this, new ViewStateObserver(this, 2));
    
    // The adapter reference is captured once, so updates keep going to the adapter held by the
    // view model.
    adapter.selectedCount.observe(this, count -> updateDeletePopupText(this, adapter, count));
    getViewModel().loading.observe(this, new ObserverDispatcher(this, 2));
    LiveDataBus.getLiveData("refresh_shelf").observe(this, new BookObserver(this, 3));
  }
  
  @Override
  public void onDestroyView() {
    // The adapter lives in the view model and outlives the view, so edit mode is left first. The
    // view then starts out of edit mode when it is recreated. Detaching the adapter lets it drop
    // its RecyclerView.
    getViewModel().adapter.setEditMode(false);
    getBinding().rvShelf.setAdapter(null);
    super.onDestroyView();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // The scroll listener may have hidden the import button; resuming shows it again.
    getBinding().fabShelfImport.show();
  }
  
  /**
   * Pending one-shot observer from openLastReadBook, or null when none is waiting.
   */
  private Observer lastReadObserver;

  /**
   * Waits for the next loading signal before opening the first book. The observer removes itself
   * after firing once, and a newer call replaces one that is still pending.
   */
  public final void openLastReadBook() {
    ShelfViewModel viewModel = getViewModel();
    if (lastReadObserver != null) {
      viewModel.loading.removeObserver(lastReadObserver);
    }
    Observer target = new ShelfObserver(this, 0);
    lastReadObserver = new Observer() {
      @Override
      public void onChanged(Object value) {
        // Removing itself before delegating means a value set during the delegate cannot reach
        // this observer again.
        viewModel.loading.removeObserver(this);
        lastReadObserver = null;
        target.onChanged(value);
      }
    };
    // LiveData hands an existing value to a new active observer, so this can fire as soon as the
    // fragment is started rather than only at the next change.
    viewModel.loading.observe(this, lastReadObserver);
  }
  
  @Override
  public FragmentShelfBinding initViewBinding(LayoutInflater inflater, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_shelf, container, false);
    ConstraintLayout root = (ConstraintLayout)view;
    int id = 2131362147;
    FloatingActionButton fab = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131362147);
    if (fab != null) {
      id = 2131362185;
      if ((Guideline)ViewBindings.findChildViewById(view, 2131362185) != null) {
        id = 2131362271;
        ImageView deleteView = (ImageView)ViewBindings.findChildViewById(view, 2131362271);
        if (deleteView != null) {
          id = 2131362272;
          ImageView searchView = (ImageView)ViewBindings.findChildViewById(view, 2131362272);
          if (searchView != null) {
            id = 2131362273;
            ImageView modeView = (ImageView)ViewBindings.findChildViewById(view, 2131362273);
            if (modeView != null) {
              id = 2131362274;
              ImageView vipView = (ImageView)ViewBindings.findChildViewById(view, 2131362274);
              if (vipView != null) {
                id = 2131362541;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362541);
                if (recyclerView != null) {
                  id = 2131362620;
                  SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2131362620);
                  if (refreshLayout != null) {
                    return new FragmentShelfBinding(root, root, fab, deleteView, searchView, modeView, vipView, recyclerView, refreshLayout);
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // id holds the first id whose lookup failed, so the message names that view's resource.
    String resourceName = view.getResources().getResourceName(id);
    
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  private final ShelfViewModel getViewModel() {
    // The first call creates or fetches the view model from this fragment's store, which requires
    // the fragment to be attached.
    return (ShelfViewModel)viewModelDelegate.getValue();
  }
  
  public static ShelfFragment newInstance() {
    return new ShelfFragment();
  }

  public static final class Companion {}
}
