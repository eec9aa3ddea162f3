/*
 * Wraps the score header, which has an average text, a count text, a score text and five linear
 * progress bars inside a ConstraintLayout. bind walks the given root and finds each child by a
 * fixed resource id in turn. It builds the binding only when all eleven lookups succeed. The first
 * id that resolves to null stops the walk and is turned into a resource name for the exception
 * message. The constructor just stores views, so it can also be called with views found some other
 * way.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class HeaderBookScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // The same views under the names the screens read them by.
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView averageText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearProgressIndicator progressFifth;

  @NonNull
  public final LinearProgressIndicator progressFirst;

  @NonNull
  public final LinearProgressIndicator progressFourth;

  @NonNull
  public final LinearProgressIndicator progressSecond;

  @NonNull
  public final LinearProgressIndicator progressThird;

  @NonNull
  public final TextView scoreText;

  public HeaderBookScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator progressFirst,
      @NonNull LinearProgressIndicator progressSecond,
      @NonNull LinearProgressIndicator progressThird,
      @NonNull LinearProgressIndicator progressFourth,
      @NonNull LinearProgressIndicator progressFifth,
      @NonNull TextView averageText, @NonNull TextView countText, @NonNull TextView scoreText) {
    this.rootView = rootView;
      // rootLayout is the same object as rootView, not a separate view.
      this.rootLayout = rootView;
    this.averageText = averageText;
    this.countText = countText;
    this.progressFifth = progressFifth;
    this.progressFirst = progressFirst;
    this.progressFourth = progressFourth;
    this.progressSecond = progressSecond;
    this.progressThird = progressThird;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBookScoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return with break, with id still
    // holding the id that failed. Only a run in which every lookup succeeds reaches the return
    // inside the block.
    missingId: {
      id = 2131362485;
      LinearProgressIndicator progressFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressFirst == null) {
        break missingId;
      }

      id = 2131362486;
      LinearProgressIndicator progressSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressSecond == null) {
        break missingId;
      }

      id = 2131362487;
      LinearProgressIndicator progressThird = ViewBindings.findChildViewById(rootView, id);
      if (progressThird == null) {
        break missingId;
      }

      id = 2131362488;
      LinearProgressIndicator progressFourth = ViewBindings.findChildViewById(rootView, id);
      if (progressFourth == null) {
        break missingId;
      }

      id = 2131362489;
      LinearProgressIndicator progressFifth = ViewBindings.findChildViewById(rootView, id);
      if (progressFifth == null) {
        break missingId;
      }

      id = 2131362545;
      // The Space and the two divider views further down are checked for presence but not kept. A
      // layout lacking any of them still makes bind throw, even though no field refers to them.
      Space scoreSpace = ViewBindings.findChildViewById(rootView, id);
      if (scoreSpace == null) {
        break missingId;
      }

      id = 2131362780;
      TextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      id = 2131362781;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131362782;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = 2131362973;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131362974;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here, after every child was already found.
      return new HeaderBookScoreBinding((ConstraintLayout) rootView, progressFirst,
          progressSecond, progressThird, progressFourth, progressFifth, averageText, countText,
          scoreText);
    }
    // id is the last value assigned before the break. getResourceName turns it into a
    // package:type/name string, and it throws Resources.NotFoundException itself if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
