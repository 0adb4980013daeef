/*
 * Builds a readable one-line description of any Java bean. describe asks getProperties for the
 * bean class's properties, which are gathered once through java.beans.Introspector, filtered
 * against a set of excluded names and cached per class. For each property with a getter, describe
 * reads the value and formats it in one of three ways: as a fixed text when the getter carries
 * BeanMarker, through a (String, Object) to String method handle looked up on the bean class, or
 * with String.valueOf. Literal texts, including the excluded names and separators, are held masked
 * in a table that the static initializer unpacks and decodeString unmasks lazily. Most methods
 * take a 64-bit key, sometimes split into a short, a char and an int, and derive further keys from
 * it by XOR before passing them on.
 */
package com.jetbrains.beans.reflect;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Reflection-based utility that lists the properties of Java beans and describes beans through them.
 */
public class BeanAccessor {

  // Cache properties by bean class
  private static final ConcurrentHashMap<Class, List<PropertyInfo>> propertyCache =
      new ConcurrentHashMap<Class, List<PropertyInfo>>();

  // Cache method handles by bean class
  private static final ConcurrentHashMap<Class, MethodHandle> handleCache = new ConcurrentHashMap<Class, MethodHandle>();


  /**
   * Filled once by the static initializer from six decoded entries; collectProperties drops any
   * property whose name is in it.
   */
  private static Set<String> EXCLUDED_NAMES;

  static {
    // Only the low 32 bits of this constant are used, through the (int) casts below.
    long key = 35604527614975L;
    // Ten slots, the same size as decodedStrings; the two unpack calls together must fill no more
    // than that.
    String[] unpacked = new String[10];
    // The first call writes its chunks from slot 0 and returns the next free slot, and the second
    // call continues from there, so both packed literals share one table.
    int count = unpackStrings("", 22, 119, unpacked, 0);
    unpackStrings("", 7, 47, unpacked, count);
    // Both final arrays are declared further down without initializers, so these assignments are
    // their only values, and they must be made before the first decodeString call below.
    encodedStrings = unpacked;
    decodedStrings = new String[10];
    // In each entry the first argument is an offset that decodeString combines with the low key
    // bits to pick a table slot, and the second feeds the starting mask.
    EXCLUDED_NAMES = new HashSet<String>(Arrays.asList(
      decodeString(-751293240 - -(char) -14077, -751293240 - -(char) -14291, (int) key),
      decodeString(-751293240 - -(char) -14078, -751293240 - -(char) -32454, (int) key),
      decodeString(-751293240 - -(char) -14079, -751293240 - -(char) -12917, (int) key),
      decodeString(-751293240 - -(char) -14080, 751293240 - (char) -21479, (int) key),
      decodeString(-751293240 - -(char) -14081, -751293240 - -(char) -20434, (int) key),
      decodeString(-751293240 - -(char) -14082, -751293240 - -31061, (int) key)));
  }


  /**
   * The result depends only on whether propName is in the set; the match is exact and
   * case-sensitive, since HashSet compares with String.equals.
   */
  public static boolean isExcluded(short keyHigh, char keyMiddle, int keyLow, String propName) {
    return EXCLUDED_NAMES.contains(propName);
  }

    /**
     * Gets a list of properties for given class.
     *
     * @param clazz Target class to be introspected.
     */
  public static List<PropertyInfo> getProperties(short keyHigh, char keyMiddle, Class clazz, int keyLow) {
    // Rebuilds the 64-bit key from the three parts that callers split off: keyHigh fills bits 48
    // to 63, keyMiddle bits 32 to 47, and keyLow is zero-extended into bits 0 to 31. For example,
    // a key 0x0001000200000003 splits into 1, 2 and 3 and reassembles to the same value.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    // A class seen before gets the same list instance back, so every caller shares it and must not
    // modify it.
    List<PropertyInfo> props = propertyCache.get(clazz);
    if (props != null) {
      return props;
    }

    // On a miss the list is built from the introspector, with a derived key passed down for the
    // property records.
    props = collectProperties(clazz, key ^ 0x35e278040158L);
    propertyCache.put(clazz, props);
    return props;
  }

