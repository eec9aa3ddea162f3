/*
 * Shows one message list page whose type string, read from its arguments, picks which of the two
 * adapters, refresh-state LiveData and fetch coroutines on UserMessageViewModel the page uses. The
 * view model is scoped to the host activity through the three getter suppliers, so both pages
 * share one instance that owns both adapters. lazyLoad and observer read this.type, so they see
 * the default unless initView has already copied the argument in. A string matching neither branch
 * leaves the list without an adapter and makes loading and observing do nothing.
 */
package com.cyvato.kbreader.ui.user.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.image.ColorUtils;
import app.image.WindowViewUtils;

import com.cyvato.kbreader.base.BaseFragment;
import com.cyvato.kbreader.databinding.FragmentCommonListBinding;
import com.cyvato.kbreader.ui.adapter.UserMessageAdapter;
import com.cyvato.kbreader.widget.decoration.LinearDividerDecoration;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.Serializable;

import kotlin.Lazy;

import ui.message.task.CommentPraiseFetchLambdaKt;
import ui.message.task.CommentReplyFetchLambdaKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class UserMessagePageFragment extends BaseFragment<FragmentCommonListBinding> {
   public static final UserMessagePageFragment.Companion Companion = new UserMessagePageFragment.Companion();
   /**
    * Default kept when the arguments are missing or do not hold a MessageType; it selects the
    * reply-side adapter, state and fetch.
    */
   private String type = "回复";
   /**
    * Store, extras and factory all come from requireActivity(), so every page of the same activity
    * gets the same instance, and that instance outlives each page's view.
    */
   private final Lazy viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
         Reflection.getOrCreateKotlinClass(UserMessageViewModel.class), new ViewModelStoreGetter(this), new CreationExtrasGetter(this),
         new ViewModelFactoryGetter(this));

   @Override
   public void initView(Bundle bundle) {
      Bundle arguments = this.getArguments();
      // Stays null if type matches neither known string; RecyclerView accepts a null adapter and
      // then shows no rows.
      UserMessageAdapter adapter = null;
      Serializable serializable;
      if (arguments != null) {
         serializable = arguments.getSerializable("type");
      } else {
         serializable = null;
      }

      String argumentType;
      // instanceof is false for null too, so a missing key or an absent bundle falls through and
      // the default type is kept.
      if (serializable instanceof UserMessageActivity.MessageType) {
         argumentType = ((UserMessageActivity.MessageType) serializable).value;
      } else {
         argumentType = null;
      }

      if (argumentType != null) {
         this.type = argumentType;
      }

      SwipeRefreshLayout refreshLayout = this.getBinding().srlListRefresh;
      Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.srlListRefresh");
      // Pull-to-refresh reruns lazyLoad to start a new fetch; the spinner is cleared later by the
      // observer, not here.
      WindowViewUtils.setupSwipeRefresh(refreshLayout, () -> this.lazyLoad());
      RecyclerView recyclerView = this.getBinding().recyclerView;
      recyclerView.setItemAnimator(null);
      Context context = recyclerView.getContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      String type = this.type;
      if (Intrinsics.areEqual(type, "回复")) {
         adapter = this.getViewModel().replyAdapter;
      } else if (Intrinsics.areEqual(type, "获赞")) {
         adapter = this.getViewModel().likeAdapter;
      }

      recyclerView.setAdapter(adapter);
      Context decorationContext = recyclerView.getContext();
      Intrinsics.checkNotNullExpressionValue(decorationContext, "context");
      int dividerColor = ColorUtils.themeColor(decorationContext, com.cyvato.kbreader.R.attr.divider_cc);
      recyclerView.addItemDecoration(new LinearDividerDecoration(dividerColor, 0, 27));
   }

   @Override
   public void lazyLoad() {
      String type = this.type;
      if (Intrinsics.areEqual(type, "回复")) {
         UserMessageViewModel viewModel = this.getViewModel();
         // Launched in the view model's scope on the IO dispatcher, so the fetch is cancelled when
         // the activity-scoped view model is cleared, not when this page is destroyed.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
               (scope, continuation) -> CommentReplyFetchLambdaKt.fetchCommentReply(scope, 1, viewModel, continuation));
      } else if (Intrinsics.areEqual(type, "获赞")) {
         UserMessageViewModel viewModel = this.getViewModel();
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
               (scope, continuation) -> CommentPraiseFetchLambdaKt.fetchCommentPraise(scope, 1, viewModel, continuation));
      }
   }

   @Override
   public void observer() {
      String type = this.type;
      if (Intrinsics.areEqual(type, "回复")) {
         // Observed with the fragment as lifecycle owner; the emitted Boolean is ignored, so any
         // emission hides the spinner a pull started.
         this.getViewModel().replyRefreshState.observe(this,
               refreshing -> this.getBinding().srlListRefresh.setRefreshing(false));
      } else if (Intrinsics.areEqual(type, "获赞")) {
         this.getViewModel().likeRefreshState.observe(this,
               refreshing -> this.getBinding().srlListRefresh.setRefreshing(false));
      }
   }

   @Override
   public FragmentCommonListBinding initViewBinding(LayoutInflater inflater, ViewGroup group) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return FragmentCommonListBinding.inflate(inflater, group);
   }

   private final UserMessageViewModel getViewModel() {
      // The first call resolves the activity-scoped view model through the lazy delegate, and
      // later calls return that same cached instance.
      return (UserMessageViewModel) this.viewModelDelegate.getValue();
   }

   /**
    * Entry points under the names the shared observer classes call: any emission stops the
    * spinner, as the page's own observers do.
    */
   public static void stopRefreshingForReplies(UserMessagePageFragment fragment, Boolean refreshing) {
      fragment.getBinding().refreshLayout.setRefreshing(false);
   }

   public static void stopRefreshingForLikes(UserMessagePageFragment fragment, Boolean refreshing) {
      fragment.getBinding().refreshLayout.setRefreshing(false);
   }

   public static final class Companion {
   }
}
