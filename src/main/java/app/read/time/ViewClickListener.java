/*
 * Runs one click action chosen by type on target: starting text-to-speech from the reader,
 * toggling option groups in the other-settings panel, or going back from the preference screen.
 * Type 0 creates a new TextToSpeech on each click and stores it in ReadAloudService.tts, and
 * TtsInitListener takes over once the engine reports in. Types other than 0 and 1 take the
 * back-press branch.
 */
package app.read.time;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.databinding.ViewPopOtherSettingBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;
import com.cyvato.kbreader.ui.read.read_aloud.ReadAloudService;
import com.cyvato.kbreader.ui.user.preference.PreferenceActivity;


import kotlin.jvm.internal.Intrinsics;

/** Click handler; {@code type} selects which screen's action runs. */
public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
            ReadActivity activity = (ReadActivity) target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The engine is stored in ReadAloudService.tts because TtsInitListener reads it from
            // there and is not handed the engine.
            ReadAloudService.tts = new TextToSpeech(activity, new TtsInitListener(activity));
            return;
        }
            case 1: {
            ViewPopOtherSettingBinding binding = (ViewPopOtherSettingBinding) target;
            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            // Only TextView clicks are handled, and the title must be one of the four known ones,
            // otherwise nothing changes.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // Each section title toggles its own group of options.
                Group group2 = Intrinsics.areEqual(textView, binding.sixthText) ? binding.thirdGroup : Intrinsics.areEqual(textView, binding.thirdText) ? binding.secondGroup : Intrinsics.areEqual(textView, binding.firstText) ? binding.firstGroup : Intrinsics.areEqual(textView, binding.seventhText) ? binding.fourthGroup : null;
                if (group2 != null) {
                    // VISIBLE collapses to GONE with a down arrow; INVISIBLE or GONE expands to
                    // VISIBLE with an up arrow, so the arrow always matches the group's new state.
                    if (group2.getVisibility() == View.VISIBLE) {
                        group2.setVisibility(View.GONE);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0);
                        return;
                    } else {
                        group2.setVisibility(View.VISIBLE);
                        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0);
                        return;
                    }
                }
                return;
            }
            return;
        }
            default: {
            PreferenceActivity activity2 = (PreferenceActivity) target;
            Intrinsics.checkNotNullParameter(activity2, "this$0");
            activity2.onBackPressed();
            return;
        }
        }
    }

    public ViewClickListener(Object obj, int i10) {
        this.type = i10;
        this.target = obj;
    }
}