  private static List<PropertyInfo> collectProperties(Class clazz, long key) {
    // Two keys are derived here: one is split into parts for isExcluded, and the other is passed
    // whole to every PropertyInfo.
    long excludeKey = key ^ 0x4418fec021f2L;
    long infoKey = key ^ 0x76970e0cb4f2L;
    try {
      List<PropertyInfo> props = new ArrayList<PropertyInfo>();
      // getBeanInfo without a stop class also reports properties inherited from superclasses,
      // including the one provided by Object's getClass.
      PropertyDescriptor[] propDescriptors = Introspector.getBeanInfo(clazz).getPropertyDescriptors();
      for (PropertyDescriptor pd : propDescriptors) {
        String propName = pd.getName();

        if (!isExcluded((short) (excludeKey >>> 48), (char) (excludeKey << 16 >>> 48),
            (int) (excludeKey << 32 >>> 32), propName)) {
          // pd.getReadMethod() is null for write-only properties and pd.getWriteMethod() is null
          // for read-only ones; both are stored as given.
          props.add(new PropertyInfo(
            infoKey,
            propName,
            pd.getPropertyType(),
            pd.getReadMethod(),
            pd.getWriteMethod()
          ));
        }
      }
      return props;
    } catch (Exception e) {
      // Introspection failures come out unchecked, and nothing is cached because the put in
      // getProperties is never reached.
      throw new RuntimeException(e);
    }
  }

  /**
   * Helper method: gets/creates a virtual method handle on the given class, or null when it has no such method.
   */
  @Nullable
  private static MethodHandle findMethodHandle(Class type, long key) throws NoSuchMethodException, IllegalAccessException {
    // Keyed by the bean's runtime class. Only successful lookups are stored, so for a class
    // without the method the lookup is attempted again on every call.
    if (handleCache.containsKey(type)) {
      return handleCache.get(type);
    }

    // The lookup is created in this class, so the target method must be accessible from
    // BeanAccessor.
    MethodHandles.Lookup lookup = MethodHandles.lookup();
    try {
      // Looks up an instance method whose name comes from the string table and that returns String
      // and takes a String and an Object; the receiver becomes the handle's first parameter, which
      // describe fills with bindTo.
      MethodHandle mh = lookup.findVirtual(type, decodeString(-1121303850 - -(char) -24972, 1121303850 - (char) -29070, (int) key),
        MethodType.methodType(String.class,
          String.class, new Class[]{Object.class}));
      handleCache.put(type, mh);
      return mh;
    }
    catch (ReflectiveOperationException e) {
      // A missing or inaccessible method yields null, and describe then falls back to
      // String.valueOf.
      return null;
    }
  }

