/*
 * Inflates the book comment edit layout and binds its two texts, keeping the root ConstraintLayout
 * under three names. inflate must find both texts below the new root before the constructor runs.
 * If either text is missing, it throws a NullPointerException naming that id.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;

public final class ViewBookCommentEditBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  // The same views under the names the screens read them by.
  @NonNull
  public final ConstraintLayout editRootLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ViewBookCommentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
      // editRootLayout and rootLayout take the same object as rootView, so a change made through
      // any of the three names affects one view.
      this.editRootLayout = rootView;
      this.rootLayout = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is returned detached and without parent
    // layout params, so the caller has to add it to a container.
    View root = inflater.inflate(R.layout.view_book_comment_edit, null, false);
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast requires the root of view_book_comment_edit to be a ConstraintLayout.
      return new ViewBookCommentEditBinding((ConstraintLayout) root, firstText, secondText);
    }
    // firstText is checked before secondText, so when both are missing the message names
    // firstText.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
