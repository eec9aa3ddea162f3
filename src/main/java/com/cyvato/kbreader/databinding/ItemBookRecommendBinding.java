/*
 * Wraps a book recommendation row, which has three cover images, title, author and description
 * texts, and three dividers. bind looks up nine children by fixed ids in order and throws on the
 * first missing one, giving its resource name. When every lookup succeeds it casts the root and
 * hands all nine views to the constructor. The constructor only stores references, so views found
 * some other way can be passed in directly.
 */
package com.cyvato.kbreader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBookRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // The same views under the names the screens read them by.
  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ShapeableImageView firstCover;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ShapeableImageView secondCover;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeableImageView thirdCover;

  @NonNull
  public final View thirdDivider;

  /**
   * The parameter order is covers first to third, then title, author and description, then
   * dividers first to third. Views of the same type can be swapped without any error, so keep this
   * order when calling it.
   */
  public ItemBookRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView firstCover, @NonNull ShapeableImageView secondCover,
      @NonNull ShapeableImageView thirdCover, @NonNull TextView titleText,
      @NonNull TextView authorText, @NonNull TextView descriptionText, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull View thirdDivider) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.descriptionText = descriptionText;
    this.firstCover = firstCover;
    this.firstDivider = firstDivider;
    this.secondCover = secondCover;
    this.secondDivider = secondDivider;
    this.titleText = titleText;
    this.thirdCover = thirdCover;
    this.thirdDivider = thirdDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing id. Only
    // when all nine lookups succeed is the return inside the block reached.
    missingId: {
      id = 2131362236;
      ShapeableImageView firstCover = ViewBindings.findChildViewById(rootView, id);
      if (firstCover == null) {
        break missingId;
      }

      id = 2131362237;
      ShapeableImageView secondCover = ViewBindings.findChildViewById(rootView, id);
      if (secondCover == null) {
        break missingId;
      }

      id = 2131362238;
      ShapeableImageView thirdCover = ViewBindings.findChildViewById(rootView, id);
      if (thirdCover == null) {
        break missingId;
      }

      id = 2131362777;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362778;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131362779;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131362970;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131362971;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131362972;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      // Every view found above is kept in the binding. The root is cast to ConstraintLayout, which
      // throws ClassCastException if the layout's top element is another type.
      return new ItemBookRecommendBinding((ConstraintLayout) rootView, firstCover, secondCover,
          thirdCover, titleText, authorText, descriptionText, firstDivider, secondDivider,
          thirdDivider);
    }
    // getResourceName turns the failing id into a package:type/name string for the message, and it
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
