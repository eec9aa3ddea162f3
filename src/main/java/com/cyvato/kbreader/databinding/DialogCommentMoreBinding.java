/*
 * Holds a three-action menu of copy, report and delete texts under a LinearLayout root, which
 * rootLayout also reaches. inflate builds dialog_comment_more, then checks copyText, reportText
 * and deleteText in that order. The first view not found stops the checks, and the method throws a
 * NullPointerException naming its ID.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvato.kbreader.R;

public final class DialogCommentMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    // The same views under the names the screens read them by.
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView copyText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView reportText;

    /**
     * Parameters run copy, report, delete, while the fields list delete before report. All three
     * are TextViews, so a swapped argument would still compile.
     */
    public DialogCommentMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView copyText,
                                    @NonNull TextView reportText, @NonNull TextView deleteText) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.copyText = copyText;
        this.reportText = reportText;
        this.deleteText = deleteText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_comment_more, null, false);
        // Tracks which ID is being checked, so the error after the block can name it.
        int id;
        missingId:
        {
            id = R.id.copyText;
            TextView copyText = ViewBindings.findChildViewById(root, id);
            if (copyText == null) {
                break missingId;
            }

            id = R.id.reportText;
            TextView reportText = ViewBindings.findChildViewById(root, id);
            if (reportText == null) {
                break missingId;
            }

            id = R.id.deleteText;
            TextView deleteText = ViewBindings.findChildViewById(root, id);
            if (deleteText == null) {
                break missingId;
            }

            // Reached only when all three views were found. The cast needs a LinearLayout at the
            // layout's top.
            return new DialogCommentMoreBinding((LinearLayout) root, copyText, reportText, deleteText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
