/*
 * Pairs each cue with a start time; the cue shown at a time is the one whose start was last
 * passed, so Cue.EMPTY at 2,000 ends hello.
 */
package media.cues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimedCueListTest {

    @Test
    public void showsEachCueFromItsStartTimeUntilTheGap() {
        Cue hello = new Cue.Builder().setText("hello").build();
        TimedCueList list = new TimedCueList(new Cue[]{hello, Cue.EMPTY}, new long[]{1_000, 2_000});

        assertTrue(list.getCues(999).isEmpty());
        assertEquals(Collections.singletonList(hello), list.getCues(1_000));
        assertTrue(list.getCues(2_000).isEmpty());
        // The next event lies strictly after the given time: at 1,000 it is index 1, and at 2,000
        // none is left, so -1.
        assertEquals(1, list.getNextEventTimeIndex(1_000));
        assertEquals(-1, list.getNextEventTimeIndex(2_000));
    }
}