  /**
   * Provides user-friendly description of any bean using its properties and values.
   */
  public static String describe(long key, Object bean) {
    // Four keys are derived, one for each collaborator, while the low 32 bits of key itself select
    // and unmask the literal texts.
    long propertiesKey = key ^ 0x79bdd3321b52L;
    long nameKey = key ^ 0x35540a53a1edL;
    long getterKey = key ^ 0x670a2d14b7deL;
    long handleKey = key ^ 0x6d0d2d1dc5f7L;
    StringBuilder sb = new StringBuilder();
    // A null bean fails here with NullPointerException.
    Class beanClass = bean.getClass();
    // getSimpleName is empty for anonymous classes, so such beans start without a type name.
    sb.append(beanClass.getSimpleName());
    sb.append("");

    // Lets the separator be written only between properties, never before the first one.
    boolean firstProp = true;

    for (PropertyInfo propInfo : getProperties((short) (propertiesKey >>> 48), (char) (propertiesKey << 16 >>> 48),
        beanClass, (int) (propertiesKey << 32 >>> 32))) {
      try {
        String propName = propInfo.getName(nameKey);
        Method getter = propInfo.getGetter((short) (getterKey >>> 48), (char) (getterKey << 16 >>> 48),
          (int) (getterKey << 32 >>> 32));
        // Write-only properties have no getter and are left out of the description.
        if (getter == null) {
          continue;
        }
        // Method.invoke boxes primitive results, so value is an Object or null. An exception
        // thrown by the getter arrives as InvocationTargetException and is handled by the first
        // catch below.
        Object value = getter.invoke(bean);
        // Only annotations on the getter method itself count; an annotation on a backing field is
        // not seen here.
        Annotation marker = getter.getAnnotation(BeanMarker.class);
        String text;
        // A marked property never goes through the method handle or String.valueOf, and the null
        // test comes first so toString is never called on null.
        if (marker != null) {
          // Non-empty values of marked properties are replaced by a constant text
          if (value == null || value.toString().isEmpty()) {
            text = "";
          } else {
            // Uses the low 32 bits of describe's key, so a different key selects a different slot
            // or produces different characters.
            text = decodeString(-1875480630 - -(char) -19214, 1875480630 - (char) -25956, (int) key);
          }
        } else {
          // Looked up on the bean's runtime class, not on the property's declaring class; after
          // the first success the cached handle is reused.
          MethodHandle f = findMethodHandle(beanClass, handleKey);
          if (f != null) {
            // bindTo fixes the bean as receiver, leaving a (String, Object) signature that
            // invokeWithArguments fills from the list. A null return becomes null text, which
            // StringBuilder appends as "null".
            text = (String) f.bindTo(bean).invokeWithArguments(Arrays.asList(propName, value));
          } else {
            // String.valueOf gives "null" for a null value and otherwise calls toString.
            text = String.valueOf(value);
          }
        }

        // Appending happens only after every step for this property has succeeded, so a failed
        // property leaves no partial output and does not clear firstProp.
        sb.append(firstProp ? "" : decodeString(-1875480630 - -(char) -19211, 1875349560 + (char) -3488, (int) key))
          .append(propName)
          .append(decodeString(-1875480630 - -(char) -19212, -1875480630 - -(char) -1303, (int) key))
          .append(text)
          .append("");
        firstProp = false;
      } catch (ReflectiveOperationException e) {
        // A reflection failure is printed, that property is skipped, and the loop goes on to the
        // next one.
        e.printStackTrace();
      } catch (Throwable e) {
        // invokeWithArguments declares Throwable; anything other than a reflection failure,
        // including most exceptions thrown by the formatting method, aborts the whole description
        // as an unchecked exception.
        throw new RuntimeException(e);
      }
    }

    return sb.append("").toString();
  }

  /**
   * Masked chunks in unpack order; slot i here corresponds to slot i of decodedStrings.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache of unmasked texts, where a null slot means not yet decoded.
   */
  private static final String[] decodedStrings;

  // Splits a packed string into length-prefixed chunks and unmasks each chunk
  private static int unpackStrings(String packed, int firstLength, int seed, String[] target, int count) {
    // pos walks the packed string. The first chunk's length comes from the argument, and each
    // later one from the char just before that chunk.
    int pos = 0;
    int length = firstLength;
    while (true) {
      // Throws StringIndexOutOfBoundsException if a length runs past the end of the packed text.
      char[] chars = packed.substring(pos, pos + length).toCharArray();
      int i = 0;
      // The do-while touches chars[0] before testing, so every chunk needs a length of at least
      // one.
      do {
        int mask;
        // The mask cycles with period 7 over the position within the chunk and restarts for each
        // chunk. For example, with seed 119 the first char is XORed with 119 ^ 32 = 87 and the
        // second with 119 ^ 100 = 19.
        switch (i % 7) {
          case 0: mask = 32; break;
          case 1: mask = 100; break;
          case 2: mask = 87; break;
          case 3: mask = 90; break;
          case 4: mask = 76; break;
          case 5: mask = 14; break;
          default: mask = 98; break;
        }
        chars[i] ^= (seed ^ mask);
        i++;
      } while (i < chars.length);
      // Interned so that equal texts share one instance.
      target[count++] = new String(chars).intern();
      pos += length;
      // Stops once the last chunk ends at or past the end of the packed text, and returns the next
      // free slot for a later call.
      if (pos >= packed.length()) {
        return count;
      }
      // A length prefix is a single char, so a chunk can be up to 65535 chars long.
      length = packed.charAt(pos);
      pos++;
    }
  }

