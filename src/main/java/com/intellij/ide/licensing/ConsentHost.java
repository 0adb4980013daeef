/*
 * Holds an account state and a volatile consent store, and reaches almost every collaborator
 * through reflected methods and fields looked up by a numeric id plus a 64-bit key. Construction
 * stores the account state, then loads an initial store and hands it to an instance method. Public
 * methods read or replace the store, write and clear preference entries through Prefs, and start
 * work on the application executor whose CompletableFuture results are wrapped into PendingConsent
 * objects. Text constants come from a table unpacked once in the static initializer and decoded on
 * demand by bytes. Most bodies catch every Throwable and rethrow it unchanged through sneakyThrow.
 */
package com.intellij.ide.licensing;

import com.intellij.ide.Prefs;
import com.intellij.ide.delayed.ActionItem;
import com.intellij.ide.dialogs.ConsentState;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.beans.reflect.ConfigItem;
import com.jetbrains.beans.reflect.ConnectionConfig;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods take their key either as one long or split into a short, a char and an int; the short
 * holds bits 48 to 63, the char bits 32 to 47 and the int bits 0 to 31, and several branches test
 * only the sign of the whole long.
 */
public final class ConsentHost {
  /**
   * Assigned UTF-8 in the static initializer; being static final it can only be set there.
   */
  private static final Charset CHARSET;
  /**
   * Bytes of one string-table entry, encoded with a charset that is itself read through a
   * reflected static field at class load time.
   */
  private static final byte[] KEY_BYTES;

  /**
   * The account state given to the constructor; final, so it cannot be replaced after
   * construction.
   */
  private final @NotNull AccountState state;
  /**
   * Volatile so that a replacement written on one thread becomes visible to other threads without
   * locking.
   */
  private volatile @NotNull ConsentState store;

  /**
   * Unpacked but still encoded entries; bytes(int, int, int) decodes entry i on first use.
   */
  private static final String[] strings;
  /**
   * Decoded-value cache parallel to strings: slot i stays null until bytes decodes entry i, then
   * holds the interned result.
   */
  private static final String[] flags;

