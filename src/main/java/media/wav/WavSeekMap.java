/*
 * Maps playback times to byte offsets in a WAV data region made of fixed-size blocks, so the
 * stream can be seeked directly. The constructor fixes the block count and duration. getSeekPoints
 * turns a time into a block index clamped to that count.
 */
package media.wav;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;

import com.google.android.exoplayer2.util.Util;

public final class WavSeekMap
implements SeekMap {
    public final int blockBytes;
    public final long blockCount;
    public final long dataStart;
    public final long durationUs;
    public final WavFormat format;

    public WavSeekMap(WavFormat wavFormat, int blockBytes, long dataStart, long dataEnd) {
        this.format = wavFormat;
        this.blockBytes = blockBytes;
        this.dataStart = dataStart;
        // Integer division drops a partial trailing block, so 1002 bytes with blockAlign 4 gives
        // 250 blocks.
        this.blockCount = (dataEnd - dataStart) / wavFormat.blockAlign;
        this.durationUs = this.blockToTimeUs(this.blockCount);
    }

    public long blockToTimeUs(long blockIndex) {
        // Time is blockIndex × blockBytes / sampleRate seconds, scaled to microseconds. For
        // example, blockBytes 1 at rate 44100 maps block 44100 to 1000000.
        return Util.scaleLargeTimestamp(blockIndex * this.blockBytes, 1000000L, this.format.sampleRate);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Division rounds down to the block at or before timeUs. Clamping keeps the index within
        // 0..blockCount-1 for times before zero or past the end.
        long blockIndex = Util.constrainValue(this.format.sampleRate * timeUs / (this.blockBytes * 1000000L), 0L, this.blockCount - 1L);
        long position = this.format.blockAlign * blockIndex + this.dataStart;
        long seekTimeUs = this.blockToTimeUs(blockIndex);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // Also offer the following block when the requested time falls after this one.
        if (seekTimeUs < timeUs && blockIndex != this.blockCount - 1L) {
            long nextBlockIndex = blockIndex + 1L;
            long nextPosition = this.format.blockAlign * nextBlockIndex + this.dataStart;
            long nextTimeUs = this.blockToTimeUs(nextBlockIndex);
            SeekPoint nextSeekPoint = new SeekPoint(nextTimeUs, nextPosition);
            return new SeekMap.SeekPoints(seekPoint, nextSeekPoint);
        }
        return new SeekMap.SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
