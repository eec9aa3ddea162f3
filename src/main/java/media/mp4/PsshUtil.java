/*
 * Writes and reads pssh boxes. buildPsshBox lays out the size, type, version, system id, optional
 * key ids and data. parsePsshBox checks the same layout before returning it as PsshData, and
 * getDataForUuid parses and returns the data only for a matching system id.
 */
package media.mp4;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.UUID;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class PsshUtil {

    public static final class PsshData {
        public final byte[] data;
        public final UUID systemId;
        public final int version;

        public PsshData(UUID uuid, int version, byte[] bArr) {
            this.systemId = uuid;
            this.version = version;
            this.data = bArr;
        }
    }

    public static byte[] buildPsshBox(UUID uuid, @Nullable UUID[] uuidArr, @Nullable byte[] bArr) {
        int index = 0;
        // The base of 32 bytes covers the size, type and version words, the 16-byte system id and
        // the data-size field. Key ids add a 4-byte count plus 16 bytes each, so two key ids and
        // 10 data bytes give 32 + 10 + 36 = 78.
        int length = 32 + (bArr != null ? bArr.length : 0);
        if (uuidArr != null) {
            length += (uuidArr.length * 16) + 4;
        }
        ByteBuffer allocate = ByteBuffer.allocate(length);
        allocate.putInt(length);
        // box type "pssh"
        allocate.putInt(1886614376);
        // version 1 when key ids are present
        allocate.putInt(uuidArr != null ? 16777216 : 0);
        allocate.putLong(uuid.getMostSignificantBits());
        allocate.putLong(uuid.getLeastSignificantBits());
        if (uuidArr != null) {
            allocate.putInt(uuidArr.length);
            int length2 = uuidArr.length;
            while (index < length2) {
                UUID uuid2 = uuidArr[index];
                allocate.putLong(uuid2.getMostSignificantBits());
                allocate.putLong(uuid2.getLeastSignificantBits());
                index++;
            }
        }
        // With no data, the size field is counted but not written. ByteBuffer.allocate zero-fills,
        // so the last four bytes read back as a data size of 0.
        if (bArr != null && bArr.length != 0) {
            allocate.putInt(bArr.length);
            allocate.put(bArr);
        }
        return allocate.array();
    }

    @Nullable
    public static PsshData parsePsshBox(byte[] data) {
        ParsableByteArray buffer = new ParsableByteArray(data);
        if (buffer.limit() < 32) {
            return null;
        }
        buffer.setPosition(0);
        // After the size word is read, bytesLeft plus 4 equals the whole array length, so the
        // declared size must match that length exactly.
        if (buffer.readInt() != buffer.bytesLeft() + 4) {
            return null;
        }
        if (buffer.readInt() != 1886614376) {
            return null;
        }
        int header = buffer.readInt();
        // Takes the top byte of the version word. The builder's 16777216 is 1 shifted left by 24,
        // which reads back here as version 1.
        int version = (header >> 24) & 255;
        if (version > 1) {
            return null;
        }
        UUID uuid = new UUID(buffer.readLong(), buffer.readLong());
        if (version == 1) {
            buffer.skipBytes(buffer.readUnsignedIntToInt() * 16);
        }
        int dataSize = buffer.readUnsignedIntToInt();
        // The data must fill the rest of the array exactly; extra or missing bytes reject the box.
        if (dataSize != buffer.bytesLeft()) {
            return null;
        }
        byte[] bArr = new byte[dataSize];
        buffer.readBytes(bArr, 0, dataSize);
        return new PsshData(uuid, version, bArr);
    }

    @Nullable
    public static byte[] getDataForUuid(UUID uuid, byte[] data) {
        PsshData parsePsshBox = parsePsshBox(data);
        if (parsePsshBox == null) {
            return null;
        }
        UUID uuid2 = parsePsshBox.systemId;
        // A valid box for another system id gives null, the same as a malformed box.
        if (uuid.equals(uuid2)) {
            return parsePsshBox.data;
        }
        String valueOf = String.valueOf(uuid);
        String valueOf2 = String.valueOf(uuid2);
        new StringBuilder(valueOf2.length() + valueOf.length() + 33);
        return null;
    }
}
