/*
 * Builds an identifier string for the current machine and a yes/no verdict from matching platform
 * identifiers against patterns. getHardwareId starts from the product code, or under
 * DebugFlags.isDebug() from an anonymized machine id passed through a digest resolved by id, and
 * puts one of two decoded prefixes in front of it. The query methods read a pair of identifiers:
 * from WMI on Windows, from an IOKit service on macOS, or from two files on Linux.
 * isVirtualMachine tests such a pair in stages. Every literal comes from decodeString, which reads
 * a table the static initializer fills once. Most calls between methods go through invoke, which
 * resolves a method from a numeric id and the caller's key.
 */
package com.intellij.ide.licensing;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Has only static members, so all shared state is the two string arrays and the logger, all filled
 * when the class loads or on first lookup.
 */
final class HardwareIds {
  /**
   * Assigned at the end of the static initializer, after strings, so it is still null while the
   * table is being built.
   */
  private static final Logger LOG;
  /**
   * Table of 27 enciphered entries, indexed by the slot decodeString computes; entries are only
   * deciphered on demand.
   */
  private static final String[] strings;
  /**
   * Parallel cache of deciphered strings; once a slot is filled, every later call that maps to it
   * gets that value, whatever seed or key it passes.
   */
  private static final String[] stringCache = new java.lang.String[27];

  // Builds the encrypted string table from two chunked blobs, each chunk prefixed by its length.
  static {
    // count grows by one per chunk, so the two blobs together must hold at most 27 chunks, or the
    // store throws ArrayIndexOutOfBoundsException.
    String[] decoded = new String[27];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    int chunkLength = 25;
    // Starts at -1 because each pass increments pos first. The first chunk then begins at 0, and
    // later passes step over the length character that pos was left on.
    int pos = -1;
    int salt = 79;
    boolean lastBlob = false;
    while (true) {
      pos++;
      char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
      int n = 0;
      do {
        int mask;
        // The mask cycles with period 7 over positions within a chunk. For example, position 8
        // gives 8 % 7 = 1 and mask 12, so under the first salt that char is XORed with 79 ^ 12 =
        // 67.
        switch (n % 7) {
        case 0:
          mask = 89;
          break;
        case 1:
          mask = 12;
          break;
        case 2:
          mask = 73;
          break;
        case 3:
          mask = 35;
          break;
        case 4:
          mask = 85;
          break;
        case 5:
          mask = 15;
          break;
        default:
          mask = 21;
        }
        // n restarts at 0 for every chunk, so the mask cycle begins again in each chunk rather
        // than running across the whole blob.
        chars[n] = (char) (chars[n] ^ (salt ^ mask));
        n++;
      }
      while (n < chars.length);
      // Interning makes equal decoded chunks share one String instance.
      decoded[count++] = new String(chars).intern();
      // After pos moves past the chunk, the char at pos is read as the next chunk's length; only
      // when pos reaches the end is the blob done.
      if ((pos += chunkLength) < blobLength) {
        chunkLength = blob.charAt(pos);
        continue;
      }
      // The second time a blob runs out, the loop ends. The first time, control falls through to
      // load the second blob, with an initial chunk length of 10 and salt 110.
      if (lastBlob) break;
      blob = "";
      blobLength = blob.length();
      chunkLength = 10;
      pos = -1;
      salt = 110;
      lastBlob = true;
    }
    strings = decoded;
    LOG = Logger.getInstance(HardwareIds.class);
  }

