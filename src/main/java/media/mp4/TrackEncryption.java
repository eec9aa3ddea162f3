/*
 * Holds per-track encryption settings and derives from the scheme type the CryptoData handed to
 * track output. The constructor requires exactly one of a nonzero per-sample IV size and a keyId.
 */
package media.mp4;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.extractor.TrackOutput;

public final class TrackEncryption {
    public final TrackOutput.CryptoData cryptoInfo;
    public final boolean isEncrypted;
    @Nullable
    public final byte[] keyId;
    public final int perSampleIvSize;
    @Nullable
    public final String schemeType;

    public TrackEncryption(boolean isEncrypted, @Nullable String schemeType, int perSampleIvSize, byte[] key,
            int encryptedBlocks, int clearBlocks, @Nullable byte[] keyId) {
        // Passes only when exactly one of the two is set: a nonzero IV size with a null keyId, or
        // size 0 with a keyId. Both or neither throw IllegalArgumentException.
        Assertions.checkArgument((perSampleIvSize == 0) ^ (keyId == null));
        this.isEncrypted = isEncrypted;
        this.schemeType = schemeType;
        this.perSampleIvSize = perSampleIvSize;
        this.keyId = keyId;
        int mode = 1;
        if (schemeType != null) {
            int schemeIndex = -1;
            // The hash code narrows the candidates and equals confirms the name, because distinct
            // strings can share a hash.
            switch (schemeType.hashCode()) {
                case 3046605:
                    if (schemeType.equals("cbc1")) {
                        schemeIndex = 0;
                        break;
                    }
                    break;
                case 3046671:
                    if (schemeType.equals("cbcs")) {
                        schemeIndex = 1;
                        break;
                    }
                    break;
                case 3049879:
                    if (schemeType.equals("cenc")) {
                        schemeIndex = 2;
                        break;
                    }
                    break;
                case 3049895:
                    if (schemeType.equals("cens")) {
                        schemeIndex = 3;
                        break;
                    }
                    break;
            }
            // Both cbc variants select mode 2. cenc, cens, any other name and a null scheme keep
            // mode 1.
            if (!(schemeIndex == 0 || schemeIndex == 1)) {
                if (schemeIndex != 2 && schemeIndex != 3) {
                    new StringBuilder(schemeType.length() + 68);
                }
            } else {
                mode = 2;
            }
        }
        this.cryptoInfo = new TrackOutput.CryptoData(mode, key, encryptedBlocks, clearBlocks);
    }
}
