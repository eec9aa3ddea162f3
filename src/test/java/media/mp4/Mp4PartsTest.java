/*
 * Builds a pssh box with one key id and eight data bytes, parses it back, and checks that cbcs
 * track encryption picks CBC cipher mode.
 */
package media.mp4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.UUID;

import org.junit.Test;

public class Mp4PartsTest {

    @Test
    public void psshBoxBuiltWithKeyIdsParsesBack() {
        UUID system = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] box = PsshUtil.buildPsshBox(system, new UUID[]{UUID.randomUUID()}, data);

        // 8 box header + 4 version and flags + 16 system id + 4 key id count + 16 key id + 4 data
        // size + 8 data = 60; in the pssh layout a box carrying key ids is version 1.
        assertEquals(60, box.length);
        PsshUtil.PsshData parsed = PsshUtil.parsePsshBox(box);
        assertEquals(system, parsed.systemId);
        assertEquals(1, parsed.version);
        assertArrayEquals(data, parsed.data);
        assertNull(PsshUtil.getDataForUuid(UUID.randomUUID(), box));
    }

    @Test
    public void cbcsSchemeSelectsCbcCipherMode() {
        TrackEncryption encryption = new TrackEncryption(true, "cbcs", 0, new byte[16], 1, 9, new byte[16]);
        assertEquals(2, encryption.cryptoInfo.cryptoMode);
    }
}
