package com.cyvato.kbreader.app.image

import android.widget.Toast
import app.image.AppUtils

/** The last toast shown (AppUtils.toast), under the name the review list uses to cancel it. */
object ToastUtils {
    var lastToast: Toast?
        get() = AppUtils.toast
        set(value) {
            AppUtils.toast = value
        }
}
