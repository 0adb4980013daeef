/*
 * Runs dialog handling and a set of boolean checks through methods that are resolved at run time
 * by ReflectionHelper from fixed numeric ids and a caller-supplied long key, with its strings
 * stored encoded and decoded on demand by decodeString. dispatchCall packs its three arguments
 * into one 64-bit key and derives further keys by XOR. It places the dialog handler call between a
 * setup invocation and a finally block that runs once setup has returned. The checks branch on
 * whether ReflectionUtil2.currentItems() returned null, and report null parameters through a
 * resolved method with a small integer code. Reflective InvocationTargetExceptions are unwrapped
 * to their cause, and Throwables leave through sneakyThrow without being declared; the static
 * initializer fills encodedStrings, and decodedStrings caches decoded results by slot.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.delayed.ActionItem;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

/**
 * All members are static; the public constructor creates an instance with no state.
 */
public final class RemoteDispatch {
   /**
    * Packs methodId, callType and seed into one key and derives three XOR keys from it. It then
    * runs setup, dialog handling and teardown through resolved methods; checked exceptions from
    * the targets leave unchecked via sneakyThrow.
    */
   public static void dispatchCall(short methodId, char callType, int seed, ClientContext context) {
      try {
         // Layout is methodId in bits 48-63, callType in bits 32-47 and seed in bits 0-31; the
         // shift pairs drop sign extension, so a negative short or int cannot spill into the other
         // fields. Example: methodId 1, callType 2, seed 3 give 0x0001000200000003.
         long key = (long)methodId << 48 | (long)callType << 48 >>> 16 | (long)seed << 32 >>> 32;
         // XOR with a fixed constant gives a second key. Its three fields are split out below with
         // the same shifts used to build key, so they can be passed as a short, a char and an int.
         long verifyKey = key ^ 0x189b2f016e2aL;
         short encodedMethodId = (short)((int)(verifyKey >>> 48));
         char encodedCallType = (char)((int)(verifyKey << 16 >>> 48));
         int encodedSeed = (int)(verifyKey << 32 >>> 32);
         // completionKey is not split; it is handed whole to the dialog handler at the completion
         // step.
         long completionKey = key ^ 0x15181ec3d4dfL;
         // cleanupKey is split like verifyKey and supplies the arguments for the last call in the
         // finally block.
         long cleanupKey = key ^ 0x174f012f181aL;
         short decodedMethodId = (short)((int)(cleanupKey >>> 48));
         char decodedCallType = (char)((int)(cleanupKey << 16 >>> 48));
         int decodedSeed = (int)(cleanupKey << 32 >>> 32);

         Object[] cache = ReflectionHelper.packArgs(encodedMethodId, encodedCallType, encodedSeed);
         // The Method is obtained from ReflectionHelper by a fixed id and this call's key; the
         // same id is resolved again in the finally block.
         Method clearCache = ReflectionHelper.resolveMethod(-5387831552808931683L, key);

         try {
            // Static invocation with a null receiver. It runs before the inner try, so if it
            // throws, the finally block below is skipped.
            clearCache.invoke(null, cache);
         } catch (InvocationTargetException e) {
            // Rethrows the target's own exception rather than the reflective wrapper; the outer
            // catch then passes it on unchanged.
            throw e.getTargetException();
         }

         try {
            // The string's slot in decodeString depends on the low 32 bits of key, that is on
            // seed, so only a matching seed selects an existing entry.
            Object[] markerObj = ReflectionHelper.packArgs(decodeString(-227537520 + -(char) -3957, -227537520 + -(char) -18492, (int)key));
            Method getProperty = ReflectionHelper.resolveMethod(-5271719967173653872L, key);

            String marker;
            try {
               marker = (String)getProperty.invoke(null, markerObj);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object dialogs;
            try {
               // A non-null result from the property lookup selects ProductDialogs, and null
               // selects DialogPresenter. Both are then driven by the same resolved handler
               // method.
               if (marker != null) {
                  dialogs = new ProductDialogs();
               } else {
                  dialogs = new DialogPresenter();
               }
            } catch (IllegalArgumentException e) {
               throw passThrough(e);
            }

            // The handler receives the caller's context plus completionKey, not the raw key.
            Object[] exchange = ReflectionHelper.packArgs(context, completionKey);
            Method handleCompletion = ReflectionHelper.resolveMethod(-5188209754374876669L, key);

            try {
               handleCompletion.invoke(dialogs, exchange);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         } finally {
            // Runs whenever setup has returned, even if the marker lookup or the handler threw.
            // The same id and arguments as the setup call are used again, and its return value
            // becomes the receiver of the next call.
            Object[] cacheObj = ReflectionHelper.packArgs(encodedMethodId, encodedCallType, encodedSeed);
            Method removeCache = ReflectionHelper.resolveMethod(-5387831552808931683L, key);

            Object registry;
            try {
               registry = removeCache.invoke(null, cacheObj);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            // Arguments come from cleanupKey, so the two finally steps use different field
            // triples.
            Object[] registryObj = ReflectionHelper.packArgs(decodedMethodId, decodedCallType, decodedSeed);
            Method clearRegistry = ReflectionHelper.resolveMethod(-5387434059947020271L, key);

            try {
               clearRegistry.invoke(registry, registryObj);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Scans the windows only when key is non-negative and ReflectionUtil2.currentItems() returns
    * null. It returns true at the first visible Frame, ignoring other Window types, and false once
    * the array is exhausted. With non-null items the loop stops on its first pass and the result
    * is false.
    */
   public static boolean hasVisibleWindow(long key) {
      ActionItem[] items = ReflectionUtil2.currentItems();
      // Window.getWindows() returns an array of the windows this application has created, both
      // owned and ownerless.
      Window[] windows = Window.getWindows();
      int index = 0;

      while (index < windows.length) {
         Window w = windows[index];

         try {
            if (key >= 0L && items == null) {
               if (w instanceof Frame && w.isVisible()) {
                  return true;
               }

               index++;
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         if (items != null) {
            break;
         }
      }

      return false;
   }

   /**
    * Reads StartupUtil.isInitialStart, a CompletableDeferred. With null items it returns true
    * while the deferred exists and has not completed, and false once it has. With non-null items
    * it returns the completion state itself.
    */
   public static boolean isInitialStartPending(long key) {
      ActionItem[] items = ReflectionUtil2.currentItems();
      CompletableDeferred<?> current = StartupUtil.isInitialStart;

      try {
         // A missing deferred counts as not pending only on this path; for other key and items
         // combinations the isCompleted call below needs a non-null value.
         if (key >= 0L && items == null && current == null) {
            return false;
         }

         boolean completed = current.isCompleted();
         if (items != null) {
            return completed;
         }

         // Example: with the deferred present but not completed and items null, completed is
         // false, so true is returned.
         return !completed;
      } catch (IllegalArgumentException e) {
         throw passThrough(e);
      }
   }

   /**
    * Returns true when a property read through a resolved method equals a decoded expected string,
    * ignoring case. Otherwise it defers to a second resolved method given ownerKey, context and a
    * derived key. Null parameters are reported first with codes 0 and 1.
    */
   public static boolean matchesCallerKey(@NotNull long key, @NotNull AppContext ownerKey, @NotNull ClientContext context) {
      try {
         // Derived once and passed only to the fallback matcher.
         long connectionHashAccess = key ^ 0x259c74b33f4aL;
         ActionItem[] items = ReflectionUtil2.currentItems();

         try {
            // ownerKey is reported whatever the sign of key, while context below is reported only
            // for a positive key.
            if (ownerKey == null) {
               Object[] nullArgs = ReflectionHelper.packArgs(0);
               Method reportNull = ReflectionHelper.resolveMethod(-7451029723342458627L, key);

               try {
                  reportNull.invoke(null, nullArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         try {
            if (key > 0L && context == null) {
               Object[] nullArgs = ReflectionHelper.packArgs(1);
               Method reportNull = ReflectionHelper.resolveMethod(-7451029723342458627L, key);

               try {
                  reportNull.invoke(null, nullArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         try {
            // Both strings are decoded with (int)key as seed, so their slots depend on key.
            String expected = decodeString(926795970 + 27041, -926795970 + -(char) -31051, (int)key);
            Object[] propertyArgs = ReflectionHelper.packArgs(decodeString(926795970 + 27038, -926795970 - 17870, (int)key));
            Method getProperty = ReflectionHelper.resolveMethod(-7372324269355244041L, key);

            String actual;
            try {
               actual = (String)getProperty.invoke(null, propertyArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            // equalsIgnoreCase on a non-null receiver returns false for a null argument, so a
            // missing property falls through to the fallback check.
            boolean matches = expected.equalsIgnoreCase(actual);
            // With non-null items the property comparison alone decides, and the fallback is
            // skipped.
            if (items != null) {
               return matches;
            }

            if (matches) {
               return true;
            }

            Object[] matchArgs = ReflectionHelper.packArgs(ownerKey, context, connectionHashAccess);
            Method matchCaller = ReflectionHelper.resolveMethod(-7363810612518611205L, key);

            try {
               // The Boolean from the target is unboxed; its value is returned unchanged on both
               // branches below.
               matches = (Boolean)matchCaller.invoke(null, matchArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            if (items != null) {
               return matches;
            }

            return matches;
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Compares originalContext with an AppContext fetched from localContext. For a positive
    * contextKey and null items, equal contexts give false; otherwise a resolved owner check runs
    * and its negation is returned. Non-null items return the plain equals result, a non-positive
    * key with null items returns its negation, and null arguments are reported with codes 2 and 3.
    */
   public static boolean isOwnedBy(@NotNull AppContext originalContext, @NotNull ClientContext localContext, long contextKey) {
      try {
         // Two keys are derived from contextKey: dispatcherKey is the argument to the entry lookup
         // and properties goes to the owner check.
         long dispatcherKey = contextKey ^ 0x7ae19bf2c560L;
         long properties = contextKey ^ 0x2fdfd9d84472L;
         ActionItem[] items = ReflectionUtil2.currentItems();

         try {
            if (originalContext == null) {
               Object[] nullArgs = ReflectionHelper.packArgs(2);
               Method reportNull = ReflectionHelper.resolveMethod(-6353811143362310217L, contextKey);

               try {
                  reportNull.invoke(null, nullArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         try {
            if (contextKey > 0L && localContext == null) {
               Object[] nullArgs = ReflectionHelper.packArgs(3);
               Method reportNull = ReflectionHelper.resolveMethod(-6353811143362310217L, contextKey);

               try {
                  reportNull.invoke(null, nullArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         try {
            Object[] entryArgs = ReflectionHelper.packArgs(dispatcherKey);
            Method retrieveEntry = ReflectionHelper.resolveMethod(-6521815933841383947L, contextKey);

            AppContext current;
            try {
               // This is an instance call on localContext, so Method.invoke needs a non-null
               // localContext here whatever the null report above did.
               current = (AppContext)retrieveEntry.invoke(localContext, entryArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            // The receiver's equals decides, and under the equals contract a null current gives
            // false.
            boolean matches = originalContext.equals(current);
            if (contextKey > 0L && items == null) {
               if (matches) {
                  return false;
               }

               Object[] ownerArgs = ReflectionHelper.packArgs(properties, originalContext);
               Method checkOwner = ReflectionHelper.resolveMethod(-6481026390106129706L, contextKey);

               try {
                  matches = (Boolean)checkOwner.invoke(localContext, ownerArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }

            if (items != null) {
               return matches;
            }

            // Example: with a positive key, null items, differing contexts and an owner check that
            // returns true, matches becomes true and false is returned.
            return !matches;
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Looks up a MessageBox through a resolved method on dispatcher and returns the Boolean of a
    * resolved validate method on that message. A null context is reported with code 4. For a
    * non-negative key with null items, a null dispatcher is reported with code 5.
    */
   public static boolean checkRemoteResult(@NotNull AppContext context, @NotNull long key, @NotNull ClientContext dispatcher) {
      try {
         long messageIdCounter = key ^ 0x747d180eb51dL;
         long validateKey = key ^ 0x1f3dce8bbaa6L;
         ActionItem[] items = ReflectionUtil2.currentItems();

         try {
            if (context == null) {
               Object[] nullArgs = ReflectionHelper.packArgs(4);
               Method reportNull = ReflectionHelper.resolveMethod(3154400452134765475L, key);

               try {
                  reportNull.invoke(null, nullArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         // The lookup arguments default to the items array itself; only a non-negative key
         // replaces them with context and messageIdCounter.
         Object[] lookupArgs = items;
         try {
            if (key >= 0L) {
               if (items == null && dispatcher == null) {
                  Object[] nullArgs = ReflectionHelper.packArgs(5);
                  Method reportNull = ReflectionHelper.resolveMethod(3154400452134765475L, key);

                  try {
                     reportNull.invoke(null, nullArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
               }

               lookupArgs = ReflectionHelper.packArgs(context, messageIdCounter);
            }
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }

         Method lookupMessage = ReflectionHelper.resolveMethod(2983834107130278360L, key);
         MessageBox message;
         try {
            // Instance call on dispatcher; its result may be null, which the next block handles.
            message = (MessageBox)lookupMessage.invoke(dispatcher, lookupArgs);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         try {
            Object[] validateArgs = items;
            if (key > 0L) {
               // For a positive key and null items, a missing message yields false without calling
               // validate. With key 0 the lookup used packed arguments, but validate receives
               // items as its arguments.
               if (items == null && message == null) {
                  return false;
               }

               validateArgs = ReflectionHelper.packArgs(validateKey);
            }

            Method validateMessage = ReflectionHelper.resolveMethod(3017568056417175155L, key);
            boolean valid;
            try {
               valid = (Boolean)validateMessage.invoke(message, validateArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            return valid;
         } catch (IllegalArgumentException e) {
            throw passThrough(e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds an IllegalArgumentException message from a decoded format string and three decoded
    * arguments chosen by errorType, then throws it; the method never returns normally.
    */
   private static void throwFormattedError(int errorType) {
      // This fixed key seeds every decodeString call here, so the slots depend only on the first
      // two arguments.
      long errorKey = 42470583896096L;
      ActionItem[] items = ReflectionUtil2.currentItems();
      String formatString = decodeString(-1947306990 - -11648, -1947306990 - -31015, (int)errorKey);
      Object[] args = new Object[3];

      // Arguments 0 and 2 are filled only when items is null; otherwise they stay null in the
      // array passed to String.format.
      if (items == null) {
         // Example: errorType 3 takes the first branch here and the first case of the second
         // switch, while errorType 0 takes both defaults.
         switch (errorType) {
            case 1:
            case 3:
            case 5:
               args[0] = decodeString(-1947306990 - -11650, -1947306990 - -(char) -30005, (int)errorKey);
               break;
            default:
               args[0] = decodeString(-1947306990 - -11651, 1947306990 - 22819, (int)errorKey);
               break;
         }
      }

      args[1] = decodeString(-1947306990 - -11653, 1947306990 - 27748, (int)errorKey);
      if (items == null) {
         switch (errorType) {
            case 2:
            case 3:
               args[2] = decodeString(-1947306990 - -11655, -1947306990 - -15129, (int)errorKey);
               break;
            case 4:
            case 5:
               args[2] = decodeString(-1947306990 - -11654, 1947306990 - 19413, (int)errorKey);
               break;
            default:
               args[2] = decodeString(-1947306990 - -11652, -1947306990 - -20456, (int)errorKey);
               break;
         }
      }

      // String.format applies args by position, and array elements beyond the format's specifiers
      // are ignored.
      String message = String.format(formatString, args);
      throw new IllegalArgumentException(message);
   }

   /**
    * Returns its argument unchanged, so each catch block that calls it rethrows the same
    * IllegalArgumentException it caught.
    */
   private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
      return exception;
   }

   /**
    * Returns the string for a slot, decoding encodedStrings[index] on first use and caching the
    * interned result in decodedStrings. slot and seed pick the index, while mask and seed form the
    * per-string key.
    */
   private static String decodeString(int slot, int mask, int seed) {
      // Only the low 16 bits count, and the arrays hold 10 entries, so an index of 10 or more
      // throws ArrayIndexOutOfBoundsException. Example: low 16 bits of 0x0003 select entry 3.
      int index = (slot ^ seed ^ 0xffffa9b1) & 0xffff;
      String cached = decodedStrings[index];
      if (cached != null) {
         return cached;
      } else {
         char[] chars = encodedStrings[index].toCharArray();
         int offset;
         // The low byte of the first encoded char, read before that char is decoded, selects a
         // fixed offset from a table covering all 256 values. Cases 0 to 254 are explicit, and the
         // default covers 255.
         switch (chars[0] & 0xff) {
            case 0: offset = 182; break;
            case 1: offset = 65; break;
            case 2: offset = 33; break;
            case 3: offset = 161; break;
            case 4: offset = 26; break;
            case 5: offset = 247; break;
            case 6: offset = 189; break;
            case 7: offset = 224; break;
            case 8: offset = 172; break;
            case 9: offset = 229; break;
            case 10: offset = 78; break;
            case 11: offset = 204; break;
            case 12: offset = 228; break;
            case 13: offset = 255; break;
            case 14: offset = 37; break;
            case 15: offset = 236; break;
            case 16: offset = 64; break;
            case 17: offset = 57; break;
            case 18: offset = 112; break;
            case 19: offset = 46; break;
            case 20: offset = 146; break;
            case 21: offset = 218; break;
            case 22: offset = 231; break;
            case 23: offset = 149; break;
            case 24: offset = 180; break;
            case 25: offset = 179; break;
            case 26: offset = 4; break;
            case 27: offset = 206; break;
            case 28: offset = 61; break;
            case 29: offset = 133; break;
            case 30: offset = 144; break;
            case 31: offset = 39; break;
            case 32: offset = 212; break;
            case 33: offset = 82; break;
            case 34: offset = 150; break;
            case 35: offset = 131; break;
            case 36: offset = 250; break;
            case 37: offset = 36; break;
            case 38: offset = 164; break;
            case 39: offset = 40; break;
            case 40: offset = 205; break;
            case 41: offset = 199; break;
            case 42: offset = 118; break;
            case 43: offset = 94; break;
            case 44: offset = 223; break;
            case 45: offset = 84; break;
            case 46: offset = 101; break;
            case 47: offset = 139; break;
            case 48: offset = 174; break;
            case 49: offset = 93; break;
            case 50: offset = 95; break;
            case 51: offset = 221; break;
            case 52: offset = 104; break;
            case 53: offset = 32; break;
            case 54: offset = 141; break;
            case 55: offset = 216; break;
            case 56: offset = 110; break;
            case 57: offset = 220; break;
            case 58: offset = 156; break;
            case 59: offset = 27; break;
            case 60: offset = 239; break;
            case 61: offset = 9; break;
            case 62: offset = 160; break;
            case 63: offset = 0; break;
            case 64: offset = 10; break;
            case 65: offset = 208; break;
            case 66: offset = 137; break;
            case 67: offset = 200; break;
            case 68: offset = 92; break;
            case 69: offset = 210; break;
            case 70: offset = 163; break;
            case 71: offset = 246; break;
            case 72: offset = 191; break;
            case 73: offset = 31; break;
            case 74: offset = 241; break;
            case 75: offset = 80; break;
            case 76: offset = 169; break;
            case 77: offset = 251; break;
            case 78: offset = 1; break;
            case 79: offset = 123; break;
            case 80: offset = 77; break;
            case 81: offset = 197; break;
            case 82: offset = 132; break;
            case 83: offset = 215; break;
            case 84: offset = 134; break;
            case 85: offset = 18; break;
            case 86: offset = 120; break;
            case 87: offset = 203; break;
            case 88: offset = 41; break;
            case 89: offset = 56; break;
            case 90: offset = 117; break;
            case 91: offset = 63; break;
            case 92: offset = 252; break;
            case 93: offset = 202; break;
            case 94: offset = 176; break;
            case 95: offset = 162; break;
            case 96: offset = 237; break;
            case 97: offset = 188; break;
            case 98: offset = 195; break;
            case 99: offset = 129; break;
            case 100: offset = 60; break;
            case 101: offset = 211; break;
            case 102: offset = 242; break;
            case 103: offset = 128; break;
            case 104: offset = 227; break;
            case 105: offset = 25; break;
            case 106: offset = 48; break;
            case 107: offset = 155; break;
            case 108: offset = 23; break;
            case 109: offset = 187; break;
            case 110: offset = 159; break;
            case 111: offset = 91; break;
            case 112: offset = 154; break;
            case 113: offset = 177; break;
            case 114: offset = 152; break;
            case 115: offset = 238; break;
            case 116: offset = 201; break;
            case 117: offset = 99; break;
            case 118: offset = 8; break;
            case 119: offset = 100; break;
            case 120: offset = 135; break;
            case 121: offset = 209; break;
            case 122: offset = 2; break;
            case 123: offset = 68; break;
            case 124: offset = 145; break;
            case 125: offset = 198; break;
            case 126: offset = 62; break;
            case 127: offset = 171; break;
            case 128: offset = 138; break;
            case 129: offset = 55; break;
            case 130: offset = 115; break;
            case 131: offset = 5; break;
            case 132: offset = 253; break;
            case 133: offset = 98; break;
            case 134: offset = 105; break;
            case 135: offset = 11; break;
            case 136: offset = 49; break;
            case 137: offset = 147; break;
            case 138: offset = 245; break;
            case 139: offset = 42; break;
            case 140: offset = 109; break;
            case 141: offset = 85; break;
            case 142: offset = 184; break;
            case 143: offset = 248; break;
            case 144: offset = 53; break;
            case 145: offset = 127; break;
            case 146: offset = 38; break;
            case 147: offset = 50; break;
            case 148: offset = 243; break;
            case 149: offset = 233; break;
            case 150: offset = 44; break;
            case 151: offset = 102; break;
            case 152: offset = 136; break;
            case 153: offset = 167; break;
            case 154: offset = 87; break;
            case 155: offset = 217; break;
            case 156: offset = 181; break;
            case 157: offset = 225; break;
            case 158: offset = 30; break;
            case 159: offset = 111; break;
            case 160: offset = 3; break;
            case 161: offset = 54; break;
            case 162: offset = 86; break;
            case 163: offset = 83; break;
            case 164: offset = 158; break;
            case 165: offset = 219; break;
            case 166: offset = 51; break;
            case 167: offset = 232; break;
            case 168: offset = 43; break;
            case 169: offset = 168; break;
            case 170: offset = 186; break;
            case 171: offset = 254; break;
            case 172: offset = 97; break;
            case 173: offset = 14; break;
            case 174: offset = 106; break;
            case 175: offset = 226; break;
            case 176: offset = 222; break;
            case 177: offset = 194; break;
            case 178: offset = 72; break;
            case 179: offset = 122; break;
            case 180: offset = 76; break;
            case 181: offset = 16; break;
            case 182: offset = 47; break;
            case 183: offset = 21; break;
            case 184: offset = 90; break;
            case 185: offset = 178; break;
            case 186: offset = 126; break;
            case 187: offset = 35; break;
            case 188: offset = 234; break;
            case 189: offset = 151; break;
            case 190: offset = 190; break;
            case 191: offset = 20; break;
            case 192: offset = 119; break;
            case 193: offset = 130; break;
            case 194: offset = 196; break;
            case 195: offset = 73; break;
            case 196: offset = 235; break;
            case 197: offset = 142; break;
            case 198: offset = 52; break;
            case 199: offset = 89; break;
            case 200: offset = 230; break;
            case 201: offset = 12; break;
            case 202: offset = 173; break;
            case 203: offset = 121; break;
            case 204: offset = 207; break;
            case 205: offset = 249; break;
            case 206: offset = 175; break;
            case 207: offset = 125; break;
            case 208: offset = 81; break;
            case 209: offset = 166; break;
            case 210: offset = 22; break;
            case 211: offset = 213; break;
            case 212: offset = 170; break;
            case 213: offset = 79; break;
            case 214: offset = 140; break;
            case 215: offset = 6; break;
            case 216: offset = 7; break;
            case 217: offset = 13; break;
            case 218: offset = 157; break;
            case 219: offset = 153; break;
            case 220: offset = 71; break;
            case 221: offset = 143; break;
            case 222: offset = 240; break;
            case 223: offset = 185; break;
            case 224: offset = 15; break;
            case 225: offset = 17; break;
            case 226: offset = 19; break;
            case 227: offset = 69; break;
            case 228: offset = 183; break;
            case 229: offset = 214; break;
            case 230: offset = 45; break;
            case 231: offset = 24; break;
            case 232: offset = 244; break;
            case 233: offset = 192; break;
            case 234: offset = 28; break;
            case 235: offset = 34; break;
            case 236: offset = 108; break;
            case 237: offset = 74; break;
            case 238: offset = 59; break;
            case 239: offset = 116; break;
            case 240: offset = 165; break;
            case 241: offset = 114; break;
            case 242: offset = 70; break;
            case 243: offset = 66; break;
            case 244: offset = 88; break;
            case 245: offset = 29; break;
            case 246: offset = 58; break;
            case 247: offset = 67; break;
            case 248: offset = 124; break;
            case 249: offset = 75; break;
            case 250: offset = 103; break;
            case 251: offset = 96; break;
            case 252: offset = 107; break;
            case 253: offset = 113; break;
            case 254: offset = 193; break;
            default: offset = 148; break;
         }

         // Example: if the low byte of combined is 16 and offset is 20, then 16 - 20 = -4, and
         // wrapping gives 252.
         int combined = mask ^ seed;
         int evenKey = (combined & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The second byte of combined feeds oddKey in the same way, wrapped into 0..255.
         int oddKey = ((combined & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions each use their own rolling key.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               // After each char its key is rotated right by 3 within 8 bits and XORed with the
               // char just decoded. Each char's key therefore depends on all earlier decoded chars
               // of the same parity, so decoding must run front to back.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Interning gives repeated decodes of a slot the same instance, so two threads racing on
         // an empty slot store the same reference.
         String decoded = new String(chars).intern();
         decodedStrings[index] = decoded;
         return decoded;
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Filled once by the static initializer with the unmasked chunks, indexed by decodeString slot.
    */
   private static final String[] encodedStrings;

   /**
    * Lazily filled cache with the same length as encodedStrings; a null entry means that slot is
    * not yet decoded.
    */
   private static final String[] decodedStrings;

   public RemoteDispatch() {
   }

   static {
      // Ten slots, matching decodedStrings; more chunks than that would overflow the array.
      String[] strings = new String[10];
      int arrayIndex = 0;
      String packed = "";
      int packedLength = packed
              .length();
      int chunkLength = 25;
      // offset starts at -1, so the increment at the top of the loop lands on the first char of
      // the first chunk.
      int offset = -1;
      int mask = 2;

      // Each chunk after the first is preceded by its length; chunks are unmasked in two passes.
      while (true) {
         offset++;
         // Example: the first chunk covers chars 0 to 24 and the next chunk's length sits at 25,
         // so offset++ on the next pass moves to 26, where that chunk begins.
         char[] part = packed.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;

         do {
            int var2;
            // The per-char value cycles with period 7 over the chunk position, so positions 1 and
            // 8 get the same value; it is XORed with the pass's mask.
            switch (pos % 7) {
               case 0:
                  var2 = 126;
                  break;
               case 1:
                  var2 = 71;
                  break;
               case 2:
                  var2 = 97;
                  break;
               case 3:
                  var2 = 15;
                  break;
               case 4:
                  var2 = 89;
                  break;
               case 5:
                  var2 = 90;
                  break;
               default:
                  var2 = 27;
                  break;
            }

            part[pos] = (char)(part[pos] ^ (mask ^ var2));
            pos++;
         } while (pos < part.length);

         strings[arrayIndex++] = new String(part).intern();
         if ((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         // Reaching the end of the source while mask is 92 means the second pass is done, which
         // ends the loop.
         if (mask == 92) {
            break;
         }

         // Switches to the second source: first chunk length 14, offset reset to -1 and mask 92,
         // so its chunks are unmasked with a different value.
         packed = "";
         packedLength = packed
                 .length();
         chunkLength = 14;
         offset = -1;
         mask = 92;
      }

      // Assigned only after both passes, so each final field is set exactly once.
      encodedStrings = strings;
      decodedStrings = new String[10];
   }
}
