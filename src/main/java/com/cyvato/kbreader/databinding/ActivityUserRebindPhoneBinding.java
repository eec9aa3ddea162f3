/*
 * Holds a phone-rebinding form: two buttons, a phone field, a code field, a clear icon and a hint
 * text under a ConstraintLayout root. inflate builds activity_user_rebind_phone with no parent,
 * finds each view by its ID and hands them to the constructor in parameter order. The fields are
 * final, so one binding serves for as long as the caller keeps it.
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

import com.cyvato.kbreader.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityUserRebindPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton getCodeButton;

    @NonNull
    public final AppCompatEditText phoneEdit;

    @NonNull
    public final AppCompatEditText codeEdit;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final TextView hintText;

    public ActivityUserRebindPhoneBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull MaterialButton confirmButton,
                                          @NonNull MaterialButton getCodeButton,
                                          @NonNull AppCompatEditText phoneEdit,
                                          @NonNull AppCompatEditText codeEdit,
                                          @NonNull ImageView clearImage, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.getCodeButton = getCodeButton;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.clearImage = clearImage;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserRebindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no layout params until a caller attaches it. The
        // cast below requires the layout's top element to be a ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_user_rebind_phone, null, false);
        // Argument order must match the constructor: confirm button, get-code button, phone field,
        // code field, clear image, hint. The two buttons share a type, as do the two edit fields,
        // so swapping either pair would compile yet bind the wrong views.
        return new ActivityUserRebindPhoneBinding((ConstraintLayout) root,
                root.findViewById(R.id.btn_rebind_confirm), root.findViewById(R.id.btn_rebind_get_code),
                root.findViewById(R.id.et_rebind_phone), root.findViewById(R.id.et_rebind_code),
                root.findViewById(R.id.iv_rebind_clear), root.findViewById(R.id.tv_rebind_hint));
    }

}
