/*
 * Provides a base for channel factories and static helpers for MAC checking and algorithm
 * selection. verifyMac runs an endpoint's Mac over the data, processes the expected bytes with a
 * CipherEngine, derives a comparison value with a Transformer, and then compares the two.
 * createFactory maps an algorithm name to a ChannelEndpoint built on one of five digest classes.
 * Most calls go through reflection, using members that MemberLookup resolves from a numeric id and
 * the caller's key. Names and messages come from decodeString, which decodes entries of a table
 * that the static initializer fills once. Checked failures escape unchecked through sneakyThrow.
 */
package com.jetbrains.beans.reflect;

import com.intellij.account.binding.errors.BindingFailure;
import com.intellij.ide.delayed.ActionItem;
import com.jetbrains.beans.reflect.security.core.crypto.Mac;
import com.jetbrains.beans.reflect.security.core.crypto.digests.AlgorithmA;
import com.jetbrains.beans.reflect.security.core.crypto.digests.AlgorithmB;
import com.jetbrains.beans.reflect.security.core.crypto.digests.AlgorithmC;
import com.jetbrains.beans.reflect.security.core.crypto.digests.AlgorithmD;
import com.jetbrains.beans.reflect.security.core.crypto.digests.AlgorithmE;
import com.jetbrains.beans.reflect.security.core.crypto.engines.CipherEngine;
import com.jetbrains.beans.reflect.security.core.crypto.params.Key2;
import com.jetbrains.codeWithMe.crypto.StateTracker;
import com.jetbrains.beans.reflect.security.core.keys.ParamSource;
import com.jetbrains.beans.reflect.security.core.keys.Secret;
import com.jetbrains.beans.reflect.security.core.keys.transform.TransformParams;
import com.jetbrains.beans.reflect.security.core.keys.transform.Transformer;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base class of the registered factories, with helpers for MAC checks and
 * algorithm lookup by name.
 */
public abstract class SecureChannelFactory {
  /**
   * Volatile, so a write made by one thread is visible to readers in other threads without
   * locking.
   */
  private static volatile String storedValue;
  /**
   * These fields are public, static and non-final, so any code can replace them, and each starts
   * as null.
   */
  public static SecureChannelFactory streamFactory;
  public static SecureChannelFactory handshakeFactory;
  public static SecureChannelFactory messageFactory;
  public static SecureChannelFactory pipelineFactory;
  public static SecureChannelFactory hashFactory;
  /**
   * The encoded string table, assigned once by the static initializer; decodeString reads one
   * entry at a time by position.
   */
  private static String[] encodedStrings;
  /**
   * A cache parallel to encodedStrings: a null slot means the entry is not decoded yet, otherwise
   * it holds the interned decoded string.
   */
  private static String[] internedStrings;

  /**
   * The constructor is package-private, so only classes in this package can subclass.
   */
  SecureChannelFactory() {}

  /**
   * Each concrete factory supplies its own endpoint for a key, a name and a variant, and reports
   * failure as a CallerGuard.
   */
  public abstract ChannelEndpoint createHandler(long key, String name,
                                               String variant) throws CallerGuard;

