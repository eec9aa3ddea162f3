/*
 * Collects unrelated static helpers: building a shared flow after checking its arguments, vararg
 * null checks, sRGB-aware color blending, lenient number parsing, mixed-type less-than
 * comparisons, an MP4 header sniffer, and a JSON point parser used through ValueParser. The
 * helpers keep no mutable state. The only shared data are the brand table read by isSupportedMp4,
 * the INSTANCE singleton and the NO_VALUE symbol set in the static initializer. interpolateColor
 * relies on srgbToLinear and linearToSrgb, and compareLessThan hands Float and numeric String
 * operands to isFloatLessThan.
 */
package media.mp4;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.internal.Symbol;

import anim.keyframe.JsonParsers;
import anim.keyframe.ValueParser;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

public class DimenUtils implements ValueParser {
    /**
     * Brand codes that isSupportedMp4 accepts inside a brand-list box. That loop stops at a fixed
     * bound of 29, so the array length and that bound have to change together.
     */
    public static final int[] knownBoxTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789,
            1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938,
            862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144,
            1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
    /**
     * One shared parser instance; parse keeps no fields, so a single object serves every caller.
     */
    public static final DimenUtils INSTANCE = new DimenUtils();
    public static final Symbol NO_VALUE;

    public static final SharedFlowImpl createSharedFlow(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        // The checks run in order, so the first broken rule decides the message: negative replay,
        // then negative extra capacity, then a non-SUSPEND overflow strategy with no buffer at
        // all, e.g. replay 0 and extra 0 with DROP_OLDEST.
        if (!(replay >= 0)) {
            throw new IllegalArgumentException(("replay cannot be negative, but was " + replay).toString());
        } else if (!(extraBufferCapacity >= 0)) {
            throw new IllegalArgumentException(("extraBufferCapacity cannot be negative, but was " + extraBufferCapacity).toString());
        } else if (!(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND)) {
            throw new IllegalArgumentException(("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " + onBufferOverflow).toString());
        } else {
            // The sum can overflow. Replay Integer.MAX_VALUE plus extra 1 wraps to a negative
            // number, which is clamped to Integer.MAX_VALUE below, so capacity is never negative.
            int capacity = extraBufferCapacity + replay;
            if (capacity < 0) {
                capacity = Integer.MAX_VALUE;
            }
            return new SharedFlowImpl<>(replay, capacity, onBufferOverflow);
        }
    }

    public static void requireNonNulls(Object... args) {
        // Scans left to right and reports only the first null: (a, null, null) fails with "at
        // index 1". An empty argument list passes.
        int length = args.length;
        for (int index = 0; index < length; index++) {
            Object obj = args[index];
            if (obj == null) {
                throw new NullPointerException("at index " + index);
            }
        }
    }

    // Blends two ARGB colors in linear color space.
    public static int interpolateColor(float progress, int start, int end) {
        // Equal colors skip the conversion, which keeps them bit-exact instead of passing them
        // through float rounding.
        if (start == end) {
            return start;
        }
        // Alpha is blended on its plain 0..1 scale. Red, green and blue are converted to linear
        // values first and converted back after blending.
        float startA = (start >> 24 & 0xff) / 255.0F;
        float startR = srgbToLinear((start >> 16 & 0xff) / 255.0F);
        float startG = srgbToLinear((start >> 8 & 0xff) / 255.0F);
        float startB = srgbToLinear((start & 0xff) / 255.0F);
        float endR = srgbToLinear((end >> 16 & 0xff) / 255.0F);
        float endG = srgbToLinear((end >> 8 & 0xff) / 255.0F);
        float endB = srgbToLinear((end & 0xff) / 255.0F);
        float alpha = ((end >> 24 & 0xff) / 255.0F - startA) * progress + startA;
        float red = (endR - startR) * progress + startR;
        float green = (endG - startG) * progress + startG;
        float blue = (endB - startB) * progress + startB;
        // Example: black to white at progress 0.5 gives linear 0.5 per channel. linearToSrgb(0.5)
        // is about 0.7354, and times 255 that is about 187.5, which rounds to 188 (0xBC). The
        // result is 0xFFBCBCBC rather than the 0xFF808080 a direct sRGB blend would give.
        float red255 = linearToSrgb(red) * 255.0F;
        float green255 = linearToSrgb(green) * 255.0F;
        float blue255 = linearToSrgb(blue) * 255.0F;
        // Shifting a rounded alpha of 255 left by 24 sets the sign bit, as any opaque ARGB int
        // does. ORing the shifted channels rebuilds the packed color.
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        int colorBits = Math.round(red255) << 16 | alphaBits | Math.round(green255) << 8;
        return Math.round(blue255) | colorBits;
    }

