/*
 * Inflates a chip from a layout and fills in its text, tag and click listener; being a function
 * type, it can be passed wherever a matching lambda is expected.
 */
package e4

import android.view.LayoutInflater
import android.view.View
import com.cyvato.kbreader.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class HotWordChipFactory(
    private val inflater: LayoutInflater,
    private val chipGroup: ChipGroup
) : (String, String, View.OnClickListener) -> Chip {
    override fun invoke(text: String, tag: String, listener: View.OnClickListener): Chip {
        // Passing false leaves the chip detached; the group only supplies layout params, and the
        // caller adds it.
        return (inflater.inflate(
            R.layout.chip_common_interest,
            chipGroup,
            false
        ) as Chip).apply {
            this.text = text
            this.tag = tag
            setOnClickListener(listener)
        }
    }
}
