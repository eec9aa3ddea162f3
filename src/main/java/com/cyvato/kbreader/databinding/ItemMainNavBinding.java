/*
 * Inflates the main navigation item with no parent and wraps its root, icon and label. The icon
 * and label are found by id under the inflated root.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;

public final class ItemMainNavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  public ItemMainNavBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root has no parent layout params until a
    // caller adds it to a container.
    View root = inflater.inflate(R.layout.item_main_nav, null, false);
    // The cast needs a ConstraintLayout at the top of the layout, or ClassCastException is thrown.
    // The icon and label are then looked up under that root by their ids.
    return new ItemMainNavBinding((ConstraintLayout) root, root.findViewById(R.id.iconImage), root.findViewById(R.id.labelText));
  }
}
