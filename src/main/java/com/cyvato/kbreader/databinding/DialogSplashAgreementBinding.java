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
public final class DialogSplashAgreementBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final TextView tvAgreementActualContent;

    @NonNull
    public final TextView tvUserAgreement;

    public DialogSplashAgreementBinding(@NonNull View root, @NonNull TextView tvAgreementActualContent,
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
    public static DialogSplashAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_splash_agreement, null, false);
        return new DialogSplashAgreementBinding(root, root.findViewById(R.id.tvAgreementActualContent),
                root.findViewById(R.id.tvUserAgreement));
    }

}
