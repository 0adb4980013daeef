package com.intellij.ide.licensing;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.ide.delayed.LicenseException;
import com.intellij.licensing.model.AbstractLicense;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

public final class ExpiringLicense extends AbstractLicense implements LicenseSource {
  private final SignedDataVerifier token;

  public ExpiringLicense(@NotNull String productName, @NotNull String licenseKey,
                         @NotNull Date startDate, Date endDate, long key) throws LicenseException {
    super();
    // Values handed on to the calls below are derived from the caller's key.
    long verifierKey = key ^ 0x4a1c050bee21L;
    int verifierHigh = (int) (verifierKey >>> 48);
    int verifierMid = (int) (verifierKey << 16 >>> 48);
    int verifierLow = (int) (verifierKey << 32 >>> 32);
    long taskKey = key ^ 0x6d7469b4e21aL;
    long errorKey = key ^ 0x3a79cd4182aaL;
    long parseKey = key ^ 0x41cff1db1e22L;
    long typeKey = key ^ 0x41caea5dcc14L;
    long payloadKey = key ^ 0x48223a4f99aL;
    long dataKey = key ^ 0x602e9a6fc4a5L;
    int dataHigh = (int) (dataKey >>> 48);
    int dataMid = (int) (dataKey << 16 >>> 48);
    int dataLow = (int) (dataKey << 32 >>> 32);
    long signatureKey = key ^ 0x35e21b3f4858L;
    int signatureHigh = (int) (signatureKey >>> 48);
    int signatureMid = (int) (signatureKey << 16 >>> 48);
    int signatureLow = (int) (signatureKey << 32 >>> 32);
    boolean passthrough = ControlFlags.passthrough();
    try {
      this.productName = productName;
      this.licenseKey = licenseKey;
      this.startDate = startDate;
      this.endDate = endDate;

      Object[] seedArgs = ReflectionHelper.noArgs();
      Method seedMethod = ReflectionHelper.method(-3141586301498169942L, key);
      long seed;
      try {
        seed = (Long) seedMethod.invoke(null, seedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Random rnd = new Random(seed);
      Object[] flagArgs = ReflectionHelper.noArgs();
      Method flagMethod = ReflectionHelper.method(-3017180864073378362L, key);
      int flag;
      try {
        flag = ((Boolean) flagMethod.invoke(rnd, flagArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int rejected = flag;
      if (key > 0L && !passthrough && rejected != 0) {
        Object[] factoryArgs = ReflectionHelper.args(null, new Class[]{},
            ReflectionHelper.field(-3017077599788153070L, key).get(null));
        Method factoryMethod = ReflectionHelper.method(-3117185476739206719L, key);
        Object factory;
        try {
          factory = factoryMethod.invoke(null, factoryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function function = Function.class.cast(factory);
        Object[] applyArgs = ReflectionHelper.args(productName);
        Method applyMethod = ReflectionHelper.method(-3119458535289927092L, key);
        Object converted;
        try {
          converted = applyMethod.invoke(function, applyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        SignedDataVerifier probe = new SignedDataVerifier((short) verifierHigh, converted, (char) verifierMid, verifierLow);
        Object[] checkArgs = ReflectionHelper.args(new ValidationTask(), taskKey);
        Method checkMethod = ReflectionHelper.method(-3151433030512354232L, key);
        Object checked;
        try {
          checked = checkMethod.invoke(probe, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        rejected = Boolean.TRUE.equals(checked) ? 1 : 0;
      }
      if (rejected != 0) {
        throw new LicenseException(errorKey, "");
      }

      SignedDataVerifier signedDataVerifier = new SignedDataVerifier((short) verifierHigh, productName, (char) verifierMid, verifierLow);
      Object[] validationArgs = ReflectionHelper.args(new ValidationTask(), taskKey);
      Method validationMethod = ReflectionHelper.method(-3151433030512354232L, key);
      Object obj;
      try {
        obj = validationMethod.invoke(signedDataVerifier, validationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!passthrough) {
        if (obj != Boolean.TRUE) {
          throw new LicenseException(errorKey, "");
        }
        Object[] textArgs = ReflectionHelper.args(new StringTask(), taskKey);
        Method textMethod = ReflectionHelper.method(-3151433030512354232L, key);
        try {
          obj = textMethod.invoke(signedDataVerifier, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] parseArgs = ReflectionHelper.args(parseKey, String.valueOf(obj));
      Method parseMethod = ReflectionHelper.method(-2882388318739208064L, key);
      Object parsed;
      try {
        parsed = parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionHelper.args(parsed, typeKey);
      Method typeMethod = ReflectionHelper.method(-3017001627951587163L, key);
      char typeChar;
      try {
        typeChar = (Character) typeMethod.invoke(null, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      int c = "".charAt(0);
      if (key > 0L && !passthrough) {
        if (c != typeChar) {
          // The license text must carry a valid signature.
          int check = "".charAt(0);
          if (check != typeChar) {
            throw new LicenseException(errorKey, "");
          }
          Object result = Boolean.TRUE;
          Object[] defaultArgs = ReflectionHelper.args(new DefaultFlag(), taskKey);
          Method defaultMethod = ReflectionHelper.method(-3151433030512354232L, key);
          Object defaultOutcome;
          try {
            defaultOutcome = defaultMethod.invoke(signedDataVerifier, defaultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          check = ((Boolean) result).equals(defaultOutcome) ? 1 : 0;
          if (check == 0) {
            throw new LicenseException(errorKey, "");
          }
          Object[] resultArgs = ReflectionHelper.args(new ResultTask(), taskKey);
          Method resultMethod = ReflectionHelper.method(-3151433030512354232L, key);
          try {
            result = resultMethod.invoke(signedDataVerifier, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String str = String.valueOf(result);
          if (!str.startsWith(decodeString(1019331390 + 14628, 1019331390 - 5981, (int) key))) {
            throw new LicenseException(errorKey, "");
          }
          int separator = str.indexOf(58, decodeString(1019331390 + 14629, -1019331390 - -10632, (int) key).length());
          if (separator <= decodeString(1019331390 + 14629, -1019331390 - -10632, (int) key).length()) {
            throw new LicenseException(errorKey, "");
          }
          Object[] decoderArgs = ReflectionHelper.noArgs();
          Method decoderMethod = ReflectionHelper.method(-3016928079659048143L, key);
          Object decoder;
          try {
            decoder = decoderMethod.invoke(null, decoderArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] bytesArgs = ReflectionHelper.args(str.substring(decodeString(1019331390 + 14629, -1019331390 - -10632,
              (int) key).length(), separator).getBytes(StandardCharsets.UTF_8));
          Method bytesMethod = ReflectionHelper.method(-3136520195953448063L, key);
          byte[] bytes;
          try {
            bytes = (byte[]) bytesMethod.invoke(decoder, bytesArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          SignedPayload payload = new SignedPayload(this, bytes, payloadKey);
          Object[] dataArgs = ReflectionHelper.args((short) dataHigh, (char) dataMid, dataLow);
          Method dataMethod = ReflectionHelper.method(-3016914878198781945L, key);
          String data;
          try {
            data = (String) dataMethod.invoke(null, dataArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] signatureArgs = ReflectionHelper.args((short) signatureHigh, (char) signatureMid, payload,
              signatureLow, data.getBytes(StandardCharsets.UTF_8));
          Method signatureMethod = ReflectionHelper.method(-3016799877599848001L, key);
          boolean signed;
          try {
            signed = (Boolean) signatureMethod.invoke(null, signatureArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!signed) {
            throw new LicenseException(errorKey, "");
          }
        }
        c = flag;
      }

      if (passthrough) {
        if (c != 0) {
          throw new LicenseException(errorKey, "");
        }
      } else if (c == 0) {
        Object[] factoryArgs = ReflectionHelper.args(null, new Class[]{},
            ReflectionHelper.field(-3017077599788153070L, key).get(null));
        Method factoryMethod = ReflectionHelper.method(-3117185476739206719L, key);
        Object factory;
        try {
          factory = factoryMethod.invoke(null, factoryArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function function = Function.class.cast(factory);
        Object[] applyArgs = ReflectionHelper.args(productName);
        Method applyMethod = ReflectionHelper.method(-3119458535289927092L, key);
        Object converted;
        try {
          converted = applyMethod.invoke(function, applyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        SignedDataVerifier probe = new SignedDataVerifier((short) verifierHigh, converted, (char) verifierMid, verifierLow);
        Object[] checkArgs = ReflectionHelper.args(new ValidationTask(), taskKey);
        Method checkMethod = ReflectionHelper.method(-3151433030512354232L, key);
        Object checked;
        try {
          checked = checkMethod.invoke(probe, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        c = Boolean.TRUE.equals(checked) ? 1 : 0;
        if (c != 0) {
          throw new LicenseException(errorKey, "");
        }
      }
      this.token = signedDataVerifier;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @NotNull String getProductName(short keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      String str = (String) ReflectionHelper.field(-1302954418692075074L, key).get(this);
      if (str == null) {
        Object[] arguments = ReflectionHelper.args(3);
        Method method = ReflectionHelper.method(-1300113950878113004L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return str;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @NotNull SignedDataVerifier getToken(long key) {
    try {
      SignedDataVerifier signedDataVerifier = (SignedDataVerifier) ReflectionHelper.field(-1776326315334689399L, key).get(this);
      if (key >= 0L && signedDataVerifier == null) {
        Object[] arguments = ReflectionHelper.args(4);
        Method method = ReflectionHelper.method(-1781370378210350682L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return signedDataVerifier;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @NotNull String getLicenseKey(short keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      String str = (String) ReflectionHelper.field(6073148952578420610L, key).get(this);
      if (str == null) {
        Object[] arguments = ReflectionHelper.args(5);
        Method method = ReflectionHelper.method(6073180740451293865L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return str;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public @NotNull Date getStartDate(short keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Date date = (Date) ReflectionHelper.field(6839826184616847316L, key).get(this);
      if (date == null) {
        Object[] arguments = ReflectionHelper.args(6);
        Method method = ReflectionHelper.method(6842456459377430548L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return date;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isValid(long key) {
    try {
      Object[] arguments = ReflectionHelper.args(key ^ 0x39e6c8fcb3b1L, true);
      Method method = ReflectionHelper.method(3139817262378697162L, key);
      try {
        return (Boolean) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean checkLicense(long key, boolean requestFlag) {
    try {
      long nameKey = key ^ 0x323ca548cc6bL;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMid = (int) (nameKey << 16 >>> 48);
      int nameLow = (int) (nameKey << 32 >>> 32);
      long requestKey = key ^ 0x376fb56e769bL;
      long checkKey = key ^ 0x2a85e209ac05L;
      boolean passthrough = ControlFlags.passthrough();
      Object verifier = ReflectionHelper.field(-7476817346992184595L, key).get(this);
      Object[] nameArgs = ReflectionHelper.args((short) nameHigh, (char) nameMid, nameLow);
      Method nameMethod = ReflectionHelper.method(-7476613677289300674L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] requestArgs = ReflectionHelper.args(new LicenseRequest(name, requestKey,
          (Date) ReflectionHelper.field(-7476591379035234046L, key).get(this),
          (Date) ReflectionHelper.field(-7477006275588528065L, key).get(this), requestFlag), checkKey);
      Method checkMethod = ReflectionHelper.method(-7323807736991477161L, key);
      Object outcome;
      try {
        outcome = checkMethod.invoke(verifier, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean equals = Boolean.TRUE.equals(outcome);
      if (!passthrough) {
        equals = !equals;
      }
      return equals;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Date computeExpiry(long key) {
    try {
      long nameKey = key ^ 0x48f16a7545eaL;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMid = (int) (nameKey << 16 >>> 48);
      int nameLow = (int) (nameKey << 32 >>> 32);
      long queryKey = key ^ 0x617efadf28a0L;
      long lookupKey = key ^ 0x50482d342584L;
      Object verifier = ReflectionHelper.field(1278029372110990188L, key).get(this);
      Object[] nameArgs = ReflectionHelper.args((short) nameHigh, (char) nameMid, nameLow);
      Method nameMethod = ReflectionHelper.method(1278109376953291967L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(this, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] queryArgs = ReflectionHelper.args(new DateQuery(name, queryKey), lookupKey);
      Method queryMethod = ReflectionHelper.method(1431548090520706006L, key);
      Object outcome;
      try {
        outcome = queryMethod.invoke(verifier, queryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Date) outcome;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public String getVersion(short keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] arguments = ReflectionHelper.args(key ^ 0x6da83d70af2bL);
      Method method = ReflectionHelper.method(-3644303740809645148L, key);
      try {
        return (String) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isLegacy(long key) {
    return false;
  }

  @Override
  public int getVersionCode(short keyHigh, char keyMid, int keyLow) {
    return 0;
  }

  @Override
  public boolean isTrial(long key) {
    try {
      long probeKey = key ^ 0x72f368325762L;
      Object verifier = ReflectionHelper.field(7159133831872027018L, key).get(this);
      Object[] arguments = ReflectionHelper.args(new ProbeTask(), probeKey);
      Method method = ReflectionHelper.method(7006408995290638640L, key);
      Object outcome;
      try {
        outcome = method.invoke(verifier, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return Boolean.TRUE.equals(outcome);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private char getTypeCode(long key) {
    try {
      long tokenKey = key ^ 0x778d3ed3faa2L;
      long taskKey = key ^ 0x6794eb9b29c3L;
      long parseKey = key ^ 0x4b2f73f4d5fbL;
      long typeKey = key ^ 0x1c3af1ca40f6L;
      int typeHigh = (int) (typeKey >>> 48);
      int typeMid = (int) (typeKey << 16 >>> 48);
      int typeLow = (int) (typeKey << 32 >>> 32);
      Object[] tokenArgs = ReflectionHelper.args(tokenKey);
      Method tokenMethod = ReflectionHelper.method(2160140802918948281L, key);
      Object verifier;
      try {
        verifier = tokenMethod.invoke(this, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] textArgs = ReflectionHelper.args(new StringTask(), taskKey);
      Method textMethod = ReflectionHelper.method(2277368662665926545L, key);
      Object text;
      try {
        text = textMethod.invoke(verifier, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parseArgs = ReflectionHelper.args(parseKey, String.valueOf(text));
      Method parseMethod = ReflectionHelper.method(2028513161258181465L, key);
      Object parsed;
      try {
        parsed = parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionHelper.args(parsed, (short) typeHigh, (char) typeMid, typeLow);
      Method typeMethod = ReflectionHelper.method(2028555785826889779L, key);
      try {
        return (Character) typeMethod.invoke(null, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void reportError(int i) {
    long key = 925126275331L;
    boolean passthrough = ControlFlags.passthrough();
    String format;
    switch (i) {
      case 3:
      case 4:
      case 5:
      case 6:
        format = decodeString(1708235310 + (char) -480, -1708235310 + -(char) -1176, (int) key);
        break;
      default:
        format = decodeString(1708235310 + (char) -479, 1708235310 + (char) -6279, (int) key);
        break;
    }
    int length = i;
    if (!passthrough) {
      switch (i) {
        case 3:
        case 4:
        case 5:
        case 6:
          length = 2;
          break;
        default:
          length = 3;
          break;
      }
    }
    Object[] args = new Object[length];
    if (!passthrough) {
      switch (i) {
        case 1:
          args[0] = decodeString(1708235310 + (char) -486, 1708366380 - (char) -390, (int) key);
          break;
        case 2:
          args[0] = decodeString(1708235310 + (char) -483, -1708235310 + -(char) -297, (int) key);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
          args[0] = decodeString(1708235310 + (char) -484, -1708235310 + -(char) -3923, (int) key);
          break;
        default:
          args[0] = decodeString(1708235310 + (char) -485, 1708366380 - (char) -409, (int) key);
          break;
      }
    }
    // With passthrough set, each assignment falls through to the next one.
    switch (i) {
      default:
        args[1] = decodeString(1708235310 + (char) -489, 1708235310 + (char) -4324, (int) key);
        if (!passthrough) {
          break;
        }
      case 3:
        args[1] = decodeString(1708235310 + (char) -490, -1708366380 - -(char) -23764, (int) key);
        if (!passthrough) {
          break;
        }
      case 4:
        args[1] = decodeString(1708235310 + (char) -487, -1708366380 - -(char) -8534, (int) key);
        if (!passthrough) {
          break;
        }
      case 5:
        args[1] = decodeString(1708235310 + (char) -488, -1708235310 + -(char) -4888, (int) key);
        if (!passthrough) {
          break;
        }
      case 6:
        args[1] = decodeString(1708235310 + (char) -493, 1708366380 - (char) -16493, (int) key);
        break;
    }
    switch (i) {
      case 3:
      case 4:
      case 5:
      case 6:
        break;
      default:
        args[2] = decodeString(1708235310 + (char) -494, 1708366380 - (char) -21563, (int) key);
        break;
    }
    String message = String.format(format, args);
    switch (i) {
      case 3:
      case 4:
      case 5:
      case 6:
        throw new IllegalStateException(message);
      default:
        throw new IllegalArgumentException(message);
    }
  }

  @Override
  public boolean isEnabled(long key) {
    try {
      long typeKey = key ^ 0x5584c2f07075L;
      int expected = ControlFlags.passthrough() ? 1 : 0;
      Object[] arguments = ReflectionHelper.args(typeKey);
      Method method = ReflectionHelper.method(7895222125698666072L, key);
      char typeCode;
      try {
        typeCode = (Character) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L) {
        if (expected != 0) {
          return (typeCode & 1) != 0;
        }
        expected = 69;
      }
      typeCode = typeCode == expected ? '\u0001' : '\0';
      return (typeCode & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isActive(long key) {
    try {
      long typeKey = key ^ 0x7c55feade404L;
      int expected = ControlFlags.alternate() ? 1 : 0;
      Object[] arguments = ReflectionHelper.args(typeKey);
      Method method = ReflectionHelper.method(-441247895726892503L, key);
      char typeCode;
      try {
        typeCode = (Character) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key > 0L) {
        if (expected == 0) {
          return (typeCode & 1) != 0;
        }
        expected = 70;
      }
      typeCode = typeCode == expected ? '\u0001' : '\0';
      return (typeCode & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isExpired(long key) {
    try {
      long typeKey = key ^ 0x57119559c4d2L;
      int expected = ControlFlags.alternate() ? 1 : 0;
      Object[] arguments = ReflectionHelper.args(typeKey);
      Method method = ReflectionHelper.method(-2794918820656219393L, key);
      char typeCode;
      try {
        typeCode = (Character) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L) {
        if (expected == 0) {
          return (typeCode & 1) != 0;
        }
        expected = 80;
      }
      typeCode = typeCode == expected ? '\u0001' : '\0';
      return (typeCode & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isFloating(long key) {
    try {
      long typeKey = key ^ 0x9ee5c857083L;
      int expected = ControlFlags.passthrough() ? 1 : 0;
      Object[] arguments = ReflectionHelper.args(typeKey);
      Method method = ReflectionHelper.method(7883316796301233838L, key);
      char typeCode;
      try {
        typeCode = (Character) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L) {
        if (expected != 0) {
          return (typeCode & 1) != 0;
        }
        expected = 79;
      }
      typeCode = typeCode == expected ? '\u0001' : '\0';
      return (typeCode & 1) != 0;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Date getValidUntil(long key) {
    try {
      long taskKey = key ^ 0x1c56175e357cL;
      long parseKey = key ^ 0x4c27bc019a6dL;
      boolean passthrough = ControlFlags.passthrough();
      Object verifier = ReflectionHelper.field(91256095357205396L, key).get(this);
      Object[] textArgs = ReflectionHelper.args(new StringTask(), taskKey);
      Method textMethod = ReflectionHelper.method(226778093267323694L, key);
      Object text;
      try {
        text = textMethod.invoke(verifier, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parseArgs = ReflectionHelper.args(parseKey, String.valueOf(text));
      Method parseMethod = ReflectionHelper.method(91733114135768637L, key);
      Date date;
      try {
        date = (Date) parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (passthrough) {
        return date;
      }
      return date != null ? date : new Date();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static final String[] encodedStrings;
  private static final String[] decodedCache;

  // Builds the encoded string table read by decodeString.
  static {
    String[] strings = new String[14];
    int count = 0;
    String string = "";
    int dataLength = "".length();
    char partLength = '\u0006';
    int offset = -1;
    int key = 22;
    boolean lastSection = false;
    while (true) {
      offset++;
      char[] chars = string.substring(offset, offset + partLength).toCharArray();
      int j = 0;
      do {
        int result;
        switch (j % 7) {
          case 0:
            result = 16;
            break;
          case 1:
            result = 89;
            break;
          case 2:
            result = 28;
            break;
          case 3:
            result = 77;
            break;
          case 4:
            result = 51;
            break;
          case 5:
            result = 7;
            break;
          default:
            result = 45;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ result));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += partLength) < dataLength) {
        partLength = string.charAt(offset);
        continue;
      }
      if (lastSection) {
        break;
      }
      string = "";
      dataLength = "".length();
      partLength = '\u0015';
      offset = -1;
      key = 57;
      lastSection = true;
    }
    encodedStrings = strings;
    decodedCache = new String[14];
  }

  private static String decodeString(int xorIndex, int base, int cacheIndex) {
    int encodedIndex = (xorIndex ^ cacheIndex ^ 0x294e) & 0xffff;
    if (decodedCache[encodedIndex] == null) {
      char[] arr = encodedStrings[encodedIndex].toCharArray();
      int firstChar = arr[0] & 0xff;
      int keyByte1;
      switch (firstChar) {
        case 0:
          keyByte1 = 214;
          break;
        case 1:
          keyByte1 = 215;
          break;
        case 2:
          keyByte1 = 92;
          break;
        case 3:
          keyByte1 = 35;
          break;
        case 4:
          keyByte1 = 66;
          break;
        case 5:
          keyByte1 = 76;
          break;
        case 6:
          keyByte1 = 196;
          break;
        case 7:
          keyByte1 = 115;
          break;
        case 8:
          keyByte1 = 254;
          break;
        case 9:
          keyByte1 = 178;
          break;
        case 10:
          keyByte1 = 168;
          break;
        case 11:
          keyByte1 = 34;
          break;
        case 12:
          keyByte1 = 4;
          break;
        case 13:
          keyByte1 = 145;
          break;
        case 14:
          keyByte1 = 6;
          break;
        case 15:
          keyByte1 = 249;
          break;
        case 16:
          keyByte1 = 240;
          break;
        case 17:
          keyByte1 = 46;
          break;
        case 18:
          keyByte1 = 102;
          break;
        case 19:
          keyByte1 = 182;
          break;
        case 20:
          keyByte1 = 235;
          break;
        case 21:
          keyByte1 = 37;
          break;
        case 22:
          keyByte1 = 202;
          break;
        case 23:
          keyByte1 = 64;
          break;
        case 24:
          keyByte1 = 248;
          break;
        case 25:
          keyByte1 = 224;
          break;
        case 26:
          keyByte1 = 242;
          break;
        case 27:
          keyByte1 = 243;
          break;
        case 28:
          keyByte1 = 19;
          break;
        case 29:
          keyByte1 = 80;
          break;
        case 30:
          keyByte1 = 94;
          break;
        case 31:
          keyByte1 = 139;
          break;
        case 32:
          keyByte1 = 109;
          break;
        case 33:
          keyByte1 = 77;
          break;
        case 34:
          keyByte1 = 143;
          break;
        case 35:
          keyByte1 = 251;
          break;
        case 36:
          keyByte1 = 252;
          break;
        case 37:
          keyByte1 = 39;
          break;
        case 38:
          keyByte1 = 138;
          break;
        case 39:
          keyByte1 = 73;
          break;
        case 40:
          keyByte1 = 160;
          break;
        case 41:
          keyByte1 = 41;
          break;
        case 42:
          keyByte1 = 245;
          break;
        case 43:
          keyByte1 = 112;
          break;
        case 44:
          keyByte1 = 140;
          break;
        case 45:
          keyByte1 = 36;
          break;
        case 46:
          keyByte1 = 220;
          break;
        case 47:
          keyByte1 = 213;
          break;
        case 48:
          keyByte1 = 117;
          break;
        case 49:
          keyByte1 = 173;
          break;
        case 50:
          keyByte1 = 152;
          break;
        case 51:
          keyByte1 = 198;
          break;
        case 52:
          keyByte1 = 221;
          break;
        case 53:
          keyByte1 = 3;
          break;
        case 54:
          keyByte1 = 45;
          break;
        case 55:
          keyByte1 = 105;
          break;
        case 56:
          keyByte1 = 188;
          break;
        case 57:
          keyByte1 = 219;
          break;
        case 58:
          keyByte1 = 129;
          break;
        case 59:
          keyByte1 = 226;
          break;
        case 60:
          keyByte1 = 187;
          break;
        case 61:
          keyByte1 = 244;
          break;
        case 62:
          keyByte1 = 234;
          break;
        case 63:
          keyByte1 = 89;
          break;
        case 64:
          keyByte1 = 2;
          break;
        case 65:
          keyByte1 = 207;
          break;
        case 66:
          keyByte1 = 158;
          break;
        case 67:
          keyByte1 = 210;
          break;
        case 68:
          keyByte1 = 42;
          break;
        case 69:
          keyByte1 = 123;
          break;
        case 70:
          keyByte1 = 70;
          break;
        case 71:
          keyByte1 = 33;
          break;
        case 72:
          keyByte1 = 137;
          break;
        case 73:
          keyByte1 = 96;
          break;
        case 74:
          keyByte1 = 47;
          break;
        case 75:
          keyByte1 = 107;
          break;
        case 76:
          keyByte1 = 186;
          break;
        case 77:
          keyByte1 = 200;
          break;
        case 78:
          keyByte1 = 23;
          break;
        case 79:
          keyByte1 = 175;
          break;
        case 80:
          keyByte1 = 218;
          break;
        case 81:
          keyByte1 = 93;
          break;
        case 82:
          keyByte1 = 79;
          break;
        case 83:
          keyByte1 = 25;
          break;
        case 84:
          keyByte1 = 250;
          break;
        case 85:
          keyByte1 = 127;
          break;
        case 86:
          keyByte1 = 51;
          break;
        case 87:
          keyByte1 = 22;
          break;
        case 88:
          keyByte1 = 38;
          break;
        case 89:
          keyByte1 = 27;
          break;
        case 90:
          keyByte1 = 116;
          break;
        case 91:
          keyByte1 = 184;
          break;
        case 92:
          keyByte1 = 54;
          break;
        case 93:
          keyByte1 = 98;
          break;
        case 94:
          keyByte1 = 68;
          break;
        case 95:
          keyByte1 = 203;
          break;
        case 96:
          keyByte1 = 222;
          break;
        case 97:
          keyByte1 = 53;
          break;
        case 98:
          keyByte1 = 24;
          break;
        case 99:
          keyByte1 = 121;
          break;
        case 100:
          keyByte1 = 212;
          break;
        case 101:
          keyByte1 = 103;
          break;
        case 102:
          keyByte1 = 8;
          break;
        case 103:
          keyByte1 = 146;
          break;
        case 104:
          keyByte1 = 147;
          break;
        case 105:
          keyByte1 = 75;
          break;
        case 106:
          keyByte1 = 101;
          break;
        case 107:
          keyByte1 = 238;
          break;
        case 108:
          keyByte1 = 124;
          break;
        case 109:
          keyByte1 = 142;
          break;
        case 110:
          keyByte1 = 185;
          break;
        case 111:
          keyByte1 = 110;
          break;
        case 112:
          keyByte1 = 114;
          break;
        case 113:
          keyByte1 = 217;
          break;
        case 114:
          keyByte1 = 180;
          break;
        case 115:
          keyByte1 = 225;
          break;
        case 116:
          keyByte1 = 81;
          break;
        case 117:
          keyByte1 = 69;
          break;
        case 118:
          keyByte1 = 28;
          break;
        case 119:
          keyByte1 = 176;
          break;
        case 120:
          keyByte1 = 10;
          break;
        case 121:
          keyByte1 = 170;
          break;
        case 122:
          keyByte1 = 15;
          break;
        case 123:
          keyByte1 = 87;
          break;
        case 124:
          keyByte1 = 227;
          break;
        case 125:
          keyByte1 = 228;
          break;
        case 126:
          keyByte1 = 26;
          break;
        case 127:
          keyByte1 = 233;
          break;
        case 128:
          keyByte1 = 122;
          break;
        case 129:
          keyByte1 = 97;
          break;
        case 130:
          keyByte1 = 159;
          break;
        case 131:
          keyByte1 = 151;
          break;
        case 132:
          keyByte1 = 154;
          break;
        case 133:
          keyByte1 = 172;
          break;
        case 134:
          keyByte1 = 99;
          break;
        case 135:
          keyByte1 = 165;
          break;
        case 136:
          keyByte1 = 63;
          break;
        case 137:
          keyByte1 = 18;
          break;
        case 138:
          keyByte1 = 86;
          break;
        case 139:
          keyByte1 = 71;
          break;
        case 140:
          keyByte1 = 95;
          break;
        case 141:
          keyByte1 = 62;
          break;
        case 142:
          keyByte1 = 128;
          break;
        case 143:
          keyByte1 = 90;
          break;
        case 144:
          keyByte1 = 237;
          break;
        case 145:
          keyByte1 = 246;
          break;
        case 146:
          keyByte1 = 67;
          break;
        case 147:
          keyByte1 = 167;
          break;
        case 148:
          keyByte1 = 199;
          break;
        case 149:
          keyByte1 = 21;
          break;
        case 150:
          keyByte1 = 5;
          break;
        case 151:
          keyByte1 = 189;
          break;
        case 152:
          keyByte1 = 1;
          break;
        case 153:
          keyByte1 = 229;
          break;
        case 154:
          keyByte1 = 74;
          break;
        case 155:
          keyByte1 = 239;
          break;
        case 156:
          keyByte1 = 255;
          break;
        case 157:
          keyByte1 = 208;
          break;
        case 158:
          keyByte1 = 174;
          break;
        case 159:
          keyByte1 = 118;
          break;
        case 160:
          keyByte1 = 50;
          break;
        case 161:
          keyByte1 = 30;
          break;
        case 162:
          keyByte1 = 156;
          break;
        case 163:
          keyByte1 = 144;
          break;
        case 164:
          keyByte1 = 201;
          break;
        case 165:
          keyByte1 = 236;
          break;
        case 166:
          keyByte1 = 126;
          break;
        case 167:
          keyByte1 = 48;
          break;
        case 168:
          keyByte1 = 43;
          break;
        case 169:
          keyByte1 = 181;
          break;
        case 170:
          keyByte1 = 134;
          break;
        case 171:
          keyByte1 = 65;
          break;
        case 172:
          keyByte1 = 133;
          break;
        case 173:
          keyByte1 = 141;
          break;
        case 174:
          keyByte1 = 195;
          break;
        case 175:
          keyByte1 = 14;
          break;
        case 176:
          keyByte1 = 241;
          break;
        case 177:
          keyByte1 = 190;
          break;
        case 178:
          keyByte1 = 72;
          break;
        case 179:
          keyByte1 = 183;
          break;
        case 180:
          keyByte1 = 78;
          break;
        case 181:
          keyByte1 = 13;
          break;
        case 182:
          keyByte1 = 150;
          break;
        case 183:
          keyByte1 = 161;
          break;
        case 184:
          keyByte1 = 216;
          break;
        case 185:
          keyByte1 = 119;
          break;
        case 186:
          keyByte1 = 40;
          break;
        case 187:
          keyByte1 = 155;
          break;
        case 188:
          keyByte1 = 7;
          break;
        case 189:
          keyByte1 = 88;
          break;
        case 190:
          keyByte1 = 193;
          break;
        case 191:
          keyByte1 = 194;
          break;
        case 192:
          keyByte1 = 153;
          break;
        case 193:
          keyByte1 = 223;
          break;
        case 194:
          keyByte1 = 132;
          break;
        case 195:
          keyByte1 = 149;
          break;
        case 196:
          keyByte1 = 148;
          break;
        case 197:
          keyByte1 = 205;
          break;
        case 198:
          keyByte1 = 177;
          break;
        case 199:
          keyByte1 = 44;
          break;
        case 200:
          keyByte1 = 247;
          break;
        case 201:
          keyByte1 = 197;
          break;
        case 202:
          keyByte1 = 58;
          break;
        case 203:
          keyByte1 = 59;
          break;
        case 204:
          keyByte1 = 83;
          break;
        case 205:
          keyByte1 = 120;
          break;
        case 206:
          keyByte1 = 171;
          break;
        case 207:
          keyByte1 = 56;
          break;
        case 208:
          keyByte1 = 206;
          break;
        case 209:
          keyByte1 = 179;
          break;
        case 210:
          keyByte1 = 55;
          break;
        case 211:
          keyByte1 = 85;
          break;
        case 212:
          keyByte1 = 0;
          break;
        case 213:
          keyByte1 = 91;
          break;
        case 214:
          keyByte1 = 232;
          break;
        case 215:
          keyByte1 = 57;
          break;
        case 216:
          keyByte1 = 16;
          break;
        case 217:
          keyByte1 = 192;
          break;
        case 218:
          keyByte1 = 32;
          break;
        case 219:
          keyByte1 = 230;
          break;
        case 220:
          keyByte1 = 52;
          break;
        case 221:
          keyByte1 = 191;
          break;
        case 222:
          keyByte1 = 29;
          break;
        case 223:
          keyByte1 = 108;
          break;
        case 224:
          keyByte1 = 17;
          break;
        case 225:
          keyByte1 = 169;
          break;
        case 226:
          keyByte1 = 31;
          break;
        case 227:
          keyByte1 = 253;
          break;
        case 228:
          keyByte1 = 113;
          break;
        case 229:
          keyByte1 = 12;
          break;
        case 230:
          keyByte1 = 100;
          break;
        case 231:
          keyByte1 = 84;
          break;
        case 232:
          keyByte1 = 111;
          break;
        case 233:
          keyByte1 = 211;
          break;
        case 234:
          keyByte1 = 231;
          break;
        case 235:
          keyByte1 = 20;
          break;
        case 236:
          keyByte1 = 135;
          break;
        case 237:
          keyByte1 = 49;
          break;
        case 238:
          keyByte1 = 130;
          break;
        case 239:
          keyByte1 = 82;
          break;
        case 240:
          keyByte1 = 104;
          break;
        case 241:
          keyByte1 = 204;
          break;
        case 242:
          keyByte1 = 157;
          break;
        case 243:
          keyByte1 = 106;
          break;
        case 244:
          keyByte1 = 125;
          break;
        case 245:
          keyByte1 = 60;
          break;
        case 246:
          keyByte1 = 209;
          break;
        case 247:
          keyByte1 = 61;
          break;
        case 248:
          keyByte1 = 136;
          break;
        case 249:
          keyByte1 = 163;
          break;
        case 250:
          keyByte1 = 9;
          break;
        case 251:
          keyByte1 = 11;
          break;
        case 252:
          keyByte1 = 164;
          break;
        case 253:
          keyByte1 = 166;
          break;
        case 254:
          keyByte1 = 162;
          break;
        default:
          keyByte1 = 131;
          break;
      }
      int shift = keyByte1;
      int key = base ^ cacheIndex;
      keyByte1 = (key & 0xFF) - shift;
      if (keyByte1 < 0) {
        keyByte1 += 256;
      }
      int keyByte2 = ((key & 0xFFFF) >>> 8) - shift;
      if (keyByte2 < 0) {
        keyByte2 += 256;
      }
      for (int i = 0; i < arr.length; i++) {
        if (i % 2 == 0) {
          arr[i] = ((char) (arr[i] ^ keyByte1));
          keyByte1 = ((arr[i]) ^ ((keyByte1 << 5) | (keyByte1 >>> 3))) & 0xFF;
        } else {
          arr[i] = ((char) (arr[i] ^ keyByte2));
          keyByte2 = ((arr[i]) ^ ((keyByte2 << 5) | (keyByte2 >>> 3))) & 0xFF;
        }
      }
      decodedCache[encodedIndex] = (new String(arr)).intern();
    }
    return decodedCache[encodedIndex];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private final @NotNull String productName;
  private final @NotNull String licenseKey;
  private final @NotNull Date endDate;
  private final @NotNull Date startDate;
}
