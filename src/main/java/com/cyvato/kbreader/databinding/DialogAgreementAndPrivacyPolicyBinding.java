/*
 * Gives the privacy dialog typed access to its body text and link line. inflate creates
 * dialog_agreement_and_privacy_policy with no parent and passes the root and the two TextViews
 * found under it to the constructor. getRoot returns that root for the dialog to display.
 */
package com.cyvato.kbreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvato.kbreader.R;

/**
 * The privacy dialog's body: the agreement text and the line of links.
 */
public final class DialogAgreementAndPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final TextView tvAgreementActualContent;

    @NonNull
    public final TextView tvUserAgreement;

    public DialogAgreementAndPrivacyPolicyBinding(@NonNull View root, @NonNull TextView tvAgreementActualContent,
            @NonNull TextView tvUserAgreement) {
        this.root = root;
        this.tvAgreementActualContent = tvAgreementActualContent;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static DialogAgreementAndPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_agreement_and_privacy_policy, null, false);
        // Both lookups go straight to the constructor without a null check, so an id absent from
        // the layout leaves that field null instead of raising an error.
        return new DialogAgreementAndPrivacyPolicyBinding(root, root.findViewById(R.id.tvAgreementActualContent),
                root.findViewById(R.id.tvUserAgreement));
    }

}