  /**
   * Returns the text in the slot chosen by offset and keyLow, unmasking it on first use and
   * serving the cached copy afterwards.
   */
  private static String decodeString(int offset, int keyHigh, int keyLow) {
    // Only the low 16 bits select the slot, and the result must be below 10, the table size, or
    // the array access throws.
    int stringIndex = (offset ^ keyLow ^ 0x7e30) & 0xffff;
    // Each slot is decoded once; later calls for the same slot return the cached string whatever
    // keyHigh is.
    if (decodedStrings[stringIndex] == null) {
      char[] chars = encodedStrings[stringIndex].toCharArray();
      int initialKey;
      // The low byte of the first masked char picks the starting value from this table, so
      // different texts start from different values.
      switch (chars[0] & 0xff) {
        case 0: initialKey = 159; break;
        case 1: initialKey = 94; break;
        case 2: initialKey = 200; break;
        case 3: initialKey = 218; break;
        case 4: initialKey = 111; break;
        case 5: initialKey = 73; break;
        case 6: initialKey = 113; break;
        case 7: initialKey = 157; break;
        case 8: initialKey = 232; break;
        case 9: initialKey = 31; break;
        case 10: initialKey = 25; break;
        case 11: initialKey = 165; break;
        case 12: initialKey = 252; break;
        case 13: initialKey = 220; break;
        case 14: initialKey = 11; break;
        case 15: initialKey = 89; break;
        case 16: initialKey = 176; break;
        case 17: initialKey = 34; break;
        case 18: initialKey = 162; break;
        case 19: initialKey = 155; break;
        case 20: initialKey = 41; break;
        case 21: initialKey = 28; break;
        case 22: initialKey = 42; break;
        case 23: initialKey = 246; break;
        case 24: initialKey = 209; break;
        case 25: initialKey = 156; break;
        case 26: initialKey = 67; break;
        case 27: initialKey = 38; break;
        case 28: initialKey = 245; break;
        case 29: initialKey = 229; break;
        case 30: initialKey = 49; break;
        case 31: initialKey = 210; break;
        case 32: initialKey = 146; break;
        case 33: initialKey = 141; break;
        case 34: initialKey = 99; break;
        case 35: initialKey = 199; break;
        case 36: initialKey = 190; break;
        case 37: initialKey = 152; break;
        case 38: initialKey = 177; break;
        case 39: initialKey = 22; break;
        case 40: initialKey = 79; break;
        case 41: initialKey = 131; break;
        case 42: initialKey = 83; break;
        case 43: initialKey = 9; break;
        case 44: initialKey = 251; break;
        case 45: initialKey = 23; break;
        case 46: initialKey = 160; break;
        case 47: initialKey = 227; break;
        case 48: initialKey = 77; break;
        case 49: initialKey = 96; break;
        case 50: initialKey = 35; break;
        case 51: initialKey = 135; break;
        case 52: initialKey = 32; break;
        case 53: initialKey = 70; break;
        case 54: initialKey = 86; break;
        case 55: initialKey = 179; break;
        case 56: initialKey = 109; break;
        case 57: initialKey = 54; break;
        case 58: initialKey = 121; break;
        case 59: initialKey = 175; break;
        case 60: initialKey = 231; break;
        case 61: initialKey = 172; break;
        case 62: initialKey = 221; break;
        case 63: initialKey = 197; break;
        case 64: initialKey = 223; break;
        case 65: initialKey = 43; break;
        case 66: initialKey = 103; break;
        case 67: initialKey = 117; break;
        case 68: initialKey = 134; break;
        case 69: initialKey = 61; break;
        case 70: initialKey = 110; break;
        case 71: initialKey = 14; break;
        case 72: initialKey = 87; break;
        case 73: initialKey = 47; break;
        case 74: initialKey = 112; break;
        case 75: initialKey = 15; break;
        case 76: initialKey = 247; break;
        case 77: initialKey = 243; break;
        case 78: initialKey = 66; break;
        case 79: initialKey = 68; break;
        case 80: initialKey = 105; break;
        case 81: initialKey = 138; break;
        case 82: initialKey = 189; break;
        case 83: initialKey = 59; break;
        case 84: initialKey = 4; break;
        case 85: initialKey = 255; break;
        case 86: initialKey = 186; break;
        case 87: initialKey = 233; break;
        case 88: initialKey = 26; break;
        case 89: initialKey = 36; break;
        case 90: initialKey = 119; break;
        case 91: initialKey = 222; break;
        case 92: initialKey = 8; break;
        case 93: initialKey = 3; break;
        case 94: initialKey = 204; break;
        case 95: initialKey = 133; break;
        case 96: initialKey = 57; break;
        case 97: initialKey = 203; break;
        case 98: initialKey = 187; break;
        case 99: initialKey = 106; break;
        case 100: initialKey = 148; break;
        case 101: initialKey = 250; break;
        case 102: initialKey = 125; break;
        case 103: initialKey = 127; break;
        case 104: initialKey = 101; break;
        case 105: initialKey = 136; break;
        case 106: initialKey = 124; break;
        case 107: initialKey = 214; break;
        case 108: initialKey = 10; break;
        case 109: initialKey = 140; break;
        case 110: initialKey = 169; break;
        case 111: initialKey = 50; break;
        case 112: initialKey = 44; break;
        case 113: initialKey = 238; break;
        case 114: initialKey = 181; break;
        case 115: initialKey = 129; break;
        case 116: initialKey = 71; break;
        case 117: initialKey = 226; break;
        case 118: initialKey = 244; break;
        case 119: initialKey = 215; break;
        case 120: initialKey = 69; break;
        case 121: initialKey = 118; break;
        case 122: initialKey = 64; break;
        case 123: initialKey = 97; break;
        case 124: initialKey = 167; break;
        case 125: initialKey = 81; break;
        case 126: initialKey = 92; break;
        case 127: initialKey = 19; break;
        case 128: initialKey = 2; break;
        case 129: initialKey = 150; break;
        case 130: initialKey = 130; break;
        case 131: initialKey = 208; break;
        case 132: initialKey = 114; break;
        case 133: initialKey = 29; break;
        case 134: initialKey = 91; break;
        case 135: initialKey = 144; break;
        case 136: initialKey = 63; break;
        case 137: initialKey = 158; break;
        case 138: initialKey = 242; break;
        case 139: initialKey = 123; break;
        case 140: initialKey = 202; break;
        case 141: initialKey = 139; break;
        case 142: initialKey = 161; break;
        case 143: initialKey = 236; break;
        case 144: initialKey = 58; break;
        case 145: initialKey = 88; break;
        case 146: initialKey = 120; break;
        case 147: initialKey = 116; break;
        case 148: initialKey = 193; break;
        case 149: initialKey = 104; break;
        case 150: initialKey = 62; break;
        case 151: initialKey = 143; break;
        case 152: initialKey = 90; break;
        case 153: initialKey = 195; break;
        case 154: initialKey = 95; break;
        case 155: initialKey = 254; break;
        case 156: initialKey = 107; break;
        case 157: initialKey = 224; break;
        case 158: initialKey = 147; break;
        case 159: initialKey = 235; break;
        case 160: initialKey = 206; break;
        case 161: initialKey = 76; break;
        case 162: initialKey = 248; break;
        case 163: initialKey = 249; break;
        case 164: initialKey = 75; break;
        case 165: initialKey = 228; break;
        case 166: initialKey = 188; break;
        case 167: initialKey = 173; break;
        case 168: initialKey = 240; break;
        case 169: initialKey = 55; break;
        case 170: initialKey = 6; break;
        case 171: initialKey = 180; break;
        case 172: initialKey = 207; break;
        case 173: initialKey = 45; break;
        case 174: initialKey = 78; break;
        case 175: initialKey = 56; break;
        case 176: initialKey = 80; break;
        case 177: initialKey = 201; break;
        case 178: initialKey = 93; break;
        case 179: initialKey = 46; break;
        case 180: initialKey = 253; break;
        case 181: initialKey = 27; break;
        case 182: initialKey = 51; break;
        case 183: initialKey = 182; break;
        case 184: initialKey = 241; break;
        case 185: initialKey = 128; break;
        case 186: initialKey = 198; break;
        case 187: initialKey = 213; break;
        case 188: initialKey = 153; break;
        case 189: initialKey = 230; break;
        case 190: initialKey = 137; break;
        case 191: initialKey = 21; break;
        case 192: initialKey = 225; break;
        case 193: initialKey = 20; break;
        case 194: initialKey = 185; break;
        case 195: initialKey = 164; break;
        case 196: initialKey = 122; break;
        case 197: initialKey = 163; break;
        case 198: initialKey = 192; break;
        case 199: initialKey = 178; break;
        case 200: initialKey = 211; break;
        case 201: initialKey = 174; break;
        case 202: initialKey = 16; break;
        case 203: initialKey = 154; break;
        case 204: initialKey = 145; break;
        case 205: initialKey = 98; break;
        case 206: initialKey = 33; break;
        case 207: initialKey = 183; break;
        case 208: initialKey = 108; break;
        case 209: initialKey = 24; break;
        case 210: initialKey = 0; break;
        case 211: initialKey = 115; break;
        case 212: initialKey = 196; break;
        case 213: initialKey = 72; break;
        case 214: initialKey = 84; break;
        case 215: initialKey = 52; break;
        case 216: initialKey = 82; break;
        case 217: initialKey = 39; break;
        case 218: initialKey = 216; break;
        case 219: initialKey = 1; break;
        case 220: initialKey = 149; break;
        case 221: initialKey = 65; break;
        case 222: initialKey = 194; break;
        case 223: initialKey = 102; break;
        case 224: initialKey = 132; break;
        case 225: initialKey = 5; break;
        case 226: initialKey = 170; break;
        case 227: initialKey = 239; break;
        case 228: initialKey = 151; break;
        case 229: initialKey = 30; break;
        case 230: initialKey = 7; break;
        case 231: initialKey = 60; break;
        case 232: initialKey = 17; break;
        case 233: initialKey = 217; break;
        case 234: initialKey = 191; break;
        case 235: initialKey = 234; break;
        case 236: initialKey = 53; break;
        case 237: initialKey = 219; break;
        case 238: initialKey = 184; break;
        case 239: initialKey = 142; break;
        case 240: initialKey = 12; break;
        case 241: initialKey = 40; break;
        case 242: initialKey = 166; break;
        case 243: initialKey = 237; break;
        case 244: initialKey = 171; break;
        case 245: initialKey = 205; break;
        case 246: initialKey = 168; break;
        case 247: initialKey = 13; break;
        case 248: initialKey = 18; break;
        case 249: initialKey = 212; break;
        case 250: initialKey = 100; break;
        case 251: initialKey = 74; break;
        case 252: initialKey = 126; break;
        case 253: initialKey = 37; break;
        case 254: initialKey = 48; break;
        default: initialKey = 85; break;
      }
      int key = initialKey;
      // Both key bytes come from keyLow ^ keyHigh: b0 from bits 0 to 7 and b1 from bits 8 to 15,
      // each reduced by the table value modulo 256. For example, a byte of 16 with a table value
      // of 159 gives 16 - 159 + 256 = 113.
      int b0 = (keyLow ^ keyHigh) & 0xff;
      b0 -= key;
      if (b0 < 0) {
        b0 += 0x100;
      }
      b0 &= 0xff;

      int b1 = ((keyLow ^ keyHigh) & 0xffff) >>> 8;
      b1 -= key;
      if (b1 < 0) {
        b1 += 0x100;
      }
      b1 &= 0xff;

      // Even positions use b0 and odd positions use b1. After each char, that key byte is rotated
      // right by 3 within 8 bits and mixed with the unmasked char, so each mask depends on the
      // chars before it; for example, b0 = 1 rotates to 32.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= b0;
          b0 = (((b0 >>> 3) | (b0 << 5)) ^ chars[i]) & 0xff;
        } else {
          chars[i] ^= b1;
          b1 = (((b1 >>> 3) | (b1 << 5)) ^ chars[i]) & 0xff;
        }
      }
      // Interned and stored so that later lookups skip the loop.
      decodedStrings[stringIndex] = new String(chars).intern();
    }
    return decodedStrings[stringIndex];
  }
}
