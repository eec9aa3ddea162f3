/*
 * Writes a 44-byte WAV header with no sample bytes after it, then checks the reader's sniffing and
 * chunk search on it and the seek map's duration and byte positions.
 */
package media.wav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WavReaderTest {

    @Test
    public void readsTheHeaderOfAWavFileAndFindsItsDataChunk() throws Exception {
        // RIFF....WAVE, a 16-byte "fmt " chunk, then "data" with 1000 bytes (16-bit mono 8 kHz)
        ByteBuffer wav = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own field: 4 for WAVE, 8 + 16 for fmt, 8 +
        // 1000 for data, 1036 in all.
        wav.put("RIFF".getBytes()).putInt(1036).put("WAVE".getBytes());
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(1000);
        ByteArrayDataSource source = new ByteArrayDataSource(wav.array());
        long length = source.open(new DataSpec(Uri.EMPTY));
        ExtractorInput input = new DefaultExtractorInput(source, 0, length);

        assertTrue(WavReader.isWavFile(input));
        input.resetPeekPosition();
        input.skipFully(12);
        WavReader.ChunkHeader data = WavReader.findChunk(0x64617461, input, new ParsableByteArray(8));
        assertEquals(1000, data.chunkSize);
        // findChunk passes over the 24-byte fmt chunk and stops at the start of the found chunk's
        // header: 12 + 24 = 36.
        assertEquals(36, input.getPosition());

        WavSeekMap seekMap = new WavSeekMap(new WavFormat(1, 1, 8000, 2, 16, new byte[0]), 1, 44, 1044);
        // Bytes 44 to 1044 hold 1000 bytes, 500 frames of 2 bytes, which at 8000 a second last
        // 62,500 us; 10,000 us is 80 frames, byte 44 + 160.
        assertEquals(62_500, seekMap.getDurationUs());
        assertEquals(44 + 2 * 80, seekMap.getSeekPoints(10_000).first.position);
    }
}
