/*
 * Subclasses QueuedSubtitleDecoder with a decoder that turns each input into one cue naming its
 * time, then checks that queued inputs are held until setPositionUs reaches them and come out in
 * time order, whatever order they were queued in.
 */
package subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueuedSubtitleDecoderTest {

    /** Every decoded input yields one cue naming its time. */
    static final class TimeDecoder extends QueuedSubtitleDecoder {
        /**
         * The one decoded subtitle not yet taken; null means nothing is waiting.
         */
        List<Cue> last;

        @Override
        public String getName() {
            return "time";
        }

        @Override
        public void decode(InputBuffer inputBuffer) {
            last = Collections.singletonList(new Cue.Builder().setText("t" + inputBuffer.timeUs).build());
        }

        @Override
        public boolean hasNextSubtitle() {
            return last != null;
        }

        @Override
        public StaticSubtitle getSubtitle() {
            StaticSubtitle subtitle = new StaticSubtitle(last);
            // Cleared so hasNextSubtitle turns false and each input yields exactly one subtitle.
            last = null;
            return subtitle;
        }
    }

    @Test
    public void decodesQueuedInputsInTimeOrderUpToThePosition() {
        TimeDecoder decoder = new TimeDecoder();
        SubtitleInputBuffer late = decoder.dequeueInputBuffer();
        late.timeUs = 200;
        decoder.queueInputBuffer(late);
        SubtitleInputBuffer early = decoder.dequeueInputBuffer();
        early.timeUs = 100;
        decoder.queueInputBuffer(early);

        // No position has been set yet, so neither input is due and nothing comes out.
        assertNull(decoder.dequeueOutputBuffer());
        decoder.setPositionUs(250);
        // Both times are at or below 250, and the one queued second, at 100, comes out first.
        SubtitleOutputBuffer first = decoder.dequeueOutputBuffer();
        assertEquals(100, first.timeUs);
        assertEquals("t100", first.getCues(150).get(0).text.toString());
        SubtitleOutputBuffer second = decoder.dequeueOutputBuffer();
        assertEquals("t200", second.getCues(250).get(0).text.toString());
        first.release();
        // Releasing hands the buffer back to the decoder's free output buffers for reuse.
        assertTrue(decoder.availableOutputBuffers.contains(first));
    }
}
