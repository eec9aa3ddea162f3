/*
 * Holds the list state for both message pages: one adapter and one refresh-state LiveData per
 * type, each state starting at false. Because it lives in the activity's store, the adapters and
 * their loaded rows survive page fragments being destroyed and recreated by the pager.
 */
package com.cyvato.kbreader.ui.user.message;

import androidx.lifecycle.ViewModel;

import app.action.AdapterApplyAction;

import com.cyvato.kbreader.ui.adapter.UserMessageAdapter;
import com.cyvato.kbreader.widget.UnPeekLiveData;

import user.homepage.coroutines.LoadMoreAction;

public final class UserMessageViewModel extends ViewModel {
   public final UnPeekLiveData<Boolean> replyRefreshState = new UnPeekLiveData<>(false);
   public final UnPeekLiveData<Boolean> likeRefreshState = new UnPeekLiveData<>(false);
   public final UserMessageAdapter replyAdapter;
   public final UserMessageAdapter likeAdapter;

   public UserMessageViewModel() {
      UserMessageAdapter adapter = new UserMessageAdapter();
      // Each adapter gets its own load-more listener, bound to this view model and to that same
      // adapter.
      adapter.getLoadMoreModule().setOnLoadMoreListener(new AdapterApplyAction(this, adapter, 2));
      this.replyAdapter = adapter;
      UserMessageAdapter likeListAdapter = new UserMessageAdapter();
      likeListAdapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreAction(this, likeListAdapter, 1));
      this.likeAdapter = likeListAdapter;
   }
}
