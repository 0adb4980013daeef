package com.jetbrains.codeWithMe.crypto;

import com.jetbrains.lib.core.impl.util.crypto.CryptoException;
import com.jetbrains.lib.core.impl.util.crypto.Message;
import com.jetbrains.lib.core.impl.util.crypto.SecurityMode;
import com.jetbrains.lib.core.impl.util.crypto.keys.Key2;
import com.jetbrains.lib.core.impl.util.crypto.keys.KeyContext;
import com.jetbrains.lib.core.impl.util.crypto.keys.PrivateKey;
import com.jetbrains.lib.core.impl.util.crypto.support.Header;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

class BigIntegerCodec {

    private Key2 keyHolder;
    private boolean initialized;
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    // unpacks the string table: each chunk is prefixed by its length and XOR-masked
    static {
        String[] strings = new String[4];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0003';
        int position = -1;
        int xorKey = 3;
        boolean lastSection = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 39;
                        break;
                    case 1:
                        mask = 97;
                        break;
                    case 2:
                        mask = 32;
                        break;
                    case 3:
                        mask = 32;
                        break;
                    case 4:
                        mask = 9;
                        break;
                    case 5:
                        mask = 115;
                        break;
                    default:
                        mask = 7;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastSection) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u001f';
            position = -1;
            xorKey = 24;
            lastSection = true;
        }
        encryptedStrings = strings;
        decodedStrings = new String[4];
    }

    public void setup(boolean sendModeFlag, Message context, long key) throws Throwable {
        // derived keys for the reflective lookups
        long unwrapKey = key ^ 0x3f2b81e428e4L;
        int unwrapHigh = (int) (unwrapKey >>> 48);
        int unwrapMid = (int) (unwrapKey << 16 >>> 48);
        int unwrapLow = (int) (unwrapKey << 32 >>> 32);
        long valueKey = key ^ 0x96ec4a51ae6L;
        long strengthKey = key ^ 0x1612f68683f2L;
        int strengthHigh = (int) (strengthKey >>> 48);
        int strengthMid = (int) (strengthKey << 16 >>> 48);
        int strengthLow = (int) (strengthKey << 32 >>> 32);
        long flagKey = key ^ 0x77e17b28c205L;
        long modeKey = key ^ 0x1043b56f7975L;
        long headerKey = key ^ 0x23ca61e7be45L;
        int headerHigh = (int) (headerKey >>> 48);
        int headerMid = (int) (headerKey << 16 >>> 48);
        int headerLow = (int) (headerKey << 32 >>> 32);
        long checkKey = key ^ 0x3a59d294b68dL;
        int checkHigh = (int) (checkKey >>> 48);
        int checkMid = (int) (checkKey << 16 >>> 48);
        int checkLow = (int) (checkKey << 32 >>> 32);

        if (context instanceof KeyContext) {
            KeyContext keyContext = (KeyContext) context;
            Object[] unwrapArgs = ReflectionHelper.args((short) unwrapHigh, (char) unwrapMid, unwrapLow);
            Method unwrapMethod = ReflectionHelper.method(7193693370220847865L, key);
            try {
                context = (Message) unwrapMethod.invoke(keyContext, unwrapArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        }
        ReflectionHelper.field(7240800642940502435L, key).setBoolean(this, sendModeFlag);
        Key2 keyInfo = (Key2) context;
        ReflectionHelper.field(7240872639538506105L, key).set(this, keyInfo);
        Object holder = ReflectionHelper.field(7240872639538506105L, key).get(this);
        Object[] valueArgs = ReflectionHelper.args(valueKey);
        Method valueMethod = ReflectionHelper.method(7240731349298776194L, key);
        Object value;
        try {
            value = valueMethod.invoke(holder, valueArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Object[] strengthArgs = ReflectionHelper.args((short) strengthHigh, (char) strengthMid, value, strengthLow);
        Method strengthMethod = ReflectionHelper.method(7239655374607263461L, key);
        int strength;
        try {
            strength = (Integer) strengthMethod.invoke(null, strengthArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }

        Object holder1 = ReflectionHelper.field(7240872639538506105L, key).get(this);
        Object[] flagArgs = ReflectionHelper.args(flagKey);
        Method flagMethod = ReflectionHelper.method(7193749199303649235L, key);
        boolean keyFlag;
        try {
            keyFlag = (Boolean) flagMethod.invoke(holder1, flagArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Object[] modeArgs = ReflectionHelper.args(keyFlag, sendModeFlag, modeKey);
        Method modeMethod = ReflectionHelper.method(7239734051110418192L, key);
        SecurityMode securityMode;
        try {
            securityMode = (SecurityMode) modeMethod.invoke(this, modeArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Header header = new Header((short) headerHigh, (char) headerMid, headerLow,
                throwException(1624874790 + 25009, 1624874790 + (char) -11338, (int) key), strength,
                (Key2) ReflectionHelper.field(7240872639538506105L, key).get(this), securityMode);
        Object[] checkArgs = ReflectionHelper.args((short) checkHigh, header, (char) checkMid, checkLow);
        Method checkMethod = ReflectionHelper.method(7239539086888816338L, key);
        try {
            checkMethod.invoke(null, checkArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
    }

    public int computeByteLength(long key) throws Throwable {
        long valueKey = key ^ 0x5e09d533c19aL;
        Object holder = ReflectionHelper.field(-4683488343934143995L, key).get(this);
        Object[] valueArgs = ReflectionHelper.args(valueKey);
        Method valueMethod = ReflectionHelper.method(-4683627427066555394L, key);
        Object value;
        try {
            value = valueMethod.invoke(holder, valueArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Object[] noArgs = ReflectionHelper.noArgs();
        Method bitLengthMethod = ReflectionHelper.method(-5158915519562232620L, key);
        int bitLength;
        try {
            bitLength = (Integer) bitLengthMethod.invoke(value, noArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        if (ReflectionHelper.field(-4683696654204445985L, key).getBoolean(this)) {
            return (bitLength + 7) / 8 - 1;
        }
        return (bitLength + 7) / 8;
    }

    public int computeByteLengthCeil(long key) throws Throwable {
        long valueKey = key ^ 0x3b946bf77944L;
        Object holder = ReflectionHelper.field(567046424120511195L, key).get(this);
        Object[] valueArgs = ReflectionHelper.args(valueKey);
        Method valueMethod = ReflectionHelper.method(566904030164380448L, key);
        Object value;
        try {
            value = valueMethod.invoke(holder, valueArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Object[] noArgs = ReflectionHelper.noArgs();
        Method bitLengthMethod = ReflectionHelper.method(52279813909181450L, key);
        int bitLength;
        try {
            bitLength = (Integer) bitLengthMethod.invoke(value, noArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        if (ReflectionHelper.field(566977640283628033L, key).getBoolean(this)) {
            return (bitLength + 7) / 8;
        }
        return (bitLength + 7) / 8 - 1;
    }

    public BigInteger fromBytes(short major, byte[] in, char ch, int start, int length, int i) throws Throwable {
        long span = (long) major << 48 | (long) ch << 48 >>> 16 | (long) i << 32 >>> 32;
        long l1 = span ^ 0x515e59297b92L;
        long l2 = span ^ 0xf578c1aba08L;

        Object[] sizeArgs = ReflectionHelper.args(l1);
        Method sizeMethod = ReflectionHelper.method(-4282382920583300884L, span);
        int inputSize;
        try {
            inputSize = (Integer) sizeMethod.invoke(this, sizeArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        if (length > inputSize + 1) {
            throw new CryptoException(throwException(677762970 - 14178, 677762970 - 4085, (int) span));
        }
        Object[] sizeArgs1 = ReflectionHelper.args(l1);
        Method sizeMethod1 = ReflectionHelper.method(-4282382920583300884L, span);
        int inputSize1;
        try {
            inputSize1 = (Integer) sizeMethod1.invoke(this, sizeArgs1);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        if (length == inputSize1 + 1
                && !ReflectionHelper.field(-4282224046237802163L, span).getBoolean(this)) {
            throw new CryptoException(throwException(677762970 - 14175, 677762970 - 6329, (int) span));
        }

        byte[] packedData;
        if (start != 0 || length != in.length) {
            packedData = new byte[length];
            Object[] copyArgs = ReflectionHelper.args(in, start, packedData, 0, length);
            Method copyMethod = ReflectionHelper.method(-4380205990746096730L, span);
            try {
                copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        } else {
            packedData = in;
        }
        BigInteger bigInteger1 = new BigInteger(1, packedData);

        Object header = ReflectionHelper.field(-4282156387553375849L, span).get(this);
        Object[] limitArgs = ReflectionHelper.args(l2);
        Method limitMethod = ReflectionHelper.method(-4282297667062421396L, span);
        Object limit;
        try {
            limit = limitMethod.invoke(header, limitArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Object[] compareArgs = ReflectionHelper.args(limit);
        Method compareMethod = ReflectionHelper.method(-4326648636683218644L, span);
        int comparison;
        try {
            comparison = (Integer) compareMethod.invoke(bigInteger1, compareArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        if (comparison < 0) {
            return bigInteger1;
        }
        throw new CryptoException(throwException(677762970 - 14175, 677762970 - 6329, (int) span));
    }

    public byte[] toBytes(long key, BigInteger v) throws Throwable {
        long sizeKey = key ^ 0x165346e70a93L;
        Object[] noArgs = ReflectionHelper.noArgs();
        Method bytesMethod = ReflectionHelper.method(958801175756597883L, key);
        byte[] bytes;
        try {
            bytes = (byte[]) bytesMethod.invoke(v, noArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }

        if (ReflectionHelper.field(958520683373455506L, key).getBoolean(this)) {
            if (bytes[0] == 0) {
                Object[] sizeArgs = ReflectionHelper.args(sizeKey);
                Method sizeMethod = ReflectionHelper.method(958675886781316122L, key);
                int outputSize;
                try {
                    outputSize = (Integer) sizeMethod.invoke(this, sizeArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                if (bytes.length > outputSize) {
                    // drop the leading zero byte
                    byte[] dest = new byte[bytes.length - 1];
                    Object[] copyArgs = ReflectionHelper.args(bytes, 1, dest, 0, dest.length);
                    Method copyMethod = ReflectionHelper.method(786233601359393401L, key);
                    try {
                        copyMethod.invoke(null, copyArgs);
                        return dest;
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
            }
            Object[] sizeArgs = ReflectionHelper.args(sizeKey);
            Method sizeMethod = ReflectionHelper.method(958675886781316122L, key);
            int outputSize;
            try {
                outputSize = (Integer) sizeMethod.invoke(this, sizeArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            if (bytes.length < outputSize) {
                // left-pad with zero bytes up to the output size
                Object[] paddedSizeArgs = ReflectionHelper.args(sizeKey);
                Method paddedSizeMethod = ReflectionHelper.method(958675886781316122L, key);
                int paddedSize;
                try {
                    paddedSize = (Integer) paddedSizeMethod.invoke(this, paddedSizeArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                byte[] padded = new byte[paddedSize];
                Object[] copyArgs = ReflectionHelper.args(bytes, 0, padded, padded.length - bytes.length, bytes.length);
                Method copyMethod = ReflectionHelper.method(786233601359393401L, key);
                try {
                    copyMethod.invoke(null, copyArgs);
                    return padded;
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
            return bytes;
        }

        byte[] unsigned;
        if (bytes[0] == 0) {
            unsigned = new byte[bytes.length - 1];
            Object[] copyArgs = ReflectionHelper.args(bytes, 1, unsigned, 0, unsigned.length);
            Method copyMethod = ReflectionHelper.method(786233601359393401L, key);
            try {
                copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        } else {
            unsigned = new byte[bytes.length];
            Object[] copyArgs = ReflectionHelper.args(bytes, 0, unsigned, 0, unsigned.length);
            Method copyMethod = ReflectionHelper.method(786233601359393401L, key);
            try {
                copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        }
        // wipe the intermediate array
        Object[] fillArgs = ReflectionHelper.args(bytes, (byte) 0);
        Method fillMethod = ReflectionHelper.method(785409411082547595L, key);
        try {
            fillMethod.invoke(null, fillArgs);
            return unsigned;
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
    }

    public BigInteger computeSharedValue(BigInteger input, long key) throws Throwable {
        long exponentKey = key ^ 0x1123e893f1e2L;
        long firstFactorKey = key ^ 0x3ccb3b03d639L;
        int firstFactorHigh = (int) (firstFactorKey >>> 48);
        int firstFactorMid = (int) (firstFactorKey << 16 >>> 48);
        int firstFactorLow = (int) (firstFactorKey << 32 >>> 32);
        long secondFactorKey = key ^ 0x4460ccf4feceL;
        int secondFactorHigh = (int) (secondFactorKey >>> 48);
        int secondFactorMid = (int) (secondFactorKey << 16 >>> 48);
        int secondFactorLow = (int) (secondFactorKey << 32 >>> 32);
        long firstExponentKey = key ^ 0x180305db375fL;
        long secondExponentKey = key ^ 0xe2a2712adbdL;
        long coefficientKey = key ^ 0x605d6d032d66L;
        long modulusKey = key ^ 0x2b1b60b18ebeL;
        long plainExponentKey = key ^ 0x27a37b5c9166L;

        Key2 keyInfo = (Key2) ReflectionHelper.field(-1142615537782801119L, key).get(this);
        if (keyInfo instanceof PrivateKey) {
            keyInfo = (Key2) ReflectionHelper.field(-1142615537782801119L, key).get(this);
            PrivateKey privateKey = (PrivateKey) keyInfo;
            Object[] exponentArgs = ReflectionHelper.args(exponentKey);
            Method exponentMethod = ReflectionHelper.method(-1142499932450902742L, key);
            BigInteger exponent;
            try {
                exponent = (BigInteger) exponentMethod.invoke(privateKey, exponentArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            if (exponent != null) {
                Object[] firstFactorArgs = ReflectionHelper.args((short) firstFactorHigh, (char) firstFactorMid, firstFactorLow);
                Method firstFactorMethod = ReflectionHelper.method(-1142397064663277135L, key);
                BigInteger firstFactor;
                try {
                    firstFactor = (BigInteger) firstFactorMethod.invoke(privateKey, firstFactorArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] secondFactorArgs = ReflectionHelper.args((short) secondFactorHigh, (char) secondFactorMid, secondFactorLow);
                Method secondFactorMethod = ReflectionHelper.method(-1142323751110970732L, key);
                BigInteger secondFactor;
                try {
                    secondFactor = (BigInteger) secondFactorMethod.invoke(privateKey, secondFactorArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] firstExponentArgs = ReflectionHelper.args(firstExponentKey);
                Method firstExponentMethod = ReflectionHelper.method(-1142228622844580076L, key);
                BigInteger firstExponent;
                try {
                    firstExponent = (BigInteger) firstExponentMethod.invoke(privateKey, firstExponentArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] secondExponentArgs = ReflectionHelper.args(secondExponentKey);
                Method secondExponentMethod = ReflectionHelper.method(-1143342595812410854L, key);
                BigInteger secondExponent;
                try {
                    secondExponent = (BigInteger) secondExponentMethod.invoke(privateKey, secondExponentArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] coefficientArgs = ReflectionHelper.args(coefficientKey);
                Method coefficientMethod = ReflectionHelper.method(-1143251501453969110L, key);
                BigInteger coefficient;
                try {
                    coefficient = (BigInteger) coefficientMethod.invoke(privateKey, coefficientArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }

                Object[] firstReduceArgs = ReflectionHelper.args(firstFactor);
                Method firstReduceMethod = ReflectionHelper.method(-1143205155306568038L, key);
                Object firstReduced;
                try {
                    firstReduced = firstReduceMethod.invoke(input, firstReduceArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] firstPowerArgs = ReflectionHelper.args(firstExponent, firstFactor);
                Method firstPowerMethod = ReflectionHelper.method(-630440616135509666L, key);
                BigInteger firstPart;
                try {
                    firstPart = (BigInteger) firstPowerMethod.invoke(firstReduced, firstPowerArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] secondReduceArgs = ReflectionHelper.args(secondFactor);
                Method secondReduceMethod = ReflectionHelper.method(-1143205155306568038L, key);
                Object secondReduced;
                try {
                    secondReduced = secondReduceMethod.invoke(input, secondReduceArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] secondPowerArgs = ReflectionHelper.args(secondExponent, secondFactor);
                Method secondPowerMethod = ReflectionHelper.method(-630440616135509666L, key);
                BigInteger secondPart;
                try {
                    secondPart = (BigInteger) secondPowerMethod.invoke(secondReduced, secondPowerArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] differenceArgs = ReflectionHelper.args(secondPart);
                Method differenceMethod = ReflectionHelper.method(-610094742531835609L, key);
                BigInteger difference;
                try {
                    difference = (BigInteger) differenceMethod.invoke(firstPart, differenceArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] scaleArgs = ReflectionHelper.args(coefficient);
                Method scaleMethod = ReflectionHelper.method(-629634122992478147L, key);
                BigInteger scaled;
                try {
                    scaled = (BigInteger) scaleMethod.invoke(difference, scaleArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] reduceArgs = ReflectionHelper.args(firstFactor);
                Method reduceMethod = ReflectionHelper.method(-629850086927035575L, key);
                BigInteger reduced;
                try {
                    reduced = (BigInteger) reduceMethod.invoke(scaled, reduceArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] productArgs = ReflectionHelper.args(secondFactor);
                Method productMethod = ReflectionHelper.method(-629634122992478147L, key);
                Object product;
                try {
                    product = productMethod.invoke(reduced, productArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] combineArgs = ReflectionHelper.args(secondPart);
                Method combineMethod = ReflectionHelper.method(-629419755510082813L, key);
                BigInteger result;
                try {
                    result = (BigInteger) combineMethod.invoke(product, combineArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }

                // verify the combined result before returning it
                Object[] modulusArgs = ReflectionHelper.args(modulusKey);
                Method modulusMethod = ReflectionHelper.method(-1142756823730119462L, key);
                Object modulus;
                try {
                    modulus = modulusMethod.invoke(privateKey, modulusArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] checkArgs = ReflectionHelper.args(exponent, modulus);
                Method checkMethod = ReflectionHelper.method(-630440616135509666L, key);
                BigInteger check;
                try {
                    check = (BigInteger) checkMethod.invoke(result, checkArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] equalsArgs = ReflectionHelper.args(input);
                Method equalsMethod = ReflectionHelper.method(-628878596669176164L, key);
                boolean matches;
                try {
                    matches = (Boolean) equalsMethod.invoke(check, equalsArgs);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                if (matches) {
                    return result;
                }
                throw new IllegalStateException(throwException(-993117390 - -22874, -993117390 - -(char) -20462, (int) key));
            }
        }

        Object holder = ReflectionHelper.field(-1142615537782801119L, key).get(this);
        Object[] plainExponentArgs = ReflectionHelper.args(plainExponentKey);
        Method plainExponentMethod = ReflectionHelper.method(-1143106943569472543L, key);
        Object plainExponent;
        try {
            plainExponent = plainExponentMethod.invoke(holder, plainExponentArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Object holder1 = ReflectionHelper.field(-1142615537782801119L, key).get(this);
        Object[] modulusArgs = ReflectionHelper.args(modulusKey);
        Method modulusMethod = ReflectionHelper.method(-1142756823730119462L, key);
        Object modulus;
        try {
            modulus = modulusMethod.invoke(holder1, modulusArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
        Object[] powerArgs = ReflectionHelper.args(plainExponent, modulus);
        Method powerMethod = ReflectionHelper.method(-630440616135509666L, key);
        try {
            return (BigInteger) powerMethod.invoke(input, powerArgs);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
        }
    }

    // picks one of four static modes from the two flags
    private SecurityMode selectMode(boolean keyFlag, boolean modeFlag, long key) throws IllegalAccessException {
        if (keyFlag && modeFlag) {
            return (SecurityMode) ReflectionHelper.field(2093773880306881887L, key).get(null);
        }
        if (!keyFlag && modeFlag) {
            return (SecurityMode) ReflectionHelper.field(2093674835132374866L, key).get(null);
        }
        if (!keyFlag && !modeFlag) {
            return (SecurityMode) ReflectionHelper.field(2093863440752407114L, key).get(null);
        }
        return (SecurityMode) ReflectionHelper.field(2093726968264274561L, key).get(null);
    }

    // decodes and caches the string table entry selected by the arguments
    private static String throwException(int id, int seed, int key) {
        int index = (id ^ key ^ 0x60e9) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 124; break;
                case 1: shift = 165; break;
                case 2: shift = 253; break;
                case 3: shift = 228; break;
                case 4: shift = 97; break;
                case 5: shift = 175; break;
                case 6: shift = 150; break;
                case 7: shift = 146; break;
                case 8: shift = 127; break;
                case 9: shift = 201; break;
                case 10: shift = 220; break;
                case 11: shift = 164; break;
                case 12: shift = 82; break;
                case 13: shift = 54; break;
                case 14: shift = 189; break;
                case 15: shift = 48; break;
                case 16: shift = 195; break;
                case 17: shift = 61; break;
                case 18: shift = 246; break;
                case 19: shift = 202; break;
                case 20: shift = 108; break;
                case 21: shift = 159; break;
                case 22: shift = 52; break;
                case 23: shift = 116; break;
                case 24: shift = 46; break;
                case 25: shift = 42; break;
                case 26: shift = 237; break;
                case 27: shift = 11; break;
                case 28: shift = 24; break;
                case 29: shift = 254; break;
                case 30: shift = 101; break;
                case 31: shift = 93; break;
                case 32: shift = 171; break;
                case 33: shift = 109; break;
                case 34: shift = 92; break;
                case 35: shift = 217; break;
                case 36: shift = 170; break;
                case 37: shift = 149; break;
                case 38: shift = 227; break;
                case 39: shift = 59; break;
                case 40: shift = 138; break;
                case 41: shift = 2; break;
                case 42: shift = 184; break;
                case 43: shift = 134; break;
                case 44: shift = 58; break;
                case 45: shift = 216; break;
                case 46: shift = 34; break;
                case 47: shift = 221; break;
                case 48: shift = 248; break;
                case 49: shift = 14; break;
                case 50: shift = 64; break;
                case 51: shift = 47; break;
                case 52: shift = 185; break;
                case 53: shift = 177; break;
                case 54: shift = 33; break;
                case 55: shift = 69; break;
                case 56: shift = 226; break;
                case 57: shift = 89; break;
                case 58: shift = 243; break;
                case 59: shift = 196; break;
                case 60: shift = 102; break;
                case 61: shift = 144; break;
                case 62: shift = 22; break;
                case 63: shift = 222; break;
                case 64: shift = 251; break;
                case 65: shift = 10; break;
                case 66: shift = 28; break;
                case 67: shift = 118; break;
                case 68: shift = 110; break;
                case 69: shift = 151; break;
                case 70: shift = 70; break;
                case 71: shift = 19; break;
                case 72: shift = 75; break;
                case 73: shift = 235; break;
                case 74: shift = 187; break;
                case 75: shift = 208; break;
                case 76: shift = 192; break;
                case 77: shift = 241; break;
                case 78: shift = 168; break;
                case 79: shift = 176; break;
                case 80: shift = 36; break;
                case 81: shift = 15; break;
                case 82: shift = 214; break;
                case 83: shift = 38; break;
                case 84: shift = 191; break;
                case 85: shift = 128; break;
                case 86: shift = 66; break;
                case 87: shift = 141; break;
                case 88: shift = 173; break;
                case 89: shift = 215; break;
                case 90: shift = 231; break;
                case 91: shift = 234; break;
                case 92: shift = 55; break;
                case 93: shift = 79; break;
                case 94: shift = 211; break;
                case 95: shift = 73; break;
                case 96: shift = 161; break;
                case 97: shift = 255; break;
                case 98: shift = 23; break;
                case 99: shift = 252; break;
                case 100: shift = 210; break;
                case 101: shift = 236; break;
                case 102: shift = 230; break;
                case 103: shift = 232; break;
                case 104: shift = 135; break;
                case 105: shift = 29; break;
                case 106: shift = 13; break;
                case 107: shift = 205; break;
                case 108: shift = 140; break;
                case 109: shift = 20; break;
                case 110: shift = 238; break;
                case 111: shift = 154; break;
                case 112: shift = 245; break;
                case 113: shift = 85; break;
                case 114: shift = 218; break;
                case 115: shift = 4; break;
                case 116: shift = 1; break;
                case 117: shift = 178; break;
                case 118: shift = 9; break;
                case 119: shift = 213; break;
                case 120: shift = 107; break;
                case 121: shift = 77; break;
                case 122: shift = 250; break;
                case 123: shift = 163; break;
                case 124: shift = 182; break;
                case 125: shift = 37; break;
                case 126: shift = 174; break;
                case 127: shift = 197; break;
                case 128: shift = 223; break;
                case 129: shift = 98; break;
                case 130: shift = 247; break;
                case 131: shift = 172; break;
                case 132: shift = 113; break;
                case 133: shift = 41; break;
                case 134: shift = 130; break;
                case 135: shift = 129; break;
                case 136: shift = 233; break;
                case 137: shift = 132; break;
                case 138: shift = 86; break;
                case 139: shift = 136; break;
                case 140: shift = 30; break;
                case 141: shift = 60; break;
                case 142: shift = 142; break;
                case 143: shift = 87; break;
                case 144: shift = 249; break;
                case 145: shift = 3; break;
                case 146: shift = 43; break;
                case 147: shift = 123; break;
                case 148: shift = 199; break;
                case 149: shift = 39; break;
                case 150: shift = 76; break;
                case 151: shift = 100; break;
                case 152: shift = 21; break;
                case 153: shift = 63; break;
                case 154: shift = 190; break;
                case 155: shift = 99; break;
                case 156: shift = 45; break;
                case 157: shift = 145; break;
                case 158: shift = 103; break;
                case 159: shift = 160; break;
                case 160: shift = 104; break;
                case 161: shift = 114; break;
                case 162: shift = 209; break;
                case 163: shift = 51; break;
                case 164: shift = 62; break;
                case 165: shift = 16; break;
                case 166: shift = 0; break;
                case 167: shift = 143; break;
                case 168: shift = 219; break;
                case 169: shift = 44; break;
                case 170: shift = 200; break;
                case 171: shift = 94; break;
                case 172: shift = 57; break;
                case 173: shift = 212; break;
                case 174: shift = 68; break;
                case 175: shift = 206; break;
                case 176: shift = 181; break;
                case 177: shift = 105; break;
                case 178: shift = 12; break;
                case 179: shift = 112; break;
                case 180: shift = 27; break;
                case 181: shift = 156; break;
                case 182: shift = 8; break;
                case 183: shift = 83; break;
                case 184: shift = 180; break;
                case 185: shift = 224; break;
                case 186: shift = 166; break;
                case 187: shift = 18; break;
                case 188: shift = 119; break;
                case 189: shift = 49; break;
                case 190: shift = 65; break;
                case 191: shift = 72; break;
                case 192: shift = 242; break;
                case 193: shift = 35; break;
                case 194: shift = 229; break;
                case 195: shift = 155; break;
                case 196: shift = 193; break;
                case 197: shift = 148; break;
                case 198: shift = 56; break;
                case 199: shift = 179; break;
                case 200: shift = 117; break;
                case 201: shift = 131; break;
                case 202: shift = 194; break;
                case 203: shift = 80; break;
                case 204: shift = 120; break;
                case 205: shift = 153; break;
                case 206: shift = 139; break;
                case 207: shift = 121; break;
                case 208: shift = 204; break;
                case 209: shift = 81; break;
                case 210: shift = 115; break;
                case 211: shift = 90; break;
                case 212: shift = 26; break;
                case 213: shift = 244; break;
                case 214: shift = 126; break;
                case 215: shift = 40; break;
                case 216: shift = 198; break;
                case 217: shift = 95; break;
                case 218: shift = 5; break;
                case 219: shift = 207; break;
                case 220: shift = 240; break;
                case 221: shift = 162; break;
                case 222: shift = 50; break;
                case 223: shift = 152; break;
                case 224: shift = 74; break;
                case 225: shift = 71; break;
                case 226: shift = 25; break;
                case 227: shift = 169; break;
                case 228: shift = 239; break;
                case 229: shift = 122; break;
                case 230: shift = 84; break;
                case 231: shift = 203; break;
                case 232: shift = 225; break;
                case 233: shift = 106; break;
                case 234: shift = 6; break;
                case 235: shift = 188; break;
                case 236: shift = 186; break;
                case 237: shift = 133; break;
                case 238: shift = 53; break;
                case 239: shift = 78; break;
                case 240: shift = 67; break;
                case 241: shift = 183; break;
                case 242: shift = 17; break;
                case 243: shift = 91; break;
                case 244: shift = 125; break;
                case 245: shift = 137; break;
                case 246: shift = 157; break;
                case 247: shift = 158; break;
                case 248: shift = 7; break;
                case 249: shift = 88; break;
                case 250: shift = 32; break;
                case 251: shift = 31; break;
                case 252: shift = 96; break;
                case 253: shift = 167; break;
                case 254: shift = 111; break;
                default: shift = 147; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
