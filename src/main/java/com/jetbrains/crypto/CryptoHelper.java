/*
 * Builds a small string table in the static initializer by unmasking length-prefixed chunks with a
 * position-dependent XOR, then sets three BigInteger constants from a factory found through
 * ReflectionHelper. generateKey first checks its inputs through a reflective call, then derives
 * two offsets and a step count from N. It then runs up to lvlOfSecurity rounds; each draws a value
 * with the caller's SecureRandom, steps it repeatedly and compares it with static fields and those
 * offsets. Depending on those comparisons and on Key2.state(), it returns a Key2 from one of
 * several reflectively found factories, and it unwraps and rethrows any exception raised inside an
 * invoked method. decodeString unmasks and caches table entries on demand for exception messages,
 * and validate checks a BigInteger against one or two int measures read from it.
 */
package com.jetbrains.crypto;

import com.intellij.ide.delayed.ActionItem;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly; all of its
 * behavior runs through the static initializer and the static methods.
 */
public abstract class CryptoHelper {

    /**
     * Filled only at the end of the static initializer, after the string table is complete, from
     * the static factory found by ReflectionHelper and called with the argument 1L.
     */
    private static final BigInteger ONE;
    /**
     * Built like ONE, from the same reflectively found factory and key, with the argument 2L.
     */
    private static final BigInteger TWO;
    /**
     * Built like ONE and TWO, with the argument 3L; the three constants share one lookup id and
     * key and differ only in that argument.
     */
    private static final BigInteger THREE;
    /**
     * Table of masked strings built by the static initializer; decodeString reads an entry by
     * index and never writes to it, so each entry keeps the text stored at class initialization.
     */
    private static final String[] encodedStrings;
    /**
     * Per-index cache beside encodedStrings, created with four slots; a null slot means that entry
     * has not yet been unmasked by decodeString.
     */
    private static final String[] decodedStrings;