  /**
   * The result is one of two decoded prefixes followed by the identifier. The prefix depends on a
   * boolean returned by a method resolved by id and given vmKey. Any throwable, checked or not,
   * escapes unwrapped through sneakyThrow.
   */
  static String getHardwareId(long key, String productCode) {
    try {
      // Derived from key by a fixed XOR, so the callee gets a different key from the one this
      // method uses for decoding and resolving.
      long vmKey = key ^ 0x593360172507L;
      // Read once; the flag governs both the empty check and the digest step below.
      boolean isDebug = DebugFlags.isDebug();

      String vmId = productCode;
      if (isDebug) {
        // An empty product code is rejected only under the flag; otherwise productCode, even if
        // empty, is used as it is.
        if (vmId.isEmpty()) throw new IllegalArgumentException(decodeString(459924630 - 7872, -459924630 - -13531, (int) key));
        // Under the flag, the identifier becomes the anonymized machine id derived from
        // productCode; without it, productCode itself is used.
        vmId = MachineIdManager.INSTANCE.getAnonymizedMachineId(productCode);
      }

      String hardwareId = vmId;
      if (isDebug) {
        if (hardwareId != null) {
          // The id's UTF-8 bytes go to a static method resolved by id. The object it returns then
          // gets a no-argument call, and that call's String result becomes the identifier.
          Object hash = invoke(4479135157668732603L, key, null, ReflectionHelper.args(vmId.getBytes(StandardCharsets.UTF_8)));
          hardwareId = (String) invoke(4406064673090531153L, key, hash, ReflectionHelper.noArgs());
        }
        else {
          // A null anonymized id is replaced by a fixed decoded string instead of causing a
          // failure.
          hardwareId = decodeString(459924630 - 7871, 459924630 - 8185, (int) key);
        }
      }

      boolean isVm = (Boolean) invoke(4479207456865641108L, key, null, ReflectionHelper.args(vmKey));
      // Only one of the two decodeString calls runs, so only its slot is deciphered and cached on
      // this call.
      String vm = isVm ? decodeString(459924630 - 7874, -459924630 - -12566, (int) key) : decodeString(459924630 - 7873, 459924630 - 13585, (int) key);

      // Without the flag, a null productCode reaches this line unchanged and is concatenated as
      // the text "null".
      return vm + hardwareId;
    }
    catch (Throwable t) {
      // Rethrows the original throwable. The throw keyword only satisfies Java's rule that the
      // method must end with a return or throw, since sneakyThrow never returns.
      throw sneakyThrow(t);
    }
  }

