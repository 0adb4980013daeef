/*
 * Wraps a byte array in which element 0 holds a count of unused low bits in the last element, and
 * gives it hex encoding, hashing and equality that ignore those bits. The two constructors
 * validate their input; one stores the array as given, the other stores the result of a static
 * method found through ReflectionHelper. Most members read the array and call helpers through
 * ReflectionHelper lookups keyed by long constants, and many branches depend on whether
 * ControlFlow.state() is null and on the sign of a key argument. Error messages come from a table
 * decoded lazily by decodeString, and every method passes any Throwable out unchanged through
 * rethrow.
 */
package com.jetbrains.codeWithMe.bytes;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Implements the ContentPanel hooks sameAs, copyWith and derive over the stored array; copyWith
 * builds a PlainBytes and derive a DerivedBytes from it.
 */
public abstract class EncodedBytes extends ContentPanel implements Encodable, Primitive {

    /**
     * Built once in the static block from the three parts of the seed; it is static and final, so
     * all instances share it.
     */
    static final TypeHandle handle;
    private static final char[] HEX_DIGITS;
    /**
     * Element 0 is read by hashCode and sameAs as the number of unused low bits in the last
     * element, so code that changes this array must keep that layout.
     */
    byte[] data;
    /**
     * Filled by the static block with eight interned entries; decodeString reads an entry by slot
     * and never changes it.
     */
    private static final String[] encoded;
    /**
     * Same size and slots as encoded; an entry stays null until decodeString first produces it,
     * and afterwards the cached string is returned.
     */
    private static final String[] decoded;

