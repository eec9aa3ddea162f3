/*
 * Holds the shelf tab's views: the import button, the delete, search, mode and VIP icons, the book
 * list and a pull-to-refresh layout. Lookups happen outside this class; the constructor only
 * stores the views, and getRoot returns rootView.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the shelf tab (layout fragment_shelf), bound by ShelfFragment.initViewBinding; the root
 * is also clShelf.
 */
public final class FragmentShelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clShelf;
  @NonNull
  public final FloatingActionButton fabShelfImport;
  @NonNull
  public final ImageView ivShelfDelete;
  @NonNull
  public final ImageView ivShelfSearch;
  @NonNull
  public final ImageView ivShelfMode;
  @NonNull
  public final ImageView ivShelfVip;
  @NonNull
  public final RecyclerView rvShelf;
  @NonNull
  public final SwipeRefreshLayout srlShelfRefresh;

  /**
   * Order matters because four arguments share the ImageView type (delete, search, mode, then
   * VIP), and the constructor has no way to tell them apart. A swap would silently attach a
   * listener or image to the wrong icon. No argument is checked for null.
   */
  public FragmentShelfBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clShelf,
      @NonNull FloatingActionButton fabShelfImport, @NonNull ImageView ivShelfDelete,
      @NonNull ImageView ivShelfSearch, @NonNull ImageView ivShelfMode, @NonNull ImageView ivShelfVip,
      @NonNull RecyclerView rvShelf, @NonNull SwipeRefreshLayout srlShelfRefresh) {
    this.rootView = rootView;
    this.clShelf = clShelf;
    this.fabShelfImport = fabShelfImport;
    this.ivShelfDelete = ivShelfDelete;
    this.ivShelfSearch = ivShelfSearch;
    this.ivShelfMode = ivShelfMode;
    this.ivShelfVip = ivShelfVip;
    this.rvShelf = rvShelf;
    this.srlShelfRefresh = srlShelfRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored rootView typed as View, so callers needing ConstraintLayout methods use
    // the rootView field instead.
    return rootView;
  }
}
