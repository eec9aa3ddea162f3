/*
 * Binds the chapter list layout: bind finds a RecyclerView and three texts under a
 * ConstraintLayout root, and the constructor stores them along with four alias fields that point
 * at two of those texts. Missing ids are stored as null, since findViewById results go in
 * unchecked.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;

public final class ViewReadChapterBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chapterList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /** The same views under the names the chapter list and its observers use. */
  public final TextView tvChapterTitle, tvBookName, invertChapter, sortText;

  public ViewReadChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chapterList, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.chapterList = chapterList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    // The chained assignment gives tvChapterTitle and tvBookName the same view,
    // tv_read_chapter_book, so text set through one name replaces what the other shows.
    this.tvChapterTitle = this.tvBookName = firstText;
    // invertChapter and sortText both hold tv_read_chapter_sort, while secondText,
    // tv_read_chapter_last, has no alias.
    this.invertChapter = this.sortText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds view_read_chapter: book name, latest chapter, order toggle and the list. */
  @NonNull
  public static ViewReadChapterBinding bind(@NonNull View view) {
    // The cast requires a ConstraintLayout root, and the lookups must stay in the order list,
    // book, last, sort to match the constructor.
    return new ViewReadChapterBinding((ConstraintLayout) view, view.findViewById(R.id.rv_read_chapter),
        view.findViewById(R.id.tv_read_chapter_book), view.findViewById(R.id.tv_read_chapter_last),
        view.findViewById(R.id.tv_read_chapter_sort));
  }
}
