/*
 * Holds a WAV stream's format values. WavSeekMap reads sampleRate and blockAlign from it to turn
 * times into byte positions.
 */
package media.wav;

public final class WavFormat {
    public final int bitsPerSample;
    public final int blockAlign;
    public final byte[] extraData;
    public final int id;
    public final int sampleRate;

    public WavFormat(int formatTag, int id, int sampleRate, int blockAlign, int bitsPerSample, byte[] extraData) {
        this.id = id;
        this.sampleRate = sampleRate;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;
        this.extraData = extraData;
    }
}
