package subtitle;

import java.util.Collections;
import java.util.List;

import y6.a_2;
import y6.f_2;

/** Implementation of subtitle that always contains a single event. */
public final class StaticSubtitle implements f_2 {

  public final List<a_2> cues;

  public StaticSubtitle(List<a_2> cues) {
    this.cues = cues;
  }

  // Number of event times.
  @Override
  public int e() {
    return 1;
  }

  // Time of the event at the given index; only index 0 exists.
  @Override
  public long c(int index) {
    l7.a_2.a(index == 0);
    return 0;
  }

  // Cues shown at the given time.
  @Override
  public List<a_2> b(long timeUs) {
    // The single event is at time 0, so cues apply to every time of 0 or more. Negative times get
    // an empty list.
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  // Index of the next event after the given time, or -1 if there is none.
  @Override
  public int a(long timeUs) {
    // For example, a(-5) gives 0 (the event is still ahead) and a(0) gives -1.
    return timeUs < 0 ? 0 : -1;
  }
}
