/*
 * Inspects a WAV stream's chunk layout. ChunkHeader.read peeks an 8-byte header as a big-endian id
 * and a little-endian unsigned size. isWavFile checks the container and form type, and findChunk
 * skips whole chunks until the wanted id is at the front.
 */
package media.wav;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import com.google.android.exoplayer2.ParserException;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class WavReader {
    /**
     * Peeks 12 bytes and returns true only for a RIFF or RF64 container whose form type is
     * WAVE.
     */
    public static boolean isWavFile(ExtractorInput streamInput) throws IOException {
        // The 8-byte buffer is reused, first for the header and then its first 4 bytes for the
        // form type.
        ParsableByteArray byteArrayReader = new ParsableByteArray(8);
        int chunkId = ChunkHeader.read(streamInput, byteArrayReader).chunkId;
        // "RIFF" or "RF64" container
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        }
        // This peek continues after the 8 header bytes already peeked, so it reads the form type
        // rather than the id again.
        streamInput.peekFully(byteArrayReader.getData(), 0, 4, false);
        byteArrayReader.setPosition(0);
        // "WAVE" form type
        return byteArrayReader.readInt() == 1463899717;
    }

    /**
     * Skips whole chunks until the id matches, leaving the input at that chunk's 8-byte header,
     * peeked.
     */
    public static ChunkHeader findChunk(int targetId, ExtractorInput streamInput, ParsableByteArray byteArrayReader) throws IOException {
        ChunkHeader chunkHeader = ChunkHeader.read(streamInput, byteArrayReader);
        int chunkId;
        while (true) {
            chunkId = chunkHeader.chunkId;
            if (chunkId == targetId) {
                return chunkHeader;
            }
            // A skip covers the size plus the 8-byte header, so a size of 100 skips 108 bytes.
            long bytesToSkip = chunkHeader.chunkSize + 8L;
            // skipFully takes an int, so a chunk whose size plus header exceeds Integer.MAX_VALUE
            // ends the search with a ParserException.
            if (bytesToSkip > Integer.MAX_VALUE) {
                break;
            }
            streamInput.skipFully((int) bytesToSkip);
            chunkHeader = ChunkHeader.read(streamInput, byteArrayReader);
        }
        throw ParserException.createForMalformedContainer(new StringBuilder(51).append("Chunk is too large (~2GB+) to skip; id: ").append(chunkId).toString(), null);
    }

    public static final class ChunkHeader {
        public final int chunkId;
        public final long chunkSize;

        public ChunkHeader(int chunkId, long chunkSize) {
            this.chunkId = chunkId;
            this.chunkSize = chunkSize;
        }

        public static ChunkHeader read(ExtractorInput streamInput, ParsableByteArray byteArrayReader) throws IOException {
            streamInput.peekFully(byteArrayReader.getData(), 0, 8, false);
            byteArrayReader.setPosition(0);
            int chunkId = byteArrayReader.readInt();
            // The size is read as unsigned into a long, so sizes up to about 4 GiB stay positive.
            long chunkSize = byteArrayReader.readLittleEndianUnsignedInt();
            return new ChunkHeader(chunkId, chunkSize);
        }
    }
}
