package subtitle;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

/** Implementation of subtitle that always contains a single event. */
public final class StaticSubtitle implements Subtitle {

  public final List<Cue> cues;

  public StaticSubtitle(List<Cue> cues) {
    this.cues = cues;
  }

  // Number of event times.
  @Override
  public int getEventTimeCount() {
    return 1;
  }

  // Time of the event at the given index; only index 0 exists.
  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index == 0);
    return 0;
  }

  // Cues shown at the given time.
  @Override
  public List<Cue> getCues(long timeUs) {
    // The single event is at time 0, so cues apply to every time of 0 or more. Negative times get
    // an empty list.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  // Index of the next event after the given time, or -1 if there is none.
  @Override
  public int getNextEventTimeIndex(long timeUs) {
    // For example, getNextEventTimeIndex(-5) gives 0 (the event is still ahead) and 0 gives -1.
    return timeUs < 0 ? 0 : -1;
  }
}
