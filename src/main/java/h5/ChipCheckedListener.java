package h5;

import android.widget.CompoundButton;

import com.cyvato.kbreader.widget.view.ExpandableChipGroup;

/**
 * Keeps the group's checked texts in step with a chip's checked state, so setChips can restore
 * it.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ExpandableChipGroup group;

    public ChipCheckedListener(ExpandableChipGroup group) {
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String text = button.getText().toString();
        if (isChecked) {
            // The chip's text is the key, so chips need distinct texts to be tracked apart.
            group.getCheckedTexts().add(text);
        } else {
            group.getCheckedTexts().remove(text);
        }
    }
}