    static {
        // Every Throwable from building the table or the constants goes to sneakyThrow, so class
        // initialization fails with that throwable; the JVM reports non-Error throwables from a
        // static initializer wrapped in ExceptionInInitializerError.
        try {
            // Fixed second key handed to each findMethod lookup below, paired with the lookup id
            // to locate the factory for the three BigInteger constants.
            long key = 123736832201149L;
            // Collects the unmasked chunks of both sources in order; its four slots match the size
            // later given to decodedStrings, so index i here lines up with slot i of the cache.
            String[] strings = new String[4];
            // Next free slot in strings, advanced once per finished chunk across both passes.
            int count = 0;
            // Packed source for the first pass; dataLength bounds the walk, and another chunk is
            // taken only while the offset after the current chunk stays below it.
            String data = "";
            int dataLength = ""
                    .length();
            // Implied length of the first chunk, 9 for '\t'; each later chunk length is the char
            // stored right after the previous chunk, so the source is a run of length-prefixed
            // segments.
            char chunkLength = '\t';
            // Starts at -1 because the loop increments it before slicing. Trace: offset 0 gives
            // chunk [0,9); then offset += 9 gives 9, chunkLength = data.charAt(9), and the next
            // slice starts at 10.
            int offset = -1;
            // Splits the packed data into chunks and unmasks every chunk into the string table
            chunks:
            while (true) {
                // Mask for the first source, reset here on each first-pass chunk; the second pass
                // uses 45 instead.
                int mask = 47;
                offset++;
                String chunk = data.substring(offset, offset + chunkLength);
                // -1 sends finished chunks to the default branch (first pass); 0 sends them to
                // case 0 (second pass).
                int stage = -1;
                // Restarts with a fresh char array each time a new chunk has been sliced.
                while (true) {
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int position = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int currentMask = mask;
                    int ready;
                    // ready 1 means test the bound next and 0 means unmask one char next. A
                    // one-char chunk goes straight to unmasking, a longer one tests the bound
                    // first, and either way position 0 is unmasked before the bound is tested
                    // again.
                    if (charCount <= 1) {
                        ready = 0;
                    } else {
                        ready = 1;
                    }
                    while (true) {
                        if (ready != 0) {
                            // position has passed the last char, so the whole chunk is unmasked in
                            // place and can be stored.
                            if (limit <= position) {
                                // Interned so equal table entries share one String instance.
                                String decoded = new String(buffer).intern();
                                switch (stage) {
                                    // Second pass: store the chunk, then either read the next
                                    // chunk length from the second source or, when it is used up,
                                    // publish the table and build the constants.
                                    case 0: {
                                        strings[count++] = decoded;
                                        if ((offset += chunkLength) < dataLength) {
                                            chunkLength = data.charAt(offset);
                                            // Leaves only the switch; the shared code after it
                                            // slices the next second-pass chunk with mask 45.
                                            break;
                                        }
                                        // Published only after both passes have stored their
                                        // chunks, so decodeString sees the full table;
                                        // decodedStrings is created empty at the same moment.
                                        encodedStrings = strings;
                                        decodedStrings = new String[4];
                                        // ReflectionHelper.arguments packs the call arguments; the
                                        // null receiver passed to invoke means the found method
                                        // has to be static.
                                        Object[] oneArguments = ReflectionHelper.arguments(1L);
                                        Method oneFactory = ReflectionHelper.findMethod(-3224333768536312225L, key);
                                        BigInteger one;
                                        try {
                                            one = (BigInteger) oneFactory.invoke(null, oneArguments);
                                        } catch (InvocationTargetException e) {
                                            // Unwraps the reflective wrapper so the factory's own
                                            // exception reaches the outer catch and sneakyThrow.
                                            throw e.getTargetException();
                                        }
                                        // ONE holds whatever the factory returned for 1L; the cast
                                        // above fails with ClassCastException if that is not a
                                        // BigInteger.
                                        ONE = one;
                                        Object[] twoArguments = ReflectionHelper.arguments(2L);
                                        Method twoFactory = ReflectionHelper.findMethod(-3224333768536312225L, key);
                                        BigInteger two;
                                        try {
                                            two = (BigInteger) twoFactory.invoke(null, twoArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        TWO = two;
                                        Object[] threeArguments = ReflectionHelper.arguments(3L);
                                        Method threeFactory = ReflectionHelper.findMethod(-3224333768536312225L, key);
                                        BigInteger three;
                                        try {
                                            three = (BigInteger) threeFactory.invoke(null, threeArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        THREE = three;
                                        // Leaves every loop; the static initializer is finished
                                        // once the three constants are set.
                                        break chunks;
                                    }
                                    // First pass: store the chunk, then continue with the next
                                    // length-prefixed chunk while any remain, else switch to the
                                    // second source.
                                    default:
                                        strings[count++] = decoded;
                                        if ((offset += chunkLength) < dataLength) {
                                            chunkLength = data.charAt(offset);
                                            // Returns to the outer loop, which resets mask to 47
                                            // and steps offset past the length char before
                                            // slicing.
                                            continue chunks;
                                        }
                                        // Switches to the second source; the same offset -1 start
                                        // makes its first slice begin at index 0.
                                        data = "";
                                        dataLength = ""
                                                .length();
                                        chunkLength = '\u0018';
                                        offset = -1;
                                        break;
                                }
                                // Reached after the first source ends and after each second-pass
                                // chunk; mask 45 and stage 0 send the next finished chunk to case
                                // 0.
                                mask = 45;
                                offset++;
                                chunk = data.substring(offset, offset + chunkLength);
                                stage = 0;
                                // Leaves the unmasking loop so the enclosing loop rebuilds the
                                // char array from the newly sliced chunk.
                                break;
                            }
                            // Bound not reached yet: unmask the char at position next.
                            ready = 0;
                            continue;
                        }
                        int loopMask = currentMask;
                        char[] target = buffer;
                        int targetIndex = position;
                        // Unmasks one char in place. With the nonzero masks used here (47 and 45),
                        // it returns to the bound test after every single char.
                        while (true) {
                            char[] output = target;
                            int outputIndex = targetIndex;
                            int outputMask = loopMask;
                            char original = target[targetIndex];
                            int salt;
                            // The salt cycles with period 7 over the char position, so positions 0
                            // and 7 share a salt, as do 1 and 8.
                            switch (position % 7) {
                                case 0:
                                    salt = 4;
                                    break;
                                case 1:
                                    salt = 73;
                                    break;
                                case 2:
                                    salt = 125;
                                    break;
                                case 3:
                                    salt = 47;
                                    break;
                                case 4:
                                    salt = 46;
                                    break;
                                case 5:
                                    salt = 23;
                                    break;
                                default:
                                    salt = 55;
                                    break;
                            }
                            // Each char is XORed with mask ^ salt. For example, position 0 in the
                            // first pass uses 47 ^ 4 = 43, and position 8 uses 47 ^ 73 = 102. XOR
                            // is its own inverse, so the same step turns a stored char into its
                            // plain form.
                            output[outputIndex] = (char) (original ^ (outputMask ^ salt));
                            position++;
                            if (currentMask != 0) {
                                ready = 1;
                                break;
                            }
                            loopMask = currentMask;
                            target = buffer;
                            targetIndex = currentMask;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked throwable leave the initializer without a throws clause;
            // its declared return value is never produced.
            throw sneakyThrow(thrown);
        }
    }

    // All calls are resolved through ReflectionHelper with a key built from the encryptionKey, numberOfBits and approximateLength arguments
    public static Key2 generateKey(BigInteger N, short encryptionKey, SecureRandom secureRandom, char numberOfBits,
                                   int lvlOfSecurity, int approximateLength) throws Throwable {
        // Packs the three arguments into one long: encryptionKey in bits 48-63, numberOfBits in
        // bits 32-47 and approximateLength in bits 0-31. The << 48 >>> 16 and << 32 >>> 32 pairs
        // drop sign-extension bits, so a negative approximateLength does not spill into the upper
        // fields. Example: 1, 2 and 3 give 0x0001000200000003.
        long key = (long) encryptionKey << 48 | (long) numberOfBits << 48 >>> 16 | (long) approximateLength << 32 >>> 32;
        // keyParts is key with a fixed XOR applied; it is split back into the same three fields to
        // form the arguments of the first reflective call.
        long keyParts = key ^ 0x3b0cd2ee6c08L;
        // Top 16 bits: the masked encryptionKey field.
        int keyShort = (int) (keyParts >>> 48);
        // Bits 32-47, isolated by shifting left 16 and then right 48: the masked numberOfBits
        // field.
        int keyChar = (int) (keyParts << 16 >>> 48);
        // Low 32 bits: the masked approximateLength field.
        int keyInt = (int) (keyParts << 32 >>> 32);
        // A second XOR of key, passed unchanged to the sampling call in every round.
        long rangeKey = key ^ 0x418abaa10085L;
        // Read once. Most branches below test only whether it is zero, so a different Key2.state()
        // result changes which path the method takes.
        int state = Key2.state();
        try {
            // The argument types match validate's parameters (BigInteger, short, char, int,
            // String). Packing keyShort, keyChar and keyInt the way validate packs its own
            // parameters yields keyParts again. The call is static and its result is ignored; only
            // an exception from it changes the outcome.
            Object[] arguments = ReflectionHelper.arguments(N, (short) keyShort, (char) keyChar, keyInt,
                    decodeString(993772740 + (char) -18230, 993772740 + (char) -23938, (int) key));
            Method method = ReflectionHelper.findMethod(8823377196687971412L, key);
            try {
                method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Tested after the first reflective call, so an exception from that call is reported
            // before a missing SecureRandom.
            if (secureRandom == null) {
                throw new IllegalArgumentException(decodeString(993772740 + (char) -18229, -993772740 - 26679, (int) key));
            }
        } catch (IllegalArgumentException e) {
            // passThrough returns the same exception object, so the original stack trace is kept.
            throw passThrough(e);
        }
        // Ends up as N on every path that reaches the rounds.
        BigInteger candidate;
        prepared:
        {
            int measure;
            measured:
            {
                int expected;
                compared:
                {
                    accepted:
                    {
                        IllegalArgumentException failure;
                        try {
                            // First guard: measure starts as lvlOfSecurity and expected as 1.
                            measure = lvlOfSecurity;
                            expected = 1;
                            // numberOfBits is a char, so <= '\0' means it is zero. With zero bits
                            // or zero state, the lvlOfSecurity check is skipped and control jumps
                            // to the measure == expected test.
                            if (numberOfBits <= '\0' || state == 0) {
                                break compared;
                            }
                            // With nonzero numberOfBits and state, a lvlOfSecurity of at least 1
                            // continues; anything lower, for example 0, falls through to the
                            // exception below.
                            if (measure >= expected) {
                                break accepted;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw passThrough(e);
                            } catch (IllegalArgumentException rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            // The message comes from the string-table entry picked by these
                            // constants and by approximateLength.
                            throw new IllegalArgumentException(decodeString(993772740 + (char) -18232, 993772740 + 15743, (int) key));
                        } catch (IllegalArgumentException e) {
                            failure = e;
                        }
                        throw passThrough(failure);
                    }
                    // measure becomes an int read from N by a no-argument instance method.
                    // expected becomes 2 when approximateLength >= 0 and state is nonzero, or
                    // state when approximateLength < 0.
                    try {
                        Object[] arguments = ReflectionHelper.noArguments();
                        Method method = ReflectionHelper.findMethod(9064762520846109055L, key);
                        try {
                            measure = (Integer) method.invoke(N, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        expected = state;
                        if (approximateLength >= 0) {
                            if (expected == 0) {
                                // With approximateLength >= 0 and zero state, the equality test is
                                // skipped and the int from N goes straight to the zero test
                                // further down.
                                break measured;
                            }
                            expected = 2;
                        }
                    } catch (IllegalArgumentException e) {
                        throw passThrough(e);
                    }
                }
                try {
                    // There are two ways in. From the guard, lvlOfSecurity is compared with 1, so
                    // lvlOfSecurity 1 returns here when numberOfBits or state is zero. Otherwise
                    // the int from N is compared with 2 or state. A match returns the no-argument
                    // Key2 factory that also ends the rounds.
                    if (measure == expected) {
                        Object[] arguments = ReflectionHelper.noArguments();
                        Method method = ReflectionHelper.findMethod(8823978084963128844L, key);
                        try {
                            return (Key2) method.invoke(null, arguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                try {
                    // With encryptionKey >= 0 and zero state, the boolean test on N is skipped.
                    // Otherwise that test gets 0 when encryptionKey >= 0, or state when
                    // encryptionKey is negative.
                    candidate = N;
                    int argument = state;
                    if (encryptionKey >= 0) {
                        if (argument == 0) {
                            break prepared;
                        }
                        argument = 0;
                    }
                    Object[] arguments = ReflectionHelper.arguments(argument);
                    Method method = ReflectionHelper.findMethod(9065152939469646563L, key);
                    BigInteger target = candidate;
                    try {
                        // The Boolean from N is stored as 1 or 0, so the same measure == 0 test
                        // below handles both this result and the int from N.
                        measure = ((Boolean) method.invoke(target, arguments)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
            }
            try {
                // A zero measure returns the one-argument Key2 factory applied to the second
                // static field; any other value goes on to the rounds.
                if (measure == 0) {
                    Object[] arguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824089252557934274L, key).get(null));
                    Method method = ReflectionHelper.findMethod(8824149791254105959L, key);
                    try {
                        return (Key2) method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            candidate = N;
        }
        // base is N for the rest of the method and is passed into most arithmetic calls below.
        BigInteger base = candidate;
        // primaryOffset comes from N and the first static field; the same method is applied later
        // to previous with that field to form each round's outcome.
        Object[] primaryArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824235786073173268L, key).get(null));
        Method primaryMethod = ReflectionHelper.findMethod(9009362911490798504L, key);
        BigInteger primaryOffset;
        try {
            primaryOffset = (BigInteger) primaryMethod.invoke(N, primaryArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // secondaryOffset comes from the same method with the second static field; it is passed to
        // the sampling call in every round.
        Object[] secondaryArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824089252557934274L, key).get(null));
        Method secondaryMethod = ReflectionHelper.findMethod(9009362911490798504L, key);
        BigInteger secondaryOffset;
        try {
            secondaryOffset = (BigInteger) secondaryMethod.invoke(N, secondaryArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // shiftCount, an int read from primaryOffset, is both the step limit in each round and the
        // argument that yields reduced.
        Object[] countArguments = ReflectionHelper.noArguments();
        Method countMethod = ReflectionHelper.findMethod(8823740442121677533L, key);
        int shiftCount;
        try {
            shiftCount = (Integer) countMethod.invoke(primaryOffset, countArguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // reduced is computed once from primaryOffset and shiftCount and reused as an operand in
        // every round.
        Object[] shiftArguments = ReflectionHelper.arguments(shiftCount);
        Method shiftMethod = ReflectionHelper.findMethod(9064757160246175668L, key);
        BigInteger reduced;
        int round;
        try {
            reduced = (BigInteger) shiftMethod.invoke(primaryOffset, shiftArguments);
            round = 0;
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        // Set when the sampling call fails; the loop then ends, and the cause is rethrown after
        // it.
        InvocationTargetException failure;
        rounds:
        while (true) {
            Object result = null;
            int finished;
            // Rounds run while round < lvlOfSecurity. Each draws a value through the caller's
            // SecureRandom, so two calls with equal arguments can take different paths.
            if (round < lvlOfSecurity) {
                Object[] sampleArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824089252557934274L, key).get(null),
                        secondaryOffset, rangeKey, secureRandom);
                Method sampleMethod = ReflectionHelper.findMethod(9009443294329580147L, key);
                try {
                    result = sampleMethod.invoke(null, sampleArguments);
                } catch (InvocationTargetException e) {
                    failure = e;
                    break;
                }
                finished = 0;
            } else {
                // Enough rounds have passed, so control goes to the completion branch.
                finished = 1;
            }
            while (true) {
                if (finished != 0) {
                    // Calls the same no-argument Key2 factory as the early exit before the rounds.
                    Object[] doneArguments = ReflectionHelper.noArguments();
                    Method doneMethod = ReflectionHelper.findMethod(8823978084963128844L, key);
                    try {
                        result = (Key2) doneMethod.invoke(null, doneArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // numberOfBits is a char and never below '\0', so this returns as soon as the
                    // factory call succeeds.
                    if (numberOfBits >= '\0') {
                        return (Key2) result;
                    }
                    finished = 0;
                    continue;
                }
                BigInteger sample;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    // The sampling result has to be a BigInteger, or this cast fails with
                    // ClassCastException.
                    sample = (BigInteger) result;
                } catch (InvocationTargetException e) {
                    failure = e;
                    break;
                }
                // combined is the sample transformed with base, using the same method that later
                // turns a lowered value into the round outcome.
                Object[] combineArguments = ReflectionHelper.arguments(base);
                Method combineMethod = ReflectionHelper.findMethod(8823774103388406953L, key);
                BigInteger combined;
                try {
                    combined = (BigInteger) combineMethod.invoke(sample, combineArguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger current;
                updated:
                {
                    BigInteger operand;
                    operandChosen:
                    {
                        combinedChecked:
                        {
                            IllegalArgumentException pending;
                            try {
                                // Three cases pick current. approximateLength < 0 keeps combined
                                // as it is. Zero state applies the step method to combined with
                                // the first static field. Otherwise combined is first compared
                                // with that field.
                                current = combined;
                                if (approximateLength < 0) {
                                    break updated;
                                }
                                operand = (BigInteger) ReflectionHelper.findField(8824235786073173268L, key).get(null);
                                if (state == 0) {
                                    break operandChosen;
                                }
                                Object[] compareArguments = ReflectionHelper.arguments(operand);
                                Method compareMethod = ReflectionHelper.findMethod(9065093438705774357L, key);
                                BigInteger target = current;
                                int comparison;
                                try {
                                    comparison = (Integer) compareMethod.invoke(target, compareArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // If combined is at or below the first static field, the round
                                // goes on with current = sample and operand = reduced. If it is
                                // above, the one-argument Key2 factory is returned with combined.
                                if (comparison <= 0) {
                                    break combinedChecked;
                                }
                            } catch (IllegalArgumentException e) {
                                try {
                                    throw passThrough(e);
                                } catch (IllegalArgumentException rethrown) {
                                    pending = rethrown;
                                    throw passThrough(pending);
                                }
                            }
                            try {
                                Object[] factorArguments = ReflectionHelper.arguments(combined);
                                Method factorMethod = ReflectionHelper.findMethod(8824149791254105959L, key);
                                try {
                                    return (Key2) factorMethod.invoke(null, factorArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                pending = e;
                            }
                            throw passThrough(pending);
                        }
                        current = sample;
                        operand = reduced;
                    }
                    // current becomes current.method(operand, base), using the step method that is
                    // also applied on each step below.
                    Object[] powerArguments = ReflectionHelper.arguments(operand, base);
                    Method powerMethod = ReflectionHelper.findMethod(9065486962180305873L, key);
                    BigInteger target = current;
                    try {
                        current = (BigInteger) powerMethod.invoke(target, powerArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                int resume;
                resumed:
                {
                    advanced:
                    {
                        roundPassed:
                        {
                            IllegalArgumentException pending;
                            IllegalArgumentException rethrown;
                            failed:
                            {
                                try {
                                    // resume starts as state. approximateLength <= 0 skips every
                                    // test and the round counter; the loop then restarts only
                                    // while state is nonzero.
                                    resume = state;
                                    if (approximateLength <= 0) {
                                        break resumed;
                                    }
                                    // Zero state ends the rounds after this one: resume is reread
                                    // as 0, and the completion branch runs.
                                    if (resume == 0) {
                                        break advanced;
                                    }
                                    BigInteger target = current;
                                    Object[] equalsArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824235786073173268L, key).get(null));
                                    Method equalsMethod = ReflectionHelper.findMethod(9064316660911082515L, key);
                                    boolean equal;
                                    try {
                                        equal = (Boolean) equalsMethod.invoke(target, equalsArguments);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // current equal to the first static field passes the round at
                                    // once.
                                    if (equal) {
                                        break roundPassed;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw passThrough(e);
                                    } catch (IllegalArgumentException inner) {
                                        pending = inner;
                                        break failed;
                                    }
                                }
                                int matchesOffset;
                                offsetCompared:
                                {
                                    try {
                                        try {
                                            BigInteger target = current;
                                            Object[] equalsArguments = ReflectionHelper.arguments(primaryOffset);
                                            Method equalsMethod = ReflectionHelper.findMethod(9064316660911082515L, key);
                                            try {
                                                // matchesOffset is 1 when current equals
                                                // primaryOffset. A match passes the round only when
                                                // encryptionKey >= 0; otherwise it is reset to 0
                                                // before the step loop.
                                                matchesOffset = ((Boolean) equalsMethod.invoke(target, equalsArguments)).booleanValue()
                                                        ? 1 : 0;
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            if (state == 0) {
                                                break offsetCompared;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            pending = e;
                                            break failed;
                                        }
                                        if (matchesOffset != 0 && encryptionKey >= 0) {
                                            break roundPassed;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        rethrown = e;
                                        throw passThrough(rethrown);
                                    }
                                    matchesOffset = 0;
                                }
                                // matched records whether current has equalled primaryOffset at
                                // any point; previous holds the value before the latest step; step
                                // counts from 1.
                                int matched = matchesOffset;
                                BigInteger previous = current;
                                int step = 1;
                                while (true) {
                                    int stepDone;
                                    // Each pass with step < shiftCount applies the step method to
                                    // current with the second static field and base. For
                                    // shiftCount 3, steps 1 and 2 can run and step 3 ends the
                                    // stepping.
                                    if (step < shiftCount) {
                                        BigInteger target = current;
                                        Object[] squareArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824089252557934274L, key).get(null), base);
                                        Method squareMethod = ReflectionHelper.findMethod(9065486962180305873L, key);
                                        try {
                                            current = (BigInteger) squareMethod.invoke(target, squareArguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        stepDone = 0;
                                    } else {
                                        stepDone = 1;
                                    }
                                    while (true) {
                                        IllegalArgumentException stepFailure;
                                        IllegalArgumentException stepRethrown;
                                        stepFailed:
                                        {
                                            int check;
                                            int flag;
                                            checked:
                                            {
                                                defaulted:
                                                {
                                                    if (stepDone == 0) {
                                                        stepped:
                                                        {
                                                            BigInteger latest;
                                                            latestChosen:
                                                            {
                                                                evaluated:
                                                                {
                                                                    IllegalArgumentException checkFailure;
                                                                    try {
                                                                        BigInteger target = current;
                                                                        Object[] equalsArguments = ReflectionHelper.arguments(primaryOffset);
                                                                        Method equalsMethod = ReflectionHelper.findMethod(9064316660911082515L, key);
                                                                        try {
                                                                            // check is 1 when the newly stepped current equals
                                                                            // primaryOffset.
                                                                            check = ((Boolean) equalsMethod.invoke(target,
                                                                                    equalsArguments)).booleanValue() ? 1 : 0;
                                                                        } catch (InvocationTargetException e) {
                                                                            throw e.getTargetException();
                                                                        }
                                                                        flag = state;
                                                                        // approximateLength < 0 skips straight to the
                                                                        // outcome tests with this check and flag.
                                                                        if (approximateLength < 0) {
                                                                            break checked;
                                                                        }
                                                                        // A zero flag skips to the fallback, where check
                                                                        // takes the matched value unless encryptionKey is
                                                                        // negative.
                                                                        if (flag == 0) {
                                                                            break defaulted;
                                                                        }
                                                                        if (state == 0) {
                                                                            break evaluated;
                                                                        }
                                                                    } catch (IllegalArgumentException e) {
                                                                        try {
                                                                            throw passThrough(e);
                                                                        } catch (IllegalArgumentException inner) {
                                                                            checkFailure = inner;
                                                                            throw passThrough(checkFailure);
                                                                        }
                                                                    }
                                                                    counted:
                                                                    {
                                                                        try {
                                                                            if (check == 0) {
                                                                                break counted;
                                                                            }
                                                                        } catch (IllegalArgumentException e) {
                                                                            checkFailure = e;
                                                                            throw passThrough(checkFailure);
                                                                        }
                                                                        // Reached only with nonzero state and
                                                                        // approximateLength >= 0 after a match. A positive
                                                                        // approximateLength stops stepping at once, while
                                                                        // zero stores state + 1 in the ActionItem counter.
                                                                        matched = 1;
                                                                        int counter = state;
                                                                        if (approximateLength > 0) {
                                                                            if (counter != 0) {
                                                                                stepDone = 1;
                                                                                continue;
                                                                            }
                                                                            counter = ActionItem.getCounter();
                                                                        }
                                                                        int next = counter;
                                                                        next++;
                                                                        ActionItem.setCounter(next);
                                                                    }
                                                                    try {
                                                                        // With approximateLength > 0, current is tested
                                                                        // against the first static field. If they are equal,
                                                                        // stepping stops; otherwise previous takes current
                                                                        // and step advances. With approximateLength 0, step
                                                                        // does not advance here.
                                                                        if (approximateLength > 0) {
                                                                            latest = current;
                                                                            if (state != 0) {
                                                                                Object[] oneArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824235786073173268L, key)
                                                                                        .get(null));
                                                                                Method oneMethod = ReflectionHelper.findMethod(9064316660911082515L, key);
                                                                                BigInteger target = latest;
                                                                                try {
                                                                                    check = ((Boolean) oneMethod.invoke(target,
                                                                                            oneArguments)).booleanValue() ? 1 : 0;
                                                                                    break evaluated;
                                                                                } catch (InvocationTargetException e) {
                                                                                    throw e.getTargetException();
                                                                                }
                                                                            }
                                                                            break latestChosen;
                                                                        }
                                                                        break stepped;
                                                                    } catch (IllegalArgumentException e) {
                                                                        throw passThrough(e);
                                                                    }
                                                                }
                                                                if (check != 0) {
                                                                    stepDone = 1;
                                                                    continue;
                                                                }
                                                                latest = current;
                                                            }
                                                            previous = latest;
                                                            step++;
                                                        }
                                                        if (state == 0) {
                                                            stepDone = 1;
                                                            continue;
                                                        }
                                                        // Leaves the inner loop so the outer loop can run
                                                        // the next step.
                                                        break;
                                                    }
                                                    // Fallback once stepping ends. A negative
                                                    // encryptionKey sends control back to the check
                                                    // without a new step; otherwise check takes the
                                                    // matched flag.
                                                    if (encryptionKey < 0) {
                                                        stepDone = 0;
                                                        continue;
                                                    }
                                                    check = matched;
                                                }
                                                try {
                                                    flag = state;
                                                } catch (IllegalArgumentException e) {
                                                    stepFailure = e;
                                                    break stepFailed;
                                                }
                                            }
                                            IllegalArgumentException outcomeFailure;
                                            rechecked:
                                            {
                                                oneChecked:
                                                {
                                                    try {
                                                        // approximateLength < 0 goes straight to the outcome
                                                        // with the current flag and check. A nonzero flag
                                                        // together with a nonzero check passes the round.
                                                        if (approximateLength < 0) {
                                                            break rechecked;
                                                        }
                                                        if (flag == 0) {
                                                            break oneChecked;
                                                        }
                                                        if (check != 0) {
                                                            break roundPassed;
                                                        }
                                                    } catch (IllegalArgumentException e) {
                                                        stepFailure = e;
                                                        break stepFailed;
                                                    }
                                                    // Otherwise check is recomputed as whether current
                                                    // equals the first static field, and flag is reread
                                                    // from state.
                                                    try {
                                                        BigInteger target = current;
                                                        Object[] oneArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824235786073173268L, key).get(null));
                                                        Method oneMethod = ReflectionHelper.findMethod(9064316660911082515L, key);
                                                        try {
                                                            check = ((Boolean) oneMethod.invoke(target, oneArguments))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    } catch (IllegalArgumentException e) {
                                                        stepRethrown = e;
                                                        throw passThrough(stepRethrown);
                                                    }
                                                }
                                                try {
                                                    flag = state;
                                                } catch (IllegalArgumentException e) {
                                                    outcomeFailure = e;
                                                    throw passThrough(outcomeFailure);
                                                }
                                            }
                                            Object outcome;
                                            InvocationTargetException outcomeError;
                                            factorFound:
                                            {
                                                factorChecked:
                                                {
                                                    lastChecked:
                                                    {
                                                        squared:
                                                        {
                                                            // When flag is nonzero and check is zero, previous
                                                            // takes current and one more step is computed.
                                                            // previous then takes that stepped value unless it
                                                            // equals the first static field.
                                                            try {
                                                                if (flag == 0) {
                                                                    break lastChecked;
                                                                }
                                                                if (check != 0) {
                                                                    break squared;
                                                                }
                                                            } catch (IllegalArgumentException e) {
                                                                outcomeFailure = e;
                                                                throw passThrough(outcomeFailure);
                                                            }
                                                            previous = current;
                                                            BigInteger target = current;
                                                            Object[] squareArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824089252557934274L, key).get(null),
                                                                    base);
                                                            Method squareMethod = ReflectionHelper.findMethod(9065486962180305873L, key);
                                                            BigInteger squaredValue;
                                                            try {
                                                                squaredValue = (BigInteger) squareMethod.invoke(target, squareArguments);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            try {
                                                                Object[] oneArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824235786073173268L, key)
                                                                        .get(null));
                                                                Method oneMethod = ReflectionHelper.findMethod(9064316660911082515L, key);
                                                                try {
                                                                    check = ((Boolean) oneMethod.invoke(squaredValue,
                                                                            oneArguments)).booleanValue() ? 1 : 0;
                                                                } catch (InvocationTargetException e) {
                                                                    throw e.getTargetException();
                                                                }
                                                                if (state == 0) {
                                                                    break lastChecked;
                                                                }
                                                                if (check == 0) {
                                                                    previous = squaredValue;
                                                                }
                                                            } catch (IllegalArgumentException e) {
                                                                throw passThrough(e);
                                                            }
                                                        }
                                                        // The outcome is previous transformed by the first
                                                        // static field and then by base. These are the same
                                                        // two methods that built primaryOffset from N and
                                                        // combined from sample.
                                                        BigInteger target = previous;
                                                        Object[] subtractArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824235786073173268L, key).get(null));
                                                        Method subtractMethod = ReflectionHelper.findMethod(9009362911490798504L, key);
                                                        Object lowered;
                                                        try {
                                                            lowered = subtractMethod.invoke(target, subtractArguments);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        Object[] mergeArguments = ReflectionHelper.arguments(base);
                                                        Method mergeMethod = ReflectionHelper.findMethod(8823774103388406953L, key);
                                                        try {
                                                            combined = (BigInteger) mergeMethod.invoke(lowered, mergeArguments);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        try {
                                                            outcome = combined;
                                                            // With nonzero state and encryptionKey >= 0, the
                                                            // outcome is compared with the first static field.
                                                            if (encryptionKey < 0) {
                                                                break factorFound;
                                                            }
                                                            if (state == 0) {
                                                                break factorChecked;
                                                            }
                                                            Object[] compareArguments = ReflectionHelper.arguments(ReflectionHelper.findField(8824235786073173268L, key).get(null));
                                                            Method compareMethod = ReflectionHelper.findMethod(9065093438705774357L, key);
                                                            Object comparedValue = outcome;
                                                            try {
                                                                check = (Integer) compareMethod.invoke(comparedValue, compareArguments);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException e) {
                                                            throw passThrough(e);
                                                        }
                                                    }
                                                    // At or below that field, the no-argument Key2
                                                    // factory that appears only here is returned. Above
                                                    // it, or with zero state, the one-argument factory
                                                    // is applied to the outcome.
                                                    if (check <= 0) {
                                                        Object[] compositeArguments = ReflectionHelper.noArguments();
                                                        Method compositeMethod = ReflectionHelper.findMethod(8823828793623851073L, key);
                                                        try {
                                                            return (Key2) compositeMethod.invoke(null, compositeArguments);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    }
                                                    outcome = combined;
                                                }
                                                Object[] factorArguments = ReflectionHelper.arguments(outcome);
                                                Method factorMethod = ReflectionHelper.findMethod(8824149791254105959L, key);
                                                try {
                                                    outcome = factorMethod.invoke(null, factorArguments);
                                                } catch (InvocationTargetException e) {
                                                    outcomeError = e;
                                                    throw outcomeError.getTargetException();
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (InvocationTargetException) null;
                                                }
                                                // Returns the Key2 produced by the one-argument
                                                // factory above.
                                                return (Key2) outcome;
                                            } catch (InvocationTargetException e) {
                                                outcomeError = e;
                                            }
                                            throw outcomeError.getTargetException();
                                        }
                                        try {
                                            // Rethrows the failure recorded during the step
                                            // checks; passThrough hands back the same object.
                                            throw passThrough(stepFailure);
                                        } catch (IllegalArgumentException e) {
                                            stepRethrown = e;
                                        }
                                        throw passThrough(stepRethrown);
                                    }
                                }
                            }
                            try {
                                // Rethrows a failure recorded while testing current against the
                                // first static field or primaryOffset.
                                throw passThrough(pending);
                            } catch (IllegalArgumentException e) {
                                rethrown = e;
                            }
                            throw passThrough(rethrown);
                        }
                        // Only a passed round counts toward lvlOfSecurity.
                        round++;
                    }
                    resume = state;
                }
                // Nonzero state starts the next round; zero state switches to the completion
                // branch.
                if (resume != 0) {
                    continue rounds;
                }
                finished = 1;
            }
            break;
        }
        // The sampling call's own exception is rethrown, not its reflective wrapper.
        throw failure.getTargetException();
    }

    /**
     * Checks object against one or two int measures read from it through reflective instance calls
     * and throws IllegalArgumentException when they fall short. The parameters are packed into
     * mixedKey exactly as generateKey packs its arguments.
     */
    private static void validate(BigInteger object, short key, char numberOfBits, int approximateLength, String stringSupplier) throws Throwable {
        long mixedKey = (long) key << 48 | (long) numberOfBits << 48 >>> 16 | (long) approximateLength << 32 >>> 32;
        // state decides which checks run: only zero state tests for null, and only zero state with
        // key >= 0 adds the second measure.
        int state = Key2.checkState();
        IllegalArgumentException failure;
        rejected:
        {
            BigInteger value;
            try {
                value = object;
                // With zero state, a null object goes straight to the exception below.
                if (state == 0) {
                    if (value == null) {
                        break rejected;
                    }
                    value = object;
                }
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
            int measure;
            int minimum;
            measured:
            {
                IllegalArgumentException pending;
                try {
                    Object[] arguments = ReflectionHelper.noArguments();
                    // The first measure has to be at least 1.
                    Method method = ReflectionHelper.findMethod(1228916404857686851L, mixedKey);
                    BigInteger target = value;
                    try {
                        measure = (Integer) method.invoke(target, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    minimum = 1;
                    // A negative key or nonzero state stops after the first measure. Otherwise a
                    // first measure below 1 fails at once, and the second measure read from object
                    // has to reach 2; for example, a second measure of 1 fails and 2 passes.
                    if (key < 0 || state != 0) {
                        break measured;
                    }
                    if (measure < minimum) {
                        break rejected;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        throw passThrough(e);
                    } catch (IllegalArgumentException rethrown) {
                        pending = rethrown;
                        throw passThrough(pending);
                    }
                }
                try {
                    Object[] arguments = ReflectionHelper.noArguments();
                    Method method = ReflectionHelper.findMethod(1280353186940511607L, mixedKey);
                    try {
                        measure = (Integer) method.invoke(object, arguments);
                        minimum = 2;
                        break measured;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    pending = e;
                }
                throw passThrough(pending);
            }
            try {
                // Returns normally on success; any smaller measure falls through to the exception.
                if (measure >= minimum) {
                    return;
                }
            } catch (IllegalArgumentException e) {
                failure = e;
                throw passThrough(failure);
            }
        }
        try {
            // The message is stringSupplier followed by a table entry chosen from fixed numbers
            // and (int) mixedKey, which equals approximateLength. A null stringSupplier prints as
            // "null" through string concatenation.
            throw new IllegalArgumentException("" + stringSupplier + decodeString(-372107730 - 1193, -372107730 - 4762, (int) mixedKey));
        } catch (IllegalArgumentException e) {
            failure = e;
        }
        throw passThrough(failure);
    }

    /**
     * Returns its argument unchanged. It is used as throw passThrough(e), so the same exception
     * object, with its stack trace, propagates.
     */
    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of the string table once and caches the result
    private static String decodeString(int indexKey, int maskKey, int callKey) {
        // index keeps only the low 16 bits of the mix, so it can range from 0 to 65535. The tables
        // hold four entries, so only arguments that mix to 0 through 3 can be looked up.
        int index = (indexKey ^ callKey ^ 0x367) & 0xffff;
        // The cache is keyed by index alone, so the maskKey and callKey of the first call for an
        // index decide its cached text; later calls with other keys get that same text.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first stored char selects a shift from a fixed 256-entry table;
            // that char is read before it is itself unmasked.
            switch (chars[0] & 0xff) {
                case 0: shift = 37; break;
                case 1: shift = 35; break;
                case 2: shift = 133; break;
                case 3: shift = 162; break;
                case 4: shift = 1; break;
                case 5: shift = 54; break;
                case 6: shift = 14; break;
                case 7: shift = 171; break;
                case 8: shift = 118; break;
                case 9: shift = 176; break;
                case 10: shift = 33; break;
                case 11: shift = 62; break;
                case 12: shift = 27; break;
                case 13: shift = 205; break;
                case 14: shift = 113; break;
                case 15: shift = 0; break;
                case 16: shift = 203; break;
                case 17: shift = 236; break;
                case 18: shift = 157; break;
                case 19: shift = 238; break;
                case 20: shift = 241; break;
                case 21: shift = 170; break;
                case 22: shift = 219; break;
                case 23: shift = 158; break;
                case 24: shift = 209; break;
                case 25: shift = 153; break;
                case 26: shift = 168; break;
                case 27: shift = 137; break;
                case 28: shift = 198; break;
                case 29: shift = 129; break;
                case 30: shift = 255; break;
                case 31: shift = 4; break;
                case 32: shift = 188; break;
                case 33: shift = 214; break;
                case 34: shift = 57; break;
                case 35: shift = 143; break;
                case 36: shift = 237; break;
                case 37: shift = 124; break;
                case 38: shift = 117; break;
                case 39: shift = 92; break;
                case 40: shift = 183; break;
                case 41: shift = 239; break;
                case 42: shift = 85; break;
                case 43: shift = 5; break;
                case 44: shift = 64; break;
                case 45: shift = 139; break;
                case 46: shift = 94; break;
                case 47: shift = 208; break;
                case 48: shift = 63; break;
                case 49: shift = 144; break;
                case 50: shift = 10; break;
                case 51: shift = 127; break;
                case 52: shift = 49; break;
                case 53: shift = 53; break;
                case 54: shift = 8; break;
                case 55: shift = 140; break;
                case 56: shift = 222; break;
                case 57: shift = 248; break;
                case 58: shift = 99; break;
                case 59: shift = 30; break;
                case 60: shift = 132; break;
                case 61: shift = 125; break;
                case 62: shift = 218; break;
                case 63: shift = 253; break;
                case 64: shift = 192; break;
                case 65: shift = 52; break;
                case 66: shift = 16; break;
                case 67: shift = 19; break;
                case 68: shift = 172; break;
                case 69: shift = 21; break;
                case 70: shift = 166; break;
                case 71: shift = 107; break;
                case 72: shift = 182; break;
                case 73: shift = 175; break;
                case 74: shift = 41; break;
                case 75: shift = 40; break;
                case 76: shift = 151; break;
                case 77: shift = 233; break;
                case 78: shift = 232; break;
                case 79: shift = 213; break;
                case 80: shift = 155; break;
                case 81: shift = 199; break;
                case 82: shift = 189; break;
                case 83: shift = 83; break;
                case 84: shift = 193; break;
                case 85: shift = 17; break;
                case 86: shift = 12; break;
                case 87: shift = 67; break;
                case 88: shift = 97; break;
                case 89: shift = 28; break;
                case 90: shift = 91; break;
                case 91: shift = 207; break;
                case 92: shift = 174; break;
                case 93: shift = 225; break;
                case 94: shift = 23; break;
                case 95: shift = 243; break;
                case 96: shift = 59; break;
                case 97: shift = 244; break;
                case 98: shift = 98; break;
                case 99: shift = 178; break;
                case 100: shift = 154; break;
                case 101: shift = 194; break;
                case 102: shift = 245; break;
                case 103: shift = 191; break;
                case 104: shift = 215; break;
                case 105: shift = 136; break;
                case 106: shift = 77; break;
                case 107: shift = 71; break;
                case 108: shift = 145; break;
                case 109: shift = 142; break;
                case 110: shift = 58; break;
                case 111: shift = 11; break;
                case 112: shift = 152; break;
                case 113: shift = 211; break;
                case 114: shift = 69; break;
                case 115: shift = 15; break;
                case 116: shift = 161; break;
                case 117: shift = 45; break;
                case 118: shift = 114; break;
                case 119: shift = 231; break;
                case 120: shift = 26; break;
                case 121: shift = 147; break;
                case 122: shift = 55; break;
                case 123: shift = 197; break;
                case 124: shift = 156; break;
                case 125: shift = 105; break;
                case 126: shift = 95; break;
                case 127: shift = 242; break;
                case 128: shift = 34; break;
                case 129: shift = 22; break;
                case 130: shift = 246; break;
                case 131: shift = 61; break;
                case 132: shift = 103; break;
                case 133: shift = 3; break;
                case 134: shift = 78; break;
                case 135: shift = 96; break;
                case 136: shift = 81; break;
                case 137: shift = 134; break;
                case 138: shift = 74; break;
                case 139: shift = 75; break;
                case 140: shift = 29; break;
                case 141: shift = 112; break;
                case 142: shift = 196; break;
                case 143: shift = 146; break;
                case 144: shift = 25; break;
                case 145: shift = 121; break;
                case 146: shift = 86; break;
                case 147: shift = 210; break;
                case 148: shift = 18; break;
                case 149: shift = 60; break;
                case 150: shift = 111; break;
                case 151: shift = 7; break;
                case 152: shift = 169; break;
                case 153: shift = 202; break;
                case 154: shift = 42; break;
                case 155: shift = 31; break;
                case 156: shift = 13; break;
                case 157: shift = 254; break;
                case 158: shift = 70; break;
                case 159: shift = 212; break;
                case 160: shift = 88; break;
                case 161: shift = 234; break;
                case 162: shift = 177; break;
                case 163: shift = 252; break;
                case 164: shift = 101; break;
                case 165: shift = 131; break;
                case 166: shift = 80; break;
                case 167: shift = 160; break;
                case 168: shift = 79; break;
                case 169: shift = 230; break;
                case 170: shift = 185; break;
                case 171: shift = 227; break;
                case 172: shift = 167; break;
                case 173: shift = 128; break;
                case 174: shift = 44; break;
                case 175: shift = 6; break;
                case 176: shift = 138; break;
                case 177: shift = 186; break;
                case 178: shift = 201; break;
                case 179: shift = 9; break;
                case 180: shift = 104; break;
                case 181: shift = 130; break;
                case 182: shift = 72; break;
                case 183: shift = 116; break;
                case 184: shift = 200; break;
                case 185: shift = 187; break;
                case 186: shift = 50; break;
                case 187: shift = 195; break;
                case 188: shift = 223; break;
                case 189: shift = 148; break;
                case 190: shift = 247; break;
                case 191: shift = 84; break;
                case 192: shift = 110; break;
                case 193: shift = 216; break;
                case 194: shift = 102; break;
                case 195: shift = 65; break;
                case 196: shift = 119; break;
                case 197: shift = 135; break;
                case 198: shift = 221; break;
                case 199: shift = 126; break;
                case 200: shift = 141; break;
                case 201: shift = 251; break;
                case 202: shift = 82; break;
                case 203: shift = 150; break;
                case 204: shift = 228; break;
                case 205: shift = 2; break;
                case 206: shift = 180; break;
                case 207: shift = 56; break;
                case 208: shift = 163; break;
                case 209: shift = 235; break;
                case 210: shift = 122; break;
                case 211: shift = 226; break;
                case 212: shift = 36; break;
                case 213: shift = 204; break;
                case 214: shift = 20; break;
                case 215: shift = 47; break;
                case 216: shift = 159; break;
                case 217: shift = 165; break;
                case 218: shift = 217; break;
                case 219: shift = 73; break;
                case 220: shift = 149; break;
                case 221: shift = 38; break;
                case 222: shift = 229; break;
                case 223: shift = 220; break;
                case 224: shift = 87; break;
                case 225: shift = 164; break;
                case 226: shift = 39; break;
                case 227: shift = 68; break;
                case 228: shift = 89; break;
                case 229: shift = 190; break;
                case 230: shift = 249; break;
                case 231: shift = 120; break;
                case 232: shift = 46; break;
                case 233: shift = 224; break;
                case 234: shift = 43; break;
                case 235: shift = 76; break;
                case 236: shift = 123; break;
                case 237: shift = 173; break;
                case 238: shift = 90; break;
                case 239: shift = 184; break;
                case 240: shift = 240; break;
                case 241: shift = 48; break;
                case 242: shift = 206; break;
                case 243: shift = 93; break;
                case 244: shift = 51; break;
                case 245: shift = 32; break;
                case 246: shift = 109; break;
                case 247: shift = 115; break;
                case 248: shift = 24; break;
                case 249: shift = 106; break;
                case 250: shift = 179; break;
                case 251: shift = 108; break;
                case 252: shift = 100; break;
                case 253: shift = 181; break;
                case 254: shift = 66; break;
                default: shift = 250; break;
            }
            int mixed;
            // evenMask is the low byte of maskKey ^ callKey minus shift, wrapped into 0-255. For
            // example, low byte 16 and shift 37 give 16 - 37 + 256 = 235.
            int evenMask = ((mixed = maskKey ^ callKey) & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            // oddMask is built the same way from bits 8-15 of the same mix.
            int oddMask = ((mixed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Even and odd positions use separate running masks, so the two interleaved sequences
            // are unmasked independently.
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenMask);
                    // The next mask is the current 8-bit mask rotated right by 3, XORed with the
                    // char just unmasked and kept to 8 bits; 235 rotates to 125. Each mask depends
                    // on the chars unmasked before it, so an entry has to be processed from its
                    // first char.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            // Stored interned, so later calls for this index return the same instance without
            // recomputing it.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    /**
     * Casts thrown to the inferred type T, which is erased at run time, so the original throwable,
     * checked or not, is thrown unchanged. The RuntimeException return type lets callers write
     * throw sneakyThrow(x), so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
