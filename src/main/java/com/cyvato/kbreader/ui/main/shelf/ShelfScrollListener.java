/*
 * Shows or hides the shelf's import button as the list scrolls, reading the button from the
 * binding it was given.
 */
package com.cyvato.kbreader.ui.main.shelf;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvato.kbreader.databinding.FragmentShelfBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class ShelfScrollListener
  extends RecyclerView.OnScrollListener {
  public final FragmentShelfBinding binding;
  
  public ShelfScrollListener(FragmentShelfBinding binding) {
    super();
    this.binding = binding;
  }
  
  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    // Hide the button while scrolling down, show it again when scrolling up
    if (Math.abs(dy) > 0) {
      FloatingActionButton fab = binding.fabShelfImport;
      if (dy > 0) {
        fab.hide();
      } else {
        fab.show();
      } 
    } 
  }
}