  /**
   * Computes the MAC of the endpoint over the data and compares it with the
   * value recovered from the expected bytes. Errors outside the recovery step
   * count as a mismatch.
   */
  public static boolean verifyMac(ChannelEndpoint endpoint, Key2 keyParams, long key,
                                  byte[] data, byte[] expected) {
    // Each step gets its own key by XORing the caller's key with a fixed constant, so one caller
    // key yields distinct keys for init, update, engine setup, finish, processing, parameters,
    // transform, derive and compare.
    long initKey = key ^ 0x51dd5d235ca0L;
    long updateKey = key ^ 0x5bf44d3cebe5L;
    long engineKey = key ^ 0x3952373d9787L;
    // engineKey is split into its top 16 bits, the next 16 bits and the low 32 bits, passed on as
    // short, char and int; decodeHex shows the inverse packing. Example: 0x0001000200000003 splits
    // into 1, 2 and 3.
    int engineHigh = (int)(engineKey >>> 48);
    int engineMid = (int)(engineKey << 16 >>> 48);
    int engineLow = (int)(engineKey << 32 >>> 32);
    long engineInitKey = key ^ 0x7087f21eb336L;
    long finishKey = key ^ 0x6a417a6acdcdL;
    long processKey = key ^ 0x7fed37dffc0dL;
    int processHigh = (int)(processKey >>> 48);
    int processMid = (int)(processKey << 16 >>> 48);
    int processLow = (int)(processKey << 32 >>> 32);
    long paramsKey = key ^ 0x7f4ae19522daL;
    long transformKey = key ^ 0x4b9b4695afc9L;
    long deriveKey = key ^ 0xc4a5e4a08deL;
    long compareKey = key ^ 0x5a7f2681adfdL;
    // Later branches test this result for null and, when it is null, take shortcut returns instead
    // of the full comparison.
    ActionItem[] guard = CallerGuard.guard();

    try {
      // The endpoint's Mac is read from an instance field resolved by id. Each reflected call
      // receives an argument array that carries its step key alongside the real arguments.
      Mac mac = (Mac)MemberLookup.field(3051628117877009803L, key).get(endpoint);
      Object[] initArgs = MemberLookup.args(initKey);
      Method initMethod = MemberLookup.method(2940860514350711391L, key);

      try {
        initMethod.invoke(mac, initArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException rethrows the callee's own exception. Any failure
        // still reaches the outer catch, which turns it into false.
        throw e.getTargetException();
      }

      // The whole data array, from offset 0 for data.length bytes, is fed to the Mac; a null data
      // array throws and so ends in false.
      Object[] updateArgs = MemberLookup.args(data, updateKey, 0, data.length);
      Method updateMethod = MemberLookup.method(2941061747067881457L, key);

      try {
        updateMethod.invoke(mac, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A fresh engine is built on every call, so no cipher state carries over between
      // verifications.
      CipherEngine engine = new CipherEngine((short)engineHigh, (char)engineMid,
                                             new StateTracker(), engineLow);
      // The engine is set up with the flag false and the caller's key parameters before it
      // processes the expected bytes.
      Object[] engineInitArgs = MemberLookup.args(false, engineInitKey, keyParams);
      Method engineInitMethod = MemberLookup.method(2941019433107423248L, key);

      try {
        engineInitMethod.invoke(engine, engineInitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] sizeArgs = MemberLookup.noArgs();
      Method sizeMethod = MemberLookup.method(2949694989478361318L, key);

      int macSize;
      try {
        // The size query sets the buffer length, so the finish call writes exactly one MAC
        // starting at offset 0.
        macSize = (Integer)sizeMethod.invoke(mac, sizeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      byte[] macBytes = new byte[macSize];
      Object[] finishArgs = MemberLookup.args(macBytes, 0, finishKey);
      Method finishMethod = MemberLookup.method(2949621616835285233L, key);

      try {
        finishMethod.invoke(mac, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      byte[] decrypted;
      byte[] derived;
      // Recovery and derivation share one catch. Any Exception here, such as a malformed expected
      // array or a failing transform, returns false at once.
      try {
        // The process key is split the same way as engineKey and passed along with offset 0 and
        // the full length of expected.
        Object[] processArgs = MemberLookup.args(expected, 0, (short)processHigh,
                (char)processMid, expected.length, processLow);
        Method processMethod = MemberLookup.method(2949823827809113562L, key);
        byte[] processed;

        try {
          processed = (byte[])processMethod.invoke(engine, processArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        decrypted = processed;
        // The Transformer combines the parameters key, the endpoint's Secret, a ParamSource read
        // from a static field (get with a null target), the MAC bytes just computed and the
        // transform key. The derived value therefore depends on this call's MAC.
        Transformer transformer = new Transformer(
                new TransformParams(paramsKey,
                        (Secret)MemberLookup.field(3050288030560580392L, key).get(endpoint),
                        (ParamSource)MemberLookup.field(2949740558603329043L,
                                key).get((Object)null)),
                macBytes, transformKey);
        // The derive call also receives a string decoded from the table, alongside its step key.
        Object[] deriveArgs = MemberLookup.args(deriveKey,
                decodeString(-336587760 - -5124, 336587760 - 19697,
                        (int)key));
        Method deriveMethod = MemberLookup.method(2949379800670227342L, key);

        try {
          derived = (byte[])deriveMethod.invoke(transformer, deriveArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Exception error) {
        return false;
      }

      int decryptedLength;
      int derivedLength;
      // The labels route three cases. A null guard jumps straight to the final length check with
      // the raw lengths. Equal lengths go to the reflected compare. Unequal lengths go to the
      // structured comparison below.
      lengthsChecked: {
        lengthsDiffer: {
          try {
            decryptedLength = decrypted.length;
            derivedLength = derived.length;
            if(guard == null) {
              break lengthsChecked;
            }

            if(decryptedLength != derivedLength) {
              break lengthsDiffer;
            }
          } catch (Exception error) {
            throw unwrapException(error);
          }

          // For equal lengths, a static method resolved by id receives decrypted, compareKey and
          // derived, and its Boolean is the result.
          Object[] compareArgs = MemberLookup.args(decrypted, compareKey, derived);
          Method compareMethod = MemberLookup.method(2949351337802256488L, key);

          try {
            return (Boolean)compareMethod.invoke((Object)null, compareArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        // For unequal lengths, the structured path applies only when derived is exactly two bytes
        // longer than decrypted. With a null guard, the answer is instead the low bit of
        // decrypted.length.
        try {
          decryptedLength = decrypted.length;
          if(guard == null) {
            return (decryptedLength & 1) != 0;
          }

          // Example: an 18-byte decrypted and a 20-byte derived give 18 == 20 - 2, so the check
          // below passes.
          derivedLength = derived.length - 2;
        } catch (Exception error) {
          throw unwrapException(error);
        }
      }

      // Any other pair of lengths falls through to the false return at the end.
      if(decryptedLength == derivedLength) {
        // Two length bytes of derived are lowered in place by two, the amount by which derived is
        // longer, before any offsets are taken from them. The derived array itself is changed by
        // this step.
        derived[1] -= 2;
        derived[3] -= 2;
        // Example: a 20-byte derived whose byte 3 is 6 after the decrement gives headerEnd 10 and
        // dataStart 12, so the scan compares decrypted[10..17] with derived[12..19]. derived[3] is
        // a signed byte, so a stored value of 128 or more makes headerEnd smaller than 4.
        int headerEnd = 4 + derived[3];
        int dataStart = headerEnd + 2;
        int difference = 0;
        int index = 0;
        int accumulated = 0;
        int phase;

        // The first loop ORs the XOR of each tail pair into difference, so one differing byte
        // leaves a nonzero bit. With a non-null guard it keeps going after a mismatch instead of
        // stopping early; with a null guard it leaves after the first pair with phase 0.
        scan:
        while(true) {
          restart: {
            if(index < derived.length - dataStart) {
              accumulated = difference | decrypted[headerEnd + index] ^ derived[dataStart + index];
              if(key > 0L) {
                difference = accumulated;
                Exception failure;
                try {
                  index++;
                } catch (Exception error) {
                  failure = error;
                  throw unwrapException(failure);
                }

                while(true) {
                  try {
                    if(guard == null) {
                      phase = 0;
                      break scan;
                    }

                    if(guard != null) {
                      continue scan;
                    }
                  } catch (Exception error) {
                    failure = error;
                    break;
                  }

                  if(key > 0L) {
                    break restart;
                  }
                }

                throw unwrapException(failure);
              }

              // The tail is finished, so phase 1 enters the second loop directly.
              phase = 1;
              break;
            }
          }

          // Reached through break restart: index and phase are reset so that the second loop
          // starts from the first byte.
          index = 0;
          phase = 0;
          break;
        }

        // The second loop alternates two phases. Phase 0 copies index into accumulated. Phase 1,
        // while accumulated is below headerEnd, ORs decrypted[index] ^ derived[index] into
        // difference and advances index. Once accumulated is no longer below headerEnd,
        // accumulated takes the value of difference.
        while(true) {
          if(phase != 0) {
            Exception failure;
            if(key > 0L) {
              if(accumulated < headerEnd) {
                difference |= decrypted[index] ^ derived[index];
                try {
                  index++;
                  ActionItem[] guardCopy = guard;
                  // With a null guard, this comparison ends with false.
                  if(key >= 0L) {
                    if(guardCopy == null) {
                      return false;
                    }

                    guardCopy = guard;
                  }

                  if(guardCopy != null) {
                    phase = 0;
                    continue;
                  }
                } catch (Exception error) {
                  throw unwrapException(error);
                }
              }

              try {
                accumulated = difference;
              } catch (Exception error) {
                failure = error;
                throw unwrapException(failure);
              }
            }

            try {
              // With a null guard, the result is the low bit of accumulated instead of a full zero
              // test.
              if(guard == null) {
                return (accumulated & 1) != 0;
              }

              // Any bit left in accumulated means some byte pair differed, so only an all-zero
              // difference returns true.
              if(accumulated != 0) {
                return false;
              }

              return true;
            } catch (Exception error) {
              failure = error;
            }

            throw unwrapException(failure);
          }

          accumulated = index;
          phase = 1;
        }
      }

      // Lengths that are neither equal nor exactly two apart end here.
      return false;
    } catch (Throwable error) {
      return false;
    }
  }

  /**
   * Returns an endpoint for a known algorithm name, or null.
   */
  public static ChannelEndpoint createFactory(long key, String algorithm) {
    // The name is compared with decoded candidate names in turn. A match returns a ChannelEndpoint
    // that pairs a new digest instance with a Secret read from a static field by id; no match ends
    // in null. The sign of the key and the guard result decide which comparison branches actually
    // run.
    try {
      ActionItem[] guard = CallerGuard.guard();
      BindingFailure outerFailure;
      BindingFailure finalFailure;
      failed:
      {
        boolean matches;
        ActionItem[] guardCopy;
        afterFirst:
        {
          refreshFirst:
          {
            secondName:
            {
              BindingFailure failure;
              try {
                // The decoded string is the receiver of equals, so a null algorithm fails to match
                // rather than throwing.
                matches = decodeString(1902743190 - 27071,
                        -1902743190 - -25245, (int)key).equals(algorithm);
                guardCopy = guard;
                // A negative key or a null guard takes a different route to the next comparison;
                // otherwise a match here returns the first endpoint.
                if(key < 0L) {
                  break afterFirst;
                }

                if(guardCopy == null) {
                  break refreshFirst;
                }

                if(!matches) {
                  break secondName;
                }
              } catch (BindingFailure caught) {
                try {
                  throw unwrapException(caught);
                } catch (BindingFailure inner) {
                  failure = inner;
                  throw unwrapException(failure);
                }
              }

              try {
                // The first candidate pairs AlgorithmA with its Secret; get with a null target
                // reads a static field.
                return new ChannelEndpoint<>(new AlgorithmA(),
                        (Secret)MemberLookup.field(2606797884234586871L, key).get(
                                (Object)null));
              } catch (BindingFailure caught) {
                failure = caught;
              }

              throw unwrapException(failure);
            }

            // The next candidate name, whose result decides the AlgorithmB branch below.
            matches = decodeString(1902743190 - 27072,
                    -1902743190 - -25346, (int)key).equals(algorithm);
          }

          try {
            guardCopy = guard;
          } catch (BindingFailure failure) {
            outerFailure = failure;
            break failed;
          }
        }

        BindingFailure failure;
        BindingFailure caught;
        thirdFailed:
        {
          thirdCheck:
          {
            refreshThird:
            {
              thirdName:
              {
                try {
                  if(key <= 0L) {
                    break thirdCheck;
                  }

                  if(guardCopy == null) {
                    break refreshThird;
                  }

                  if(!matches) {
                    break thirdName;
                  }
                } catch (BindingFailure inner) {
                  outerFailure = inner;
                  break failed;
                }

                try {
                  // The second candidate pairs AlgorithmB with a Secret from another static field.
                  return new ChannelEndpoint<>(new AlgorithmB(),
                          (Secret)MemberLookup.field(2606979589789955204L, key).get(
                                  (Object)null));
                } catch (BindingFailure inner) {
                  finalFailure = inner;
                  throw unwrapException(finalFailure);
                }
              }

              // The next candidate name, whose result decides the AlgorithmC branch.
              matches = decodeString(1902743190 - 27077,
                      -1902743190 - -20119, (int)key).equals(algorithm);
            }

            try {
              guardCopy = guard;
            } catch (BindingFailure inner) {
              failure = inner;
              break thirdFailed;
            }
          }

          lastCheck:
          {
            BindingFailure inner;
            BindingFailure rethrown;
            fourthFailed:
            {
              fourthCheck:
              {
                refreshFourth:
                {
                  fourthName:
                  {
                    try {
                      if(key < 0L) {
                        break fourthCheck;
                      }

                      if(guardCopy == null) {
                        break refreshFourth;
                      }

                      if(!matches) {
                        break fourthName;
                      }
                    } catch (BindingFailure nested) {
                      failure = nested;
                      break thirdFailed;
                    }

                    try {
                      // The third candidate pairs AlgorithmC with a Secret from its own static
                      // field.
                      return new ChannelEndpoint<>(new AlgorithmC(),
                              (Secret)MemberLookup.field(2606931674251165817L, key).get(
                                      (Object)null));
                    } catch (BindingFailure nested) {
                      caught = nested;
                      throw unwrapException(caught);
                    }
                  }

                  // The next candidate name, whose result decides the AlgorithmD branch.
                  matches = decodeString(1902743190 - 27078,
                          -1902743190 - -32740, (int)key).equals(algorithm);
                }

                try {
                  if(key <= 0L) {
                    break lastCheck;
                  }

                  guardCopy = guard;
                } catch (BindingFailure nested) {
                  inner = nested;
                  break fourthFailed;
                }
              }

              lastName:
              {
                try {
                  if(guardCopy == null) {
                    break lastCheck;
                  }

                  if(!matches) {
                    break lastName;
                  }
                } catch (BindingFailure nested) {
                  inner = nested;
                  break fourthFailed;
                }

                try {
                  // The fourth candidate pairs AlgorithmD with a Secret from its own static field.
                  return new ChannelEndpoint<>(new AlgorithmD(),
                          (Secret)MemberLookup.field(2606533973274741693L, key).get(
                                  (Object)null));
                } catch (BindingFailure nested) {
                  rethrown = nested;
                  throw unwrapException(rethrown);
                }
              }

              // The last candidate name; its result is checked after the labelled block exits.
              matches = decodeString(1902743190 - 27075, 1902743190 - 11868,
                      (int)key).equals(algorithm);
              break lastCheck;
            }

            try {
              throw unwrapException(inner);
            } catch (BindingFailure nested) {
              rethrown = nested;
            }

            throw unwrapException(rethrown);
          }

          try {
            if(matches) {
              // The last candidate yields AlgorithmE. Without a match the method returns null, so
              // callers must handle an unknown name.
              return new ChannelEndpoint<>(new AlgorithmE(),
                      (Secret)MemberLookup.field(2606466966379246734L, key).get(
                              (Object)null));
            }

            return null;
          } catch (BindingFailure inner) {
            throw unwrapException(inner);
          }
        }

        try {
          throw unwrapException(failure);
        } catch (BindingFailure inner) {
          caught = inner;
        }

        throw unwrapException(caught);
      }

      // Failure paths pass through unwrapException, which returns its argument, so the original
      // BindingFailure is what gets rethrown.
      try {
        throw unwrapException(outerFailure);
      } catch (BindingFailure failure) {
        finalFailure = failure;
      }

      throw unwrapException(finalFailure);
    } catch (Throwable error) {
      // Any Throwable is rethrown unchanged, and unchecked, through sneakyThrow.
      throw sneakyThrow(error);
    }
  }

  /**
   * Converts pairs of digit characters into bytes.
   */
  private static byte[] decodeHex(short keyHigh, char keyMid, String hex,
                                  int keyLow) throws CallerGuard {
    try {
      // Rebuilds the 64-bit key from three parts. keyHigh fills the top 16 bits; keyMid, a char,
      // is shifted into bits 32 to 47; keyLow is zero-extended into the low 32 bits. Example: 1, 2
      // and 3 give 0x0001000200000003, the inverse of the split in verifyMac.
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32
              >>> 32;
      // Digit conversion uses its own key, derived from the main key by XOR.
      long digitKey = key ^ 0x316c0936ac44L;
      // The output has one byte per two characters, so an odd trailing character is never read.
      byte[] result = new byte[hex.length() / 2];
      ActionItem[] guard = CallerGuard.guard();
      int position = 0;
      ActionItem[] guardCopy = guard;
      int index = 0;
      byte[] output;

      pairs:
      while(index < result.length) {
        // Each character of a pair is converted by a static method resolved by id, which takes the
        // character and digitKey; the same id is used for both characters.
        Object[] highArgs = MemberLookup.args(hex.charAt(position++), digitKey);
        Method highMethod = MemberLookup.method(2735434493806278608L, key);
        int high;

        try {
          high = (Integer)highMethod.invoke((Object)null, highArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        do {
          Object[] lowArgs = MemberLookup.args(hex.charAt(position++), digitKey);
          Method lowMethod = MemberLookup.method(2735434493806278608L, key);
          int low;

          try {
            low = (Integer)lowMethod.invoke((Object)null, lowArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          try {
            if(false) {
              throw (CallerGuard)null;
            }

            // A negative keyHigh skips the store. With a null guard, the array is returned at
            // once, with any bytes not yet written left at zero.
            if(keyHigh >= 0) {
              output = result;
              if(guardCopy == null) {
                return output;
              }

              // The first value of the pair supplies the high nibble: values 4 and 15 give 4 * 16
              // + 15, the byte 0x4F.
              output[index] = (byte)((high << 4) + low);
              index++;
            }

            // With a non-null guard, each pair that is processed continues the outer loop at the
            // next pair.
            if(guardCopy != null) {
              continue pairs;
            }
          } catch (CallerGuard error) {
            throw unwrapException(error);
          }
        } while(keyLow < 0);

        break;
      }

      output = result;
      return output;
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }

  /**
   * Returns the value of a single hex digit.
   */
  private static int hexDigitValue(char digit, long key) throws CallerGuard {
    // With a non-null guard and a positive key, it accepts '0'-'9', 'A'-'F' and 'a'-'f' and
    // returns 0 to 15. Any other character throws a CallerGuard with a decoded message. For each
    // range, the bounds are held in low and high: first the lower bound is tested against the
    // digit, then the same pair is reused for the upper bound.
    try {
      ActionItem[] guard = CallerGuard.guard();
      CallerGuard outerError;
      CallerGuard finalError;
      failed:
      {
        CallerGuard secondError;
        secondStage:
        {
          CallerGuard thirdError;
          thirdStage:
          {
            int low;
            char high;
            ActionItem[] guardCopy;
            afterDecimal:
            {
              skipDecimal:
              {
                tryUpper:
                {
                  CallerGuard caught;
                  CallerGuard rethrown;
                  decimalFailed:
                  {
                    CallerGuard pending;
                    decimalGuardFailed:
                    {
                      try {
                        if(false) {
                          throw (CallerGuard)null;
                        }

                        // 48 is '0', so the decimal range starts by testing digit >= '0'.
                        low = 48;
                        high = digit;
                        if(guard == null) {
                          break skipDecimal;
                        }

                        // A digit below '0' moves on to the upper-case test, which also fails and
                        // leads, through the lower-case test, to the exception.
                        if(low > high) {
                          break tryUpper;
                        }
                      } catch (CallerGuard inner) {
                        try {
                          throw unwrapException(inner);
                        } catch (CallerGuard nested) {
                          pending = nested;
                          break decimalGuardFailed;
                        }
                      }

                      try {
                        if(false) {
                          throw (CallerGuard)null;
                        }

                        try {
                          if(false) {
                            throw (CallerGuard)null;
                          }

                          low = digit;
                          high = '9';
                          guardCopy = guard;
                          if(key < 0L) {
                            break afterDecimal;
                          }

                          if(guardCopy == null) {
                            break skipDecimal;
                          }
                        } catch (CallerGuard inner) {
                          pending = inner;
                          break decimalGuardFailed;
                        }

                        if(low > high) {
                          break tryUpper;
                        }
                      } catch (CallerGuard inner) {
                        caught = inner;
                        break decimalFailed;
                      }

                      try {
                        if(false) {
                          throw (CallerGuard)null;
                        }

                        // Example: '7', which is 55, gives 7.
                        return digit - 48;
                      } catch (CallerGuard inner) {
                        rethrown = inner;
                        throw unwrapException(rethrown);
                      }
                    }

                    try {
                      throw unwrapException(pending);
                    } catch (CallerGuard inner) {
                      caught = inner;
                    }
                  }

                  try {
                    throw unwrapException(caught);
                  } catch (CallerGuard pending) {
                    rethrown = pending;
                  }

                  throw unwrapException(rethrown);
                }

                // 65 is 'A', the lower bound of the upper-case range.
                low = 65;
                high = digit;
              }

              try {
                if(false) {
                  throw (CallerGuard)null;
                }

                guardCopy = guard;
              } catch (CallerGuard caught) {
                thirdError = caught;
                break thirdStage;
              }
            }

            CallerGuard caught;
            CallerGuard rethrown;
            upperFailed:
            {
              ActionItem[] guardAlias;
              lowerRange:
              {
                skipUpper:
                {
                  tryLower:
                  {
                    try {
                      if(false) {
                        throw (CallerGuard)null;
                      }

                      if(guardCopy == null) {
                        break skipUpper;
                      }

                      if(low > high) {
                        break tryLower;
                      }
                    } catch (CallerGuard pending) {
                      thirdError = pending;
                      break thirdStage;
                    }

                    try {
                      if(false) {
                        throw (CallerGuard)null;
                      }

                      try {
                        if(false) {
                          throw (CallerGuard)null;
                        }

                        low = digit;
                        high = 'F';
                        guardAlias = guard;
                        if(key <= 0L) {
                          break lowerRange;
                        }

                        if(guardAlias == null) {
                          break skipUpper;
                        }
                      } catch (CallerGuard pending) {
                        secondError = pending;
                        break secondStage;
                      }

                      if(low > high) {
                        break tryLower;
                      }
                    } catch (CallerGuard pending) {
                      outerError = pending;
                      break failed;
                    }

                    try {
                      if(false) {
                        throw (CallerGuard)null;
                      }

                      // Example: 'B', which is 66, gives 66 - 65 + 10 = 11.
                      return digit - 65 + 10;
                    } catch (CallerGuard pending) {
                      finalError = pending;
                      throw unwrapException(finalError);
                    }
                  }

                  // 97 is 'a', the lower bound of the lower-case range.
                  low = 97;
                  high = digit;
                }

                try {
                  if(false) {
                    throw (CallerGuard)null;
                  }

                  guardAlias = guard;
                } catch (CallerGuard pending) {
                  caught = pending;
                  break upperFailed;
                }
              }

              invalid:
              {
                CallerGuard pending;
                CallerGuard inner;
                lowerFailed:
                {
                  lowerBound:
                  {
                    skipLowerStart:
                    {
                      try {
                        if(false) {
                          throw (CallerGuard)null;
                        }

                        if(key <= 0L) {
                          break lowerBound;
                        }

                        if(guardAlias == null) {
                          break skipLowerStart;
                        }

                        if(low > high) {
                          break invalid;
                        }
                      } catch (CallerGuard nested) {
                        caught = nested;
                        break upperFailed;
                      }

                      try {
                        if(false) {
                          throw (CallerGuard)null;
                        }

                        low = digit;
                        high = 'f';
                      } catch (CallerGuard nested) {
                        rethrown = nested;
                        throw unwrapException(rethrown);
                      }
                    }

                    try {
                      if(false) {
                        throw (CallerGuard)null;
                      }

                      guardAlias = guard;
                    } catch (CallerGuard nested) {
                      pending = nested;
                      break lowerFailed;
                    }
                  }

                  finishLower:
                  {
                    try {
                      if(false) {
                        throw (CallerGuard)null;
                      }

                      if(guardAlias == null) {
                        break finishLower;
                      }

                      if(low > high) {
                        break invalid;
                      }
                    } catch (CallerGuard nested) {
                      pending = nested;
                      break lowerFailed;
                    }

                    try {
                      if(false) {
                        throw (CallerGuard)null;
                      }

                      // The lower-case value is built as (digit - 97) plus 10, with high holding
                      // the 10 as '\n'. Example: 'c', which is 99, gives 2 + 10 = 12.
                      low = digit - 97;
                      high = '\n';
                    } catch (CallerGuard nested) {
                      inner = nested;
                      throw unwrapException(inner);
                    }
                  }

                  return low + high;
                }

                try {
                  throw unwrapException(pending);
                } catch (CallerGuard nested) {
                  inner = nested;
                }

                throw unwrapException(inner);
              }

              // Characters outside all three ranges end here.
              throw new CallerGuard(decodeString(1240315410 - 11464,
                      1240315410 - 1603, (int)key));
            }

            try {
              throw unwrapException(caught);
            } catch (CallerGuard pending) {
              rethrown = pending;
            }

            throw unwrapException(rethrown);
          }

          try {
            throw unwrapException(thirdError);
          } catch (CallerGuard caught) {
            secondError = caught;
          }
        }

        try {
          throw unwrapException(secondError);
        } catch (CallerGuard thirdError) {
          outerError = thirdError;
        }
      }

      try {
        throw unwrapException(outerError);
      } catch (CallerGuard secondError) {
        finalError = secondError;
      }

      throw unwrapException(finalError);
    } catch (Throwable error) {
      // Any Throwable, including CallerGuard, is rethrown unchecked.
      throw sneakyThrow(error);
    }
  }

  /**
   * Returns its argument unchanged, so each throw unwrapException(e) rethrows the very same
   * exception object.
   */
  private static Exception unwrapException(Exception error) {
    return error;
  }

  /**
   * Decodes an entry of the string table and caches the result.
   */
  private static String decodeString(int slot, int seed, int key) {
    // The position mixes the slot with a fixed constant and the low 32 bits of the caller's key,
    // then keeps 16 bits. Callers must pass a slot and key whose position falls inside the
    // seven-entry tables, or the array access throws.
    int position = 794 ^ slot ^ key;
    position = position & '\uffff';
    // Each entry is decoded only once; later calls return the cached interned string.
    if(internedStrings[position] == null) {
      char[] chars = encodedStrings[position].toCharArray();
      int shift;
      // The low byte of the first encoded character selects a fixed offset from this table, and it
      // is read before that character is itself decoded.
      switch(chars[0] & 255) {
      case 0:
        shift = 107;
        break;
      case 1:
        shift = 15;
        break;
      case 2:
        shift = 194;
        break;
      case 3:
        shift = 228;
        break;
      case 4:
        shift = 63;
        break;
      case 5:
        shift = 185;
        break;
      case 6:
        shift = 67;
        break;
      case 7:
        shift = 95;
        break;
      case 8:
        shift = 154;
        break;
      case 9:
        shift = 165;
        break;
      case 10:
        shift = 230;
        break;
      case 11:
        shift = 18;
        break;
      case 12:
        shift = 182;
        break;
      case 13:
        shift = 184;
        break;
      case 14:
        shift = 80;
        break;
      case 15:
        shift = 220;
        break;
      case 16:
        shift = 222;
        break;
      case 17:
        shift = 69;
        break;
      case 18:
        shift = 173;
        break;
      case 19:
        shift = 118;
        break;
      case 20:
        shift = 21;
        break;
      case 21:
        shift = 59;
        break;
      case 22:
        shift = 42;
        break;
      case 23:
        shift = 157;
        break;
      case 24:
        shift = 140;
        break;
      case 25:
        shift = 39;
        break;
      case 26:
        shift = 141;
        break;
      case 27:
        shift = 47;
        break;
      case 28:
        shift = 142;
        break;
      case 29:
        shift = 48;
        break;
      case 30:
        shift = 149;
        break;
      case 31:
        shift = 64;
        break;
      case 32:
        shift = 139;
        break;
      case 33:
        shift = 28;
        break;
      case 34:
        shift = 90;
        break;
      case 35:
        shift = 218;
        break;
      case 36:
        shift = 32;
        break;
      case 37:
        shift = 77;
        break;
      case 38:
        shift = 44;
        break;
      case 39:
        shift = 196;
        break;
      case 40:
        shift = 133;
        break;
      case 41:
        shift = 159;
        break;
      case 42:
        shift = 116;
        break;
      case 43:
        shift = 223;
        break;
      case 44:
        shift = 8;
        break;
      case 45:
        shift = 148;
        break;
      case 46:
        shift = 225;
        break;
      case 47:
        shift = 163;
        break;
      case 48:
        shift = 249;
        break;
      case 49:
        shift = 89;
        break;
      case 50:
        shift = 86;
        break;
      case 51:
        shift = 92;
        break;
      case 52:
        shift = 34;
        break;
      case 53:
        shift = 250;
        break;
      case 54:
        shift = 29;
        break;
      case 55:
        shift = 7;
        break;
      case 56:
        shift = 127;
        break;
      case 57:
        shift = 88;
        break;
      case 58:
        shift = 174;
        break;
      case 59:
        shift = 203;
        break;
      case 60:
        shift = 137;
        break;
      case 61:
        shift = 14;
        break;
      case 62:
        shift = 91;
        break;
      case 63:
        shift = 117;
        break;
      case 64:
        shift = 54;
        break;
      case 65:
        shift = 1;
        break;
      case 66:
        shift = 3;
        break;
      case 67:
        shift = 155;
        break;
      case 68:
        shift = 113;
        break;
      case 69:
        shift = 191;
        break;
      case 70:
        shift = 41;
        break;
      case 71:
        shift = 180;
        break;
      case 72:
        shift = 33;
        break;
      case 73:
        shift = 97;
        break;
      case 74:
        shift = 0;
        break;
      case 75:
        shift = 19;
        break;
      case 76:
        shift = 79;
        break;
      case 77:
        shift = 104;
        break;
      case 78:
        shift = 235;
        break;
      case 79:
        shift = 26;
        break;
      case 80:
        shift = 50;
        break;
      case 81:
        shift = 105;
        break;
      case 82:
        shift = 152;
        break;
      case 83:
        shift = 143;
        break;
      case 84:
        shift = 238;
        break;
      case 85:
        shift = 52;
        break;
      case 86:
        shift = 49;
        break;
      case 87:
        shift = 61;
        break;
      case 88:
        shift = 246;
        break;
      case 89:
        shift = 128;
        break;
      case 90:
        shift = 12;
        break;
      case 91:
        shift = 195;
        break;
      case 92:
        shift = 99;
        break;
      case 93:
        shift = 35;
        break;
      case 94:
        shift = 179;
        break;
      case 95:
        shift = 245;
        break;
      case 96:
        shift = 172;
        break;
      case 97:
        shift = 247;
        break;
      case 98:
        shift = 22;
        break;
      case 99:
        shift = 93;
        break;
      case 100:
        shift = 102;
        break;
      case 101:
        shift = 2;
        break;
      case 102:
        shift = 153;
        break;
      case 103:
        shift = 45;
        break;
      case 104:
        shift = 132;
        break;
      case 105:
        shift = 94;
        break;
      case 106:
        shift = 254;
        break;
      case 107:
        shift = 10;
        break;
      case 108:
        shift = 239;
        break;
      case 109:
        shift = 75;
        break;
      case 110:
        shift = 58;
        break;
      case 111:
        shift = 192;
        break;
      case 112:
        shift = 138;
        break;
      case 113:
        shift = 211;
        break;
      case 114:
        shift = 30;
        break;
      case 115:
        shift = 151;
        break;
      case 116:
        shift = 82;
        break;
      case 117:
        shift = 16;
        break;
      case 118:
        shift = 124;
        break;
      case 119:
        shift = 234;
        break;
      case 120:
        shift = 4;
        break;
      case 121:
        shift = 188;
        break;
      case 122:
        shift = 215;
        break;
      case 123:
        shift = 123;
        break;
      case 124:
        shift = 17;
        break;
      case 125:
        shift = 106;
        break;
      case 126:
        shift = 130;
        break;
      case 127:
        shift = 129;
        break;
      case 128:
        shift = 120;
        break;
      case 129:
        shift = 231;
        break;
      case 130:
        shift = 65;
        break;
      case 131:
        shift = 115;
        break;
      case 132:
        shift = 181;
        break;
      case 133:
        shift = 210;
        break;
      case 134:
        shift = 205;
        break;
      case 135:
        shift = 226;
        break;
      case 136:
        shift = 24;
        break;
      case 137:
        shift = 85;
        break;
      case 138:
        shift = 96;
        break;
      case 139:
        shift = 37;
        break;
      case 140:
        shift = 206;
        break;
      case 141:
        shift = 248;
        break;
      case 142:
        shift = 244;
        break;
      case 143:
        shift = 217;
        break;
      case 144:
        shift = 189;
        break;
      case 145:
        shift = 43;
        break;
      case 146:
        shift = 243;
        break;
      case 147:
        shift = 207;
        break;
      case 148:
        shift = 204;
        break;
      case 149:
        shift = 110;
        break;
      case 150:
        shift = 208;
        break;
      case 151:
        shift = 193;
        break;
      case 152:
        shift = 23;
        break;
      case 153:
        shift = 186;
        break;
      case 154:
        shift = 20;
        break;
      case 155:
        shift = 84;
        break;
      case 156:
        shift = 11;
        break;
      case 157:
        shift = 36;
        break;
      case 158:
        shift = 27;
        break;
      case 159:
        shift = 229;
        break;
      case 160:
        shift = 119;
        break;
      case 161:
        shift = 160;
        break;
      case 162:
        shift = 162;
        break;
      case 163:
        shift = 237;
        break;
      case 164:
        shift = 202;
        break;
      case 165:
        shift = 183;
        break;
      case 166:
        shift = 169;
        break;
      case 167:
        shift = 13;
        break;
      case 168:
        shift = 135;
        break;
      case 169:
        shift = 112;
        break;
      case 170:
        shift = 224;
        break;
      case 171:
        shift = 126;
        break;
      case 172:
        shift = 147;
        break;
      case 173:
        shift = 197;
        break;
      case 174:
        shift = 233;
        break;
      case 175:
        shift = 164;
        break;
      case 176:
        shift = 103;
        break;
      case 177:
        shift = 62;
        break;
      case 178:
        shift = 178;
        break;
      case 179:
        shift = 150;
        break;
      case 180:
        shift = 219;
        break;
      case 181:
        shift = 175;
        break;
      case 182:
        shift = 9;
        break;
      case 183:
        shift = 31;
        break;
      case 184:
        shift = 111;
        break;
      case 185:
        shift = 83;
        break;
      case 186:
        shift = 109;
        break;
      case 187:
        shift = 190;
        break;
      case 188:
        shift = 51;
        break;
      case 189:
        shift = 136;
        break;
      case 190:
        shift = 216;
        break;
      case 191:
        shift = 167;
        break;
      case 192:
        shift = 5;
        break;
      case 193:
        shift = 53;
        break;
      case 194:
        shift = 108;
        break;
      case 195:
        shift = 156;
        break;
      case 196:
        shift = 201;
        break;
      case 197:
        shift = 70;
        break;
      case 198:
        shift = 71;
        break;
      case 199:
        shift = 56;
        break;
      case 200:
        shift = 40;
        break;
      case 201:
        shift = 145;
        break;
      case 202:
        shift = 253;
        break;
      case 203:
        shift = 240;
        break;
      case 204:
        shift = 100;
        break;
      case 205:
        shift = 72;
        break;
      case 206:
        shift = 251;
        break;
      case 207:
        shift = 252;
        break;
      case 208:
        shift = 176;
        break;
      case 209:
        shift = 66;
        break;
      case 210:
        shift = 158;
        break;
      case 211:
        shift = 46;
        break;
      case 212:
        shift = 73;
        break;
      case 213:
        shift = 68;
        break;
      case 214:
        shift = 255;
        break;
      case 215:
        shift = 170;
        break;
      case 216:
        shift = 25;
        break;
      case 217:
        shift = 227;
        break;
      case 218:
        shift = 212;
        break;
      case 219:
        shift = 199;
        break;
      case 220:
        shift = 171;
        break;
      case 221:
        shift = 38;
        break;
      case 222:
        shift = 177;
        break;
      case 223:
        shift = 76;
        break;
      case 224:
        shift = 198;
        break;
      case 225:
        shift = 101;
        break;
      case 226:
        shift = 6;
        break;
      case 227:
        shift = 121;
        break;
      case 228:
        shift = 161;
        break;
      case 229:
        shift = 209;
        break;
      case 230:
        shift = 55;
        break;
      case 231:
        shift = 187;
        break;
      case 232:
        shift = 114;
        break;
      case 233:
        shift = 200;
        break;
      case 234:
        shift = 166;
        break;
      case 235:
        shift = 221;
        break;
      case 236:
        shift = 213;
        break;
      case 237:
        shift = 242;
        break;
      case 238:
        shift = 214;
        break;
      case 239:
        shift = 125;
        break;
      case 240:
        shift = 134;
        break;
      case 241:
        shift = 232;
        break;
      case 242:
        shift = 236;
        break;
      case 243:
        shift = 78;
        break;
      case 244:
        shift = 57;
        break;
      case 245:
        shift = 74;
        break;
      case 246:
        shift = 146;
        break;
      case 247:
        shift = 98;
        break;
      case 248:
        shift = 131;
        break;
      case 249:
        shift = 168;
        break;
      case 250:
        shift = 60;
        break;
      case 251:
        shift = 122;
        break;
      case 252:
        shift = 81;
        break;
      case 253:
        shift = 241;
        break;
      case 254:
        shift = 87;
        break;
      default:
        shift = 144;
      }

      int offset = shift;
      // Even positions start from the low byte of seed ^ key minus the offset, and odd positions
      // from the next byte minus the offset, each wrapped into 0-255. Example: a low byte of 10
      // with an offset of 20 gives -10, corrected to 246.
      int evenMask = ((seed ^ key) & 255) - offset;
      if(evenMask < 0) {
        evenMask += 256;
      }

      int oddMask = ((seed ^ key) & '\uffff') >>> 8;
      oddMask -= offset;
      if(oddMask < 0) {
        oddMask += 256;
      }

      for(int i = 0; i < chars.length; ++i) {
        // Each mask advances after use: it is rotated right by 3 within 8 bits and XORed with the
        // character just decoded, so every output depends on the earlier ones of the same parity.
        // Example: a mask of 1 rotates to 32.
        if(i % 2 == 0) {
          chars[i] = (char)(chars[i] ^ evenMask);
          evenMask = (evenMask >>> 3 | evenMask << 5) ^ chars[i];
          evenMask &= 255;
        } else {
          chars[i] = (char)(chars[i] ^ oddMask);
          oddMask = (oddMask >>> 3 | oddMask << 5) ^ chars[i];
          oddMask &= 255;
        }
      }

      // Interning makes equal decoded strings share one instance. The cache write is not locked,
      // but the decoding is deterministic, so concurrent callers store equal strings.
      internedStrings[position] = (new String(chars)).intern();
    }

    return internedStrings[position];
  }

  // Decodes the string table and fills the factory fields.
  static {
    // Rebuilds the string table from packed text. Chunks are cut by length, and each character is
    // XORed with a salt and a mask that cycles through seven values by position. When the first
    // source runs out, the loop switches to a second one with another salt and mode 0. When that
    // one runs out too, the tables are published and the factories are created.
    try {
      long key = 31219294826772L;
      String[] decoded = new String[7];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The length of the first chunk. Every later chunk is preceded in packed by a character
      // holding its length.
      char chunkLength = '!';
      int offset = -1;

      outer:
      while(true) {
        int salt = 56;
        offset++;
        // offset has just moved past the length character, so the chunk starts right after it.
        String chunk = packed.substring(offset, offset + chunkLength);
        int mode = -1;

        while(true) {
          int currentMode = mode;
          int modeCopy = mode;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int index = 0;
          int limit = charCount;
          char[] buffer = chars;
          int seed = salt;
          int ready;
          // Chunks longer than one character start in the check state; shorter ones go straight to
          // the mixing step.
          if(charCount <= 1) {
            ready = 0;
          } else {
            ready = 1;
          }

          while(true) {
            if(ready != 0) {
              int limitCopy = limit;
              char[] bufferCopy = buffer;
              int seedCopy = seed;
              limit = limitCopy;
              // Once every character is mixed, the chunk becomes an interned string, and mode
              // decides whether more packed text follows or the tables are published.
              if(limitCopy <= index) {
                String value = new String(buffer).intern();
                int limitAlias = limit;
                switch(currentMode) {
                case 0: {
                  decoded[count++] = value;
                  // Adding chunkLength lands offset on the next length character; while it stays
                  // inside packed, that character becomes the next chunk length.
                  if((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }

                  // The tables are assigned first. Then five factories are constructed, and each
                  // is stored into a static field resolved by id with a null target.
                  encodedStrings = decoded;
                  internedStrings = new String[7];
                  FactoryOne factoryOne = new FactoryOne();
                  MemberLookup.field(8351541459853794235L, key).set((Object)null, factoryOne);
                  FactoryTwo factoryTwo = new FactoryTwo();
                  MemberLookup.field(8240446866538198997L, key).set((Object)null, factoryTwo);
                  FactoryThree factoryThree = new FactoryThree();
                  MemberLookup.field(8109193270537707620L, key).set((Object)null, factoryThree);
                  FactoryFour factoryFour = new FactoryFour();
                  MemberLookup.field(8234500423600209647L, key).set((Object)null, factoryFour);
                  FactoryFive factoryFive = new FactoryFive();
                  MemberLookup.field(8283673735526871515L, key).set((Object)null, factoryFive);
                  break outer;
                }
                default:
                  decoded[count++] = value;
                  if((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }

                  // The first source is exhausted, so the loop switches to the second packed text,
                  // sets that text's first chunk length and resets offset to read it from the
                  // start.
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\r';
                  offset = -1;
                  break;
                }

                // The second source uses salt 48 and mode 0, so its last chunk triggers
                // publication.
                salt = 48;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                mode = 0;
                break;
              }

              ready = 0;
              continue;
            }

            int seedAlias = seed;
            char[] target = buffer;
            int position = index;

            while(true) {
              char[] targetBuffer = target;
              int targetIndex = position;
              int mixSeed = seedAlias;
              char original = target[position];
              int mask;
              // The mask repeats every seven positions, chosen by index % 7.
              switch(index % 7) {
              case 0:
                mask = 102;
                break;
              case 1:
                mask = 114;
                break;
              case 2:
                mask = 83;
                break;
              case 3:
                mask = 109;
                break;
              case 4:
                mask = 39;
                break;
              case 5:
                mask = 57;
                break;
              default:
                mask = 76;
              }

              // Each character is XORed with both the salt and the mask for its position.
              targetBuffer[targetIndex] = (char)(original ^ (mixSeed ^ mask));
              index++;
              // A nonzero seed returns to the check state after one character, and the salts here
              // are 56 or 48, so each pass mixes exactly one character.
              if(seed != 0) {
                ready = 1;
                break;
              }

              seedAlias = seed;
              target = buffer;
              position = seed;
            }
          }
        }
      }
    } catch (Throwable error) {
      // A failure leaves class initialization unchecked.
      throw sneakyThrow(error);
    }
  }

  /**
   * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown without a
   * throws clause. The RuntimeException return type only lets callers write throw sneakyThrow(e);
   * the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
    throw (T)error;
  }

  /**
   * Writes value into a static field resolved by id with the caller's key, and rethrows any lookup
   * or access failure unchecked.
   */
  public static void storeValue(long key, String value) {
    try {
      Field field = MemberLookup.field(3229021911092409075L, key);
      field.set((Object)null, value);
    } catch (Throwable error) {
      throw sneakyThrow(error);
    }
  }
}