  /**
   * Matches a pair of platform identifiers against decoded patterns in up to four stages and
   * returns true on the first hit. The pair comes from a method resolved by id and given idsKey.
   */
  private static boolean isVirtualMachine(long key) {
    try {
      long idsKey = key ^ 0x2cb95592a355L;
      // With this flag set, the first matcher's result is returned and no later stage runs.
      boolean isLenient = DebugFlags.isLenient();

      Pair<String, String> ids = (Pair<String, String>) invoke(1958494714720038725L, key, null, ReflectionHelper.args(idsKey));
      Object firstValue = ids;
      if (!isLenient) {
        // On the non-lenient path, a missing pair gives a negative verdict instead of a failure.
        if (ids == null) return false;
        firstValue = ids.first;
      }

      String firstIdRaw = (String) firstValue;
      String secondIdRaw = ids.second;

      // Six decoded strings go to a static method resolved by id; the object it returns is the
      // matcher for the first identifier.
      Object finder = invoke(1958362976450724193L, key, null, ReflectionHelper.args(
        decodeString(2071954560 - (char) -23637, 2071954560 - (char) -9220, (int) key),
        decodeString(2071954560 - (char) -23636, -2071954560 - -(char) -26623, (int) key),
        decodeString(2071954560 - (char) -23639, -2071954560 - -(char) -19147, (int) key),
        decodeString(2071954560 - (char) -23638, -2071954560 - -(char) -9695, (int) key),
        decodeString(2071954560 - (char) -23641, 2071954560 - (char) -4077, (int) key),
        decodeString(2071954560 - (char) -23640, 2071954560 - (char) -6550, (int) key)));
      // Both match calls use the same method id, applied to whichever matcher is the target. The
      // two stages differ only in their pattern lists and their input.
      boolean matches = (Boolean) invoke(1976716822200338073L, key, finder, ReflectionHelper.args(firstIdRaw));
      if (isLenient) return matches;
      if (matches) return true;

      // Second stage: a matcher built from four decoded strings, tested against the second
      // identifier.
      Object secondFinder = invoke(1753545293319482025L, key, null, ReflectionHelper.args(
        decodeString(2071954560 - (char) -23643, -2071954560 - -(char) -17242, (int) key),
        decodeString(2071954560 - (char) -23642, 2071954560 - (char) -9713, (int) key),
        decodeString(2071954560 - (char) -23645, 2071954560 - (char) -12425, (int) key),
        decodeString(2071954560 - (char) -23644, 2071954560 - (char) -25, (int) key)));
      matches = (Boolean) invoke(1976716822200338073L, key, secondFinder, ReflectionHelper.args(secondIdRaw));
      if (isLenient) return matches;
      if (matches) return true;

      // The remaining checks are plain prefix and substring tests on decoded literals. When key is
      // not positive, both key > 0 blocks are skipped and the verdict is just this first prefix
      // test.
      matches = firstIdRaw.startsWith(decodeString(2071954560 - (char) -23647, -2071823490 + -(char) -327, (int) key));
      if (key > 0L) {
        // For a positive key only: a prefix hit on the first identifier together with a prefix on
        // the second is a match. Otherwise matches is recomputed against another prefix of the
        // first identifier.
        if (matches && secondIdRaw.startsWith(decodeString(2071954560 - (char) -23646, 2071954560 - (char) -25656, (int) key))) {
          return true;
        }
        matches = firstIdRaw.startsWith(decodeString(2071954560 - (char) -23617, -2071954560 - -(char) -9663, (int) key));
      }
      if (key > 0L) {
        // A hit on that prefix is confirmed by either a prefix or a substring in the second
        // identifier. If both fail, the final verdict is a prefix test on the second identifier
        // alone.
        if (matches) {
          if (secondIdRaw.startsWith(decodeString(2071954560 - (char) -23616, -2071954560 - -(char) -13915, (int) key))) return true;
          if (secondIdRaw.contains(decodeString(2071954560 - (char) -23619, -2071954560 - -(char) -550, (int) key))) return true;
        }
        matches = secondIdRaw.startsWith(decodeString(2071954560 - (char) -23618, 2071954560 - (char) -25319, (int) key));
      }
      return matches;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Picks the per-OS query through an int array read from a static field resolved by id, indexed
   * by OS.CURRENT's ordinal. Value 1 passes the three parts whose types match queryWindowsIds's
   * parameters. Values 2 and 3 each pass their own long key, and any other value yields null.
   */
  private static Pair<String, String> queryPlatformIds(long key) {
    try {
      long windowsKey = key ^ 0x20d77b314e9L;
      // Splits the Windows key into its top 16 bits, the next 16 bits and the low 32 bits, so it
      // can travel as (short, char, int). For example, 0x0001000200000003 splits into 1, 2 and 3.
      int i = (int) (windowsKey >>> 48);
      char ch = (char) (windowsKey << 16 >>> 48);
      int n = (int) (windowsKey << 32 >>> 32);

      long macKey = key ^ 0x3c1ab2912b1aL;
      long linuxKey = key ^ 0x398431eaf6b7L;

      try {
        int[] switchMap = (int[]) ReflectionHelper.field(-5153257737242269780L, key).get(null);
        return switch (switchMap[OS.CURRENT.ordinal()]) {
          // i can reach 65535, so the cast to short may make it negative; for example, 0xFFFF
          // becomes -1. Shifting it left by 48 on the receiving side restores the same top bits.
          case 1 -> (Pair<String, String>) invoke(-5153349286223002616L, key, null, ReflectionHelper.args((short) i, ch, n));
          case 2 -> (Pair<String, String>) invoke(-5153688399950969855L, key, null, ReflectionHelper.args(macKey));
          case 3 -> (Pair<String, String>) invoke(-5153762599349055941L, key, null, ReflectionHelper.args(linuxKey));
          default -> null;
        };
      }
      catch (Throwable t) {
        ((Logger) ReflectionHelper.field(-5153577393291597948L, key).get(null)).debug(t);
        return null;
      }
    }
    catch (Throwable t) {
      // Reached only if the logging path itself throws.
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns two string properties from the first row of a WMI query whose text is decoded. The
   * three parameters are the pieces split off by queryPlatformIds.
   */
  private static Pair<String, String> queryWindowsIds(short high, char middle, int low) throws Exception {
    try {
      // Rebuilds the 64-bit key. high fills bits 48 to 63, middle is shifted to bits 32 to 47, and
      // low is taken as unsigned 32 bits so a negative int cannot spread sign bits upward. For
      // example, high -1, middle 2 and low 3 give 0xFFFF000200000003.
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;

      // 2 = COINIT_APARTMENTTHREADED
      Ole32.INSTANCE.CoInitializeEx(null, 2);
      boolean isDebug = DebugFlags.isDebug();

      // The argument to execute is a timeout in milliseconds.
      WbemcliUtil.WmiResult<WmiProperty> boardRes =
        new WbemcliUtil.WmiQuery<>(decodeString(1499440800 - 20263, 1499440800 - (char) -25933, (int) key), WmiProperty.class).execute(2000);

      Object s1Obj = boardRes;
      // Under the flag, an empty result gives null, and the first value is read from row 0 using a
      // WmiProperty constant taken from a static field resolved by id.
      if (isDebug) {
        if (boardRes.getResultCount() <= 0) return null;
        s1Obj = boardRes.getValue((WmiProperty) ReflectionHelper.field(-6011289141604328849L, key).get(null), 0);
      }
      // The second property is always read from row 0, with its WmiProperty constant also resolved
      // by id.
      Object s2Obj = boardRes.getValue((WmiProperty) ReflectionHelper.field(-6011065278714670074L, key).get(null), 0);

      // The instanceof checks run only under the flag; there, a null or non-String value gives
      // null instead of a ClassCastException.
      if (isDebug && !(s1Obj instanceof String)) return null;
      String s1 = (String) s1Obj;

      if (isDebug && !(s2Obj instanceof String)) return null;
      String s2 = (String) s2Obj;

      return new Pair<>(s1, s2);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up one IOKit service by a decoded name and reads two byte-array properties from it. Each
   * is converted with Native.toString as UTF-8, and the two are returned as a pair.
   */
  private static Pair<String, String> queryMacIds(long key) {
    try {
      boolean isDebug = DebugFlags.isDebug();
      IOKit.IOService iOService = IOKitUtil.getMatchingService(decodeString(-1669438590 + -(char) -1289, -1669569660 - -(char) -13457, (int) key));

      // The property name for the first read comes from an index that depends on the flag. For a
      // non-negative key, that index is replaced by a fixed computed one, and decodeString still
      // folds key into the slot.
      int serialNameIndex = isDebug ? 1 : 0;
      if (key >= 0L) {
        // Only in this branch is a missing service reported as null.
        if (isDebug && iOService == null) return null;
        serialNameIndex = -1669438590 + -(char) -1286;
      }

      byte[] serial = iOService.getByteArrayProperty(decodeString(serialNameIndex, -1669569660 - -(char) -13795, (int) key));
      // Native.toString stops at the first zero byte, so a NUL-terminated property yields just its
      // text. Under the flag, a missing property becomes null instead of being converted.
      String serialStr = isDebug && serial == null ? null : Native.toString(serial, StandardCharsets.UTF_8);

      byte[] model = iOService.getByteArrayProperty(decodeString(-1669438590 + -(char) -1287, 1669569660 - (char) -19260, (int) key));
      String modelStr = isDebug && model == null ? null : Native.toString(model, StandardCharsets.UTF_8);

      // The service handle is released once both properties are read, before the result is built.
      iOService.release();
      String present = serialStr;
      // With a positive key under the flag, a missing first value gives null, and the pair then
      // depends on the second value being present. Otherwise the first value alone decides between
      // null and a pair.
      if (key > 0L && isDebug) {
        if (serialStr == null) return null;
        present = modelStr;
      }
      return present == null ? null : new Pair<>(serialStr, modelStr);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads two files under a decoded directory, each file name also decoded, and returns their
   * trimmed contents. An I/O failure such as a missing file propagates as the IOException itself,
   * and invoke passes it on unwrapped.
   */
  private static Pair<String, String> queryLinuxIds(long key) throws Exception {
    Path dir = Path.of(decodeString(520478970 + (char) -11215, 520478970 + (char) -23795, (int) key));
    String first = Files.readString(dir.resolve(decodeString(520478970 + (char) -11216, -520478970 + -(char) -3595, (int) key)));
    // Trimming drops surrounding whitespace, such as the trailing newline that files often end
    // with.
    first = first.trim();
    String second = Files.readString(dir.resolve(decodeString(520478970 + (char) -11217, -520478970 + -(char) -4902, (int) key)));
    second = second.trim();
    return new Pair<>(first, second);
  }

  // Resolves a method by its encrypted id and invokes it, unwrapping the exception it throws.
  private static Object invoke(long id, long key, Object target, Object[] args) throws Throwable {
    Method method = ReflectionHelper.method(id, key);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwrapping means callers' catch blocks and sneakyThrow see the exception the target threw,
      // not InvocationTargetException. IllegalAccessException and argument errors from invoke
      // propagate unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * Throws any Throwable unchanged without declaring it, checked ones included; T is erased, so
   * the cast does nothing at run time. The RuntimeException return type lets callers write throw
   * sneakyThrow(t), though the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Deciphers the table entry chosen by index and key and caches it, so later calls for the same
   * slot return the interned string without redoing the work. The slot is (index ^ key ^
   * 0xfffff93d) & 0xffff and must fall in 0 to 26.
   */
  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xfffff93d) & 0xffff;
    if (stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int offset = 247;
      // The low byte of the first enciphered char picks a base from a 256-case table; the value
      // 255 takes the default branch.
      switch (chars[0] & 0x0FF) {
      case 0:
        offset = 247;
        break;
      case 1:
        offset = 70;
        break;
      case 2:
        offset = 203;
        break;
      case 3:
        offset = 89;
        break;
      case 4:
        offset = 174;
        break;
      case 5:
        offset = 224;
        break;
      case 6:
        offset = 66;
        break;
      case 7:
        offset = 155;
        break;
      case 8:
        offset = 104;
        break;
      case 9:
        offset = 8;
        break;
      case 10:
        offset = 69;
        break;
      case 11:
        offset = 252;
        break;
      case 12:
        offset = 237;
        break;
      case 13:
        offset = 76;
        break;
      case 14:
        offset = 110;
        break;
      case 15:
        offset = 137;
        break;
      case 16:
        offset = 221;
        break;
      case 17:
        offset = 129;
        break;
      case 18:
        offset = 62;
        break;
      case 19:
        offset = 115;
        break;
      case 20:
        offset = 234;
        break;
      case 21:
        offset = 9;
        break;
      case 22:
        offset = 189;
        break;
      case 23:
        offset = 33;
        break;
      case 24:
        offset = 52;
        break;
      case 25:
        offset = 212;
        break;
      case 26:
        offset = 231;
        break;
      case 27:
        offset = 61;
        break;
      case 28:
        offset = 35;
        break;
      case 29:
        offset = 150;
        break;
      case 30:
        offset = 165;
        break;
      case 31:
        offset = 139;
        break;
      case 32:
        offset = 147;
        break;
      case 33:
        offset = 131;
        break;
      case 34:
        offset = 103;
        break;
      case 35:
        offset = 196;
        break;
      case 36:
        offset = 148;
        break;
      case 37:
        offset = 214;
        break;
      case 38:
        offset = 22;
        break;
      case 39:
        offset = 116;
        break;
      case 40:
        offset = 82;
        break;
      case 41:
        offset = 202;
        break;
      case 42:
        offset = 181;
        break;
      case 43:
        offset = 67;
        break;
      case 44:
        offset = 223;
        break;
      case 45:
        offset = 140;
        break;
      case 46:
        offset = 53;
        break;
      case 47:
        offset = 186;
        break;
      case 48:
        offset = 86;
        break;
      case 49:
        offset = 114;
        break;
      case 50:
        offset = 96;
        break;
      case 51:
        offset = 20;
        break;
      case 52:
        offset = 127;
        break;
      case 53:
        offset = 253;
        break;
      case 54:
        offset = 195;
        break;
      case 55:
        offset = 54;
        break;
      case 56:
        offset = 211;
        break;
      case 57:
        offset = 153;
        break;
      case 58:
        offset = 95;
        break;
      case 59:
        offset = 193;
        break;
      case 60:
        offset = 81;
        break;
      case 61:
        offset = 232;
        break;
      case 62:
        offset = 168;
        break;
      case 63:
        offset = 3;
        break;
      case 64:
        offset = 59;
        break;
      case 65:
        offset = 111;
        break;
      case 66:
        offset = 159;
        break;
      case 67:
        offset = 175;
        break;
      case 68:
        offset = 47;
        break;
      case 69:
        offset = 68;
        break;
      case 70:
        offset = 71;
        break;
      case 71:
        offset = 201;
        break;
      case 72:
        offset = 92;
        break;
      case 73:
        offset = 242;
        break;
      case 74:
        offset = 46;
        break;
      case 75:
        offset = 100;
        break;
      case 76:
        offset = 170;
        break;
      case 77:
        offset = 204;
        break;
      case 78:
        offset = 73;
        break;
      case 79:
        offset = 7;
        break;
      case 80:
        offset = 197;
        break;
      case 81:
        offset = 254;
        break;
      case 82:
        offset = 41;
        break;
      case 83:
        offset = 102;
        break;
      case 84:
        offset = 85;
        break;
      case 85:
        offset = 167;
        break;
      case 86:
        offset = 38;
        break;
      case 87:
        offset = 178;
        break;
      case 88:
        offset = 220;
        break;
      case 89:
        offset = 158;
        break;
      case 90:
        offset = 157;
        break;
      case 91:
        offset = 171;
        break;
      case 92:
        offset = 15;
        break;
      case 93:
        offset = 48;
        break;
      case 94:
        offset = 160;
        break;
      case 95:
        offset = 255;
        break;
      case 96:
        offset = 188;
        break;
      case 97:
        offset = 64;
        break;
      case 98:
        offset = 6;
        break;
      case 99:
        offset = 21;
        break;
      case 100:
        offset = 207;
        break;
      case 101:
        offset = 143;
        break;
      case 102:
        offset = 151;
        break;
      case 103:
        offset = 138;
        break;
      case 104:
        offset = 208;
        break;
      case 105:
        offset = 169;
        break;
      case 106:
        offset = 192;
        break;
      case 107:
        offset = 30;
        break;
      case 108:
        offset = 172;
        break;
      case 109:
        offset = 156;
        break;
      case 110:
        offset = 122;
        break;
      case 111:
        offset = 72;
        break;
      case 112:
        offset = 2;
        break;
      case 113:
        offset = 36;
        break;
      case 114:
        offset = 65;
        break;
      case 115:
        offset = 93;
        break;
      case 116:
        offset = 199;
        break;
      case 117:
        offset = 13;
        break;
      case 118:
        offset = 42;
        break;
      case 119:
        offset = 132;
        break;
      case 120:
        offset = 11;
        break;
      case 121:
        offset = 190;
        break;
      case 122:
        offset = 182;
        break;
      case 123:
        offset = 164;
        break;
      case 124:
        offset = 105;
        break;
      case 125:
        offset = 246;
        break;
      case 126:
        offset = 44;
        break;
      case 127:
        offset = 187;
        break;
      case 128:
        offset = 10;
        break;
      case 129:
        offset = 29;
        break;
      case 130:
        offset = 23;
        break;
      case 131:
        offset = 101;
        break;
      case 132:
        offset = 88;
        break;
      case 133:
        offset = 12;
        break;
      case 134:
        offset = 118;
        break;
      case 135:
        offset = 4;
        break;
      case 136:
        offset = 217;
        break;
      case 137:
        offset = 117;
        break;
      case 138:
        offset = 125;
        break;
      case 139:
        offset = 16;
        break;
      case 140:
        offset = 227;
        break;
      case 141:
        offset = 1;
        break;
      case 142:
        offset = 18;
        break;
      case 143:
        offset = 74;
        break;
      case 144:
        offset = 25;
        break;
      case 145:
        offset = 77;
        break;
      case 146:
        offset = 58;
        break;
      case 147:
        offset = 149;
        break;
      case 148:
        offset = 126;
        break;
      case 149:
        offset = 24;
        break;
      case 150:
        offset = 80;
        break;
      case 151:
        offset = 145;
        break;
      case 152:
        offset = 32;
        break;
      case 153:
        offset = 235;
        break;
      case 154:
        offset = 183;
        break;
      case 155:
        offset = 238;
        break;
      case 156:
        offset = 245;
        break;
      case 157:
        offset = 236;
        break;
      case 158:
        offset = 91;
        break;
      case 159:
        offset = 112;
        break;
      case 160:
        offset = 206;
        break;
      case 161:
        offset = 200;
        break;
      case 162:
        offset = 79;
        break;
      case 163:
        offset = 198;
        break;
      case 164:
        offset = 43;
        break;
      case 165:
        offset = 215;
        break;
      case 166:
        offset = 39;
        break;
      case 167:
        offset = 60;
        break;
      case 168:
        offset = 55;
        break;
      case 169:
        offset = 233;
        break;
      case 170:
        offset = 205;
        break;
      case 171:
        offset = 134;
        break;
      case 172:
        offset = 133;
        break;
      case 173:
        offset = 120;
        break;
      case 174:
        offset = 40;
        break;
      case 175:
        offset = 216;
        break;
      case 176:
        offset = 135;
        break;
      case 177:
        offset = 241;
        break;
      case 178:
        offset = 123;
        break;
      case 179:
        offset = 185;
        break;
      case 180:
        offset = 75;
        break;
      case 181:
        offset = 180;
        break;
      case 182:
        offset = 37;
        break;
      case 183:
        offset = 250;
        break;
      case 184:
        offset = 141;
        break;
      case 185:
        offset = 34;
        break;
      case 186:
        offset = 84;
        break;
      case 187:
        offset = 146;
        break;
      case 188:
        offset = 229;
        break;
      case 189:
        offset = 90;
        break;
      case 190:
        offset = 244;
        break;
      case 191:
        offset = 78;
        break;
      case 192:
        offset = 108;
        break;
      case 193:
        offset = 194;
        break;
      case 194:
        offset = 213;
        break;
      case 195:
        offset = 144;
        break;
      case 196:
        offset = 63;
        break;
      case 197:
        offset = 243;
        break;
      case 198:
        offset = 154;
        break;
      case 199:
        offset = 179;
        break;
      case 200:
        offset = 87;
        break;
      case 201:
        offset = 31;
        break;
      case 202:
        offset = 17;
        break;
      case 203:
        offset = 152;
        break;
      case 204:
        offset = 113;
        break;
      case 205:
        offset = 222;
        break;
      case 206:
        offset = 225;
        break;
      case 207:
        offset = 83;
        break;
      case 208:
        offset = 5;
        break;
      case 209:
        offset = 249;
        break;
      case 210:
        offset = 162;
        break;
      case 211:
        offset = 107;
        break;
      case 212:
        offset = 176;
        break;
      case 213:
        offset = 191;
        break;
      case 214:
        offset = 45;
        break;
      case 215:
        offset = 209;
        break;
      case 216:
        offset = 26;
        break;
      case 217:
        offset = 226;
        break;
      case 218:
        offset = 166;
        break;
      case 219:
        offset = 56;
        break;
      case 220:
        offset = 50;
        break;
      case 221:
        offset = 19;
        break;
      case 222:
        offset = 51;
        break;
      case 223:
        offset = 173;
        break;
      case 224:
        offset = 142;
        break;
      case 225:
        offset = 136;
        break;
      case 226:
        offset = 184;
        break;
      case 227:
        offset = 94;
        break;
      case 228:
        offset = 163;
        break;
      case 229:
        offset = 161;
        break;
      case 230:
        offset = 251;
        break;
      case 231:
        offset = 28;
        break;
      case 232:
        offset = 128;
        break;
      case 233:
        offset = 57;
        break;
      case 234:
        offset = 219;
        break;
      case 235:
        offset = 210;
        break;
      case 236:
        offset = 98;
        break;
      case 237:
        offset = 27;
        break;
      case 238:
        offset = 239;
        break;
      case 239:
        offset = 49;
        break;
      case 240:
        offset = 177;
        break;
      case 241:
        offset = 14;
        break;
      case 242:
        offset = 109;
        break;
      case 243:
        offset = 119;
        break;
      case 244:
        offset = 97;
        break;
      case 245:
        offset = 218;
        break;
      case 246:
        offset = 130;
        break;
      case 247:
        offset = 0;
        break;
      case 248:
        offset = 230;
        break;
      case 249:
        offset = 228;
        break;
      case 250:
        offset = 99;
        break;
      case 251:
        offset = 240;
        break;
      case 252:
        offset = 124;
        break;
      case 253:
        offset = 248;
        break;
      case 254:
        offset = 106;
        break;
      default:
        offset = 121;
      }
      int base = offset;
      // decipher
      int mixed = key ^ seed;
      // Two separate keystreams come from key ^ seed: its low byte and its second byte, each minus
      // base and wrapped into 0 to 255. For example, a low byte of 16 with base 247 gives 16 - 247
      // = -231, plus 256 = 25.
      int evenKey = (mixed & 0x00FF) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0x0FFFF) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey. After each char, the key rotates
      // right by 3 within 8 bits, which works because it stays below 256, and then absorbs the
      // deciphered char. So each char depends on all earlier chars in its stream; for example, 25
      // rotates to 3 | 32 = 35.
      for (int pos = 0; pos < chars.length; ++pos) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ (evenKey & 0xFF));
          evenKey = evenKey >>> 3 | evenKey << 5;
          evenKey = (evenKey ^ chars[pos]) & 0x0FF;
        }
        else {
          chars[pos] = (char) (chars[pos] ^ (oddKey & 0xFF));
          oddKey = oddKey >>> 3 | oddKey << 5;
          oddKey = (oddKey ^ chars[pos]) & 0x0FF;
        }
      }
      String decoded = new String(chars);
      // The stored value fixes the result for this slot, even if a later call passes a different
      // seed.
      stringCache[slot] = decoded.intern();
    }
    return stringCache[slot];
  }
}
