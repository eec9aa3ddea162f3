package subtitle;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;

/**
 * A base class for subtitle decoders that queue input buffers and decode them, ordered by
 * timestamp and queue order, up to the position set by {@link #setPositionUs(long)}.
 *
 * <p>This class keeps fixed pools of input and output buffers and returns released buffers to
 * them.
 *
 * <p>A subclass only needs to implement: {@linkplain #hasNextSubtitle()}, {@link
 * #decode(InputBuffer)} and {@link #getSubtitle()}.
 */
public abstract class QueuedSubtitleDecoder
    implements SubtitleDecoder {

  public final ArrayDeque<InputBuffer> availableInputBuffers;
  public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
  public final PriorityQueue<InputBuffer> queuedInputBuffers;

  @Nullable public InputBuffer dequeuedInputBuffer;
  public long positionUs;
  public long insertionCounter;

  public QueuedSubtitleDecoder() {
    availableInputBuffers = new ArrayDeque<>();
    // Ten input buffers are made once and reused. dequeueInputBuffer() returns null while all ten are queued or
    // dequeued, so at most ten inputs can be pending.
    for (int i = 0; i < 10; i++) {
      availableInputBuffers.add(new InputBuffer());
    }
    availableOutputBuffers = new ArrayDeque<>();
      // Two output buffers. dequeueOutputBuffer() returns null until a caller releases one, because OutputBuffer.release()
      // is what puts it back in this pool.
      for (int i = 0; i < 2; i++) {
          availableOutputBuffers.add(new OutputBuffer(this));
      }
    queuedInputBuffers = new PriorityQueue<>();
  }

  // Subclasses must implement the methods below.

  /** Decodes the given input buffer. */
  public abstract void decode(InputBuffer inputBuffer);

  /** Returns whether a decoded subtitle is ready to be output. */
  public abstract boolean hasNextSubtitle();

  /** Returns the decoded subtitle. */
  public abstract StaticSubtitle getSubtitle();

  // Hands out a free input buffer, or null if none is available.
  @Override
  @Nullable
    public final SubtitleInputBuffer dequeueInputBuffer() {
    // Only one input buffer may be out at a time. queueInputBuffer() or flush() must clear dequeuedInputBuffer
    // before the next dequeueInputBuffer() call.
    Assertions.checkState(dequeuedInputBuffer == null);
    if (availableInputBuffers.isEmpty()) {
      return null;
    }
    dequeuedInputBuffer = availableInputBuffers.pollFirst();
    return dequeuedInputBuffer;
  }

  // Queues the previously dequeued input buffer.
  @Override
  public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
    Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
    InputBuffer subtitleInputBuffer = (InputBuffer) inputBuffer;
    // Decode-only buffers are never queued or decoded. They go straight back to the pool
    // after clear().
    if (subtitleInputBuffer.isDecodeOnly()) {
        subtitleInputBuffer.clear();
      availableInputBuffers.add(subtitleInputBuffer);
    } else {
        // queueOrder breaks timestamp ties in compareTo, so buffers with equal timeUs are decoded in
        // the order they were queued.
        subtitleInputBuffer.queueOrder = insertionCounter++;
      queuedInputBuffers.add(subtitleInputBuffer);
    }
    dequeuedInputBuffer = null;
  }

  @Override
  public void flush() {
    // The counter can restart at zero because the queue is emptied below, so no earlier queueOrder
    // is left to compare against.
    insertionCounter = 0;
    positionUs = 0L;
      // Return all queued input buffers, and any dequeued one, to the pool.
    while (!queuedInputBuffers.isEmpty()) {
        InputBuffer buffer = queuedInputBuffers.poll();
        buffer.clear();
        availableInputBuffers.add(buffer);
    }
    if (dequeuedInputBuffer != null) {
        dequeuedInputBuffer.clear();
        availableInputBuffers.add(dequeuedInputBuffer);
      dequeuedInputBuffer = null;
    }
  }

  @Override
  public void release() {}

  // Decodes queued buffers up to the current position and returns the next output, if any.
  @Override
  @Nullable
    public SubtitleOutputBuffer dequeueOutputBuffer() {
      // This check comes first so that both branches below that poll an output buffer find one.
      if (availableOutputBuffers.isEmpty()) {
      return null;
    }

    // Process buffers in the order that they were queued.
    while (!queuedInputBuffers.isEmpty()) {
        InputBuffer peek = queuedInputBuffers.peek();
      // The queue is ordered by timeUs, so the first buffer later than positionUs ends the loop. A flag
      // 4 buffer sorts last, so it is reached only after every unflagged buffer.
      if (peek.timeUs > positionUs) {
        break;
      }

      InputBuffer inputBuffer = queuedInputBuffers.poll();
      // A buffer carrying flag 4 yields an output buffer with the same flag.
      if (inputBuffer.isEndOfStream()) {
          SubtitleOutputBuffer outBuffer = availableOutputBuffers.pollFirst();
          // A flag 4 buffer is not decoded. Only its flag is copied to the output.
          outBuffer.addFlag(4);
          inputBuffer.clear();
          availableInputBuffers.add(inputBuffer);
          return outBuffer;
      } else {
        decode(inputBuffer);
        // If decode produces no subtitle, the input is recycled below and the loop moves on to the
        // next queued buffer.
        if (hasNextSubtitle()) {
            StaticSubtitle nextSubtitle = getSubtitle();
            SubtitleOutputBuffer outBuffer = availableOutputBuffers.pollFirst();
            outBuffer.setContent(inputBuffer.timeUs, nextSubtitle, Long.MAX_VALUE);
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
          return outBuffer;
        }
      }
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }
    return null;
  }

  // Sets the playback position up to which queued buffers are decoded.
  @Override
  public final void setPositionUs(long positionUs) {
    this.positionUs = positionUs;
  }


  /** An output buffer that returns itself to the decoder's pool when released. */
  public static final class OutputBuffer extends SubtitleOutputBuffer {
      public QueuedSubtitleDecoder owner;
      public OutputBuffer(QueuedSubtitleDecoder owner) {
          this.owner = owner;
      }

      @Override
      public final void release(){
          // Releasing clears the buffer and then returns this buffer to its decoder's pool. This is
          // what lets dequeueOutputBuffer() hand out output again.
          QueuedSubtitleDecoder decoder = owner;
          clear();
          decoder.availableOutputBuffers.add(this);
      }


  }

  /** An input buffer which includes custom implementation of ordering based on time and order. */
  public static final class InputBuffer extends SubtitleInputBuffer implements Comparable {

    public long queueOrder;



    @Override
    public final int compareTo(Object o) {
        InputBuffer other = (InputBuffer) o;
        // Buffers carrying flag 4 sort after all others, whatever their time.
        boolean isEndOfStream = this.isEndOfStream();
        boolean isOtherEndOfStream = other.isEndOfStream();
      if (isEndOfStream != isOtherEndOfStream) {
        // A flagged buffer sorts after unflagged ones.
          return isEndOfStream ? +1 : -1;
      }
      // Use presentation time as first discriminator.
        long timestampDelta = this.timeUs - other.timeUs;
      if (timestampDelta == 0) {
        // If timestamps are equal, use queue order as a secondary discriminator. This ensures
        // buffers with the same timestamp are dequeued in the order that they were queued.
          timestampDelta = this.queueOrder - other.queueOrder;
        if (timestampDelta == 0) {
          return 0;
        }
      }
      // Only the sign of the difference is returned. For example, timeUs of 100 against 250 gives -1.
      return timestampDelta > 0 ? 1 : -1;
    }
  }
}
