/*
 * Activity result contract that opens the system picker for images in external media storage and
 * returns the chosen item's Uri.
 */
package com.cyvato.kbreader.widget.result_contract;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.Nullable;

public final class PickPicture extends ActivityResultContract {

    @Override
    public Intent createIntent(Context context, Object input) {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Nullable
    @Override
    public Object parseResult(int resultCode, @androidx.annotation.Nullable Intent intent) {
        // resultCode is not checked: the result is the returned Intent's data Uri, or null when no
        // Intent comes back.
        return intent != null ? intent.getData() : null;
    }

}
