package media.cues;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * A {@link Subtitle} that contains a list of {@link Cue}s and their corresponding times.
 */
public final class TimedCueList implements Subtitle {

  /**
   * cueTimesUs must be sorted ascending for the binary searches, and cues needs an entry for every
   * time index.
   */
  public final Cue[] cues;
  public final long[] cueTimesUs;

  /**
   * @param cues The cues in the list.
   * @param cueTimesUs The cue times provided by {@link #getEventTime(int)}.
   */
  public TimedCueList(Cue[] cues, long[] cueTimesUs) {
    this.cues = cues;
    this.cueTimesUs = cueTimesUs;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index = Util.binarySearchCeil(cueTimesUs, timeUs, false, false);
    // An index past the end means no later event, reported as -1.
    return index < cueTimesUs.length ? index : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    int index = Util.binarySearchFloor(cueTimesUs, timeUs, true, false);
    // Cue.EMPTY marks a gap, so only one cue shows at any time, and none in gaps.
    if (index == -1 || cues[index] == Cue.EMPTY) {
      // timeUs is earlier than the start of the first cue, or we have an empty cue.
      return Collections.emptyList();
    } else {
      return Collections.singletonList(cues[index]);
    }
  }

  @Override
  public long getEventTime(int index) {
    // Valid indexes run from 0 to getEventTimeCount() - 1.
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < cueTimesUs.length);
    return cueTimesUs[index];
  }

  @Override
  public int getEventTimeCount() {
    return cueTimesUs.length;
  }

}
