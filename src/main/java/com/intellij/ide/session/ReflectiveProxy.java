/*
 * Implements BannerModel by forwarding through reflection. Each method gets a target object and a
 * Method from ReflectionHelper using a constant id and the caller's key, builds the argument
 * array, invokes the Method and returns the cast result. Keys arrive either as one long or as a
 * short, char and int triple that is packed into a long. Most methods pass the key on unchanged,
 * and a few XOR it with a constant first. A static key set through setKey is shared by every
 * instance and changes which branches findActionEvent, findHandleResult and fail take. Every
 * reflective path ends in rethrow, so any throwable leaves unchecked.
 */
package com.intellij.ide.session;

import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.ide.session.ActionItem;
import com.intellij.ide.session.BannerModel;
import com.intellij.ide.session.BrowsableItem;
import com.intellij.ide.session.CallbackMarker;
import com.intellij.ide.session.Disposable2;
import com.intellij.ide.session.FailedItem;
import com.intellij.ide.session.GroupMarker;
import com.intellij.ide.session.LicenseController;
import com.intellij.ide.session.OptionsModel;
import com.intellij.ide.session.Key;
import com.intellij.ide.handles.HandleResult;
import com.intellij.ide.handles.ResolvedTarget;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the model through the constructor; the type parameter only bounds what model
 * may hold.
 */
public abstract class ReflectiveProxy<Model extends BannerModel> implements BannerModel
{
   protected final Model model;
   /**
    * Shared by all instances of the class. The static initializer sets it to null, and a non-null
    * value switches findActionEvent, findHandleResult and fail to their alternate branches.
    */
   private static String currentKey;
   /**
    * Raw entries filled once by the static initializer. decode reads entry i and caches its result
    * in decoded at the same index, so both arrays must keep the same length of four.
    */
   private static final String[] encoded;
   private static final String[] decoded;

   // unpacks the encrypted string table used by decode()
   static {
      // Holds at most four parts; count grows by one for each part, so a fifth part would run past
      // the array.
      final String[] table = new String[4];
      int count = 0;
      // Resets the shared key before any method can read it.
      setKey(null);
      String data = "";
      int dataLength = "".length();
      // A char serves as a numeric length, so '*' means 42. Each later length is read from the
      // data itself, from the char just before the part it measures.
      char partLength = '*';
      int position = -1;
      boolean secondBlock = false;
      // XOR base for the first block; the loop changes it to 2 once the second block starts.
      int xorKey = 9;
      position++;
      String part = data.substring(position, position + partLength);
      while (true) {
         final char[] chars = part.toCharArray();
         int index = 0;
         do {
            final int mask;
            // The mask repeats every seven chars and is combined with xorKey. For example, index 3
            // in the first block gives 9 ^ 35 = 42, and index 8 gives 8 % 7 = 1, so 9 ^ 91 = 82.
            switch (index % 7) {
               case 0: mask = 22; break;
               case 1: mask = 91; break;
               case 2: mask = 4; break;
               case 3: mask = 35; break;
               case 4: mask = 26; break;
               case 5: mask = 64; break;
               default: mask = 94; break;
            }
            chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
            index++;
         } while (index < chars.length);
         // Parts are stored in the order they are read across both blocks, so a decode slot number
         // is a part's position in that combined order.
         table[count++] = new String(chars).intern();
         position += partLength;
         // There are three outcomes: read the next length prefix from the current block, switch
         // once to the second block with a starting length of 9, or stop when the second block
         // runs out.
         if (position < dataLength) {
            partLength = data.charAt(position);
         }
         else if (!secondBlock) {
            data = "";
            dataLength = "".length();
            partLength = '\t';
            position = -1;
            secondBlock = true;
         }
         else {
            break;
         }
         // Keeps the XOR base in step with the block being read.
         xorKey = secondBlock ? 2 : 9;
         position++;
         part = data.substring(position, position + partLength);
      }
      encoded = table;
      // Starts all null; decode fills a slot the first time it is asked for it.
      decoded = new String[4];
   }

   /**
    * Stores the model without checks, so null is accepted here.
    */
   protected ReflectiveProxy(final Model model)
   {
      this.model = model;
   }