    // Decodes the string table from its length-prefixed segments.
    static {
        // The 48-bit seed is split into its top 16 bits, its next 16 bits and its low 32 bits, and
        // these three parts go to the ClassTypeHandle below.
        long seed = 0x1abf05526654L ^ 0x43072a80b7bfL;
        int seedHigh = (int) (seed >>> 48);
        int seedMiddle = (int) (seed << 16 >>> 48);
        int seedLow = (int) (seed << 32 >>> 32);
        // Eight slots; count advances once per decoded segment, so the segments across both blobs
        // fill the table in order.
        String[] table = new String[8];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        char segmentLength = '\u0015';
        int position = -1;
        int xorKey = 122;
        boolean secondBlob = false;
        // Each pass decodes one segment; when the first blob is used up the loop resets to the
        // second blob with key 60 and an initial length of '0', and ends once that one is used up
        // too.
        while (true) {
            // The increment skips the length character in front of the segment; position starts at
            // -1 so the first segment starts at index 0.
            position++;
            char[] chars = blob.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7 and is XORed with the blob's key; at index 8, for
                // example, 8 % 7 = 1 selects 23, and 122 ^ 23 = 109 is applied to the character.
                switch (index % 7) {
                    case 0:
                        mask = 127;
                        break;
                    case 1:
                        mask = 23;
                        break;
                    case 2:
                        mask = 90;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 30;
                        break;
                    case 5:
                        mask = 13;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            // Moves past the segment just decoded; if the blob has more characters, the one at the
            // new position gives the length of the next segment.
            if ((position += segmentLength) < blobLength) {
                segmentLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = ""
                    .length();
            segmentLength = '0';
            position = -1;
            xorKey = 60;
            secondBlob = true;
        }
        encoded = table;
        decoded = new String[8];
        // Rebuilds the handle from the same three seed parts that were split off at the start,
        // together with the count 3.
        handle = new ClassTypeHandle(EncodedBytes.class, (short) seedHigh, (char) seedMiddle, 3, seedLow);
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
                'E', 'F'};
    }

    /**
     * Validates the input and then sets data to the array returned by a static method found
     * through ReflectionHelper; padBits is the number of unused bits in the last byte, and the
     * given array is handed to that method rather than stored.
     */
    EncodedBytes(long key, byte[] bytes, int padBits) {
        super();
        // This derived key goes only into the argument array for the reflected method; the plain
        // key picks the method and decodes error messages.
        long decodeKey = key ^ 0x465d7e9e4101L;
        // Every check below runs only when this state is non-null; when it is null the method goes
        // straight to the reflected call.
        int[] flow = ControlFlow.state();
        try {
            byte[] source = bytes;
            if (flow != null) {
                if (source == null) {
                    throw new NullPointerException(decodeString(646568310 + 5370, -646568310 - -16840, (int) key));
                }
                source = bytes;
            }
            int length;
            int[] guard = null;
            bounds:
            {
                rangeCheck:
                {
                    lengthCheck:
                    {
                        // When the state is non-null and key is positive, the labelled blocks
                        // enforce these rules: a null array throws NullPointerException, an empty
                        // array with padBits not zero throws IllegalArgumentException, and padBits
                        // above 7 or below 0 throws IllegalArgumentException.
                        length = source.length;
                        if (flow == null) {
                            break lengthCheck;
                        }
                        // An empty array cannot have unused bits; for example, length 0 with
                        // padBits 3 reaches the length != 0 test and throws.
                        if (length == 0) {
                            length = padBits;
                            guard = flow;
                            if (key <= 0L) {
                                break rangeCheck;
                            }
                            if (guard == null) {
                                break lengthCheck;
                            }
                            if (length != 0) {
                                throw new IllegalArgumentException(decodeString(646568310 + 5371, 646568310 - 2305,
                                        (int) key));
                            }
                        }
                        length = padBits;
                    }
                    if (key <= 0L) {
                        break bounds;
                    }
                    guard = flow;
                }
                if (guard == null) {
                    break bounds;
                }
                // A byte has only eight bits, so at most 7 of them can be unused; padBits 8 throws
                // here even when the array is not empty.
                if (length > 7) {
                    throw new IllegalArgumentException(decodeString(646568310 + 5372, -646568310 - -10956, (int) key));
                }
                length = padBits;
            }
            // Runs on every path; with key at or below zero it is the only range check that
            // padBits passes through.
            if (length < 0) {
                throw new IllegalArgumentException(decodeString(646568310 + 5372, -646568310 - -10956, (int) key));
            }
            // padBits is narrowed to a byte, which the checks above allow because they keep it
            // between 0 and 7.
            Object[] args = ReflectionHelper.argsForBytes(bytes, (byte) padBits, decodeKey);
            Method method = ReflectionHelper.methodFor(-4738122487555343444L, key);
            byte[] result;
            try {
                // Invoked with a null receiver, so the method found must be static and must return
                // a byte array.
                result = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so that callers see the exception the target
                // method threw.
                throw e.getTargetException();
            }
            data = result;
        } catch (Throwable thrown) {
            // Passes any Throwable on unchanged, including checked ones that the constructor does
            // not declare.
            throw rethrow(thrown);
        }
    }

    /**
     * Keeps the array itself, without copying it, as data; when validate is true and the state is
     * non-null, the array is checked first, and with validate false the checks are skipped.
     */
    EncodedBytes(byte[] bytes, boolean validate, long key) {
        super();
        int[] flow = ControlFlow.state();
        try {
            if (flow != null) {
                checks:
                {
                    if (!validate) {
                        break checks;
                    }
                    if (null == bytes) {
                        throw new NullPointerException(decodeString(-1431677610 + -(char) -23590,
                                1431677610 + (char) -24770, (int) key));
                    }
                    // With key positive the checks are: a null array throws NullPointerException;
                    // an empty array throws because there is no count byte; the count is bytes[0]
                    // & 255; and a non-zero count needs at least two elements and must be at most
                    // 7.
                    int length = bytes.length;
                    if (key >= 0L) {
                        int mask = 1;
                        if (flow != null) {
                            if (length < mask) {
                                throw new IllegalArgumentException(decodeString(-1431677610 + -(char) -23589,
                                        1431677610 + (char) -32708, (int) key));
                            }
                            // The count byte is masked with 255, so a negative byte such as -1
                            // reads as 255 and fails the limit of 7.
                            length = bytes[0];
                            mask = 255;
                        }
                        length &= mask;
                    }
                    int padBits = length;
                    if (flow == null) {
                        return;
                    }
                    // A count of zero needs no further checks, so a lone {0} is accepted.
                    if (padBits <= 0) {
                        break checks;
                    }
                    int limit = bytes.length;
                    int max = 2;
                    if (key > 0L && flow != null) {
                        // A non-zero count needs a data byte to apply to; for example, {3} throws
                        // here while {3, 0xF8} passes.
                        if (limit < max) {
                            throw new IllegalArgumentException(decodeString(-1431677610 + -(char) -23588,
                                    1431677610 + (char) -26923, (int) key));
                        }
                        limit = padBits;
                        max = 7;
                    }
                    // On the positive-key path limit now holds the count and max is 7; for
                    // example, {9, 0} throws.
                    if (limit > max) {
                        throw new IllegalArgumentException(decodeString(-1431677610 + -(char) -23587,
                                -1431677610 + -(char) -22754, (int) key));
                    }
                }
                // Assigned only inside the non-null state branch, after any validation has passed.
                data = bytes;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String encodeHex(long key) throws IllegalAccessException {
        try {
            // The two derived keys have separate uses: one goes into the argument array of the
            // reflected call, the other into any EncodingException.
            long argsKey = key ^ 0x112ef9e65776L;
            long errorKey = key ^ 0xd927a708252L;
            int[] flow = ControlFlow.state();
            byte[] bytes;
            try {
                Object[] args = ReflectionHelper.argsForKey(argsKey);
                Method method = ReflectionHelper.methodFor(5837947763404828227L, key);
                try {
                    bytes = (byte[]) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                // Only an IOException from the reflected call is wrapped, with a decoded prefix
                // followed by the original message; any other failure reaches the outer catch
                // unchanged.
                throw new EncodingException(decodeString(2014545900 - (char) -31073, 2014545900 - 4298, (int) key)
                        + e.getMessage(), e, errorKey);
            }
            // Sized for the '#' plus two characters per byte, so the buffer does not have to grow.
            StringBuffer buffer = new StringBuffer(1 + bytes.length * 2);
            buffer.append('#');
            int index = 0;
            StringBuffer result;
            scan:
            while (true) {
                // An empty array ends the loop at once, so the result is just "#".
                if (index == bytes.length) {
                    result = buffer;
                    break;
                }
                byte value = bytes[index];
                // The byte is sign-extended to an int, and & 0xf removes the extra bits; for
                // example, 0xA5 (-91) gives index 10 here and index 5 for the low nibble.
                buffer.append(((char[]) ReflectionHelper.fieldFor(5838762303132820582L, key).get(null))[value >>> 4 & 0xf]);
                while (true) {
                    if (key >= 0L) {
                        result = buffer.append(((char[]) ReflectionHelper.fieldFor(5838762303132820582L, key).get(null))[value & 0xf]);
                        if (flow == null) {
                            break scan;
                        }
                        index++;
                    }
                    // With the state non-null the loop goes on to the next byte; the other
                    // branches end the scan early.
                    if (flow != null) {
                        continue scan;
                    }
                    if (key > 0L) {
                        result = buffer;
                        break scan;
                    }
                }
            }
            return result.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        try {
            long key = 89133810966449L;
            Object[] args = ReflectionHelper.argsForKey(key ^ 0x1bef6d308a60L);
            Method method = ReflectionHelper.methodFor(-2637126591252965073L, key);
            try {
                return (String) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            long key = 79612814538833L;
            long argsKey = key ^ 0x21db146f3316L;
            int keyHigh = (int) (argsKey >>> 48);
            int keyMiddle = (int) (argsKey << 16 >>> 48);
            // Splits the derived key into the same three parts as the static block, and passes
            // them to argsForRange.
            int keyLow = (int) (argsKey << 32 >>> 32);
            int[] flow = ControlFlow.state();
            int value;
            int mask;
            shift:
            {
                value = ((byte[]) ReflectionHelper.fieldFor(-4861668296558635075L, key).get(this)).length;
                mask = 2;
                if (flow == null) {
                    break shift;
                }
                // With only the count byte, or no bytes at all, there is no data to mask, so every
                // such instance hashes to 1.
                if (value < mask) {
                    return 1;
                }
                value = ((byte[]) ReflectionHelper.fieldFor(-4861668296558635075L, key).get(this))[0];
                mask = 255;
            }
            // Java uses only the low 5 bits of an int shift count, so a count such as 8 gives 255
            // << 8 = 0xFF00, whose byte is 0, and the last byte then adds nothing.
            int unusedBits = value & mask;
            int lastIndex = ((byte[]) ReflectionHelper.fieldFor(-4861668296558635075L, key).get(this)).length - 1;
            // Last byte with its unused bits cleared
            byte last = (byte) (((byte[]) ReflectionHelper.fieldFor(-4861668296558635075L, key).get(this))[lastIndex]
                    & 255 << unusedBits);
            Object[] args = ReflectionHelper.argsForRange(
                    (byte[]) ReflectionHelper.fieldFor(-4861668296558635075L, key).get(this), (short) keyHigh, 0,
                    lastIndex, (char) keyMiddle, keyLow);
            Method method = ReflectionHelper.methodFor(-4861719193712899617L, key);
            int intValue;
            try {
                intValue = (Integer) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // last is sign-extended before the XOR; for example, data {3, 0xFF} gives last =
            // (byte) 0xF8 = -8, so the high bits of the result are inverted.
            return intValue * 257 ^ last;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    boolean sameAs(ContentPanel other, long key) {
        try {
            int[] flow = ControlFlow.state();
            ContentPanel candidate;
            typeCheck:
            {
                candidate = other;
                if (flow == null) {
                    break typeCheck;
                }
                // Any other ContentPanel type is never equal.
                if (!(candidate instanceof EncodedBytes)) {
                    return false;
                }
                candidate = other;
            }
            EncodedBytes that = (EncodedBytes) candidate;
            byte[] mine = (byte[]) ReflectionHelper.fieldFor(4400720834024543784L, key).get(this);
            byte[] theirs = (byte[]) ReflectionHelper.fieldFor(4400720834024543784L, key).get(that);
            int length = mine.length;
            int compared;
            int offset;
            int[] guard;
            lengthCheck:
            {
                sizeCheck:
                {
                    compared = theirs.length;
                    offset = length;
                    guard = flow;
                    if (key <= 0L) {
                        break lengthCheck;
                    }
                    if (guard == null) {
                        break sizeCheck;
                    }
                    // Arrays of different length are unequal, whatever their contents.
                    if (compared != offset) {
                        return false;
                    }
                    compared = length;
                    offset = 1;
                }
                guard = flow;
            }
            singleByteCheck:
            {
                if (guard == null) {
                    break singleByteCheck;
                }
                // Here compared is the length and offset is 1, so a one-element array, which holds
                // only the count byte, is equal to any other one-element array.
                if (compared == offset) {
                    return true;
                }
                compared = length;
                offset = 1;
            }
            int lastIndex = compared - offset;
            int cursor = 0;
            scan:
            while (true) {
                byte left = 0;
                int right = 0;
                int phase;
                // Elements before the last, count byte included, must match exactly; element 0 is
                // checked first, so by the time mine[0] is used as the count, both arrays hold the
                // same count.
                if (cursor < lastIndex) {
                    left = mine[cursor];
                    if (flow == null) {
                        return (left & 1) != 0;
                    }
                    right = theirs[cursor];
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    masked:
                    {
                        if (phase == 0) {
                            if (flow == null) {
                                break masked;
                            }
                            if (left != right) {
                                return false;
                            }
                            cursor++;
                            if (flow == null) {
                                phase = 1;
                                continue;
                            }
                            continue scan;
                        }
                        // Compare the last bytes without their unused bits
                        cursor = mine[0] & 0xff;
                        left = mine[lastIndex];
                        right = 255;
                        if (key <= 0L) {
                            phase = 0;
                            continue;
                        }
                        // For example, with count 3 the mask is 0x7F8, so last bytes 0xF9 and 0xFE
                        // both become 0xF8 and compare equal.
                        right <<= cursor;
                    }
                    byte mineMasked = (byte) (left & right);
                    // Uses this instance's count for the other array too, which the exact match of
                    // element 0 above permits.
                    byte theirsMasked = (byte) (theirs[lastIndex] & 255 << cursor);
                    byte result = mineMasked;
                    if (flow != null) {
                        result = result == theirsMasked ? (byte) 1 : (byte) 0;
                    }
                    return (result & 1) != 0;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    ContentPanel copyWith(short s, char c, int n) {
        try {
            long l = (long) s << 48 | (long) c << 48 >>> 16 | (long) n << 32 >>> 32;
            return new PlainBytes(
                    (byte[]) ReflectionHelper.fieldFor(-8622492717948001428L, l).get(this), false,
                    l ^ 0x5b957ab493a4L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    ContentPanel derive(long l) {
        try {
            return new DerivedBytes(
                    (byte[]) ReflectionHelper.fieldFor(-5864345210284407385L, l).get(this),
                    l ^ 0x2fa9b2bef912L,
                    false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int id, int seed, int key) {
        // Only the low 16 bits of id ^ key ^ 0x549b are kept, and id and key must combine to a
        // slot below 8, the size of both tables.
        int slot = (id ^ key ^ 0x549b) & 0xffff;
        if (decoded[slot] == null) {
            char[] chars = encoded[slot].toCharArray();
            int shift;
            // The low byte of the entry's first character selects an offset from this fixed
            // 256-way table; the offset then lowers both starting keys.
            switch (chars[0] & 0xff) {
                case 0: shift = 163; break;
                case 1: shift = 91; break;
                case 2: shift = 198; break;
                case 3: shift = 228; break;
                case 4: shift = 248; break;
                case 5: shift = 133; break;
                case 6: shift = 246; break;
                case 7: shift = 22; break;
                case 8: shift = 194; break;
                case 9: shift = 106; break;
                case 10: shift = 43; break;
                case 11: shift = 166; break;
                case 12: shift = 65; break;
                case 13: shift = 85; break;
                case 14: shift = 216; break;
                case 15: shift = 139; break;
                case 16: shift = 154; break;
                case 17: shift = 75; break;
                case 18: shift = 9; break;
                case 19: shift = 143; break;
                case 20: shift = 250; break;
                case 21: shift = 58; break;
                case 22: shift = 105; break;
                case 23: shift = 123; break;
                case 24: shift = 252; break;
                case 25: shift = 46; break;
                case 26: shift = 155; break;
                case 27: shift = 23; break;
                case 28: shift = 27; break;
                case 29: shift = 90; break;
                case 30: shift = 38; break;
                case 31: shift = 127; break;
                case 32: shift = 235; break;
                case 33: shift = 86; break;
                case 34: shift = 193; break;
                case 35: shift = 240; break;
                case 36: shift = 159; break;
                case 37: shift = 234; break;
                case 38: shift = 60; break;
                case 39: shift = 118; break;
                case 40: shift = 104; break;
                case 41: shift = 14; break;
                case 42: shift = 251; break;
                case 43: shift = 173; break;
                case 44: shift = 171; break;
                case 45: shift = 101; break;
                case 46: shift = 233; break;
                case 47: shift = 232; break;
                case 48: shift = 244; break;
                case 49: shift = 84; break;
                case 50: shift = 122; break;
                case 51: shift = 30; break;
                case 52: shift = 72; break;
                case 53: shift = 74; break;
                case 54: shift = 224; break;
                case 55: shift = 97; break;
                case 56: shift = 69; break;
                case 57: shift = 4; break;
                case 58: shift = 15; break;
                case 59: shift = 73; break;
                case 60: shift = 45; break;
                case 61: shift = 52; break;
                case 62: shift = 126; break;
                case 63: shift = 239; break;
                case 64: shift = 190; break;
                case 65: shift = 102; break;
                case 66: shift = 238; break;
                case 67: shift = 5; break;
                case 68: shift = 34; break;
                case 69: shift = 6; break;
                case 70: shift = 26; break;
                case 71: shift = 63; break;
                case 72: shift = 145; break;
                case 73: shift = 25; break;
                case 74: shift = 107; break;
                case 75: shift = 164; break;
                case 76: shift = 210; break;
                case 77: shift = 37; break;
                case 78: shift = 24; break;
                case 79: shift = 149; break;
                case 80: shift = 226; break;
                case 81: shift = 29; break;
                case 82: shift = 100; break;
                case 83: shift = 211; break;
                case 84: shift = 203; break;
                case 85: shift = 255; break;
                case 86: shift = 125; break;
                case 87: shift = 168; break;
                case 88: shift = 138; break;
                case 89: shift = 183; break;
                case 90: shift = 196; break;
                case 91: shift = 78; break;
                case 92: shift = 53; break;
                case 93: shift = 109; break;
                case 94: shift = 176; break;
                case 95: shift = 148; break;
                case 96: shift = 76; break;
                case 97: shift = 136; break;
                case 98: shift = 16; break;
                case 99: shift = 62; break;
                case 100: shift = 221; break;
                case 101: shift = 169; break;
                case 102: shift = 64; break;
                case 103: shift = 158; break;
                case 104: shift = 79; break;
                case 105: shift = 230; break;
                case 106: shift = 218; break;
                case 107: shift = 174; break;
                case 108: shift = 177; break;
                case 109: shift = 128; break;
                case 110: shift = 165; break;
                case 111: shift = 170; break;
                case 112: shift = 103; break;
                case 113: shift = 180; break;
                case 114: shift = 112; break;
                case 115: shift = 132; break;
                case 116: shift = 146; break;
                case 117: shift = 215; break;
                case 118: shift = 13; break;
                case 119: shift = 96; break;
                case 120: shift = 32; break;
                case 121: shift = 67; break;
                case 122: shift = 117; break;
                case 123: shift = 21; break;
                case 124: shift = 18; break;
                case 125: shift = 153; break;
                case 126: shift = 204; break;
                case 127: shift = 33; break;
                case 128: shift = 51; break;
                case 129: shift = 162; break;
                case 130: shift = 179; break;
                case 131: shift = 213; break;
                case 132: shift = 108; break;
                case 133: shift = 99; break;
                case 134: shift = 217; break;
                case 135: shift = 41; break;
                case 136: shift = 227; break;
                case 137: shift = 147; break;
                case 138: shift = 11; break;
                case 139: shift = 131; break;
                case 140: shift = 20; break;
                case 141: shift = 141; break;
                case 142: shift = 192; break;
                case 143: shift = 247; break;
                case 144: shift = 195; break;
                case 145: shift = 199; break;
                case 146: shift = 55; break;
                case 147: shift = 36; break;
                case 148: shift = 167; break;
                case 149: shift = 236; break;
                case 150: shift = 124; break;
                case 151: shift = 48; break;
                case 152: shift = 68; break;
                case 153: shift = 249; break;
                case 154: shift = 206; break;
                case 155: shift = 242; break;
                case 156: shift = 245; break;
                case 157: shift = 49; break;
                case 158: shift = 44; break;
                case 159: shift = 87; break;
                case 160: shift = 188; break;
                case 161: shift = 209; break;
                case 162: shift = 77; break;
                case 163: shift = 82; break;
                case 164: shift = 181; break;
                case 165: shift = 185; break;
                case 166: shift = 184; break;
                case 167: shift = 152; break;
                case 168: shift = 137; break;
                case 169: shift = 187; break;
                case 170: shift = 231; break;
                case 171: shift = 175; break;
                case 172: shift = 202; break;
                case 173: shift = 35; break;
                case 174: shift = 229; break;
                case 175: shift = 111; break;
                case 176: shift = 7; break;
                case 177: shift = 212; break;
                case 178: shift = 219; break;
                case 179: shift = 186; break;
                case 180: shift = 191; break;
                case 181: shift = 80; break;
                case 182: shift = 98; break;
                case 183: shift = 114; break;
                case 184: shift = 89; break;
                case 185: shift = 225; break;
                case 186: shift = 0; break;
                case 187: shift = 92; break;
                case 188: shift = 140; break;
                case 189: shift = 81; break;
                case 190: shift = 115; break;
                case 191: shift = 200; break;
                case 192: shift = 113; break;
                case 193: shift = 116; break;
                case 194: shift = 110; break;
                case 195: shift = 214; break;
                case 196: shift = 151; break;
                case 197: shift = 207; break;
                case 198: shift = 161; break;
                case 199: shift = 222; break;
                case 200: shift = 129; break;
                case 201: shift = 50; break;
                case 202: shift = 88; break;
                case 203: shift = 223; break;
                case 204: shift = 66; break;
                case 205: shift = 56; break;
                case 206: shift = 83; break;
                case 207: shift = 71; break;
                case 208: shift = 10; break;
                case 209: shift = 119; break;
                case 210: shift = 182; break;
                case 211: shift = 47; break;
                case 212: shift = 197; break;
                case 213: shift = 142; break;
                case 214: shift = 205; break;
                case 215: shift = 57; break;
                case 216: shift = 94; break;
                case 217: shift = 40; break;
                case 218: shift = 134; break;
                case 219: shift = 253; break;
                case 220: shift = 8; break;
                case 221: shift = 2; break;
                case 222: shift = 39; break;
                case 223: shift = 59; break;
                case 224: shift = 220; break;
                case 225: shift = 70; break;
                case 226: shift = 189; break;
                case 227: shift = 156; break;
                case 228: shift = 120; break;
                case 229: shift = 130; break;
                case 230: shift = 3; break;
                case 231: shift = 17; break;
                case 232: shift = 172; break;
                case 233: shift = 28; break;
                case 234: shift = 42; break;
                case 235: shift = 144; break;
                case 236: shift = 121; break;
                case 237: shift = 208; break;
                case 238: shift = 160; break;
                case 239: shift = 54; break;
                case 240: shift = 157; break;
                case 241: shift = 31; break;
                case 242: shift = 254; break;
                case 243: shift = 178; break;
                case 244: shift = 237; break;
                case 245: shift = 150; break;
                case 246: shift = 201; break;
                case 247: shift = 1; break;
                case 248: shift = 95; break;
                case 249: shift = 19; break;
                case 250: shift = 93; break;
                case 251: shift = 241; break;
                case 252: shift = 12; break;
                case 253: shift = 135; break;
                case 254: shift = 243; break;
                default: shift = 61; break;
            }
            int offset = shift;
            int mixed;
            // Both starting keys come from seed ^ key, the even one from its low byte and the odd
            // one from its second byte, and each is moved back into 0 to 255; for example, a low
            // byte of 10 with offset 20 gives -10, then 246.
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate rolling keys; after each character its key is
            // rotated right by 3 within 8 bits and XORed with the decoded character, so every
            // output character depends on those before it at the same parity.
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                char c = chars[index];
                if (parity == 0) {
                    chars[index] = (char) (c ^ evenKey);
                    // The rotation works within one byte; for example, 0x09 becomes (0x09 >>> 3 |
                    // 0x09 << 5) & 0xff = 0x21 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[index] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            // Caches the interned result, so later calls with the same slot return it without
            // decoding again.
            decoded[slot] = new String(chars).intern();
        }
        return decoded[slot];
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that does not declare it;
     * the method always throws, and its return type only lets callers write throw rethrow(...) so
     * that the compiler treats the path as ended.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
