/*
 * No-argument Kotlin function object that sets the activity's page view scroll offset back to zero
 * and returns Unit.
 */
package app.read.time;

import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadPageResetAction extends Lambda implements Function0 {
    public final ReadActivity activity;

    public ReadPageResetAction(ReadActivity readActivity) {
        super(0);
        this.activity = readActivity;
    }

    @Override
    public Object invoke() {
        ((ActivityReadBinding) activity.getBinding()).pageView.setScrollOffset(0);
        return Unit.INSTANCE;
    }
}
