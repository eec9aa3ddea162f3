/*
 * Holds a share dialog's hint, subtitle and title texts under a ConstraintLayout root, which
 * rootLayout also refers to. inflate builds dialog_wechat_share and checks five IDs in order:
 * hintText, descText, subtitleText, titleText and titleText1. Only three are stored, while
 * descText and titleText1 must merely exist. A missing view among any of the five ends in a
 * NullPointerException naming it.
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

public final class DialogWechatShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /** The name the read screen's share button uses for rootView. */
    public final ConstraintLayout rootLayout;

    public DialogWechatShareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText,
                                    @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWechatShareBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_wechat_share, null, false);
        // id is set before each lookup so that, after a break, it holds the ID that failed.
        int id;
        missingId:
        {
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(root, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.descText;
            // The result is only tested for null and then dropped.
            if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.titleText1;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missingId;
            }

            // Built only when all five lookups succeed. The root cast requires a ConstraintLayout
            // as the top element.
            return new DialogWechatShareBinding((ConstraintLayout) root, hintText, subtitleText, titleText);
        }
        // For example, a missing descText yields a message ending in
        // com.cyvato.kbreader:id/descText.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
