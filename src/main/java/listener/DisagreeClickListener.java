package listener;

import android.app.Activity;
import android.content.DialogInterface;

/** The privacy dialog's "disagree": the app exits without saving anything. */
public final class DisagreeClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DisagreeClickListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only this activity finishes; nothing is written before it closes.
        activity.finish();
    }
}