    /**
     * Malformed text is printed and yields defaultValue. A null value is not caught, because
     * Float.parseFloat reports null with NullPointerException. The argument order differs from
     * parseIntOrDefault.
     */
    public static float parseFloatOrDefault(float defaultValue, String value) {
        try {
            defaultValue = Float.parseFloat(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Unlike the float variant, a null value also ends in the default, because Integer.parseInt
     * reports null as NumberFormatException.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Widens the right operand to match the left. Integer, Short, Byte and Long become float,
     * while a Double lifts the comparison to double. Any other Number type throws
     * UnsupportedOperationException, and a null number throws NullPointerException when its class
     * name is read.
     */
    public static Boolean isFloatLessThan(float value, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return Boolean.valueOf(value < ((float) number.intValue()));
        }
        if (number instanceof Long) {
            return Boolean.valueOf(value < ((float) number.longValue()));
        }
        if (number instanceof Float) {
            return Boolean.valueOf(value < number.floatValue());
        }
        if (number instanceof Double) {
            return Boolean.valueOf(value < number.doubleValue());
        }
        throw new UnsupportedOperationException(number.getClass().getName() + "This type of addition operation is not supported");
    }

    /**
     * Dispatches on the left type first, then on the right. Integer-like and Long pairs compare as
     * long, and any Float or Double operand moves the comparison to float or double. A Float left
     * defers to isFloatLessThan, and a String left is parsed as a float first, e.g. "2.5" against
     * Integer 3 gives true. Unparseable strings, other types and a null left operand end in an
     * exception.
     */
    public static Boolean compareLessThan(Object left, Number right) {
        if ((left instanceof Integer) || (left instanceof Short) || (left instanceof Byte)) {
            int intValue = ((Number) left).intValue();
            if ((right instanceof Integer) || (right instanceof Short) || (right instanceof Byte)) {
                return Boolean.valueOf(((long) intValue) < ((long) right.intValue()));
            } else if (right instanceof Long) {
                return Boolean.valueOf(((long) intValue) < right.longValue());
            } else {
                if (right instanceof Float) {
                    return Boolean.valueOf(((float) intValue) < right.floatValue());
                }
                if (right instanceof Double) {
                    return Boolean.valueOf(((double) intValue) < right.doubleValue());
                }
                throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
            }
        } else if (left instanceof Long) {
            long longValue = ((Long) left).longValue();
            if ((right instanceof Integer) || (right instanceof Short) || (right instanceof Byte)) {
                return Boolean.valueOf(longValue < ((long) right.intValue()));
            } else if (right instanceof Long) {
                return Boolean.valueOf(longValue < right.longValue());
            } else {
                if (right instanceof Float) {
                    // A long beyond 2^24 in magnitude is rounded when cast to float, so very close
                    // values can compare as equal here.
                    return Boolean.valueOf(((float) longValue) < right.floatValue());
                }
                if (right instanceof Double) {
                    return Boolean.valueOf(((double) longValue) < right.doubleValue());
                }
                throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
            }
        } else if (left instanceof Float) {
            return isFloatLessThan(((Number) left).floatValue(), right);
        } else {
            if (left instanceof Double) {
                double doubleValue = ((Number) left).doubleValue();
                if ((right instanceof Integer) || (right instanceof Short) || (right instanceof Byte)) {
                    return Boolean.valueOf(doubleValue < ((double) right.intValue()));
                } else if (right instanceof Long) {
                    return Boolean.valueOf(doubleValue < ((double) right.longValue()));
                } else {
                    if (right instanceof Float) {
                        return Boolean.valueOf(doubleValue < ((double) right.floatValue()));
                    }
                    if (right instanceof Double) {
                        return Boolean.valueOf(doubleValue < right.doubleValue());
                    }
                    throw new UnsupportedOperationException(right.getClass().getName() + "This type of addition operation is not supported");
                }
            } else if (left instanceof String) {
                try {
                    return isFloatLessThan(Float.parseFloat((String) left), right);
                } catch (NumberFormatException e) {
                    throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
                }
            } else {
                throw new UnsupportedOperationException(left.getClass().getName() + "This type of addition operation is not supported");
            }
        }
    }

    public static boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        try {
            defaultValue = Boolean.parseBoolean(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    // Scans the leading boxes for a known brand and checks whether the fragmentation state matches.
    public static boolean isSupportedMp4(ExtractorInput input, boolean brandsList, boolean fragmentedMp4) throws IOException {
        // The search window is the first 4096 bytes, or the whole input when its length is known
        // and smaller; e.g. a 1000-byte input is searched up to byte 1000.
        long inputLength = input.getLength();
        int searchLength = (int) (inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L);
        // 64 bytes hold the 16-byte extended header. reset supplies a larger backing array when a
        // brand-box payload needs more room.
        ParsableByteArray buffer = new ParsableByteArray(64);
        int bytesSearched = 0;
        int foundBrand = 0;
        boolean fragmented;
        while (true) {
            if (bytesSearched < searchLength) {
                buffer.reset(8);
                // A false result means the input ended before any header byte, and the scan ends
                // as not fragmented.
                if (input.peekFully(buffer.getData(), 0, 8, true)) {
                    long boxSize = buffer.readUnsignedInt();
                    int boxType = buffer.readInt();
                    int headerSize = 16;
                    // A size of 1 means the real size sits in the next 8 bytes as a 64-bit value,
                    // which makes the header 16 bytes.
                    if (boxSize == 1L) {
                        input.peekFully(buffer.getData(), 8, 8);
                        buffer.setLimit(16);
                        boxSize = buffer.readUnsignedLongToLong();
                    } else {
                        // A size of 0 means the box runs to the end of the input. With a known
                        // length, the size is that remaining distance plus the 8 header bytes
                        // already peeked. Otherwise it stays 0 and fails the size check below.
                        if (boxSize == 0L) {
                            long endPosition = input.getLength();
                            if (endPosition != -1L) {
                                boxSize = endPosition - input.getPeekPosition() + 8;
                            }
                        }
                        headerSize = 8;
                    }
                    long headerLength = headerSize;
                    // A box smaller than its own header rejects the whole input.
                    if (boxSize < headerLength) {
                        return false;
                    }
                    bytesSearched += headerSize;
                    // For this box type the scan steps into the children instead of skipping them.
                    // The window grows by the box size, capped at the input length when that is
                    // known, and the next header is read from the start of the payload.
                    if (boxType == 1836019574) {
                        searchLength += (int) boxSize;
                        if (inputLength != -1L && searchLength > inputLength) {
                            searchLength = (int) inputLength;
                        }
                        continue;
                    }
                    // Either of these types marks the input as fragmented and stops the scan at
                    // once.
                    if (boxType == 1836019558 || boxType == 1836475768) {
                        fragmented = true;
                        break;
                    }
                    // Only boxes that end inside the window are examined or skipped. A box that
                    // reaches past the window stops the scan as not fragmented.
                    if (bytesSearched + boxSize - headerLength < searchLength) {
                        int payloadSize = (int) (boxSize - headerLength);
                        bytesSearched += payloadSize;
                        if (boxType == 1718909296) {
                            // A brand box needs at least 8 payload bytes, i.e. two 4-byte words.
                            if (payloadSize < 8) {
                                return false;
                            }
                            buffer.reset(payloadSize);
                            input.peekFully(buffer.getData(), 0, payloadSize);
                            // The payload is read as 4-byte words. Word index 1 is skipped without
                            // comparison, so a 16-byte payload compares words 0, 2 and 3.
                            int brandCount = payloadSize / 4;
                            for (int brandIndex = 0; brandIndex < brandCount; brandIndex++) {
                                if (brandIndex == 1) {
                                    buffer.skipBytes(4);
                                } else {
                                    int brand = buffer.readInt();
                                    boolean known;
                                    known: {
                                        // A brand counts as known when its top 24 bits match one
                                        // fixed prefix, when it equals one fixed code and
                                        // fragmentedMp4 is true, or when it appears in
                                        // knownBoxTypes.
                                        if (brand >>> 8 != 3368816 && (brand != 1751476579 || !fragmentedMp4)) {
                                            int[] types = knownBoxTypes;
                                            int typeIndex = 0;
                                            while (true) {
                                                if (typeIndex >= 29) {
                                                    known = false;
                                                    break known;
                                                }
                                                if (types[typeIndex] == brand) {
                                                    break;
                                                }
                                                typeIndex++;
                                            }
                                        }
                                        known = true;
                                    }
                                    if (known) {
                                        foundBrand = 1;
                                        break;
                                    }
                                }
                            }
                            // A brand box with no known brand rejects the input immediately.
                            if (foundBrand == 0) {
                                return false;
                            }
                        } else if (payloadSize != 0) {
                            input.advancePeekPosition(payloadSize);
                        }
                        continue;
                    }
                }
            }
            fragmented = false;
            break;
        }
        // Success needs a known brand and a fragmentation result equal to brandsList; e.g.
        // brandsList true with no fragment box seen returns false.
        return foundBrand != 0 && brandsList == fragmented;
    }

    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        // Arrays and objects go to JsonParsers.parsePoint. A bare number is taken as the first of
        // two coordinates.
        JsonToken peek = jsonReader.peek();
        if (peek == JsonToken.BEGIN_ARRAY) {
            return JsonParsers.parsePoint(jsonReader, scale);
        }
        if (peek == JsonToken.BEGIN_OBJECT) {
            return JsonParsers.parsePoint(jsonReader, scale);
        }
        if (peek != JsonToken.NUMBER) {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(String.valueOf(peek)));
        }
        // Reads x, then y, and scales both; e.g. the values 3, 4, 5 with scale 2 give (6, 8).
        // Trailing values such as the 5 are skipped until the current array or object has no more.
        PointF pointF = new PointF(((float) jsonReader.nextDouble()) * scale, ((float) jsonReader.nextDouble()) * scale);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        return pointF;
    }

    public static float srgbToLinear(float value) {
        // Standard sRGB decoding: a linear segment up to 0.04045 and a 2.4 power curve above it;
        // e.g. 0.5 decodes to about 0.214.
        if (value <= 0.04045F) {
            return value / 12.92F;
        }
        return (float) Math.pow((value + 0.055F) / 1.055F, 2.4000000953674316);
    }

    public static float linearToSrgb(float value) {
        // Inverse of srgbToLinear: linear up to 0.0031308, otherwise 1.055 times the 1/2.4 power
        // minus 0.055, so 0.214 maps back to about 0.5.
        if (value <= 0.0031308F) {
            return value * 12.92F;
        }
        return (float) (Math.pow(value, 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776);
    }

    public static final int roundToInt(float value) {
        // NaN is rejected because Math.round would turn it into 0. Math.round clamps infinities to
        // the int range.
        if (!Float.isNaN(value)) {
            return Math.round(value);
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    static {
        Symbol symbol = new Symbol("NO_VALUE");
        NO_VALUE = symbol;
    }
}
