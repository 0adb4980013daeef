/*
 * Parses JSON bytes with Jackson and feeds each object, array and scalar to a JsonSink. Each step
 * goes through a method that ReflectionHelper.findMethod looks up from a fixed constant and a
 * 64-bit key, and which is then invoked reflectively. The private readers build argument arrays in
 * the shape of one another's parameters, and each derives the key for its next call by XORing its
 * own key with a constant, sometimes split into short, char and int parts. Sink callbacks answer
 * with a Boolean, and a false from a scalar or end callback throws ParseAbort, which parseJson
 * catches so the sink comes back holding what was delivered so far. Error messages combine the
 * token name with a string unpacked once by the static block and decoded on demand by
 * decryptString, which caches the result. parse, parseNamed and parseGroup wrap byte data and
 * handlers the same reflective way and unwrap InvocationTargetException so callers see the
 * target's own exception.
 */
package com.intellij.ide.licensing;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds only static state and static methods; the two string arrays are shared by every call.
 */
final class JsonDispatch {
    /**
     * Packed table filled once by the static block; decryptString reads a slot from it only when
     * that slot's decoded form is not cached yet.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings: a null slot means not decoded yet, so decryptString
     * decodes each slot once and then returns the cached interned string.
     */
    private static final String[] decodedStrings;

    // unpacks the encoded string table; each chunk is prefixed by its length
    static {
        // Room for exactly two entries, and index advances once per chunk, so the packed text may
        // hold at most two chunks.
        String[] strings = new String[2];
        int index = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk; the length of each later chunk is read from the packed text,
        // from the char just after the previous chunk.
        char chunkLength = '\u0011';
        // Starts at -1 because the loop increments it before every read. After a chunk, offset
        // moves onto the length char, and the next increment steps past that char to the chunk's
        // first char.
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            // a chunk of one char or less is decoded before its length is checked
            do {
                int mask;
                // Masks repeat every seven positions, and each char is XORed with 74 ^ mask. For
                // example, pos 8 gives 8 % 7 = 1, so mask 70, and the char is XORed with 74 ^ 70 =
                // 12.
                switch (pos % 7) {
                    case 0:
                        mask = 103;
                        break;
                    case 1:
                        mask = 70;
                        break;
                    case 2:
                        mask = 77;
                        break;
                    case 3:
                        mask = 96;
                        break;
                    case 4:
                        mask = 11;
                        break;
                    case 5:
                        mask = 70;
                        break;
                    default:
                        mask = 16;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (74 ^ mask));
                pos++;
            } while (pos < chars.length);
            // Interned, so equal strings share one instance.
            strings[index++] = new String(chars).intern();
            // If text remains past this chunk, the char at the new offset is the next chunk's
            // length; otherwise the table is complete and the loop ends.
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        encodedStrings = strings;
        // Every decoded slot starts null and is filled lazily by decryptString.
        decodedStrings = new String[2];
    }