  // Unpacks the string table used by bytes(int, int, int)
  static {
    // Any failure while unpacking escapes as the original Throwable through sneakyThrow, so the
    // class fails to initialize rather than starting with a partial table.
    try {
      long key = 21760087085029L;
      String[] decoded = new String[22];
      int count = 0;
      String packed = "";
      int packedLength = packed.length();
      // The first chunk length is fixed here; each later chunk length is read from the char that
      // precedes that chunk in the packed text.
      char partLength = '\u001b';
      int offset = -1;
      int xorKey = 113;
      boolean lastChunk = false;
      // Runs two passes over two packed sources; within a pass it decodes one chunk per iteration
      // and appends it to decoded.
      while (true) {
        offset++;
        // Chunk starts one past offset because offset points at the length char; for example, with
        // offset 0 and length 5 the chunk is chars 1 to 5.
        char[] chars = packed.substring(offset, offset + partLength).toCharArray();
        int position = 0;
        do {
          int mask;
          // The mask cycles with period 7 through the chunk, so chars 0 and 7 get the same mask,
          // then chars 1 and 8, and so on.
          switch (position % 7) {
            case 0:
              mask = 70;
              break;
            case 1:
              mask = 68;
              break;
            case 2:
              mask = 48;
              break;
            case 3:
              mask = 43;
              break;
            case 4:
              mask = 120;
              break;
            case 5:
              mask = 8;
              break;
            default:
              mask = 32;
              break;
          }
          // Each char is XORed with xorKey ^ mask; xorKey is constant within a pass and differs
          // between the two passes.
          chars[position] = (char) (chars[position] ^ (xorKey ^ mask));
          position++;
        }
        while (position < chars.length);
        // Interning lets later identity comparisons and the flags cache share one String instance
        // per entry.
        decoded[count++] = new String(chars).intern();
        // Skips past the chunk just decoded; if text remains, the char at the new offset gives the
        // next chunk length.
        if ((offset += partLength) < packedLength) {
          partLength = packed.charAt(offset);
          continue;
        }
        // After the second source is drained lastChunk is true, so the loop ends; after the first
        // it switches sources and resets offset to -1.
        if (lastChunk) {
          break;
        }
        packed = "";
        packedLength = packed.length();
        partLength = '\u0019';
        offset = -1;
        xorKey = 70;
        lastChunk = true;
      }
      strings = decoded;
      // Same size as strings so bytes can index both arrays with one value.
      flags = new String[22];
      CHARSET = StandardCharsets.UTF_8;
      // Runs after strings and flags are assigned because bytes reads both arrays.
      KEY_BYTES = bytes(1782814140 - (char) -23891, -1782814140 - -(char) -18670, (int) key)
        .getBytes((Charset) ReflectionHelper.field(-3681785507289747611L, key).get(null));
    }
    catch (Throwable thrown) {
      // Rethrows the caught Throwable itself, checked or not, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Takes its key in split form, as in the class comment; a null state is rejected before any
   * field is written.
   */
  public ConsentHost(short keyHigh, @NotNull AccountState state, char keyMid, int keyLow) {
    try {
      // Reassembles the key; for example keyHigh 1, keyMid 2, keyLow 3 give 0x0001000200000003,
      // and a negative keyHigh makes the whole key negative.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Derived keys are the main key XOR a fixed constant, so each reflected call receives its
      // own key.
      long loadKey = key ^ 0x31146cb77a33L;
      long updateKey = key ^ 0x3719f8acafe8L;
      // throwForCode(0) falls into the default cases there and throws IllegalArgumentException, so
      // construction stops here.
      if (state == null) {
        throwForCode(0);
      }
      // Copies a value from a reflected static field into a reflected instance field before state
      // is assigned.
      Object initial = ReflectionHelper.field(-6037427862846832994L, key).get(null);
      ReflectionHelper.field(-6035544343701437601L, key).set(this, initial);
      this.state = state;
      // Obtains a value from a static reflected call with loadKey and passes it, with updateKey,
      // to an instance method, so the instance is fully set up when the constructor returns.
      Object loaded = invoke(null, ReflectionHelper.args(loadKey), -6037394892309835009L, key);
      invoke(this, ReflectionHelper.args(updateKey, loaded), -6036715456792641657L, key);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the initial store: it reads a stored name, decodes it when present, and otherwise
   * creates a fresh store from a looked-up name plus an extra value.
   */
  private static @NotNull ConsentState loadStore(long key) {
    try {
      // Splits a derived key back into short, char and int parts; for split 0x0001000200000003
      // they are 1, 2 and 3.
      long split = key ^ 0x5b1a3915e989L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long decodeKey = key ^ 0x569023504275L;
      long nameKey = key ^ 0x3cc451ed7bbdL;
      long extraKey = key ^ 0x3a0f1fc95c51L;
      long createKey = key ^ 0x547874696b52L;
      boolean active = Environment.isActive();
      // The split key parts are passed as three separate arguments in short, char, int order.
      String stored = (String) invoke(null, ReflectionHelper.args((short) high, (char) mid, low), -3024239069217326037L, key);
      ConsentState result;
      resolved:
      {
        String name = stored;
        create:
        {
          lookupName:
          {
            // When Environment.isActive() is false the decode step is skipped and the create step
            // runs with the stored name as it is.
            if (!active) {
              break create;
            }
            // A missing stored name goes to the lookup below, which fetches a name before
            // creating.
            if (name == null) {
              break lookupName;
            }
            // Tries to rebuild a store from the stored text.
            ConsentState decoded = (ConsentState) invoke(null, ReflectionHelper.args(decodeKey, stored), -2900189868079906714L, key);
            result = decoded;
            // With a negative key the decoded result is returned as it is, even when null,
            // skipping the null checks below.
            if (key < 0L || !active) {
              break resolved;
            }
            // A null decode result falls back to looking up a name and creating a new store.
            if (result == null) {
              break lookupName;
            }
            if (decoded != null) {
              return decoded;
            }
            invoke(null, ReflectionHelper.args(1), -3022443692974500931L, key);
            return decoded;
          }
          // Reached when no stored name exists or decoding gave null; the fetched name replaces
          // the stored one.
          name = (String) invoke(null, ReflectionHelper.args(nameKey), -3024217963051824427L, key);
        }
        // The create call receives the name, createKey and the extra value in that order.
        Object extra = invoke(null, ReflectionHelper.args(extraKey), -3024673793762150813L, key);
        result = (ConsentState) invoke(null, ReflectionHelper.args(name, createKey, extra), -3024610890707156650L, key);
      }
      // The integer argument 2 matches one of throwForCode's case labels, as does 1 in the decode
      // branch; the check runs only for a positive key.
      if (key > 0L && result == null) {
        invoke(null, ReflectionHelper.args(2), -3022443692974500931L, key);
      }
      return result;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the account state through a reflected field; with a key of zero or below a null value is
   * returned without the check.
   */
  public @NotNull AccountState getState(long key) {
    try {
      AccountState current = (AccountState) ReflectionHelper.field(-7069382635940802279L, key).get(this);
      // Passes 3 to a reflected call when the field is null and the key is positive.
      if (key > 0L && current == null) {
        invoke(null, ReflectionHelper.args(3), -7069724506792732592L, key);
      }
      return current;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns true when a no-argument reflected call on the object held in a reflected field yields
   * a non-null String.
   */
  public boolean hasUser(long key) {
    try {
      Object target = ReflectionHelper.field(-1747325227677939550L, key).get(this);
      return (String) invoke(target, ReflectionHelper.noArgs(), -1923503117720053429L, key) != null;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the store through a reflected field; unlike getState the null check also runs for a key
   * of zero.
   */
  public @NotNull ConsentState getStore(long key) {
    try {
      ConsentState current = (ConsentState) ReflectionHelper.field(2734268243416795792L, key).get(this);
      // Passes 4 to a reflected call when the store is null and the key is not negative.
      if (key >= 0L && current == null) {
        invoke(null, ReflectionHelper.args(4), 2734331981862428737L, key);
      }
      return current;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Replaces the store, then exports data from it and publishes that data, in that order.
   */
  private void updateStore(long key, @NotNull ConsentState newStore) {
    try {
      long exportKey = key ^ 0x764f6c615528L;
      long publishKey = key ^ 0x7a742a569e07L;
      boolean inactive = Environment.isInactive();
      ConsentState current;
      assigned:
      {
        current = newStore;
        // When Environment.isInactive() is true the null check and field write are skipped and
        // only export and publish run.
        if (inactive) {
          break assigned;
        }
        // Passes 5 to a reflected call on a null store; 5 is not in throwForCode's
        // IllegalStateException group.
        if (current == null) {
          invoke(null, ReflectionHelper.args(5), 276154938608404070L, key);
        }
        // The field is written before export, so code reading it during publish sees the new
        // store.
        ReflectionHelper.field(276205551650761911L, key).set(this, newStore);
        current = newStore;
      }
      // Export and publish use separate derived keys, exportKey and publishKey.
      JBAccountInfoService.JBAData data =
        (JBAccountInfoService.JBAData) invoke(null, ReflectionHelper.args(current, exportKey), 278105610515983588L, key);
      invoke(null, ReflectionHelper.args(publishKey, data), 278187227092958133L, key);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Starts fetching a list on the application executor and returns the future.
   */
  public @NotNull CompletableFuture fetchAccountsAsync(long key) {
    try {
      // The supplier and the executor are packed together as the arguments of one static reflected
      // call, which returns the CompletableFuture.
      Object[] supplyArgs = ReflectionHelper.args((Supplier<List>) () -> {
        try {
          // The lambda uses a fixed key of its own instead of the method's key, since it runs
          // later on another thread.
          long lambdaKey = 57185753203733L;
          long sourceKey = lambdaKey ^ 0x2e605cd5438eL;
          long listSplit = lambdaKey ^ 0x4802a7afc240L;
          int listHigh = (int) (listSplit >>> 48);
          int listMid = (int) (listSplit << 16 >>> 48);
          int listLow = (int) (listSplit << 32 >>> 32);
          try {
            // Obtains a source object, then calls a list method on it with the split form of a
            // derived key.
            Object source = invoke(null, ReflectionHelper.args(sourceKey), -8714165236444212262L, lambdaKey);
            return (List) invoke(source, ReflectionHelper.args((short) listHigh, (char) listMid, listLow), -8714067257502302733L, lambdaKey);
          }
          catch (Throwable e) {
            // Any failure while fetching is replaced by the list returned from a no-argument
            // reflected call, so the future completes with that list instead of exceptionally.
            return (List) invoke(null, ReflectionHelper.noArgs(), -8829342154284778730L, lambdaKey);
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      CompletableFuture future = (CompletableFuture) invoke(null, supplyArgs, -9012063003659312579L, key);
      // Passes 6 to a reflected call when no future came back and the key is positive.
      if (key > 0L && future == null) {
        invoke(null, ReflectionHelper.args(6), -9169812190828509939L, key);
      }
      return future;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads a token from a holder object and turns it into a PendingConsent, resolving it on the
   * executor when a token exists.
   */
  public @NotNull PendingConsent resolveToken(long key) {
    try {
      long split = key ^ 0x1440fe25fff8L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long wrapKey = key ^ 0x4e2c74c4068bL;
      Object holder = ReflectionHelper.field(-3004675281786652369L, key).get(this);
      // The token comes from a reflected call on the holder, with a derived key passed in split
      // form.
      String token = (String) invoke(holder, ReflectionHelper.args((short) high, (char) mid, low), -3004510388977270395L, key);
      Object pending;
      lookup:
      {
        pending = token;
        // A key of zero or below skips the null check and the async step, and the token value
        // itself goes on to be wrapped.
        if (key <= 0L) {
          break lookup;
        }
        // With no token, a PendingConsent is built from a reflected call given a single null
        // argument; passes 7 to a reflected call if that also gives null.
        if (pending == null) {
          PendingConsent empty = (PendingConsent) invoke(null, ReflectionHelper.args(null), -3163083917719924910L, key);
          if (empty != null) {
            return empty;
          }
          invoke(null, ReflectionHelper.args(7), -3004637862916353026L, key);
          return empty;
        }
        // The supplier reads a service field of this instance, obtains a source and passes source,
        // tokenKey and the token to the service.
        Object[] supplyArgs = ReflectionHelper.args((Supplier<PendingConsent>) () -> {
          try {
            long lambdaKey = 16723176853643L;
            long sourceKey = lambdaKey ^ 0x4406609ea49L;
            long tokenKey = lambdaKey ^ 0x32512838aa77L;
            try {
              Object service = ReflectionHelper.field(1409583934451195762L, lambdaKey).get(this);
              Object source = invoke(null, ReflectionHelper.args(sourceKey), 1409080153859868150L, lambdaKey);
              return (PendingConsent) invoke(service, ReflectionHelper.args(source, tokenKey, token), 1405975435639427408L, lambdaKey);
            }
            catch (Throwable e) {
              // Any failure during resolution yields the result of a reflected call given a single
              // null argument.
              return (PendingConsent) invoke(null, ReflectionHelper.args(null), 1287754406451563159L, lambdaKey);
            }
          }
          catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        }, AppExecutorUtil.getAppExecutorService());
        // pending becomes the future produced from the supplier and the application executor.
        pending = invoke(null, supplyArgs, -3162210975445011250L, key);
      }
      CompletableFuture future = (CompletableFuture) pending;
      // Wraps the future with wrapKey and a supplier that returns null.
      PendingConsent request = (PendingConsent) invoke(null, ReflectionHelper.args(wrapKey, future, (Supplier<String>) () -> null),
                                                       -3004586686626995506L, key);
      // Passes 8 to a reflected call when wrapping gave null and the key is positive.
      if (key > 0L && request == null) {
        invoke(null, ReflectionHelper.args(8), -3004637862916353026L, key);
      }
      return request;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Takes its key split across keyHigh, keyMid and keyLow, which are interleaved with the other
   * parameters.
   */
  public @NotNull PendingConsent createRequest(
    @Nullable ConfigItem configItem,
    short keyHigh,
    char keyMid,
    @NotNull ConsentSource source,
    int keyLow
  ) {
    try {
      // Same packing as the constructor: short into bits 48 to 63, char into bits 32 to 47, int
      // into bits 0 to 31.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long fallbackKey = key ^ 0x5dd0c6ea5c41L;
      // Passes 9 to a reflected call on a null source; 9 belongs to throwForCode's
      // IllegalArgumentException group.
      if (source == null) {
        invoke(null, ReflectionHelper.args(9), -8320556215188797132L, key);
      }
      // Builds and starts a listener on the executor; each setting comes from its own reflected
      // call on the connection config.
      Object[] supplyArgs = ReflectionHelper.args((Supplier<PropertyListener>) () -> {
        try {
          long lambdaKey = 3289500301992L;
          long configKey = lambdaKey ^ 0x189f212bfd33L;
          long sourceKey = lambdaKey ^ 0x9882872c06aL;
          long tokenKey = lambdaKey ^ 0x7cc38af85ef6L;
          long dataKey = lambdaKey ^ 0xcd723a3e757L;
          long urlKey = lambdaKey ^ 0xc350c6494eL;
          long localeKey = lambdaKey ^ 0x1ac087a37c5eL;
          long requestSplit = lambdaKey ^ 0x68e341ec7ddeL;
          int requestHigh = (int) (requestSplit >>> 48);
          int requestMid = (int) (requestSplit << 16 >>> 48);
          int requestLow = (int) (requestSplit << 32 >>> 32);
          long startKey = lambdaKey ^ 0x4c4d4abd1ab5L;
          long errorSplit = lambdaKey ^ 0x6ed8d8ab24c7L;
          int errorHigh = (int) (errorSplit >>> 48);
          int errorMid = (int) (errorSplit << 16 >>> 48);
          int errorLow = (int) (errorSplit << 32 >>> 32);
          long resultKey = lambdaKey ^ 0x628152bb9d87L;
          try {
            ConnectionConfig settings = (ConnectionConfig) invoke(null, ReflectionHelper.args(configKey), 4155738459640819047L, lambdaKey);
            Object service = ReflectionHelper.field(4155930575778395473L, lambdaKey).get(this);
            Object origin = invoke(null, ReflectionHelper.args(sourceKey), 4155981498792931285L, lambdaKey);
            Object token = invoke(settings, ReflectionHelper.args(tokenKey), 4156113274933102711L, lambdaKey);
            short high = (short) requestHigh;
            Object data = invoke(settings, ReflectionHelper.args(dataKey), 4156187489199812742L, lambdaKey);
            Object url = invoke(settings, ReflectionHelper.args(urlKey), 4156210247234704565L, lambdaKey);
            Object locale = invoke(settings, ReflectionHelper.args(localeKey), 4156328856103673042L, lambdaKey);
            // Twelve arguments in fixed order; the boolean true here is where createRequestAsync
            // passes false, and bindListener is passed as a callback taking SessionSettings.
            Object[] requestArgs = ReflectionHelper.args(origin, high, token, data, url, true, locale, (char) requestMid, configItem,
                                                         (Consumer<SessionSettings>) this::bindListener, source, requestLow);
            // The listener is started with startKey before being returned, so the future completes
            // with a listener that has already been started.
            PropertyListener listener = (PropertyListener) invoke(service, requestArgs, 4156344843685878075L, lambdaKey);
            invoke(listener, ReflectionHelper.args(startKey), 4156502394056939441L, lambdaKey);
            return listener;
          }
          catch (Throwable e) {
            // A failure becomes a ConsentResult built from the exception and a split key, wrapped
            // in a new PropertyListener with resultKey.
            ConsentResult failure = (ConsentResult) invoke(null, ReflectionHelper.args(e, (short) errorHigh, (char) errorMid, errorLow),
                                                           4155860595450757164L, lambdaKey);
            return new PropertyListener<>(resultKey, failure, null);
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      // Submits the supplier and executor to get the future.
      CompletableFuture future = (CompletableFuture) invoke(null, supplyArgs, -8153905511248663036L, key);
      // Guards the future with fallbackKey and ConsentResult::empty as the fallback supplier.
      Object guarded = invoke(null, ReflectionHelper.args(fallbackKey, future, (Supplier<ConsentResult>) ConsentResult::empty),
                              -8320536997213718524L, key);
      // The mapping function resolves each result with a split key and a session-to-state
      // function.
      Object[] mapArgs = ReflectionHelper.args(guarded, (Function<ConsentResult, ConsentResult>) result -> {
        try {
          long mapKey = 85408010043786L;
          long splitKey = mapKey ^ 0x42dff764e1fcL;
          Object[] resolveArgs = ReflectionHelper.args((short) (int) (splitKey >>> 48), (char) (int) (splitKey << 16 >>> 48),
                                                       (Function<SessionSettings, ConsentState>) session -> {
            try {
              long stateKey = 139227513204311L;
              long readKey = stateKey ^ 0x33ac0a69c509L;
              boolean inactive = Environment.isInactive();
              // When Environment.isInactive() is false a null session maps to a null state;
              // otherwise the state is read from the session.
              if (!inactive && session == null) {
                return null;
              }
              return (ConsentState) invoke(session, ReflectionHelper.args(readKey), -5954664497771081217L, stateKey);
            }
            catch (Throwable thrown) {
              throw sneakyThrow(thrown);
            }
          }, (int) (splitKey << 32 >>> 32));
          // Each mapped result comes from a reflected call on the incoming result with the split
          // key and mapper.
          return (ConsentResult) invoke(result, resolveArgs, -9039449614247636616L, mapKey);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      PendingConsent request = (PendingConsent) invoke(null, mapArgs, -8153218555911939782L, key);
      // Unlike the other checks this tests keyMid rather than the key's sign, so it is skipped
      // when keyMid is '\0'; passes 10 to a reflected call on null.
      if (keyMid > '\0' && request == null) {
        invoke(null, ReflectionHelper.args(10), -8320556215188797132L, key);
      }
      return request;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Like createRequest but passes false in the request flag and resolves the pending value inside
   * the supplier instead of starting a listener.
   */
  public @NotNull PendingConsent createRequestAsync(long key, @Nullable ConfigItem configItem, @NotNull ConsentSource source) {
    try {
      // Split key for the guard call built below.
      long split = key ^ 0x34fda2bbebb7L;
      int guardHigh = (int) (split >>> 48);
      int guardMid = (int) (split << 16 >>> 48);
      int guardLow = (int) (split << 32 >>> 32);
      // Passes 11 to a reflected call on a null source.
      if (source == null) {
        invoke(null, ReflectionHelper.args(11), 805342097774759582L, key);
      }
      Object[] supplyArgs = ReflectionHelper.args((Supplier<PropertyListener>) () -> {
        try {
          long lambdaKey = 7417922139065L;
          long configKey = lambdaKey ^ 0x1cdddac9f422L;
          long sourceKey = lambdaKey ^ 0xdcad390c97bL;
          long tokenKey = lambdaKey ^ 0x7881711a57e7L;
          long dataKey = lambdaKey ^ 0x895d841ee46L;
          long urlKey = lambdaKey ^ 0x481ab24405fL;
          long localeKey = lambdaKey ^ 0x1e827c41754fL;
          long requestSplit = lambdaKey ^ 0x6ca1ba0e74cfL;
          int requestHigh = (int) (requestSplit >>> 48);
          int requestMid = (int) (requestSplit << 16 >>> 48);
          int requestLow = (int) (requestSplit << 32 >>> 32);
          long resolveSplit = lambdaKey ^ 0x286f4aa36096L;
          int resolveHigh = (int) (resolveSplit >>> 48);
          int resolveMid = (int) (resolveSplit << 16 >>> 48);
          int resolveLow = (int) (resolveSplit << 32 >>> 32);
          long errorSplit = lambdaKey ^ 0x6a9a23492dd6L;
          int errorHigh = (int) (errorSplit >>> 48);
          int errorMid = (int) (errorSplit << 16 >>> 48);
          int errorLow = (int) (errorSplit << 32 >>> 32);
          long resultKey = lambdaKey ^ 0x66c3a9599496L;
          try {
            ConnectionConfig settings = (ConnectionConfig) invoke(null, ReflectionHelper.args(configKey), 3512001073985610870L, lambdaKey);
            Object service = ReflectionHelper.field(3512192618687020096L, lambdaKey).get(this);
            Object origin = invoke(null, ReflectionHelper.args(sourceKey), 3511689942420416196L, lambdaKey);
            Object token = invoke(settings, ReflectionHelper.args(tokenKey), 3511821731378381158L, lambdaKey);
            short high = (short) requestHigh;
            Object data = invoke(settings, ReflectionHelper.args(dataKey), 3511887154954336663L, lambdaKey);
            Object url = invoke(settings, ReflectionHelper.args(urlKey), 3511918694028631460L, lambdaKey);
            Object locale = invoke(settings, ReflectionHelper.args(localeKey), 3512591450063885763L, lambdaKey);
            Object[] requestArgs = ReflectionHelper.args(origin, high, token, data, url, false, locale, (char) requestMid, configItem,
                                                         (Consumer<SessionSettings>) this::bindListener, source, requestLow);
            // The service returns a pending object that is resolved below rather than started.
            Object pending = invoke(service, requestArgs, 3512607459855192106L, lambdaKey);
            Object[] resolveArgs = ReflectionHelper.args((short) resolveHigh, (char) resolveMid,
                                                         (Function<SessionSettings, ConsentState>) session -> {
              try {
                long stateKey = 158378230320L;
                long readKey = stateKey ^ 0x4d28840a696eL;
                boolean active = Environment.isActive();
                // Here a null session maps to null only when Environment.isActive() is true, the
                // reverse test of createRequest's mapper.
                if (active && session == null) {
                  return null;
                }
                return (ConsentState) invoke(session, ReflectionHelper.args(readKey), 88865504891649432L, stateKey);
              }
              catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }, resolveLow);
            // Resolves the pending object with a split key and the mapper, and the result is what
            // the future completes with.
            return (PropertyListener) invoke(pending, resolveArgs, 3512733364058670749L, lambdaKey);
          }
          catch (Throwable e) {
            // Failures are turned into a ConsentResult and wrapped in a PropertyListener, as in
            // createRequest.
            ConsentResult failure = (ConsentResult) invoke(null, ReflectionHelper.args(e, (short) errorHigh, (char) errorMid, errorLow),
                                                           3512123210277636413L, lambdaKey);
            return new PropertyListener<>(resultKey, failure, null);
          }
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, AppExecutorUtil.getAppExecutorService());
      CompletableFuture future = (CompletableFuture) invoke(null, supplyArgs, 683938330225994158L, key);
      // The guard call gets the future, a split key and a supplier that builds a PropertyListener
      // around an empty ConsentResult.
      Object[] guardArgs = ReflectionHelper.args(future, (short) guardHigh, (char) guardMid, guardLow,
                                                 (Supplier<PropertyListener>) () -> {
        try {
          long emptyKey = 126741893522218L;
          long emptyResultKey = emptyKey ^ 0x1339d24e0405L;
          ConsentResult empty = (ConsentResult) invoke(null, ReflectionHelper.noArgs(), -6786489170947429380L, emptyKey);
          return new PropertyListener<>(emptyResultKey, empty, null);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      PendingConsent request = (PendingConsent) invoke(null, guardArgs, 675638185455113135L, key);
      // Passes 12 to a reflected call when the result is null and the key is not negative.
      if (key >= 0L && request == null) {
        invoke(null, ReflectionHelper.args(12), 805342097774759582L, key);
      }
      return request;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passed as a method reference to the request builders; a null settings argument is ignored.
   */
  private void bindListener(SessionSettings settings) {
    try {
      long key = 128987489914595L;
      long idKey = key ^ 0x385c599a25bdL;
      long applyKey = key ^ 0x1cfdd255069dL;
      // Reads an id from the settings and hands it, with applyKey, to an instance method.
      if (settings != null) {
        Object id = invoke(settings, ReflectionHelper.args(idKey), 5613952166768832843L, key);
        invoke(this, ReflectionHelper.args(id, applyKey), 5613924174673933539L, key);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Stores a new store and writes three values derived from it through a static call, then may run
   * an action.
   */
  public void persistStore(ConsentState newStore, long key) {
    try {
      long updateKey = key ^ 0x6c04e3b248a8L;
      long idKey = key ^ 0x727386690144L;
      long split = key ^ 0xf8690062c8L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long storeKey = key ^ 0x1e9ec547ced8L;
      long checkKey = key ^ 0x14659cdabe07L;
      long actionKey = key ^ 0x4dbdb721ff8cL;
      long actionSplit = key ^ 0x303fb92680d5L;
      int actionHigh = (int) (actionSplit >>> 48);
      int actionMid = (int) (actionSplit << 16 >>> 48);
      int actionLow = (int) (actionSplit << 32 >>> 32);
      // Kept as 0 or 1 because it is reused below as the short argument of the action call.
      int active = Environment.isActive() ? 1 : 0;
      ConsentState current;
      updated:
      {
        current = newStore;
        // When inactive the store update is skipped and newStore is used as it is.
        if (active == 0) {
          break updated;
        }
        // When active, a null store returns at once, before anything is stored.
        if (current == null) {
          return;
        }
        // Updates the store through an instance method before its values are read.
        invoke(this, ReflectionHelper.args(updateKey, newStore), 5438409205295700167L, key);
        current = newStore;
      }
      // One no-argument reflected call on current, then two more on newStore, one with idKey and
      // one with a split key.
      Object primary = invoke(current, ReflectionHelper.noArgs(), 5328659499862275574L, key);
      Object secondary = invoke(newStore, ReflectionHelper.args(idKey), 5324741547618676596L, key);
      Object tertiary = invoke(newStore, ReflectionHelper.args((short) high, (char) mid, low), 5439716134203923637L, key);
      // All three values go to one static call with storeKey.
      invoke(null, ReflectionHelper.args(primary, secondary, storeKey, tertiary), 5438631977939222992L, key);
      // The action runs only when this reflected check returns true.
      boolean enabled = (Boolean) invoke(null, ReflectionHelper.args(checkKey), 5438521157485293614L, key);
      if (enabled) {
        ActionItem action = (ActionItem) invoke(null, ReflectionHelper.args(actionKey), 5270131346399467862L, key);
        ActionItem target = action;
        int flag = active;
        // For a non-negative key the action's short argument is actionHigh, and when active a null
        // action returns without running it.
        if (key >= 0L) {
          if (flag != 0) {
            if (target == null) {
              return;
            }
            target = action;
          }
          flag = (short) actionHigh;
        }
        // Runs the action with the short flag, the char part and the int part of the action key.
        invoke(target, ReflectionHelper.args((short) flag, (char) actionMid, actionLow), 5327049302850874978L, key);
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the current value first, resets it, removes three preference entries, then notifies a
   * listener with the value read before the reset.
   */
  public void clearPrefs(long key) {
    try {
      long split = key ^ 0x6ebc40fc48L;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long resetKey = key ^ 0x6c9236f2d628L;
      long firstPrefKey = key ^ 0x740d0dcd2c61L;
      long secondPrefKey = key ^ 0x571a205f53beL;
      long thirdPrefKey = key ^ 0x6ed83402a709L;
      long notifyKey = key ^ 0x5c7455f952e4L;
      Object holder = ReflectionHelper.field(-3027215071545607521L, key).get(this);
      // Read before the reset so the listener receives the earlier value.
      String current = (String) invoke(holder, ReflectionHelper.args((short) high, (char) mid, low), -3027050524409134539L, key);
      // Resets through an instance method given resetKey and the value of a reflected static
      // field.
      invoke(this, ReflectionHelper.args(resetKey, ReflectionHelper.field(-3028982102798792866L, key).get(null)),
             -3028357605797018041L, key);
      String firstKey = (String) invoke(null, ReflectionHelper.args(firstPrefKey), -3028838493943843915L, key);
      // Each preference key name comes from its own reflected call with its own derived key.
      Prefs.remove(firstKey);
      String secondKey = (String) invoke(null, ReflectionHelper.args(secondPrefKey), -3028882607491595706L, key);
      Prefs.remove(secondKey);
      String thirdKey = (String) invoke(null, ReflectionHelper.args(thirdPrefKey), -3028688822718669151L, key);
      Prefs.remove(thirdKey);
      Object listener = ReflectionHelper.field(-3027897723214210809L, key).get(this);
      // Notifies the listener held in a reflected field with the earlier value and notifyKey.
      invoke(listener, ReflectionHelper.args(current, notifyKey), -3028758568507351807L, key);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reads the preference entry under a looked-up key with null as default and passes it through a
   * reflected decode call.
   */
  private static @Nullable String getStoredValue(long key) {
    try {
      long nameKey = key ^ 0x141d35b2bf0L;
      long decodeKey = key ^ 0x371daaf129ecL;
      String prefKey = (String) invoke(null, ReflectionHelper.args(nameKey), -5928591938472199672L, key);
      return (String) invoke(null, ReflectionHelper.args(decodeKey, Prefs.get(prefKey, null)), -5927812117116640359L, key);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same pattern as getStoredValue with different derived keys and method ids.
   */
  private static @Nullable String getStoredName(long key) {
    try {
      long nameKey = key ^ 0x249db0ed73c3L;
      long decodeKey = key ^ 0x31d6e4d50e00L;
      String prefKey = (String) invoke(null, ReflectionHelper.args(nameKey), -8478809153700959209L, key);
      return (String) invoke(null, ReflectionHelper.args(decodeKey, Prefs.get(prefKey, null)), -8480233559022009227L, key);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same pattern as getStoredValue but takes its key in split form.
   */
  private static @Nullable String getLegacyKey(short keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long nameKey = key ^ 0x5f5daffe4d73L;
      long decodeKey = key ^ 0x50c3c209bbd8L;
      String prefKey = (String) invoke(null, ReflectionHelper.args(nameKey), 4579560532269642971L, key);
      return (String) invoke(null, ReflectionHelper.args(decodeKey, Prefs.get(prefKey, null)), 4577989935066853805L, key);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With a non-negative key and an active environment: value is always stored, name only when
   * non-null, and extra stored when non-null or its entry removed when null.
   */
  private static void storePrefs(String value, String name, long key, String extra) {
    try {
      long valuePrefKey = key ^ 0x6a051dca7c39L;
      long split = key ^ 0x3d5461e8931aL;
      int high = (int) (split >>> 48);
      int mid = (int) (split << 16 >>> 48);
      int low = (int) (split << 32 >>> 32);
      long namePrefKey = key ^ 0x4912305803e6L;
      long extraPrefKey = key ^ 0x70d02405f751L;
      boolean active = Environment.isActive();
      String valueKey = (String) invoke(null, ReflectionHelper.args(valuePrefKey), -8813692458183040019L, key);
      // Each value is encoded by the same reflected method, given a split key and the value.
      String encodedValue = (String) invoke(null, ReflectionHelper.args((short) high, (char) mid, value, low), -8815210213154609071L, key);
      // The value entry is written first and on every path through this method.
      Prefs.put(valueKey, encodedValue);
      String pending = name;
      boolean enabled = active;
      afterName:
      {
        pickExtra:
        {
          nameStored:
          {
            // A negative key skips the name step and keeps enabled as isActive().
            if (key < 0L) {
              break afterName;
            }
            if (!enabled) {
              break pickExtra;
            }
            // A null name is not written, and the method moves on to extra.
            if (pending == null) {
              break nameStored;
            }
            String nameKey = (String) invoke(null, ReflectionHelper.args(namePrefKey), -8813789280106343906L, key);
            String encodedName = (String) invoke(null, ReflectionHelper.args((short) high, (char) mid, name, low), -8815210213154609071L, key);
            Prefs.put(nameKey, encodedName);
          }
          pending = extra;
        }
        // Resets enabled from the environment flag before the extra step.
        enabled = active;
      }
      removeKey:
      {
        lookupKey:
        {
          if (!enabled) {
            break removeKey;
          }
          // A null extra goes to the removal path below.
          if (pending == null) {
            break lookupKey;
          }
          String extraKey = (String) invoke(null, ReflectionHelper.args(extraPrefKey), -8813560379680551175L, key);
          String encodedExtra = (String) invoke(null, ReflectionHelper.args((short) high, (char) mid, extra, low), -8815210213154609071L, key);
          Prefs.put(extraKey, encodedExtra);
          // After writing extra while active the method returns, so the removal below is skipped.
          if (active) {
            return;
          }
        }
        // Removes the extra entry by looking up its preference key.
        pending = (String) invoke(null, ReflectionHelper.args(extraPrefKey), -8813560379680551175L, key);
      }
      Prefs.remove(pending);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns one entry of the string table via bytes; the two arithmetic expressions are folded to
   * constant ints at compile time.
   */
  private static String primaryPrefKey(long key) {
    return bytes(928762020 + (char) -558, 928762020 + (char) -4730, (int) key);
  }

  private static String secondaryPrefKey(long key) {
    return bytes(449701170 + (char) -11146, 449701170 + (char) -6788, (int) key);
  }

  private static String tertiaryPrefKey(long key) {
    return bytes(244576620 - (char) -23472, -244576620 - -29601, (int) key);
  }

  /**
   * Turns a value into text for Prefs: bytes in the charset field, masked with xorKey through a
   * reflected call, then passed through a reflected encoder.
   */
  private static String encodeValue(short keyHigh, char keyMid, String value, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long xorKey = key ^ 0x7fe402fa048cL;
      boolean inactive = Environment.isInactive();
      String result = value;
      // When inactive the value is returned unchanged, including null.
      if (inactive) {
        return result;
      }
      // A null value stays null; the encoder is not asked.
      if (result == null) {
        return null;
      }
      Object encoder = invoke(null, ReflectionHelper.noArgs(), 1447434346151200992L, key);
      // Masks before encoding, the reverse of decodeValue, which decodes first and then unmasks.
      byte[] masked = (byte[]) invoke(null, ReflectionHelper.args(
        value.getBytes((Charset) ReflectionHelper.field(1639013652510864700L, key).get(null)), xorKey), 1638908705106741000L, key);
      byte[] encoded = (byte[]) invoke(encoder, ReflectionHelper.args(masked), 1635957539798756885L, key);
      // Builds the result with the same charset field as the input bytes.
      return new String(encoded, (Charset) ReflectionHelper.field(1639013652510864700L, key).get(null));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reverses encodeValue: decode, then unmask with xorKey; the key constant differs from
   * encodeValue's, so both must give the same mask key.
   */
  static String decodeValue(long key, String value) {
    try {
      long xorKey = key ^ 0x3dfe2ae0966cL;
      boolean active = Environment.isActive();
      String result = value;
      // When Environment.isActive() is false the value is returned unchanged.
      if (!active) {
        return result;
      }
      if (result == null) {
        return null;
      }
      Object decoder = invoke(null, ReflectionHelper.noArgs(), -8722218266097314648L, key);
      byte[] decoded = (byte[]) invoke(decoder, ReflectionHelper.args(
        value.getBytes((Charset) ReflectionHelper.field(-8908489354897889316L, key).get(null))), -8788514970385090063L, key);
      // XOR is its own inverse: a byte 0x41 masked with 0x2C gives 0x6D, and masking 0x6D with
      // 0x2C gives back 0x41.
      byte[] plain = (byte[]) invoke(null, ReflectionHelper.args(decoded, xorKey), -8908453409926654488L, key);
      return new String(plain, (Charset) ReflectionHelper.field(-8908489354897889316L, key).get(null));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * XORs data in place and returns the same array, so the caller's array is changed.
   */
  private static byte[] xorWithKey(byte[] data, long key) {
    try {
      int inactive = Environment.isInactive() ? 1 : 0;
      // The key bytes come from a reflected static field, not from a parameter.
      byte[] keyBytes = (byte[]) ReflectionHelper.field(1314085243495996604L, key).get(null);
      int index = 0;
      outer:
      while (index < data.length) {
        do {
          int position = inactive;
          // With a non-negative key and an inactive environment the array is returned untouched on
          // the first pass.
          if (key >= 0L) {
            if (position != 0) {
              return data;
            }
            position = index;
          }
          // Byte i is XORed with keyBytes[i % length]; with 3 key bytes, byte 4 uses keyBytes[1].
          // An empty data array skips the loop.
          data[position] ^= keyBytes[index % keyBytes.length];
          index++;
          // When not inactive the loop moves on to the next byte through the outer while.
          if (inactive == 0) {
            continue outer;
          }
        }
        while (key < 0L);
        break;
      }
      return data;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message and throws; codes 1, 2, 3, 4, 6, 7, 8, 10 and 12 give IllegalStateException
   * and every other code gives IllegalArgumentException.
   */
  private static void throwForCode(int code) {
    long key = 66777069959263L;
    boolean active = Environment.isActive();
    String format;
    // Format choice follows the same two groups as the exception type.
    switch (code) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 6:
      case 7:
      case 8:
      case 10:
      case 12:
        format = bytes(-1081589640 - -17467, -1081589640 - -27348, (int) key);
        break;
      default:
        format = bytes(-1081589640 - -17466, -1081589640 - -19535, (int) key);
        break;
    }
    int size = code;
    // When active the array holds 2 items for the IllegalStateException group and 3 for the rest.
    if (active) {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 6:
        case 7:
        case 8:
        case 10:
        case 12:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] items = new Object[size];
    // items[0] has four cases: the IllegalStateException group, code 5, codes 9 and 11, and all
    // other codes.
    if (active) {
      switch (code) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 6:
        case 7:
        case 8:
        case 10:
        case 12:
          items[0] = bytes(-1081589640 - -17465, 1081589640 - 24104, (int) key);
          break;
        case 5:
          items[0] = bytes(-1081589640 - -17478, 1081589640 - 26267, (int) key);
          break;
        case 9:
        case 11:
          items[0] = bytes(-1081589640 - -17479, -1081589640 - -(char) -20870, (int) key);
          break;
        default:
          items[0] = bytes(-1081589640 - -17464, -1081589640 - -28272, (int) key);
          break;
      }
    }
    // Without the active flag every later case overwrites the value
    switch (code) {
      // When active each case sets items[1] once and breaks; codes 0, 5, 9 and 11 take the
      // default.
      default:
        items[1] = bytes(-1081589640 - -17476, 1081589640 - (char) -31153, (int) key);
        if (active) {
          break;
        }
      case 1:
      case 2:
        items[1] = bytes(-1081589640 - -17477, 1081589640 - 32505, (int) key);
        if (active) {
          break;
        }
      case 3:
        items[1] = bytes(-1081589640 - -17474, -1081589640 - -(char) -31929, (int) key);
        if (active) {
          break;
        }
      case 4:
        items[1] = bytes(-1081589640 - -17475, -1081589640 - -28736, (int) key);
        if (active) {
          break;
        }
      case 6:
        items[1] = bytes(-1081589640 - -17472, 1081589640 - (char) -23405, (int) key);
        if (active) {
          break;
        }
      case 7:
      case 8:
        items[1] = bytes(-1081589640 - -17473, -1081589640 - -(char) -21149, (int) key);
        if (active) {
          break;
        }
      case 10:
        items[1] = bytes(-1081589640 - -17454, -1081589640 - -(char) -16607, (int) key);
        if (active) {
          break;
        }
      case 12:
        items[1] = bytes(-1081589640 - -17455, 1081589640 - 30806, (int) key);
    }
    // items[2] is set only for codes outside the state group; for example, code 5 gets the case 5
    // entry and code 0 the default.
    switch (code) {
      default:
        items[2] = bytes(-1081589640 - -17452, -1081589640 - -19640, (int) key);
        if (active) {
          break;
        }
      case 1:
      case 2:
      case 3:
      case 4:
      case 6:
      case 7:
      case 8:
      case 10:
      case 12:
        // The state group breaks here without writing items[2], which its 2-item array lacks.
        if (active) {
          break;
        }
      case 5:
        items[2] = bytes(-1081589640 - -17453, 1081589640 - (char) -31029, (int) key);
        if (active) {
          break;
        }
      case 9:
        items[2] = bytes(-1081589640 - -17450, 1081589640 - (char) -32054, (int) key);
        if (active) {
          break;
        }
      case 11:
        items[2] = bytes(-1081589640 - -17451, -1081589640 - -(char) -23094, (int) key);
    }
    // Formats the chosen string with the collected items; for code 5 when active that is 3 items.
    String result = String.format(format, items);
    switch (code) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 6:
      case 7:
      case 8:
      case 10:
      case 12:
        throw new IllegalStateException(result);
      default:
        throw new IllegalArgumentException(result);
    }
  }

  /**
   * Returns its argument unchanged.
   */
  private static IllegalArgumentException unwrapError(IllegalArgumentException e) {
    return e;
  }

  // Decodes and caches an entry of the string table
  private static String bytes(int key, int left, int right) {
    // Only indexes below 22 fit the arrays; the index depends on key and right but not on left.
    int index = (key ^ right ^ 0x3ce9) & 0xffff;
    // The first call for an index decodes and caches; later calls return the cached value, even
    // with a different left.
    if (flags[index] == null) {
      char[] table = strings[index].toCharArray();
      int base;
      // The low byte of the entry's first char picks a base value through a fixed 256-way mapping.
      switch (table[0] & 0xff) {
        case 0:
          base = 0x67;
          break;
        case 1:
          base = 0x9c;
          break;
        case 2:
          base = 0xb0;
          break;
        case 3:
          base = 0xfa;
          break;
        case 4:
          base = 0x4b;
          break;
        case 5:
          base = 0x24;
          break;
        case 6:
          base = 0x65;
          break;
        case 7:
          base = 0x44;
          break;
        case 8:
          base = 0xfd;
          break;
        case 9:
          base = 0x7f;
          break;
        case 10:
          base = 0xc;
          break;
        case 11:
          base = 0x9;
          break;
        case 12:
          base = 0x39;
          break;
        case 13:
          base = 0x82;
          break;
        case 14:
          base = 0x62;
          break;
        case 15:
          base = 0xe8;
          break;
        case 16:
          base = 0xe0;
          break;
        case 17:
          base = 0xde;
          break;
        case 18:
          base = 0x61;
          break;
        case 19:
          base = 0x98;
          break;
        case 20:
          base = 0x74;
          break;
        case 21:
          base = 0xa5;
          break;
        case 22:
          base = 0x8;
          break;
        case 23:
          base = 0xe6;
          break;
        case 24:
          base = 0x21;
          break;
        case 25:
          base = 0x2d;
          break;
        case 26:
          base = 0xd;
          break;
        case 27:
          base = 0x2f;
          break;
        case 28:
          base = 0x92;
          break;
        case 29:
          base = 0x49;
          break;
        case 30:
          base = 0x17;
          break;
        case 31:
          base = 0x80;
          break;
        case 32:
          base = 0x33;
          break;
        case 33:
          base = 0x97;
          break;
        case 34:
          base = 0x2b;
          break;
        case 35:
          base = 0xd6;
          break;
        case 36:
          base = 0x57;
          break;
        case 37:
          base = 0xd1;
          break;
        case 38:
          base = 0x1b;
          break;
        case 39:
          base = 0x4e;
          break;
        case 40:
          base = 0xb1;
          break;
        case 41:
          base = 0x3f;
          break;
        case 42:
          base = 0xdf;
          break;
        case 43:
          base = 0x89;
          break;
        case 44:
          base = 0xf;
          break;
        case 45:
          base = 0x5d;
          break;
        case 46:
          base = 0x63;
          break;
        case 47:
          base = 0xb6;
          break;
        case 48:
          base = 0x91;
          break;
        case 49:
          base = 0xef;
          break;
        case 50:
          base = 0x30;
          break;
        case 51:
          base = 0xee;
          break;
        case 52:
          base = 0x94;
          break;
        case 53:
          base = 0x20;
          break;
        case 54:
          base = 0xbc;
          break;
        case 55:
          base = 0xa4;
          break;
        case 56:
          base = 0x15;
          break;
        case 57:
          base = 0x47;
          break;
        case 58:
          base = 0x13;
          break;
        case 59:
          base = 0x6f;
          break;
        case 60:
          base = 0xd7;
          break;
        case 61:
          base = 0xc7;
          break;
        case 62:
          base = 0xe9;
          break;
        case 63:
          base = 0x31;
          break;
        case 64:
          base = 0xf1;
          break;
        case 65:
          base = 0xac;
          break;
        case 66:
          base = 0x9a;
          break;
        case 67:
          base = 0x52;
          break;
        case 68:
          base = 0xbb;
          break;
        case 69:
          base = 0xb5;
          break;
        case 70:
          base = 0xcd;
          break;
        case 71:
          base = 0x50;
          break;
        case 72:
          base = 0x3b;
          break;
        case 73:
          base = 0x53;
          break;
        case 74:
          base = 0x35;
          break;
        case 75:
          base = 0x76;
          break;
        case 76:
          base = 0x48;
          break;
        case 77:
          base = 0xff;
          break;
        case 78:
          base = 0x5c;
          break;
        case 79:
          base = 0xc8;
          break;
        case 80:
          base = 0x85;
          break;
        case 81:
          base = 0x2;
          break;
        case 82:
          base = 0xd9;
          break;
        case 83:
          base = 0x10;
          break;
        case 84:
          base = 0x1c;
          break;
        case 85:
          base = 0xb2;
          break;
        case 86:
          base = 0x79;
          break;
        case 87:
          base = 0xf2;
          break;
        case 88:
          base = 0xb7;
          break;
        case 89:
          base = 0x6a;
          break;
        case 90:
          base = 0x3e;
          break;
        case 91:
          base = 0xf8;
          break;
        case 92:
          base = 0xed;
          break;
        case 93:
          base = 0x6d;
          break;
        case 94:
          base = 0xb3;
          break;
        case 95:
          base = 0x3;
          break;
        case 96:
          base = 0x1;
          break;
        case 97:
          base = 0x34;
          break;
        case 98:
          base = 0x8d;
          break;
        case 99:
          base = 0x72;
          break;
        case 100:
          base = 0xdd;
          break;
        case 101:
          base = 0x56;
          break;
        case 102:
          base = 0x7e;
          break;
        case 103:
          base = 0x1e;
          break;
        case 104:
          base = 0x29;
          break;
        case 105:
          base = 0x42;
          break;
        case 106:
          base = 0x8b;
          break;
        case 107:
          base = 0xb9;
          break;
        case 108:
          base = 0xa7;
          break;
        case 109:
          base = 0x6b;
          break;
        case 110:
          base = 0xd2;
          break;
        case 111:
          base = 0x58;
          break;
        case 112:
          base = 0x19;
          break;
        case 113:
          base = 0xa1;
          break;
        case 114:
          base = 0x51;
          break;
        case 115:
          base = 0x38;
          break;
        case 116:
          base = 0x7d;
          break;
        case 117:
          base = 0x6e;
          break;
        case 118:
          base = 0xc0;
          break;
        case 119:
          base = 0x16;
          break;
        case 120:
          base = 0x41;
          break;
        case 121:
          base = 0xd3;
          break;
        case 122:
          base = 0x2e;
          break;
        case 123:
          base = 0x3d;
          break;
        case 124:
          base = 0x81;
          break;
        case 125:
          base = 0x88;
          break;
        case 126:
          base = 0x8e;
          break;
        case 127:
          base = 0x28;
          break;
        case 128:
          base = 0x18;
          break;
        case 129:
          base = 0xc2;
          break;
        case 130:
          base = 0x5b;
          break;
        case 131:
          base = 0x73;
          break;
        case 132:
          base = 0x9d;
          break;
        case 133:
          base = 0x71;
          break;
        case 134:
          base = 0xbf;
          break;
        case 135:
          base = 0x2a;
          break;
        case 136:
          base = 0x8c;
          break;
        case 137:
          base = 0x4f;
          break;
        case 138:
          base = 0x5a;
          break;
        case 139:
          base = 0x4d;
          break;
        case 140:
          base = 0xfc;
          break;
        case 141:
          base = 0x5f;
          break;
        case 142:
          base = 0x83;
          break;
        case 143:
          base = 0x60;
          break;
        case 144:
          base = 0xc4;
          break;
        case 145:
          base = 0x11;
          break;
        case 146:
          base = 0x7a;
          break;
        case 147:
          base = 0xfb;
          break;
        case 148:
          base = 0xba;
          break;
        case 149:
          base = 0x7b;
          break;
        case 150:
          base = 0xd8;
          break;
        case 151:
          base = 0xd5;
          break;
        case 152:
          base = 0x69;
          break;
        case 153:
          base = 0x1d;
          break;
        case 154:
          base = 0x9f;
          break;
        case 155:
          base = 0xa3;
          break;
        case 156:
          base = 0xe7;
          break;
        case 157:
          base = 0x5e;
          break;
        case 158:
          base = 0xf5;
          break;
        case 159:
          base = 0xf7;
          break;
        case 160:
          base = 0x90;
          break;
        case 161:
          base = 0x68;
          break;
        case 162:
          base = 0xaf;
          break;
        case 163:
          base = 0x43;
          break;
        case 164:
          base = 0x78;
          break;
        case 165:
          base = 0xa6;
          break;
        case 166:
          base = 0x46;
          break;
        case 167:
          base = 0x1a;
          break;
        case 168:
          base = 0x64;
          break;
        case 169:
          base = 0x4a;
          break;
        case 170:
          base = 0x6c;
          break;
        case 171:
          base = 0xa9;
          break;
        case 172:
          base = 0x70;
          break;
        case 173:
          base = 0xce;
          break;
        case 174:
          base = 0xae;
          break;
        case 175:
          base = 0xca;
          break;
        case 176:
          base = 0xc3;
          break;
        case 177:
          base = 0xab;
          break;
        case 178:
          base = 0x54;
          break;
        case 179:
          base = 0xdb;
          break;
        case 180:
          base = 0xc9;
          break;
        case 181:
          base = 0x4;
          break;
        case 182:
          base = 0xe1;
          break;
        case 183:
          base = 0x87;
          break;
        case 184:
          base = 0xeb;
          break;
        case 185:
          base = 0x9e;
          break;
        case 186:
          base = 0x37;
          break;
        case 187:
          base = 0xfe;
          break;
        case 188:
          base = 0x12;
          break;
        case 189:
          base = 0xd0;
          break;
        case 190:
          base = 0xc1;
          break;
        case 191:
          base = 0xa8;
          break;
        case 192:
          base = 0xe3;
          break;
        case 193:
          base = 0x99;
          break;
        case 194:
          base = 0xf4;
          break;
        case 195:
          base = 0xd4;
          break;
        case 196:
          base = 0x6;
          break;
        case 197:
          base = 0x14;
          break;
        case 198:
          base = 0xea;
          break;
        case 199:
          base = 0xa0;
          break;
        case 200:
          base = 0xcc;
          break;
        case 201:
          base = 0x45;
          break;
        case 202:
          base = 0x86;
          break;
        case 203:
          base = 0x5;
          break;
        case 204:
          base = 0x22;
          break;
        case 205:
          base = 0xf3;
          break;
        case 206:
          base = 0x1f;
          break;
        case 207:
          base = 0x26;
          break;
        case 208:
          base = 0x8a;
          break;
        case 209:
          base = 0x95;
          break;
        case 210:
          base = 0xf9;
          break;
        case 211:
          base = 0x77;
          break;
        case 212:
          base = 0xe5;
          break;
        case 213:
          base = 0xa2;
          break;
        case 214:
          base = 0x0;
          break;
        case 215:
          base = 0xbe;
          break;
        case 216:
          base = 0x2c;
          break;
        case 217:
          base = 0x93;
          break;
        case 218:
          base = 0xf6;
          break;
        case 219:
          base = 0xc6;
          break;
        case 220:
          base = 0xc5;
          break;
        case 221:
          base = 0x3c;
          break;
        case 222:
          base = 0xbd;
          break;
        case 223:
          base = 0x59;
          break;
        case 224:
          base = 0x9b;
          break;
        case 225:
          base = 0x75;
          break;
        case 226:
          base = 0xda;
          break;
        case 227:
          base = 0x55;
          break;
        case 228:
          base = 0x25;
          break;
        case 229:
          base = 0xcb;
          break;
        case 230:
          base = 0xb4;
          break;
        case 231:
          base = 0xaa;
          break;
        case 232:
          base = 0xe4;
          break;
        case 233:
          base = 0x36;
          break;
        case 234:
          base = 0x27;
          break;
        case 235:
          base = 0x96;
          break;
        case 236:
          base = 0x40;
          break;
        case 237:
          base = 0xad;
          break;
        case 238:
          base = 0x3a;
          break;
        case 239:
          base = 0x7c;
          break;
        case 240:
          base = 0x4c;
          break;
        case 241:
          base = 0xe2;
          break;
        case 242:
          base = 0xb;
          break;
        case 243:
          base = 0xe;
          break;
        case 244:
          base = 0x32;
          break;
        case 245:
          base = 0x84;
          break;
        case 246:
          base = 0xf0;
          break;
        case 247:
          base = 0x66;
          break;
        case 248:
          base = 0xcf;
          break;
        case 249:
          base = 0x23;
          break;
        case 250:
          base = 0xa;
          break;
        case 251:
          base = 0xdc;
          break;
        case 252:
          base = 0xec;
          break;
        case 253:
          base = 0x8f;
          break;
        case 254:
          base = 0x7;
          break;
        default:
          base = 0xb8;
          break;
      }
      // Two 8-bit seeds come from left ^ right: the low byte and the next byte, each minus base.
      int mixed = left ^ right;
      // Wraps below zero into 0 to 255; for example low byte 0x34 and base 0x40 give -12, stored
      // as 244.
      int even = (mixed & 0xff) - base;
      if (even < 0) {
        even += 256;
      }
      // For mixed 0x1234 and base 0x40 this gives 0x12 - 0x40 = -46, stored as 210.
      int odd = ((mixed & 0xffff) >>> 8) - base;
      if (odd < 0) {
        odd += 256;
      }
      // Chars at even positions use the even seed and chars at odd positions the odd one, so the
      // two streams evolve separately.
      for (int position = 0; position < table.length; position++) {
        if (position % 2 == 0) {
          table[position] = (char) (table[position] ^ even);
          // Rotates the seed right by 3 within 8 bits, then mixes in the char just decoded; 0x10
          // rotates to 0x02, and with char 0x41 it becomes 0x43.
          even = ((even >>> 3 | even << 5) ^ table[position]) & 0xff;
        }
        else {
          table[position] = (char) (table[position] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ table[position]) & 0xff;
        }
      }
      // Interned so the cache returns one shared instance for equal text.
      flags[index] = new String(table).intern();
    }
    return flags[index];
  }

  // Calls a method looked up by its encoded id and rethrows what the callee threw
  private static Object invoke(Object target, Object[] args, long methodId, long key) throws Throwable {
    // Each call resolves the Method anew from the id and key.
    Method method = ReflectionHelper.method(methodId, key);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwraps the reflection wrapper so callers see the exception the invoked method threw.
      throw e.getTargetException();
    }
  }

  /**
   * Always throws; the RuntimeException return type only lets callers write throw sneakyThrow(e),
   * and the unchecked cast to T lets checked exceptions escape without being declared.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
