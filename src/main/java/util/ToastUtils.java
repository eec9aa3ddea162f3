package util;

import android.widget.Toast;

/**
 * The last toast shown by the screens that import this holder, so the next one can cancel it.
 * (app.image.AppUtils.toast and utils.ToastUtils.toast hold the toasts of the other screens.)
 */
public final class ToastUtils {
    public static Toast lastToast;

    private ToastUtils() {
    }
}