   /**
    * Returns the AWT event now being dispatched, cast to ActionEvent, when it is an ActionEvent or
    * when the shared key is set; otherwise returns null. EventQueue.getCurrentEvent gives null
    * when no event is being dispatched on the calling thread.
    */
   @Nullable
   protected ActionEvent findActionEvent(short keyHigh, char keyMiddle, int keyLow)
   {
      // Packs the three parts into one long: keyHigh fills bits 48 to 63, the zero-extended
      // keyMiddle fills bits 32 to 47 and keyLow fills bits 0 to 31. For example, keyHigh 1,
      // keyMiddle 2 and keyLow 3 give 0x0001000200000003, and a keyLow of -1 keeps only
      // 0xFFFFFFFF.
      final long packedKey = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      final String flowKey = getKey();
      final AWTEvent currentEvent = EventQueue.getCurrentEvent();
      if (flowKey != null || currentEvent instanceof ActionEvent) {
         return (ActionEvent)currentEvent;
      }
      return null;
   }

   /**
    * Reads a target object from this instance, invokes the Method from ReflectionHelper.d on it
    * and returns the result cast to BaseHelpAction. When key is non-negative and the result is
    * null, it first runs a static handler with arguments built from 0, and it returns null only if
    * that handler returns normally.
    */
   @Override
   @NotNull
   public BaseHelpAction getModel(final long key) {
      try {
         // XOR with zero leaves the key unchanged, so the forwarded key equals key.
         final long invokeKey = key ^ 0x0L;
         try {
            final Object target = ReflectionHelper.c(6749661573279694821L, key).get(this);
            final Object[] args = ReflectionHelper.a(invokeKey);
            final Method method = ReflectionHelper.d(6547368573097612029L, key);
            final BaseHelpAction action;
            try {
               action = (BaseHelpAction)method.invoke(target, args);
            }
            catch (InvocationTargetException e) {
               // Unwrapping InvocationTargetException lets callers see the exception the invoked
               // method threw rather than the reflection wrapper; the outer catch then passes it
               // on through rethrow.
               throw e.getTargetException();
            }
            if (key >= 0L && action == null) {
               final Object[] nullArgs = ReflectionHelper.a(0);
               final Method nullHandler = ReflectionHelper.d(6769239857213415114L, key);
               try {
                  nullHandler.invoke(null, nullArgs);
               }
               catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return action;
         }
         catch (IllegalStateException cause) {
            // unwrap returns its argument, so the IllegalStateException reaches rethrow unchanged.
            throw unwrap(cause);
         }
      }
      catch (Throwable t) {
         // rethrow throws t as it is, so checked exceptions also leave this method even though it
         // declares none.
         throw rethrow(t);
      }
   }

   /**
    * Asks a reflected method for a BaseHelpAction, maps its ordinal through an int array and
    * returns one of two static ResolvedTarget values for map entries 1 and 2. Any other entry
    * throws IncompatibleClassChangeError, and a null action throws NullPointerException at
    * ordinal().
    */
   @NotNull
   protected ResolvedTarget resolveTarget(final long key) {
      try {
         // Unlike the forwarding methods, this passes a key that differs from key by a fixed XOR
         // constant.
         final long actionKey = key ^ 0x5cd7c5cb8ff2L;
         ResolvedTarget target;
         try {
            // The array is read with get(null), which is a static read, and is indexed by the
            // action's ordinal; an ordinal past its end throws ArrayIndexOutOfBoundsException.
            final int[] switchMap = (int[])ReflectionHelper.c(-3313795108301217252L, key).get(null);
            final Object[] args = ReflectionHelper.a(actionKey);
            final Method method = ReflectionHelper.d(-3313548925993058807L, key);
            final BaseHelpAction action;
            try {
               action = (BaseHelpAction)method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
            // Example: if action.ordinal() is 0 and switchMap[0] is 2, the second static value is
            // chosen.
            switch (switchMap[action.ordinal()]) {
               case 1:
                  target = (ResolvedTarget)ReflectionHelper.c(-3099298034412700879L, key).get(null);
                  break;
               case 2:
                  target = (ResolvedTarget)ReflectionHelper.c(-3151496462032865075L, key).get(null);
                  break;
               default:
                  throw new IncompatibleClassChangeError();
            }
         }
         catch (IllegalStateException cause) {
            throw unwrap(cause);
         }
         try {
            // The test is key > 0, stricter than the key >= 0 test in getModel, so a zero key
            // skips the handler here. This handler's arguments are built from 1 instead of 0.
            if (key > 0L && target == null) {
               final Object[] nullArgs = ReflectionHelper.a(1);
               final Method nullHandler = ReflectionHelper.d(-3313673926771175112L, key);
               try {
                  nullHandler.invoke(null, nullArgs);
               }
               catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
            return target;
         }
         catch (IllegalStateException cause) {
            throw unwrap(cause);
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Passes a value read from this instance, together with key XORed by a constant, to a static
    * reflected method and returns its result as a HandleResult; a null result is returned as null.
    */
   @Nullable
   public HandleResult createHandleResult(final long key) {
      try {
         final Object[] args = ReflectionHelper.a(ReflectionHelper.c(4930785437065651747L, key).get(this), key ^ 0x21bff9abc507L);
         final Method method = ReflectionHelper.d(4927231951404239432L, key);
         try {
            return (HandleResult)method.invoke(null, args);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Chooses a result by the runtime type of bannerModel, testing types in a fixed order, so a
    * model that implements several of them gets the first match. With no shared key and a positive
    * key: BrowsableItem, ActionItem, OptionsModel and FailedItem each return a stored static
    * HandleResult; GroupMarker, CallbackMarker and LicenseController each select a token for the
    * nested lookup below; any other model, or null, yields null.
    */
   @Nullable
   protected static HandleResult findHandleResult(@Nullable final BannerModel bannerModel, final long key) {
      try {
         final long readKey = key ^ 0x793946698b5eL;
         final long nestedKey = key ^ 0x0L;
         final String flowKey = getKey();
         boolean matches = bannerModel instanceof BrowsableItem;
         long tokenFieldKey;
         select: {
            // With a shared key set, only BrowsableItem is tested, and it takes the
            // LicenseController token path; every other model returns null.
            if (flowKey == null) {
               if (matches) {
                  return (HandleResult)ReflectionHelper.c(-8689365702346229168L, key).get(null);
               }
               matches = bannerModel instanceof ActionItem;
               // A negative key skips the ActionItem, OptionsModel, FailedItem and GroupMarker
               // tests. matches still holds the ActionItem result, so an ActionItem then takes the
               // CallbackMarker token at the check below.
               if (key >= 0L) {
                  if (matches) {
                     return (HandleResult)ReflectionHelper.c(-8689222960746734262L, key).get(null);
                  }
                  matches = bannerModel instanceof OptionsModel;
                  if (matches) {
                     return (HandleResult)ReflectionHelper.c(-8689335264724160090L, key).get(null);
                  }
                  matches = bannerModel instanceof FailedItem;
                  // With a key of exactly 0, the FailedItem return and the GroupMarker test are
                  // skipped. matches still holds the FailedItem result, so a FailedItem takes the
                  // GroupMarker token at the next check.
                  if (key > 0L) {
                     if (matches) {
                        return (HandleResult)ReflectionHelper.c(-8660917092524092414L, key).get(null);
                     }
                     matches = bannerModel instanceof GroupMarker;
                  }
                  if (matches) {
                     tokenFieldKey = -8708995233648763657L;
                     break select;
                  }
                  matches = bannerModel instanceof CallbackMarker;
               }
               if (matches) {
                  tokenFieldKey = -8716772011658984035L;
                  break select;
               }
               // Reached only when no earlier test matched. The cast succeeds only if bannerModel
               // also implements HandleResult or is null; otherwise a ClassCastException is thrown
               // inside the try and passed on by rethrow.
               if (key <= 0L) {
                  // a non-positive key hands back the model itself
                  return (HandleResult)(Object)bannerModel;
               }
               matches = bannerModel instanceof LicenseController;
            }
            if (!matches) {
               return null;
            }
            // Reached for a LicenseController when the shared key is null, and for a BrowsableItem
            // when it is set.
            tokenFieldKey = -8652052173454030756L;
         }
         // read the nested model for the selected token and resolve it recursively
         final Object[] readArgs = ReflectionHelper.a(ReflectionHelper.c(tokenFieldKey, key).get(null), readKey);
         // The read method is invoked on bannerModel itself, so Method.invoke needs bannerModel to
         // be an instance of the method's declaring class; readKey is key XORed with a constant.
         final Method readMethod = ReflectionHelper.d(-8692509410818344046L, key);
         final Object nested;
         try {
            nested = readMethod.invoke(bannerModel, readArgs);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         // The read value is cast to BannerModel before the call, and nestedKey equals key because
         // it was XORed with zero.
         final Object[] nestedArgs = ReflectionHelper.a((BannerModel)nested, nestedKey);
         final Method resolveMethod = ReflectionHelper.d(-9122556830733807793L, key);
         try {
            return (HandleResult)resolveMethod.invoke(null, nestedArgs);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Forwards key, token and value unchanged to a target read from this instance; any failure
    * propagates through rethrow.
    */
   @Override
   public void setValue(final long key, final Key token, final Object o) {
      try {
         final Object target = ReflectionHelper.c(-3670810571261989056L, key).get(this);
         final Object[] args = ReflectionHelper.a(key ^ 0x0L, token, o);
         final Method method = ReflectionHelper.d(-3802815525949210380L, key);
         try {
            method.invoke(target, args);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Forwards in the same way as setValue, but with token first and key second, following this
    * method's own parameter order. It returns whatever the target returns, without a cast.
    */
   @Override
   public Object getValue(final Key token, final long key) {
      try {
         final Object target = ReflectionHelper.c(735480635333142650L, key).get(this);
         final Object[] args = ReflectionHelper.a(token, key ^ 0x0L);
         final Method method = ReflectionHelper.d(864824752119165132L, key);
         try {
            return method.invoke(target, args);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Forwards both tokens and the function to the target and returns its Disposable2 as the
    * subscription handle; a result of any other type throws ClassCastException.
    */
   @Override
   public Disposable2 subscribeMapped(final long key, final Key token, final Key token2, final Function function) {
      try {
         final Object target = ReflectionHelper.c(-2088827918299168436L, key).get(this);
         final Object[] args = ReflectionHelper.a(key ^ 0x0L, token, token2, function);
         final Method method = ReflectionHelper.d(-2064747730191539886L, key);
         try {
            return (Disposable2)method.invoke(target, args);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * The key arrives split into keyHigh, keyMiddle and keyLow, mixed in among the other
    * parameters. It is packed to look up the target and Method, then split again into the same
    * positions for the call.
    */
   @Override
   public Disposable2 subscribeCombined(final Key token, final short keyHigh, final char keyMiddle, final Key token2, final Key token3, final int keyLow, final BiFunction biFunction) {
      try {
         final long packedKey = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
         // XOR with zero keeps the packed key, so unpacking returns the original parts. For
         // example, a keyHigh of -1 packs to 0xFFFF in the top bits, and the cast back to short
         // restores -1.
         final long forwardKey = packedKey ^ 0x0L;
         // The shifts mirror the packing: >>> 48 takes the top 16 bits, << 16 >>> 48 the next 16,
         // and << 32 >>> 32 the low 32.
         final int forwardHigh = (int)(forwardKey >>> 48);
         final int forwardMiddle = (int)(forwardKey << 16 >>> 48);
         final int forwardLow = (int)(forwardKey << 32 >>> 32);
         final Object target = ReflectionHelper.c(7001856751173469029L, packedKey).get(this);
         final Object[] args = ReflectionHelper.a(token, (short)forwardHigh, (char)forwardMiddle, token2, token3, forwardLow, biFunction);
         final Method method = ReflectionHelper.d(7021159175233328209L, packedKey);
         try {
            return (Disposable2)method.invoke(target, args);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Forwards token, the unchanged key and the consumer, and returns the target's Disposable2 as
    * the listener handle.
    */
   @Override
   public Disposable2 addListener(final Key token, final long key, final Consumer consumer) {
      try {
         final Object target = ReflectionHelper.c(-4735031730786051065L, key).get(this);
         final Object[] args = ReflectionHelper.a(token, key ^ 0x0L, consumer);
         final Method method = ReflectionHelper.d(-5153217597623010548L, key);
         try {
            return (Disposable2)method.invoke(target, args);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Uses the same packing and unpacking as subscribeCombined, with the parts in this method's own
    * parameter order: keyHigh first, keyMiddle fourth and keyLow last.
    */
   @Override
   public Disposable2 addPairListener(final short keyHigh, final Key token, final Key token2, final char keyMiddle, final Consumer consumer, final int keyLow) {
      try {
         final long packedKey = (long)keyHigh << 48 | (long)keyMiddle << 48 >>> 16 | (long)keyLow << 32 >>> 32;
         final long forwardKey = packedKey ^ 0x0L;
         final int forwardHigh = (int)(forwardKey >>> 48);
         final int forwardMiddle = (int)(forwardKey << 16 >>> 48);
         final int forwardLow = (int)(forwardKey << 32 >>> 32);
         final Object target = ReflectionHelper.c(7037673590350971876L, packedKey).get(this);
         final Object[] args = ReflectionHelper.a((short)forwardHigh, token, token2, (char)forwardMiddle, consumer, forwardLow);
         final Method method = ReflectionHelper.d(7493719455339097932L, packedKey);
         try {
            return (Disposable2)method.invoke(target, args);
         }
         catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
      }
      catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Always throws IllegalStateException with a message formatted from decoded strings. Reason 1
    * picks a different second argument from any other value, and with the shared key set the
    * second argument stays null.
    */
   private static void fail(final int reason) {
      final long seed = 121576774191669L;
      final String flowKey = getKey();
      // The int cast keeps only the low 32 bits of seed. Each decode call here must produce a slot
      // from 0 to 3, or the table lookup throws.
      final String format = decode(-865062000 - 2556, 865062000 - 12391, (int)seed);
      final Object[] args = new Object[2];
      args[0] = decode(-865062000 - 2555, 865062000 - 11789, (int)seed);
      if (flowKey == null) {
         if (reason == 1) {
            args[1] = decode(-865062000 - 2553, -865062000 - -12809, (int)seed);
         }
         else {
            args[1] = decode(-865062000 - 2554, 865062000 - 7757, (int)seed);
         }
      }
      throw new IllegalStateException(String.format(format, args));
   }

   /**
    * Changes the static value that every instance and static method reads.
    */
   public static void setKey(final String currentKey) {
      ReflectiveProxy.currentKey = currentKey;
   }

   /**
    * Read by findActionEvent, findHandleResult and fail to choose their branches.
    */
   public static String getKey() {
      return ReflectiveProxy.currentKey;
   }

   /**
    * Returns its argument unchanged; callers throw the result.
    */
   private static IllegalStateException unwrap(final IllegalStateException ex) {
      return ex;
   }

   /**
    * Decodes a table entry the first time it is requested and caches it by slot. Later calls that
    * map to the same slot return the cached string whatever mixKey and seed they pass.
    */
   private static String decode(final int encodedId, final int mixKey, final int seed) {
      // The slot is the low 16 bits of encodedId ^ seed ^ 0x63A1 and must fall in 0 to 3, the
      // table size.
      final int index = (encodedId ^ seed ^ 0x63A1) & 0xFFFF;
      if (ReflectiveProxy.decoded[index] == null) {
         final char[] chars = ReflectiveProxy.encoded[index].toCharArray();
         final int offset;
         // The start offset is looked up from the low byte of the still-encoded first char; the
         // default case covers 255, the only value left after masking with 0xFF.
         switch (0xFF & chars[0]) {
            case 0: offset = 87; break;
            case 1: offset = 137; break;
            case 2: offset = 173; break;
            case 3: offset = 188; break;
            case 4: offset = 36; break;
            case 5: offset = 99; break;
            case 6: offset = 234; break;
            case 7: offset = 242; break;
            case 8: offset = 159; break;
            case 9: offset = 52; break;
            case 10: offset = 216; break;
            case 11: offset = 96; break;
            case 12: offset = 215; break;
            case 13: offset = 126; break;
            case 14: offset = 223; break;
            case 15: offset = 54; break;
            case 16: offset = 149; break;
            case 17: offset = 92; break;
            case 18: offset = 167; break;
            case 19: offset = 191; break;
            case 20: offset = 238; break;
            case 21: offset = 156; break;
            case 22: offset = 80; break;
            case 23: offset = 244; break;
            case 24: offset = 151; break;
            case 25: offset = 30; break;
            case 26: offset = 21; break;
            case 27: offset = 104; break;
            case 28: offset = 25; break;
            case 29: offset = 172; break;
            case 30: offset = 32; break;
            case 31: offset = 155; break;
            case 32: offset = 204; break;
            case 33: offset = 140; break;
            case 34: offset = 93; break;
            case 35: offset = 128; break;
            case 36: offset = 192; break;
            case 37: offset = 195; break;
            case 38: offset = 243; break;
            case 39: offset = 64; break;
            case 40: offset = 90; break;
            case 41: offset = 239; break;
            case 42: offset = 42; break;
            case 43: offset = 185; break;
            case 44: offset = 150; break;
            case 45: offset = 55; break;
            case 46: offset = 62; break;
            case 47: offset = 120; break;
            case 48: offset = 214; break;
            case 49: offset = 77; break;
            case 50: offset = 5; break;
            case 51: offset = 178; break;
            case 52: offset = 89; break;
            case 53: offset = 158; break;
            case 54: offset = 212; break;
            case 55: offset = 58; break;
            case 56: offset = 219; break;
            case 57: offset = 230; break;
            case 58: offset = 60; break;
            case 59: offset = 29; break;
            case 60: offset = 169; break;
            case 61: offset = 237; break;
            case 62: offset = 2; break;
            case 63: offset = 78; break;
            case 64: offset = 105; break;
            case 65: offset = 72; break;
            case 66: offset = 121; break;
            case 67: offset = 240; break;
            case 68: offset = 246; break;
            case 69: offset = 232; break;
            case 70: offset = 28; break;
            case 71: offset = 157; break;
            case 72: offset = 193; break;
            case 73: offset = 88; break;
            case 74: offset = 170; break;
            case 75: offset = 166; break;
            case 76: offset = 189; break;
            case 77: offset = 154; break;
            case 78: offset = 127; break;
            case 79: offset = 211; break;
            case 80: offset = 163; break;
            case 81: offset = 218; break;
            case 82: offset = 11; break;
            case 83: offset = 255; break;
            case 84: offset = 141; break;
            case 85: offset = 50; break;
            case 86: offset = 231; break;
            case 87: offset = 124; break;
            case 88: offset = 110; break;
            case 89: offset = 53; break;
            case 90: offset = 112; break;
            case 91: offset = 183; break;
            case 92: offset = 130; break;
            case 93: offset = 41; break;
            case 94: offset = 206; break;
            case 95: offset = 95; break;
            case 96: offset = 76; break;
            case 97: offset = 38; break;
            case 98: offset = 35; break;
            case 99: offset = 23; break;
            case 100: offset = 83; break;
            case 101: offset = 24; break;
            case 102: offset = 45; break;
            case 103: offset = 208; break;
            case 104: offset = 165; break;
            case 105: offset = 111; break;
            case 106: offset = 9; break;
            case 107: offset = 37; break;
            case 108: offset = 217; break;
            case 109: offset = 187; break;
            case 110: offset = 177; break;
            case 111: offset = 152; break;
            case 112: offset = 20; break;
            case 113: offset = 236; break;
            case 114: offset = 205; break;
            case 115: offset = 153; break;
            case 116: offset = 79; break;
            case 117: offset = 3; break;
            case 118: offset = 22; break;
            case 119: offset = 180; break;
            case 120: offset = 196; break;
            case 121: offset = 63; break;
            case 122: offset = 249; break;
            case 123: offset = 1; break;
            case 124: offset = 46; break;
            case 125: offset = 33; break;
            case 126: offset = 97; break;
            case 127: offset = 160; break;
            case 128: offset = 131; break;
            case 129: offset = 113; break;
            case 130: offset = 68; break;
            case 131: offset = 73; break;
            case 132: offset = 229; break;
            case 133: offset = 245; break;
            case 134: offset = 101; break;
            case 135: offset = 233; break;
            case 136: offset = 116; break;
            case 137: offset = 13; break;
            case 138: offset = 75; break;
            case 139: offset = 71; break;
            case 140: offset = 139; break;
            case 141: offset = 49; break;
            case 142: offset = 16; break;
            case 143: offset = 56; break;
            case 144: offset = 70; break;
            case 145: offset = 18; break;
            case 146: offset = 40; break;
            case 147: offset = 102; break;
            case 148: offset = 251; break;
            case 149: offset = 254; break;
            case 150: offset = 209; break;
            case 151: offset = 186; break;
            case 152: offset = 143; break;
            case 153: offset = 203; break;
            case 154: offset = 148; break;
            case 155: offset = 133; break;
            case 156: offset = 117; break;
            case 157: offset = 176; break;
            case 158: offset = 252; break;
            case 159: offset = 123; break;
            case 160: offset = 51; break;
            case 161: offset = 14; break;
            case 162: offset = 6; break;
            case 163: offset = 74; break;
            case 164: offset = 132; break;
            case 165: offset = 43; break;
            case 166: offset = 44; break;
            case 167: offset = 4; break;
            case 168: offset = 100; break;
            case 169: offset = 174; break;
            case 170: offset = 227; break;
            case 171: offset = 0; break;
            case 172: offset = 94; break;
            case 173: offset = 198; break;
            case 174: offset = 108; break;
            case 175: offset = 81; break;
            case 176: offset = 224; break;
            case 177: offset = 59; break;
            case 178: offset = 190; break;
            case 179: offset = 162; break;
            case 180: offset = 250; break;
            case 181: offset = 181; break;
            case 182: offset = 147; break;
            case 183: offset = 222; break;
            case 184: offset = 210; break;
            case 185: offset = 161; break;
            case 186: offset = 136; break;
            case 187: offset = 114; break;
            case 188: offset = 201; break;
            case 189: offset = 184; break;
            case 190: offset = 65; break;
            case 191: offset = 168; break;
            case 192: offset = 145; break;
            case 193: offset = 135; break;
            case 194: offset = 197; break;
            case 195: offset = 247; break;
            case 196: offset = 47; break;
            case 197: offset = 182; break;
            case 198: offset = 134; break;
            case 199: offset = 86; break;
            case 200: offset = 235; break;
            case 201: offset = 207; break;
            case 202: offset = 202; break;
            case 203: offset = 84; break;
            case 204: offset = 179; break;
            case 205: offset = 26; break;
            case 206: offset = 109; break;
            case 207: offset = 125; break;
            case 208: offset = 106; break;
            case 209: offset = 119; break;
            case 210: offset = 98; break;
            case 211: offset = 225; break;
            case 212: offset = 82; break;
            case 213: offset = 221; break;
            case 214: offset = 48; break;
            case 215: offset = 61; break;
            case 216: offset = 194; break;
            case 217: offset = 199; break;
            case 218: offset = 31; break;
            case 219: offset = 171; break;
            case 220: offset = 103; break;
            case 221: offset = 146; break;
            case 222: offset = 228; break;
            case 223: offset = 15; break;
            case 224: offset = 118; break;
            case 225: offset = 67; break;
            case 226: offset = 27; break;
            case 227: offset = 107; break;
            case 228: offset = 220; break;
            case 229: offset = 66; break;
            case 230: offset = 241; break;
            case 231: offset = 164; break;
            case 232: offset = 8; break;
            case 233: offset = 12; break;
            case 234: offset = 10; break;
            case 235: offset = 34; break;
            case 236: offset = 248; break;
            case 237: offset = 69; break;
            case 238: offset = 91; break;
            case 239: offset = 122; break;
            case 240: offset = 129; break;
            case 241: offset = 142; break;
            case 242: offset = 7; break;
            case 243: offset = 213; break;
            case 244: offset = 39; break;
            case 245: offset = 138; break;
            case 246: offset = 19; break;
            case 247: offset = 175; break;
            case 248: offset = 144; break;
            case 249: offset = 57; break;
            case 250: offset = 115; break;
            case 251: offset = 85; break;
            case 252: offset = 17; break;
            case 253: offset = 253; break;
            case 254: offset = 200; break;
            default: offset = 226; break;
         }
         // Even and odd positions get separate 8-bit keys, taken from the low and second bytes of
         // mixKey ^ seed, each reduced by offset modulo 256. For example, a low byte of 16 with an
         // offset of 36 gives (16 - 36) & 0xFF = 236.
         final int combined = mixKey ^ seed;
         int evenKey = ((combined & 0xFF) - offset) & 0xFF;
         int oddKey = (((combined & 0xFFFF) >>> 8) - offset) & 0xFF;
         // After each char is decoded, its key is rotated right by three bits within a byte and
         // XORed with the decoded char, so every char depends on all earlier chars of the same
         // parity. A key of 1 rotates to 32 before that XOR.
         for (int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] ^= evenKey;
               evenKey = (((evenKey >>> 3) | evenKey << 5) ^ chars[i]) & 0xFF;
            }
            else {
               chars[i] ^= oddKey;
               oddKey = (((oddKey >>> 3) | oddKey << 5) ^ chars[i]) & 0xFF;
            }
         }
         // Interned and stored so that the decoding work runs once per slot.
         ReflectiveProxy.decoded[index] = new String(chars).intern();
      }
      return ReflectiveProxy.decoded[index];
   }

   /**
    * The unchecked cast to T is erased, so t itself is thrown whatever its type. At call sites T
    * is inferred as RuntimeException, which lets checked exceptions pass without a throws clause,
    * and the RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
    * the path end.
    */
   private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
      throw (T)t;
   }
}