    /**
     * Builds an argument array from data, a key derived from the caller's key, the handler and a
     * trailing null. It looks up the target from a fixed constant plus that key and returns
     * whatever the static call returns.
     */
    public static Object parse(long key, byte[] data, Handler handler) throws Throwable {
        Object[] args = ReflectionHelper.buildArgs(data, key ^ 0x4a24e14921a4L, handler, null);
        Method method = ReflectionHelper.findMethod(-7972440000246124676L, key);
        try {
            return (Object) method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Wraps handler in a NamedHandler that carries name and its own derived key, runs the
     * looked-up static call, then reads a String field from the NamedHandler it returns.
     */
    public static Object parseNamed(byte[] data, long key, Handler handler, String name) throws Throwable {
        Object[] args = ReflectionHelper.buildArgs(key ^ 0x54f3d0b7d314L, data,
                new NamedHandler(key ^ 0x2887073135a4L, name, handler));
        Method method = ReflectionHelper.findMethod(-5756544034293450157L, key);
        Object result;
        try {
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // The call must return a NamedHandler or null, or this cast throws ClassCastException.
        NamedHandler named = (NamedHandler) result;
        // The field is also found through ReflectionHelper by constant and key, and is read from
        // the returned object rather than from the one built above.
        return (String) ReflectionHelper.findField(-5755742446917896511L, key).get(named);
    }

    public static Object parseGroup(byte[] data, Handler handler, short keyHigh, char keyMiddle, int keyLow,
            Handler... handlers) throws Throwable {
        // the 64-bit key arrives split into three parts
        long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        // key holds bits 63-48 from keyHigh, 47-32 from keyMiddle and 31-0 from keyLow. keyHigh
        // 0x0001, keyMiddle 0x0002 and keyLow 3 give 0x0001000200000003. Shifting left by 48 drops
        // the short's sign extension, and <<32>>>32 clears the int's.
        long groupKey = key ^ 0x348febce5d83L;
        long argsKey = key ^ 0xac5899581b6L;
        long resultKey = key ^ 0x7f7846412009L;
        // Splits resultKey back into the three parts the second call takes: the top 16 bits, bits
        // 47-32 and the low 32 bits. Recombining them by the formula above yields resultKey again.
        int resultHigh = (int) (resultKey >>> 48);
        int resultMiddle = (int) (resultKey << 16 >>> 48);
        int resultLow = (int) (resultKey << 32 >>> 32);
        // The group bundles the varargs handlers, the single handler and groupKey, and is passed
        // as the call's third argument.
        Object[] args = ReflectionHelper.buildArgs(argsKey, data, new HandlerGroup(handlers, handler, groupKey));
        Method method = ReflectionHelper.findMethod(-2107971026390800143L, key);
        Object result;
        try {
            result = method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // The first call's result must be a HandlerGroup or null, or this cast throws
        // ClassCastException.
        HandlerGroup group = (HandlerGroup) result;
        Object[] resultArgs = ReflectionHelper.buildArgs((short) resultHigh, (char) resultMiddle, resultLow);
        Method resultMethod = ReflectionHelper.findMethod(-2108457708964731876L, key);
        try {
            // This second method is invoked on the group instance rather than statically, and its
            // result is what parseGroup returns.
            return (Object) resultMethod.invoke(group, resultArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * Owns the Jackson parser for the whole parse and closes it on both the normal and the failing
     * path. It always returns the sink it was given, filled by the callbacks the dispatched
     * readers made.
     */
    public static JsonSink parseJson(long key, byte[] data, JsonSink sink) throws Throwable {
        long objectKey = key ^ 0x6f132b461f97L;
        // Read once. When it is true, no token is read and nothing is dispatched, so the sink
        // comes back unchanged.
        boolean flag = Environment.primaryFlag();
        try {
            // Jackson parses straight from the byte array; no charset is passed, so the factory
            // detects the encoding itself.
            JsonParser parser = new JsonFactory().createParser(data);
            try {
                // For empty input, nextToken returns null, so nothing is dispatched. Otherwise the
                // first token stays current for the callee, whose arguments follow readObject's
                // order: a null name, the parser, objectKey and the sink.
                if (!flag && parser.nextToken() != null) {
                    Object[] args = ReflectionHelper.buildArgs(null, parser, objectKey, sink);
                    Method method = ReflectionHelper.findMethod(7136990303679139507L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (Throwable e) {
                // On failure the parser is closed only when key is positive. A failure from close
                // is attached as suppressed, so the first error stays the one thrown.
                if (key > 0L && (flag || parser != null)) {
                    try {
                        parser.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
            // Normal completion closes the parser before the method returns.
            if (flag || parser != null) {
                parser.close();
            }
        } catch (ParseAbort e) {
        }
        // Reached after normal parsing and also after a ParseAbort, which the empty catch
        // swallows. In that case the sink holds whatever was delivered before a callback answered
        // false.
        return sink;
    }

    /**
     * Expects the parser on START_OBJECT. It asks the sink whether to enter the object, lets the
     * fields reader walk it or skips it, then reports the close and steps past END_OBJECT.
     */
    private static void readObject(String name, JsonParser parser, long key, JsonSink sink) throws IOException {
        try {
            // Each follow-on call gets its own key by XOR with a distinct constant, so one input
            // key yields four different callee keys.
            long startKey = key ^ 0x27e0e44d0f03L;
            long fieldsKey = key ^ 0x62b14ea3edb4L;
            long endKey = key ^ 0x2a31d953d318L;
            long errorKey = key ^ 0x3b4fec6cc8dL;
            // Object handling happens only while this flag is true; when it is false, every token
            // goes straight to the error call below.
            boolean flag = Environment.secondaryFlag();
            JsonToken token = parser.currentToken();
            if (flag && token == JsonToken.START_OBJECT) {
                Object[] startArgs = ReflectionHelper.buildArgs(name, startKey);
                Method startMethod = ReflectionHelper.findMethod(8979544921645674242L, key);
                boolean accepted;
                try {
                    // The sink's start callback gets the name and startKey. The result is unboxed,
                    // so a null return would throw NullPointerException.
                    accepted = (Boolean) startMethod.invoke(sink, startArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (accepted) {
                    // Steps from START_OBJECT to the first FIELD_NAME or END_OBJECT before handing
                    // off. The handoff's arguments follow readFields' order: parser, key and sink.
                    parser.nextToken();
                    Object[] fieldsArgs = ReflectionHelper.buildArgs(parser, fieldsKey, sink);
                    Method fieldsMethod = ReflectionHelper.findMethod(8979509239361926373L, key);
                    try {
                        fieldsMethod.invoke(null, fieldsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    // A refused object is passed over; skipChildren leaves the parser on the
                    // matching END_OBJECT, so the close check below still applies.
                    parser.skipChildren();
                }
                token = parser.currentToken();
                // With a non-positive key the method returns here, without the end callback and
                // without stepping past the current token.
                if (key <= 0L) {
                    return;
                }
                if (token == JsonToken.END_OBJECT) {
                    Object[] endArgs = ReflectionHelper.buildArgs(endKey, name);
                    Method endMethod = ReflectionHelper.findMethod(8978607172837380175L, key);
                    boolean closed;
                    try {
                        closed = (Boolean) endMethod.invoke(sink, endArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (closed) {
                        // Steps past END_OBJECT so the caller sees the next field or its own
                        // closing token.
                        parser.nextToken();
                        return;
                    }
                    // A false from the end callback stops the whole parse; parseJson catches this.
                    throw new ParseAbort();
                }
                // Any token other than END_OBJECT goes to a static call whose arguments follow
                // unexpectedToken's parameters: the key, then the token.
                Object[] errorArgs = ReflectionHelper.buildArgs(errorKey, token);
                Method errorMethod = ReflectionHelper.findMethod(8978529323997466152L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            // Reached when the flag is false or the current token is not START_OBJECT.
            Object[] errorArgs = ReflectionHelper.buildArgs(errorKey, token);
            Method errorMethod = ReflectionHelper.findMethod(8978529323997466152L, key);
            try {
                errorMethod.invoke(null, errorArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow passes checked throwables from the targets through unchanged, even
            // though only IOException is declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks the fields of one object, starting on FIELD_NAME or END_OBJECT. It leaves the end
     * token unconsumed for the caller to check.
     */
    private static void readFields(JsonParser parser, long key, JsonSink sink) throws IOException {
        try {
            long valueKey = key ^ 0x5ea303115507L;
            // valueKey is split into short, char and int parts, in the order readValue takes its
            // split key.
            int valueHigh = (int) (valueKey >>> 48);
            int valueMiddle = (int) (valueKey << 16 >>> 48);
            int valueLow = (int) (valueKey << 32 >>> 32);
            long errorKey = key ^ 0x6105b0652139L;
            boolean flag = Environment.primaryFlag();
            do {
                JsonToken token = parser.currentToken();
                if (token == JsonToken.FIELD_NAME) {
                    // The name is captured before advancing; afterwards the parser sits on the
                    // value's first token, ready for the value call.
                    String fieldName = parser.getCurrentName();
                    parser.nextToken();
                    // Arguments follow readValue's order: short part, char part, name, parser, int
                    // part and sink.
                    Object[] valueArgs = ReflectionHelper.buildArgs((short) valueHigh, (char) valueMiddle,
                            fieldName, parser, valueLow, sink);
                    Method valueMethod = ReflectionHelper.findMethod(-7985277388904148298L, key);
                    try {
                        valueMethod.invoke(null, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With the flag set, the method returns after one field when key is
                    // non-negative. When key is negative, continue jumps to the while test, which
                    // also ends the loop, because continue in a do-while goes to the condition.
                    if (key >= 0L && flag) {
                        return;
                    }
                    continue;
                }
                // With a positive key and the flag clear, END_OBJECT or END_ARRAY ends the loop;
                // otherwise only END_OBJECT does. The end token is not consumed here.
                JsonToken expected = JsonToken.END_OBJECT;
                if (key > 0L && !flag) {
                    if (token == expected) {
                        return;
                    }
                    expected = JsonToken.END_ARRAY;
                }
                if (token == expected && !flag) {
                    return;
                }
                // Any other token is reported through a call with errorKey and the token, in the
                // same order unexpectedToken takes them.
                Object[] errorArgs = ReflectionHelper.buildArgs(errorKey, token);
                Method errorMethod = ReflectionHelper.findMethod(-7985367673084058724L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (!flag);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Dispatches one value by its current token. Scalars go to a sink callback with their text,
     * START_OBJECT and START_ARRAY go to further calls with derived keys, and anything else
     * produces an error message built from the token name.
     */
    private static void readValue(short keyHigh, char keyMiddle, String name, JsonParser parser, int keyLow,
            JsonSink sink) throws IOException {
        try {
            // the 64-bit key arrives split into three parts
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            // scalarKey is split into three parts that are spread around name and text in the
            // scalar callback's arguments.
            long scalarKey = key ^ 0x500da456d707L;
            int scalarHigh = (int) (scalarKey >>> 48);
            int scalarMiddle = (int) (scalarKey << 16 >>> 48);
            int scalarLow = (int) (scalarKey << 32 >>> 32);
            long objectKey = key ^ 0x3c124db2b8b3L;
            long arrayKey = key ^ 0x1749a7cea523L;
            boolean flag = Environment.primaryFlag();
            JsonToken token = parser.currentToken();
            // Jackson counts strings, numbers, true, false and null as scalar values; the callback
            // receives the name and the token's getText form.
            if (!flag && token.isScalarValue()) {
                Object[] scalarArgs = ReflectionHelper.buildArgs((short) scalarHigh, name, parser.getText(),
                        (char) scalarMiddle, scalarLow);
                Method scalarMethod = ReflectionHelper.findMethod(-4310040412420700598L, key);
                boolean accepted;
                try {
                    accepted = (Boolean) scalarMethod.invoke(sink, scalarArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // An accepted scalar moves the parser to the token after it; a refusal aborts the
                // whole parse.
                if (accepted) {
                    parser.nextToken();
                    return;
                }
                throw new ParseAbort();
            }
            JsonToken expected = JsonToken.START_OBJECT;
            // keyMiddle is a char and so is never below zero, which means this branch runs
            // whenever the flag is false.
            if (keyMiddle >= '\0' && !flag) {
                if (token == expected) {
                    // Object arguments follow readObject's order: name, parser, objectKey and
                    // sink.
                    Object[] objectArgs = ReflectionHelper.buildArgs(name, parser, objectKey, sink);
                    Method objectMethod = ReflectionHelper.findMethod(-4309947182829049449L, key);
                    try {
                        objectMethod.invoke(null, objectArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                // With a negative keyHigh, tokens other than START_OBJECT are left as they are and
                // nothing is reported.
                if (keyHigh < 0) {
                    return;
                }
                expected = JsonToken.START_ARRAY;
            }
            if (token == expected) {
                // arrayKey uses the same constant as readArray's elementKey, so XORing twice
                // restores a key: K becomes K ^ 0x1749a7cea523, and XORing that again gives K.
                Object[] arrayArgs = ReflectionHelper.buildArgs(name, parser, arrayKey, sink);
                Method arrayMethod = ReflectionHelper.findMethod(-4310391753092831377L, key);
                try {
                    arrayMethod.invoke(null, arrayArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With the flag set, even a handled array falls through to the error call below.
                if (!flag) {
                    return;
                }
            }
            String tokenName = token.name();
            Object[] errorArgs = ReflectionHelper.buildArgs(
                    decryptString(-123730080 - 2212, -123730080 - 20273, (int) key) + tokenName);
            Method errorMethod = ReflectionHelper.findMethod(-4310477983229737025L, key);
            try {
                errorMethod.invoke(null, errorArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as readObject, for arrays. The start callback decides whether elements are read,
     * each element is dispatched with no name, and the end callback decides whether parsing goes
     * on.
     */
    private static void readArray(String name, JsonParser parser, long key, JsonSink sink) throws IOException {
        try {
            long startKey = key ^ 0x23505c1c00e6L;
            long elementKey = key ^ 0x1749a7cea523L;
            int elementHigh = (int) (elementKey >>> 48);
            int elementMiddle = (int) (elementKey << 16 >>> 48);
            int elementLow = (int) (elementKey << 32 >>> 32);
            long endKey = key ^ 0x57d661f3daa5L;
            int endHigh = (int) (endKey >>> 48);
            int endMiddle = (int) (endKey << 16 >>> 48);
            int endLow = (int) (endKey << 32 >>> 32);
            long errorKey = key ^ 0x28ef14bad11dL;
            // As in readObject, array handling happens only while this flag is true.
            boolean flag = Environment.secondaryFlag();
            JsonToken token = parser.currentToken();
            if (flag && token == JsonToken.START_ARRAY) {
                Object[] startArgs = ReflectionHelper.buildArgs(name, startKey);
                Method startMethod = ReflectionHelper.findMethod(6992588444614336643L, key);
                boolean accepted;
                try {
                    accepted = (Boolean) startMethod.invoke(sink, startArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (accepted) {
                    parser.nextToken();
                    // Elements have no field names, so the name argument is null. The loop ends
                    // only when an element call has moved the parser onto END_ARRAY.
                    while (parser.currentToken() != JsonToken.END_ARRAY) {
                        Object[] elementArgs = ReflectionHelper.buildArgs((short) elementHigh, (char) elementMiddle,
                                null, parser, elementLow, sink);
                        Method elementMethod = ReflectionHelper.findMethod(6992631647958409874L, key);
                        try {
                            elementMethod.invoke(null, elementArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } else {
                    // A refused array is skipped to its matching END_ARRAY without any element
                    // callbacks.
                    parser.skipChildren();
                }
                token = parser.currentToken();
                // A non-positive key returns without the end callback and leaves the parser on its
                // current token.
                if (key <= 0L) {
                    return;
                }
                if (token == JsonToken.END_ARRAY) {
                    // The end callback takes the name plus endKey split into short, char and int
                    // parts.
                    Object[] endArgs = ReflectionHelper.buildArgs(name, (short) endHigh, (char) endMiddle, endLow);
                    Method endMethod = ReflectionHelper.findMethod(6992767448576001396L, key);
                    boolean closed;
                    try {
                        closed = (Boolean) endMethod.invoke(sink, endArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (closed) {
                        // Steps past END_ARRAY so the enclosing reader continues with the
                        // following token.
                        parser.nextToken();
                        return;
                    }
                    throw new ParseAbort();
                }
                // A token other than END_ARRAY after the elements is reported through the same
                // error call used below.
                Object[] errorArgs = ReflectionHelper.buildArgs(errorKey, token);
                Method errorMethod = ReflectionHelper.findMethod(6992418424482698168L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return;
            }
            Object[] errorArgs = ReflectionHelper.buildArgs(errorKey, token);
            Method errorMethod = ReflectionHelper.findMethod(6992418424482698168L, key);
            try {
                errorMethod.invoke(null, errorArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a message from a decoded string and the token's enum name, then hands it to a static
     * call found by constant and key; that call receives the message as its only argument.
     */
    private static void unexpectedToken(long key, JsonToken token) throws IOException {
        try {
            String tokenName = token.name();
            Object[] args = ReflectionHelper.buildArgs(
                    decryptString(1273738260 - 10641, 1273738260 - 12808, (int) key) + tokenName);
            Method method = ReflectionHelper.findMethod(-5760063542023195775L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checked failure raised with the given message; its signature matches the one-string-argument
     * error calls built above.
     */
    private static void throwDecodeError(String message) throws IOException {
        throw new DecodeIOException(message);
    }

    /**
     * Returns its argument unchanged, so callers can throw the result as is.
     */
    private static Throwable passThrough(Throwable s) {
        return s;
    }

    /**
     * Returns the string for one table slot: from the cache if present, otherwise decoded with a
     * two-byte key taken from sp ^ i and then cached.
     */
    private static String decryptString(int k, int i, int sp) {
        // Slot index is the low 16 bits of k ^ sp ^ 0x3961, so it depends on both constant
        // arguments and on sp.
        int secretKey = (k ^ sp ^ 0x3961) & 0xFFFF;
        String text;
        if (decodedStrings[secretKey] != null) {
            text = decodedStrings[secretKey];
        } else {
            char[] chars = encodedStrings[secretKey].toCharArray();
            int baseKey = 0;
            // From here on, i is the combined key whose bits 15-8 and 7-0 seed the odd and even
            // streams.
            i = sp ^ i;

            // The low byte of the first stored char picks a base value from a 256-entry table; the
            // default arm covers value 255.
            switch (chars[baseKey] & 0xFF) {
                case 0 -> baseKey = 0xa2;
                case 1 -> baseKey = 0xc5;
                case 2 -> baseKey = 0xbf;
                case 3 -> baseKey = 0x89;
                case 4 -> baseKey = 0x3e;
                case 5 -> baseKey = 0x94;
                case 6 -> baseKey = 0xbb;
                case 7 -> baseKey = 0x19;
                case 8 -> baseKey = 0x16;
                case 9 -> baseKey = 0x93;
                case 10 -> baseKey = 0x23;
                case 11 -> baseKey = 0x2d;
                case 12 -> baseKey = 0xe3;
                case 13 -> baseKey = 0x50;
                case 14 -> baseKey = 0x78;
                case 15 -> baseKey = 0xb1;
                case 16 -> baseKey = 0x9d;
                case 17 -> baseKey = 0x74;
                case 18 -> baseKey = 0x46;
                case 19 -> baseKey = 0xf0;
                case 20 -> baseKey = 0x3a;
                case 21 -> baseKey = 0xf7;
                case 22 -> baseKey = 0xcb;
                case 23 -> baseKey = 0x53;
                case 24 -> baseKey = 0xce;
                case 25 -> baseKey = 0x92;
                case 26 -> baseKey = 0x9;
                case 27 -> baseKey = 0xe2;
                case 28 -> baseKey = 0x18;
                case 29 -> baseKey = 0x8a;
                case 30 -> baseKey = 0xd7;
                case 31 -> baseKey = 0xfc;
                case 32 -> baseKey = 0xf6;
                case 33 -> baseKey = 0x58;
                case 34 -> baseKey = 0xdc;
                case 35 -> baseKey = 0x6c;
                case 36 -> baseKey = 0x11;
                case 37 -> baseKey = 0xae;
                case 38 -> baseKey = 0x39;
                case 39 -> baseKey = 0x8b;
                case 40 -> baseKey = 0x6d;
                case 41 -> baseKey = 0xf2;
                case 42 -> baseKey = 0x00;
                case 43 -> baseKey = 0xd8;
                case 44 -> baseKey = 0xb4;
                case 45 -> baseKey = 0xe4;
                case 46 -> baseKey = 0xfd;
                case 47 -> baseKey = 0x2c;
                case 48 -> baseKey = 0x5d;
                case 49 -> baseKey = 0xe9;
                case 50 -> baseKey = 0x29;
                case 51 -> baseKey = 0x07;
                case 52 -> baseKey = 0x5e;
                case 53 -> baseKey = 0xa4;
                case 54 -> baseKey = 0x01;
                case 55 -> baseKey = 0x71;
                case 56 -> baseKey = 0x42;
                case 57 -> baseKey = 0xa7;
                case 58 -> baseKey = 0x72;
                case 59 -> baseKey = 0x5b;
                case 60 -> baseKey = 0xdf;
                case 61 -> baseKey = 0x33;
                case 62 -> baseKey = 0x4f;
                case 63 -> baseKey = 0x87;
                case 64 -> baseKey = 0x8e;
                case 65 -> baseKey = 0x86;
                case 66 -> baseKey = 0xee;
                case 67 -> baseKey = 0xb3;
                case 68 -> baseKey = 0x96;
                case 69 -> baseKey = 0x9a;
                case 70 -> baseKey = 0xb9;
                case 71 -> baseKey = 0x64;
                case 72 -> baseKey = 0xb2;
                case 73 -> baseKey = 0xcd;
                case 74 -> baseKey = 0x5a;
                case 75 -> baseKey = 0x7d;
                case 76 -> baseKey = 0x63;
                case 77 -> baseKey = 0xaf;
                case 78 -> baseKey = 0x76;
                case 79 -> baseKey = 0x3d;
                case 80 -> baseKey = 0x65;
                case 81 -> baseKey = 0xd2;
                case 82 -> baseKey = 0x0e;
                case 83 -> baseKey = 0x30;
                case 84 -> baseKey = 0x6a;
                case 85 -> baseKey = 0x7a;
                case 86 -> baseKey = 0xb6;
                case 87 -> baseKey = 0x82;
                case 88 -> baseKey = 0x0a;
                case 89 -> baseKey = 0xec;
                case 90 -> baseKey = 0xeb;
                case 91 -> baseKey = 0x9c;
                case 92 -> baseKey = 0x69;
                case 93 -> baseKey = 0x4c;
                case 94 -> baseKey = 0xaa;
                case 95 -> baseKey = 0x73;
                case 96 -> baseKey = 0xc3;
                case 97 -> baseKey = 0x1a;
                case 98 -> baseKey = 0xc0;
                case 99 -> baseKey = 0xf5;
                case 100 -> baseKey = 0xac;
                case 101 -> baseKey = 0x83;
                case 102 -> baseKey = 0x75;
                case 103 -> baseKey = 0x41;
                case 104 -> baseKey = 0xab;
                case 105 -> baseKey = 0x81;
                case 106 -> baseKey = 0x85;
                case 107 -> baseKey = 0x1f;
                case 108 -> baseKey = 0x03;
                case 109 -> baseKey = 0xcf;
                case 110 -> baseKey = 0x05;
                case 111 -> baseKey = 0x04;
                case 112 -> baseKey = 0x10;
                case 113 -> baseKey = 0x68;
                case 114 -> baseKey = 0x21;
                case 115 -> baseKey = 0xa0;
                case 116 -> baseKey = 0x5c;
                case 117 -> baseKey = 0x62;
                case 118 -> baseKey = 0x32;
                case 119 -> baseKey = 0xd3;
                case 120 -> baseKey = 0x54;
                case 121 -> baseKey = 0x35;
                case 122 -> baseKey = 0x7e;
                case 123 -> baseKey = 0xfe;
                case 124 -> baseKey = 0x17;
                case 125 -> baseKey = 0x15;
                case 126 -> baseKey = 0xdd;
                case 127 -> baseKey = 0x20;
                case 128 -> baseKey = 0xb7;
                case 129 -> baseKey = 0xe6;
                case 130 -> baseKey = 0xf8;
                case 131 -> baseKey = 0xb5;
                case 132 -> baseKey = 0x48;
                case 133 -> baseKey = 0x3b;
                case 134 -> baseKey = 0xa5;
                case 135 -> baseKey = 0x84;
                case 136 -> baseKey = 0x59;
                case 137 -> baseKey = 0x1d;
                case 138 -> baseKey = 0x57;
                case 139 -> baseKey = 0x31;
                case 140 -> baseKey = 0x08;
                case 141 -> baseKey = 0xe1;
                case 142 -> baseKey = 0xe0;
                case 143 -> baseKey = 0x0c;
                case 144 -> baseKey = 0xd6;
                case 145 -> baseKey = 0xd0;
                case 146 -> baseKey = 0x7c;
                case 147 -> baseKey = 0xc7;
                case 148 -> baseKey = 0x9b;
                case 149 -> baseKey = 0x9e;
                case 150 -> baseKey = 0x38;
                case 151 -> baseKey = 0x2f;
                case 152 -> baseKey = 0x0f;
                case 153 -> baseKey = 0xc4;
                case 154 -> baseKey = 0xd1;
                case 155 -> baseKey = 0x99;
                case 156 -> baseKey = 0xff;
                case 157 -> baseKey = 0x44;
                case 158 -> baseKey = 0x70;
                case 159 -> baseKey = 0xd5;
                case 160 -> baseKey = 0xda;
                case 161 -> baseKey = 0x2e;
                case 162 -> baseKey = 0xad;
                case 163 -> baseKey = 0x90;
                case 164 -> baseKey = 0xef;
                case 165 -> baseKey = 0x3f;
                case 166 -> baseKey = 0x34;
                case 167 -> baseKey = 0xe8;
                case 168 -> baseKey = 0x24;
                case 169 -> baseKey = 0x55;
                case 170 -> baseKey = 0x45;
                case 171 -> baseKey = 0x4b;
                case 172 -> baseKey = 0x79;
                case 173 -> baseKey = 0x7f;
                case 174 -> baseKey = 0x40;
                case 175 -> baseKey = 0xf3;
                case 176 -> baseKey = 0x7b;
                case 177 -> baseKey = 0xf1;
                case 178 -> baseKey = 0xa3;
                case 179 -> baseKey = 0x88;
                case 180 -> baseKey = 0x61;
                case 181 -> baseKey = 0x4d;
                case 182 -> baseKey = 0x47;
                case 183 -> baseKey = 0xbc;
                case 184 -> baseKey = 0x6b;
                case 185 -> baseKey = 0x36;
                case 186 -> baseKey = 0x0b;
                case 187 -> baseKey = 0x60;
                case 188 -> baseKey = 0x56;
                case 189 -> baseKey = 0x13;
                case 190 -> baseKey = 0x28;
                case 191 -> baseKey = 0x26;
                case 192 -> baseKey = 0x98;
                case 193 -> baseKey = 0xc2;
                case 194 -> baseKey = 0x1b;
                case 195 -> baseKey = 0x3c;
                case 196 -> baseKey = 0xe5;
                case 197 -> baseKey = 0x77;
                case 198 -> baseKey = 0x49;
                case 199 -> baseKey = 0xfb;
                case 200 -> baseKey = 0x9f;
                case 201 -> baseKey = 0x67;
                case 202 -> baseKey = 0xbe;
                case 203 -> baseKey = 0x0d;
                case 204 -> baseKey = 0x66;
                case 205 -> baseKey = 0xe7;
                case 206 -> baseKey = 0xf9;
                case 207 -> baseKey = 0x02;
                case 208 -> baseKey = 0x5f;
                case 209 -> baseKey = 0xdb;
                case 210 -> baseKey = 0x4a;
                case 211 -> baseKey = 0x95;
                case 212 -> baseKey = 0xa1;
                case 213 -> baseKey = 0xa9;
                case 214 -> baseKey = 0xde;
                case 215 -> baseKey = 0xca;
                case 216 -> baseKey = 0x8f;
                case 217 -> baseKey = 0x06;
                case 218 -> baseKey = 0xc9;
                case 219 -> baseKey = 0xd9;
                case 220 -> baseKey = 0xba;
                case 221 -> baseKey = 0xc6;
                case 222 -> baseKey = 0x8c;
                case 223 -> baseKey = 0x37;
                case 224 -> baseKey = 0x6e;
                case 225 -> baseKey = 0xbd;
                case 226 -> baseKey = 0xb8;
                case 227 -> baseKey = 0x8d;
                case 228 -> baseKey = 0x43;
                case 229 -> baseKey = 0xc8;
                case 230 -> baseKey = 0x2a;
                case 231 -> baseKey = 0xcc;
                case 232 -> baseKey = 0x22;
                case 233 -> baseKey = 0x14;
                case 234 -> baseKey = 0xa8;
                case 235 -> baseKey = 0xb0;
                case 236 -> baseKey = 0xc1;
                case 237 -> baseKey = 0x97;
                case 238 -> baseKey = 0xed;
                case 239 -> baseKey = 0x27;
                case 240 -> baseKey = 0xfa;
                case 241 -> baseKey = 0x4e;
                case 242 -> baseKey = 0xea;
                case 243 -> baseKey = 0x52;
                case 244 -> baseKey = 0x1e;
                case 245 -> baseKey = 0x91;
                case 246 -> baseKey = 0x1c;
                case 247 -> baseKey = 0x6f;
                case 248 -> baseKey = 0x80;
                case 249 -> baseKey = 0x12;
                case 250 -> baseKey = 0xa6;
                case 251 -> baseKey = 0xf4;
                case 252 -> baseKey = 0x2b;
                case 253 -> baseKey = 0x51;
                case 254 -> baseKey = 0x25;
                default -> baseKey = 0xd4;
            }
            // Each key byte is reduced by the base modulo 256. For example, with i = 0x1234 and a
            // base of 0x40, keychar = 0x12 - 0x40 = -46, which becomes 210, and keyValue = 0x34 -
            // 0x40 = -12, which becomes 244.
            int keychar = ((i & 0x0000FFFF) >>> 8) - baseKey;
            keychar = (keychar < 0) ? keychar + 256 : keychar;
            int keyValue = (i & 0xFF) - baseKey;
            keyValue = (keyValue < 0) ? keyValue + 256 : keyValue;

            // Even positions use keyValue and odd positions use keychar. After each char, its key
            // rotates right by three within eight bits and is XORed with the char just produced;
            // rotating 0x01 gives 0x20. Each output char therefore depends on all earlier ones in
            // its stream.
            for (int index = 0; index < chars.length; index++) {
                if ((index % 2) == 0) {
                    chars[index] = (char) (chars[index] ^ keyValue);
                    keyValue = ((keyValue >>> 3 | keyValue << 5) ^ chars[index]) & 0xFF;
                } else {
                    chars[index] = (char) (chars[index] ^ keychar);
                    keychar = ((keychar >>> 3 | keychar << 5) ^ chars[index]) & 0xFF;
                }
            }
            // Interned and cached, so later calls for the same slot skip decoding and receive the
            // same instance.
            decodedStrings[secretKey] = new String(chars).intern();
            text = decodedStrings[secretKey];
        }
        return text;
    }

    // rethrows any throwable without it being declared
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(x), so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
