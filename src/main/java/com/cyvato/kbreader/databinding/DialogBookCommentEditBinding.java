/*
 * Holds a rating dialog's views: a comment edit field, a close icon, a ScaleRatingBar, a score
 * text and a submit text under a ConstraintLayout root, which rootLayout also points to. inflate
 * builds dialog_book_comment_edit with no parent and checks each required view in turn with
 * ViewBindings.findChildViewById. If any view is absent, it leaves the labelled block and throws a
 * NullPointerException naming that view's resource. A layout change that drops one of these IDs
 * therefore fails at inflate time rather than later.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogBookCommentEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    // The same views under the names the screens read them by.
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatEditText commentEdit;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ScaleRatingBar ratingBar;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView submitText;

    public DialogBookCommentEditBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatEditText commentEdit,
                                        @NonNull ImageView closeImage,
                                        @NonNull ScaleRatingBar ratingBar, @NonNull TextView scoreText,
                                        @NonNull TextView submitText) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.commentEdit = commentEdit;
        this.closeImage = closeImage;
        this.ratingBar = ratingBar;
        this.scoreText = scoreText;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_book_comment_edit, null, false);
        // id holds the ID being checked, so after a break it names the view that was missing.
        int id;
        // Leaving this labelled block with break skips the return and falls through to the throw
        // below.
        missingId:
        {
            id = R.id.commentEdit;
            AppCompatEditText commentEdit = ViewBindings.findChildViewById(root, id);
            if (commentEdit == null) {
                break missingId;
            }

            id = R.id.closeImage;
            ImageView closeImage = ViewBindings.findChildViewById(root, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            ScaleRatingBar ratingBar = ViewBindings.findChildViewById(root, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.scoreText;
            TextView scoreText = ViewBindings.findChildViewById(root, id);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.submitText;
            TextView submitText = ViewBindings.findChildViewById(root, id);
            if (submitText == null) {
                break missingId;
            }

            // titleText must exist in the layout but is not stored in the binding.
            id = R.id.titleText;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast assumes the layout's top element
            // is a ConstraintLayout; otherwise ClassCastException is thrown here.
            return new DialogBookCommentEditBinding((ConstraintLayout) root, commentEdit, closeImage,
                    ratingBar, scoreText, submitText);
        }
        // getResourceName gives the full name for the message. For example, a missing ratingBar
        // yields com.cyvato.kbreader:id/ratingBar.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
