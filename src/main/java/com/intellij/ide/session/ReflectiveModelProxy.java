/*
 * Keeps a keyed store of values, each wrapped in a Holder, with lists of Consumer callbacks per
 * key, and exposes them through the BannerModel interface around a fixed BaseHelpAction. Every map
 * access, callback call and self-call goes through Method and Field objects that ReflectionHelper
 * resolves from a numeric key plus a long session value. Listeners are added per key and get the
 * current value when one is stored; setValue replaces the stored Holder and then notifies the
 * key's listeners. The mapped and combined subscriptions chain these steps, storing a derived
 * value under another key whenever a source key changes. Null reports use a small string table
 * that the static initializer fills and decryptString reads lazily.
 */
package com.intellij.ide.session;

import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * The arguments typed long, or assembled into a long from short, char and int parts, are not model
 * data; they are passed to ReflectionHelper with each numeric key, or mixed into the keys handed
 * to nested calls.
 */
public class ReflectiveModelProxy implements BannerModel {
  /**
   * Checked against null once in the constructor and never reassigned, so it stays non-null after
   * construction.
   */
  @NotNull private final BaseHelpAction model;
  /**
   * Per key, the callbacks registered through addListener; addListener fills each list lazily on
   * first use of its key.
   */
  private final Map<Key<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Per key, the Holder that wraps the last value given to setValue; a key is absent until its
   * first setValue.
   */
  private final Map<Key<?>, Holder<?>> values = new HashMap<>();
  /**
   * Entries produced once by the static initializer, indexed 0 to 6, and read by decryptString as
   * its input.
   */
  private static final String[] strings;
  /**
   * Same length as strings; slot i stays null until decryptString first turns strings[i] into its
   * result, which is then reused on later calls.
   */
  private static final String[] stringCache;

  // decodes the packed string table
  static {
    // Seven slots, matching the seven entries that decryptString can index and the seven-slot
    // cache made below.
    String[] decoded = new String[7];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // Length of the first chunk; after that, each chunk length is taken from the character that
    // follows the previous chunk.
    char chunkLength = '>';
    int position = -1;
    outer:
    while (true) {
      // The key used for the first data source; the second source uses a different key, set
      // further down before the second loop.
      int key = 37;
      position++;
      String chunk = data.substring(position, position + chunkLength);
      int phase = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          // The mask cycles through seven values by position, so characters 0, 7, 14 and so on all
          // use the same mask.
          switch (index % 7) {
            case 0:
              mask = 32;
              break;
            case 1:
              mask = 127;
              break;
            case 2:
              mask = 83;
              break;
            case 3:
              mask = 44;
              break;
            case 4:
              mask = 25;
              break;
            case 5:
              mask = 91;
              break;
            default:
              mask = 1;
              break;
          }
          // Each character is XORed with the phase key combined with the position mask; applying
          // the same XOR again would restore the input.
          chars[index] = (char)(chars[index] ^ (key ^ mask));
          index++;
        }
        while (index < chars.length);
        // Interning makes equal table entries share one String instance.
        String value = new String(chars).intern();
        decoded[count++] = value;
        // Skips past the chunk just read, landing on the character that holds the next chunk's
        // length.
        position += chunkLength;
        // Phase 0 is the second data source; once it is used up, the decoded array and an empty
        // cache of the same size are published, and the outer loop ends.
        if (phase == 0) {
          if (position < dataLength) {
            chunkLength = data.charAt(position);
          }
          else {
            strings = decoded;
            stringCache = new String[7];
            break outer;
          }
        }
        else {
          // While the first source still has data, the outer loop restarts and reads the next
          // chunk with the first key.
          if (position < dataLength) {
            chunkLength = data.charAt(position);
            continue outer;
          }
          // When the first source ends, the cursor is reset so the second source is read from its
          // start, beginning with the fixed length given here.
          data = "";
          dataLength = ""
            .length();
          chunkLength = '\t';
          position = -1;
        }
        // The second source is XORed with this key, and phase 0 marks that the end of its data
        // ends the whole initializer.
        key = 107;
        position++;
        chunk = data.substring(position, position + chunkLength);
        phase = 0;
      }
    }
  }

  /**
   * A null model raises the error built by reportNull with kind 0, which throws, so no instance
   * ever holds a null model.
   */
  public ReflectiveModelProxy(@NotNull BaseHelpAction model, long sessionId) {
    if (model == null) {
      reportNull(0);
    }
    this.model = model;
  }

  /**
   * Reads a field of this instance by reflection and returns it; only when sessionId is
   * non-negative is a null result passed to a static reporting method.
   */
  @Override
  public @NotNull BaseHelpAction getModel(long sessionId) {
    try {
      try {
        BaseHelpAction current = (BaseHelpAction)ReflectionHelper.field(6572112408124363089L, sessionId).get(this);
        // With a negative sessionId the null check is skipped, so a null field value is returned
        // unchanged.
        if (sessionId >= 0L && current == null) {
          // a @NotNull result must not be null
          Object[] args = ReflectionHelper.args(1);
          Method report = ReflectionHelper.method(6571621606191647902L, sessionId);
          try {
            report.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets the caller see the exception the reported
            // method threw, not the reflection wrapper around it.
            throw e.getTargetException();
          }
        }
        // Any IllegalArgumentException passes through passThrough unchanged, and any other
        // Throwable is rethrown as-is through rethrow, without a wrapper.
        return current;
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Adds callback to the list kept for key, creating the list on first use, then delivers the
   * key's stored value when there is one, and returns a handle that removes the callback again.
   */
  @Override
  public Disposable2 addListener(Key key, long sessionId, Consumer callback) {
    try {
      // The map field is read from this instance by reflection, and the lookup method is invoked
      // on it with the key and a factory for a new list.
      Object listenerMap = ReflectionHelper.field(-5128291380847246284L, sessionId).get(this);
      // The factory makes a CopyOnWriteArrayList, whose iterators walk a snapshot, so a callback
      // may be removed while the list is being walked without a ConcurrentModificationException.
      Object[] getOrCreateArgs = ReflectionHelper.args(key, (Function<Key, List>)k -> new CopyOnWriteArrayList<>());
      Method getOrCreate = ReflectionHelper.method(-5127539786201843142L, sessionId);
      Object created;
      try {
        created = getOrCreate.invoke(listenerMap, getOrCreateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The list is kept in a local variable that the returned handle captures, so disposal
      // removes the callback from this same list even if the map entry is replaced later.
      List list = (List)created;
      Object[] addArgs = ReflectionHelper.args(callback);
      Method add = ReflectionHelper.method(-4958624700382876398L, sessionId);
      try {
        add.invoke(list, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A second field is read, and a lookup with the key is invoked on it; the result is treated
      // as a Holder and may be null when no value was stored yet.
      Object valueMap = ReflectionHelper.field(-5127605092891498506L, sessionId).get(this);
      Object[] getArgs = ReflectionHelper.args(key);
      Method get = ReflectionHelper.method(-4970136291759896079L, sessionId);
      Object found;
      try {
        found = get.invoke(valueMap, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Holder holder = (Holder)found;

      // deliver the current value to the new listener
      try {
        // The stored value is delivered only when a Holder exists and sessionId is non-negative;
        // otherwise the new listener waits for the next setValue on this key.
        if (sessionId >= 0L && holder != null) {
          // The wrapped value is read out of the Holder by reflection and passed as the single
          // argument to the callback.
          Object[] acceptArgs = ReflectionHelper.args(ReflectionHelper.field(-5127374289958249046L,
                                                                              sessionId).get(holder));
          Method accept = ReflectionHelper.method(-4967171471011312365L, sessionId);
          try {
            accept.invoke(callback, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw passThrough(e);
      }

      // Disposal invokes a method on the captured list with the callback as argument, using its
      // own fixed session key, so the handle does not depend on the sessionId passed here.
      return () -> {
        try {
          long lambdaKey = 46105430268165L;
          Object[] removeArgs = ReflectionHelper.args(callback);
          Method remove = ReflectionHelper.method(1990104767158523098L, lambdaKey);
          try {
            remove.invoke(list, removeArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Listens to two keys at once and passes the callback a Pair of both keys' current values
   * whenever either one changes.
   */
  @Override
  public Disposable2 addPairListener(short prefix1, Key key1, Key key2, char sessionId,
                                     Consumer callback, int prefix2) {
    try {
      // The three parts are packed into one long: prefix1 fills bits 48 to 63, the char fills bits
      // 32 to 47, and the low 32 bits of prefix2 fill bits 0 to 31. For example, prefix1 = 1, char
      // = 2 and prefix2 = 3 give 0x0001000200000003. The final shift pair drops the sign bits a
      // negative prefix2 would otherwise spread into the upper half.
      long sessionId_ = (long)prefix1 << 48
                        | (long)sessionId << 48 >>> 16
                        | (long)prefix2 << 32 >>> 32;
      // Both inner registrations receive this value, derived from the packed one, as their session
      // argument.
      long listenerKey = sessionId_ ^ 0x1f6db84fdfe3L;
      // Runs when key1 changes: v1 is the new value and v2 is read fresh from key2, so the Pair is
      // always ordered key1 first and key2 second.
      Consumer l1 = v1 -> {
        try {
          long lambdaKey = 79487567950537L;
          Object[] getArgs = ReflectionHelper.args(key2, lambdaKey ^ 0x2c7fc2ab7cf9L);
          Method getValue = ReflectionHelper.method(8130121543219524247L, lambdaKey);
          Object v2;
          try {
            v2 = getValue.invoke(this, getArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ReflectionHelper.args(new Pair<>(v1, v2));
          Method accept = ReflectionHelper.method(8328591283949880727L, lambdaKey);
          try {
            accept.invoke(callback, acceptArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };
      // The mirror of the first listener: v2 is the new key2 value and v1 is read fresh from key1,
      // which keeps the same Pair order.
      Consumer l2 = v2 -> {
        try {
          long lambdaKey = 25202470748062L;
          Object[] getArgs = ReflectionHelper.args(key1, lambdaKey ^ 0x72df0ebbf1aeL);
          Method getValue = ReflectionHelper.method(-178841239233675328L, lambdaKey);
          Object v1;
          try {
            v1 = getValue.invoke(this, getArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ReflectionHelper.args(new Pair<>(v1, v2));
          Method accept = ReflectionHelper.method(-89430953324197696L, lambdaKey);
          try {
            accept.invoke(callback, acceptArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };

      // Both registrations use the same method key and session value and differ only in key and
      // listener, so the two halves are set up the same way.
      Object[] firstArgs = ReflectionHelper.args(key1, listenerKey, l1);
      Method addFirst = ReflectionHelper.method(7474572268297150707L, sessionId_);
      Disposable2 d1;
      try {
        d1 = (Disposable2)addFirst.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(key2, listenerKey, l2);
      Method addSecond = ReflectionHelper.method(7474572268297150707L, sessionId_);
      Disposable2 d2;
      try {
        d2 = (Disposable2)addSecond.invoke(this, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes the first handle and then the second; if the first call throws, the second handle
      // is not disposed.
      return () -> {
        try {
          long lambdaKey = 86319036035547L;
          Object[] noArgs = ReflectionHelper.noArgs();
          Method disposeFirst = ReflectionHelper.method(-916758911302874803L, lambdaKey);
          try {
            disposeFirst.invoke(d1, noArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] noArgs2 = ReflectionHelper.noArgs();
          Method disposeSecond = ReflectionHelper.method(-916758911302874803L, lambdaKey);
          try {
            disposeSecond.invoke(d2, noArgs2);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Stores v under key in a new Holder, then, depending on Key.flag(), compares v with the value
   * it replaced and notifies the key's listeners with v.
   */
  @Override
  public void setValue(long sessionId, Key key, Object v) {
    try {
      // The Key.flag() result selects the path: when it is non-zero, the method compares old and
      // new values and looks up the listeners.
      int flag = Key.flag();
      Object valueMap = ReflectionHelper.field(-3778389433354382159L, sessionId).get(this);
      // The new Holder is stored before any comparison, so the map always holds a fresh Holder,
      // even when an equal value means no listener is notified.
      Object[] putArgs = ReflectionHelper.args(key, new Holder(v));
      Method put = ReflectionHelper.method(-4014674645622771528L, sessionId);
      Object replaced;
      try {
        replaced = put.invoke(valueMap, putArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Holder previous = (Holder)replaced;
      Object current = previous;
      // The comparison and listener lookup run only when the flag is non-zero; a key seen for the
      // first time has no previous Holder and goes straight to the lookup.
      if (flag != 0) {
        if (previous != null) {
          // The old value is read out of the replaced Holder by reflection and compared with v
          // through a static two-argument method whose Boolean result decides whether to return
          // early.
          Object oldValue = ReflectionHelper.field(-3778369736648937747L, sessionId).get(previous);
          Object[] equalsArgs = ReflectionHelper.args(oldValue, v);
          Method equals = ReflectionHelper.method(-3994478832188622195L, sessionId);
          boolean same;
          try {
            same = (Boolean)equals.invoke(null, equalsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // unchanged value, nothing to notify
          if (same) {
            return;
          }
        }
        // The listener map is read, and a lookup is invoked on it with the key and a fallback from
        // a static no-argument method, so a key that has no callbacks still yields a list to walk.
        Object listenerMap = ReflectionHelper.field(-3777457231612446861L, sessionId).get(this);
        Object[] noArgs = ReflectionHelper.noArgs();
        Method emptyList = ReflectionHelper.method(-4005693865078524407L, sessionId);
        Object fallback;
        try {
          fallback = emptyList.invoke(null, noArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] lookupArgs = ReflectionHelper.args(key, fallback);
        Method getOrDefault = ReflectionHelper.method(-3778270502132676634L, sessionId);
        try {
          current = getOrDefault.invoke(listenerMap, lookupArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      ((List)current).forEach((Consumer<Consumer>)listener -> {
        try {
          // Each listener is called through reflection with the same v; an exception from one
          // listener is rethrown unwrapped, and any listeners after it in the list are not called.
          long lambdaKey = 10919496863593L;
          Object[] acceptArgs = ReflectionHelper.args(v);
          Method accept = ReflectionHelper.method(5635507266280257591L, lambdaKey);
          try {
            accept.invoke(listener, acceptArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Returns the value stored for key by chaining four reflective calls on the Holder lookup: a map
   * lookup, a static wrap, a map step that applies Holder::getValue, and a final call given null.
   */
  @Override
  public Object getValue(Key key, long sessionId) {
    try {
      Object valueMap = ReflectionHelper.field(912590605459739531L, sessionId).get(this);
      Object[] getArgs = ReflectionHelper.args(key);
      Method get = ReflectionHelper.method(1115693586980109708L, sessionId);
      Object found;
      try {
        found = get.invoke(valueMap, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lookup result may be null for a missing key; it is cast to Holder and passed to the
      // static wrap call unchanged.
      Object[] wrapArgs = ReflectionHelper.args((Holder)found);
      Method wrap = ReflectionHelper.method(869790093157555332L, sessionId);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Holder::getValue is passed as the mapping step, so a found Holder is reduced to the value
      // it wraps.
      Object[] mapArgs = ReflectionHelper.args((Function<Holder<Object>, Object>)Holder::getValue);
      Method map = ReflectionHelper.method(869972807137214890L, sessionId);
      Object mapped;
      try {
        mapped = map.invoke(wrapped, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The last call takes null as its only argument, and its result is returned as the value.
      Object[] orElseArgs = ReflectionHelper.args(null);
      Method orElse = ReflectionHelper.method(912917526674770195L, sessionId);
      try {
        return orElse.invoke(mapped, orElseArgs);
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
   * Keeps key equal to fn applied to key1's value: it registers on key1 a listener that stores
   * fn(v) under key.
   */
  @Override
  public Disposable2 subscribeMapped(long sessionId, Key key, Key key1,
                                     Function fn) {
    try {
      // The session argument for the inner registration is sessionId XORed with a constant, so it
      // differs from the value passed in.
      Object[] addArgs = ReflectionHelper.args(key1, sessionId ^ 0x37a92a975d4bL, (Consumer<Object>)v -> {
        try {
          long lambdaKey = 124487508955336L;
          // The setValue call inside the listener takes its session value from the listener's own
          // fixed key, not from the outer sessionId.
          long setKey = lambdaKey ^ 0x4f8a2930d9c2L;
          Object[] applyArgs = ReflectionHelper.args(v);
          Method apply = ReflectionHelper.method(1247839001368989608L, lambdaKey);
          Object z;
          try {
            z = apply.invoke(fn, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The argument order, session value, then key, then value, matches the setValue(long,
          // Key, Object) signature declared in this class.
          Object[] setArgs = ReflectionHelper.args(setKey, key, z);
          Method setValue = ReflectionHelper.method(1239346044090050728L, lambdaKey);
          try {
            setValue.invoke(this, setArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      // The registration is invoked on this instance, so the listener is added through this
      // class's own listener store, and its handle is returned unchanged.
      Method addListener = ReflectionHelper.method(-1940159577340321189L, sessionId);
      try {
        return (Disposable2)addListener.invoke(this, addArgs);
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
   * Keeps key equal to fn applied to key1's and key2's current values, recomputing it whenever
   * either source key changes.
   */
  @Override
  public Disposable2 subscribeCombined(Key key, short prefix1,
                                       char sessionId, Key key1,
                                       Key key2, int prefix2,
                                       BiFunction fn) {
    try {
      // The same bit packing as in addPairListener: bits 48 to 63 come from prefix1, bits 32 to 47
      // from the char, and bits 0 to 31 from the low 32 bits of prefix2.
      long sessionId_ = (long)prefix1 << 48
                        | (long)sessionId << 48 >>> 16
                        | (long)prefix2 << 32 >>> 32;
      long listenerKey = sessionId_ ^ 0x5e244396df62L;
      // Runs when key1 changes: v2 is read fresh from key2, fn gets the values in key1, key2
      // order, and the result is stored under key.
      Consumer c1 = v1 -> {
        try {
          long lambdaKey = 62456679168083L;
          long getKey = lambdaKey ^ 0x5cf932c7f663L;
          long setKey = lambdaKey ^ 0x67f7cdc3159L;
          Object[] getArgs = ReflectionHelper.args(key2, getKey);
          Method getValue = ReflectionHelper.method(-411640724850395123L, lambdaKey);
          Object v2;
          try {
            v2 = getValue.invoke(this, getArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionHelper.args(v1, v2);
          Method apply = ReflectionHelper.method(-375904840347602935L, lambdaKey);
          Object z;
          try {
            z = apply.invoke(fn, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs = ReflectionHelper.args(setKey, key, z);
          Method setValue = ReflectionHelper.method(-457041297846763469L, lambdaKey);
          try {
            setValue.invoke(this, setArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };
      // Runs when key2 changes: v1 is read fresh from key1, so fn still gets its arguments in
      // key1, key2 order, and the result is stored under key.
      Consumer c2 = v2 -> {
        try {
          long lambdaKey = 27643017234053L;
          long getKey = lambdaKey ^ 0x7d10c2d208b5L;
          long setKey = lambdaKey ^ 0x27968cc9cf8fL;
          Object[] getArgs = ReflectionHelper.args(key1, getKey);
          Method getValue = ReflectionHelper.method(333177418890135259L, lambdaKey);
          Object v1;
          try {
            v1 = getValue.invoke(this, getArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionHelper.args(v1, v2);
          Method apply = ReflectionHelper.method(296856473859706591L, lambdaKey);
          Object z;
          try {
            z = apply.invoke(fn, applyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs = ReflectionHelper.args(setKey, key, z);
          Method setValue = ReflectionHelper.method(539977537044676325L, lambdaKey);
          try {
            setValue.invoke(this, setArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };

      // The key1 listener is registered before the key2 listener, and both use the same session
      // value.
      Object[] firstArgs = ReflectionHelper.args(key1, listenerKey, c1);
      Method addFirst = ReflectionHelper.method(7438331031260717170L, sessionId_);
      Disposable2 d1;
      try {
        d1 = (Disposable2)addFirst.invoke(this, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(key2, listenerKey, c2);
      Method addSecond = ReflectionHelper.method(7438331031260717170L, sessionId_);
      Disposable2 d2;
      try {
        d2 = (Disposable2)addSecond.invoke(this, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The combined handle disposes d1 before d2, and an exception from d1 prevents d2 from being
      // disposed.
      return () -> {
        try {
          long lambdaKey = 85358329477268L;
          Object[] noArgs = ReflectionHelper.noArgs();
          Method disposeFirst = ReflectionHelper.method(4181600513848803330L, lambdaKey);
          try {
            disposeFirst.invoke(d1, noArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] noArgs2 = ReflectionHelper.noArgs();
          Method disposeSecond = ReflectionHelper.method(4181600513848803330L, lambdaKey);
          try {
            disposeSecond.invoke(d2, noArgs2);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // builds and throws the error for a null argument (kind 0) or a null result (kind 1)
  private static void reportNull(int kind) {
    // Only the low 32 bits of this long reach decryptString, through the int casts below, where
    // they act as the salt.
    long key = 69326355007525L;
    // As in setValue, the Key.flag() result chooses between argument layouts: when it is non-zero,
    // kind 1 gets two format arguments and other kinds get three.
    int flag = Key.flag();
    String format;
    switch (kind) {
      case 1:
        format = decryptString(-1287893820 - 14675, 1287893820 + 1747, (int)key);
        break;
      default:
        format = decryptString(-1287893820 - 14676, 1287893820 - 6603, (int)key);
        break;
    }
    int size;
    if (flag == 0) {
      size = kind;
    }
    else {
      switch (kind) {
        case 1:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    // Every format string and argument comes from decryptString, so each distinct table entry is
    // decoded at most once and then taken from the cache.
    Object[] formatArgs = new Object[size];
    if (flag != 0) {
      switch (kind) {
        case 1:
          formatArgs[0] = decryptString(-1287893820 - 14673, 1287893820 - 7573, (int)key);
          break;
        default:
          formatArgs[0] = decryptString(-1287893820 - 14674, -1287893820 - 8389, (int)key);
          break;
      }
    }
    switch (kind) {
      case 1:
        formatArgs[1] = decryptString(-1287893820 - 14671, -1287893820 - 13339, (int)key);
        break;
      default:
        formatArgs[1] = decryptString(-1287893820 - 14672, 1287893820 + 12209, (int)key);
        if (flag == 0) {
          formatArgs[1] = decryptString(-1287893820 - 14671, -1287893820 - 13339, (int)key);
        }
        break;
    }
    switch (kind) {
      case 1:
        break;
      default:
        formatArgs[2] = decryptString(-1287893820 - 14670, 1287893820 + 9476, (int)key);
        break;
    }
    // The message is built with String.format from the chosen format string and arguments.
    String message = String.format(format, formatArgs);
    RuntimeException exception;
    // Kind 1 throws IllegalStateException and every other kind throws IllegalArgumentException, so
    // this method never returns normally.
    switch (kind) {
      case 1:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  /**
   * Returns its argument unchanged, so callers keep the original IllegalArgumentException and its
   * stack trace when they throw it.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
    return exception;
  }

  /**
   * Maps the first two ints, each XORed with the salt, to a table slot and a pair of byte keys,
   * decodes strings[index] once, interns the result, and caches it.
   */
  private static String decryptString(int indexKey, int seedKey, int salt) {
    // Only the low 16 bits of the XOR survive, and the result must fall in 0 to 6 to index the
    // seven-entry arrays.
    int index = (indexKey ^ salt ^ 0xffff9b55) & 0xffff;
    // A null cache slot means this entry has not been decoded yet; later calls return the cached
    // String directly.
    if (stringCache[index] == null) {
      char[] chars = strings[index].toCharArray();
      int offset;
      // The low byte of the entry's first character selects one of 256 offsets, and that offset is
      // subtracted from both byte keys.
      switch (chars[0] & 0xff) {
        case 0: offset = 196; break;
        case 1: offset = 136; break;
        case 2: offset = 202; break;
        case 3: offset = 251; break;
        case 4: offset = 70; break;
        case 5: offset = 31; break;
        case 6: offset = 203; break;
        case 7: offset = 163; break;
        case 8: offset = 3; break;
        case 9: offset = 234; break;
        case 10: offset = 44; break;
        case 11: offset = 113; break;
        case 12: offset = 154; break;
        case 13: offset = 220; break;
        case 14: offset = 207; break;
        case 15: offset = 84; break;
        case 16: offset = 225; break;
        case 17: offset = 62; break;
        case 18: offset = 166; break;
        case 19: offset = 253; break;
        case 20: offset = 32; break;
        case 21: offset = 231; break;
        case 22: offset = 73; break;
        case 23: offset = 192; break;
        case 24: offset = 86; break;
        case 25: offset = 41; break;
        case 26: offset = 101; break;
        case 27: offset = 111; break;
        case 28: offset = 155; break;
        case 29: offset = 38; break;
        case 30: offset = 206; break;
        case 31: offset = 60; break;
        case 32: offset = 42; break;
        case 33: offset = 4; break;
        case 34: offset = 64; break;
        case 35: offset = 7; break;
        case 36: offset = 229; break;
        case 37: offset = 175; break;
        case 38: offset = 129; break;
        case 39: offset = 96; break;
        case 40: offset = 160; break;
        case 41: offset = 217; break;
        case 42: offset = 65; break;
        case 43: offset = 83; break;
        case 44: offset = 87; break;
        case 45: offset = 240; break;
        case 46: offset = 72; break;
        case 47: offset = 50; break;
        case 48: offset = 165; break;
        case 49: offset = 191; break;
        case 50: offset = 103; break;
        case 51: offset = 219; break;
        case 52: offset = 176; break;
        case 53: offset = 224; break;
        case 54: offset = 85; break;
        case 55: offset = 194; break;
        case 56: offset = 89; break;
        case 57: offset = 110; break;
        case 58: offset = 236; break;
        case 59: offset = 142; break;
        case 60: offset = 148; break;
        case 61: offset = 55; break;
        case 62: offset = 66; break;
        case 63: offset = 14; break;
        case 64: offset = 56; break;
        case 65: offset = 33; break;
        case 66: offset = 59; break;
        case 67: offset = 61; break;
        case 68: offset = 178; break;
        case 69: offset = 255; break;
        case 70: offset = 179; break;
        case 71: offset = 195; break;
        case 72: offset = 68; break;
        case 73: offset = 51; break;
        case 74: offset = 135; break;
        case 75: offset = 105; break;
        case 76: offset = 81; break;
        case 77: offset = 13; break;
        case 78: offset = 106; break;
        case 79: offset = 123; break;
        case 80: offset = 159; break;
        case 81: offset = 16; break;
        case 82: offset = 226; break;
        case 83: offset = 171; break;
        case 84: offset = 184; break;
        case 85: offset = 156; break;
        case 86: offset = 115; break;
        case 87: offset = 134; break;
        case 88: offset = 169; break;
        case 89: offset = 144; break;
        case 90: offset = 58; break;
        case 91: offset = 246; break;
        case 92: offset = 186; break;
        case 93: offset = 248; break;
        case 94: offset = 214; break;
        case 95: offset = 139; break;
        case 96: offset = 80; break;
        case 97: offset = 237; break;
        case 98: offset = 170; break;
        case 99: offset = 138; break;
        case 100: offset = 53; break;
        case 101: offset = 252; break;
        case 102: offset = 71; break;
        case 103: offset = 172; break;
        case 104: offset = 17; break;
        case 105: offset = 216; break;
        case 106: offset = 121; break;
        case 107: offset = 10; break;
        case 108: offset = 95; break;
        case 109: offset = 118; break;
        case 110: offset = 43; break;
        case 111: offset = 180; break;
        case 112: offset = 164; break;
        case 113: offset = 90; break;
        case 114: offset = 99; break;
        case 115: offset = 19; break;
        case 116: offset = 97; break;
        case 117: offset = 107; break;
        case 118: offset = 22; break;
        case 119: offset = 147; break;
        case 120: offset = 211; break;
        case 121: offset = 161; break;
        case 122: offset = 39; break;
        case 123: offset = 104; break;
        case 124: offset = 141; break;
        case 125: offset = 94; break;
        case 126: offset = 157; break;
        case 127: offset = 109; break;
        case 128: offset = 21; break;
        case 129: offset = 122; break;
        case 130: offset = 119; break;
        case 131: offset = 23; break;
        case 132: offset = 208; break;
        case 133: offset = 221; break;
        case 134: offset = 174; break;
        case 135: offset = 108; break;
        case 136: offset = 6; break;
        case 137: offset = 120; break;
        case 138: offset = 45; break;
        case 139: offset = 198; break;
        case 140: offset = 92; break;
        case 141: offset = 37; break;
        case 142: offset = 181; break;
        case 143: offset = 153; break;
        case 144: offset = 201; break;
        case 145: offset = 242; break;
        case 146: offset = 140; break;
        case 147: offset = 199; break;
        case 148: offset = 238; break;
        case 149: offset = 74; break;
        case 150: offset = 24; break;
        case 151: offset = 127; break;
        case 152: offset = 117; break;
        case 153: offset = 149; break;
        case 154: offset = 193; break;
        case 155: offset = 79; break;
        case 156: offset = 215; break;
        case 157: offset = 143; break;
        case 158: offset = 213; break;
        case 159: offset = 1; break;
        case 160: offset = 49; break;
        case 161: offset = 243; break;
        case 162: offset = 25; break;
        case 163: offset = 130; break;
        case 164: offset = 116; break;
        case 165: offset = 46; break;
        case 166: offset = 232; break;
        case 167: offset = 131; break;
        case 168: offset = 57; break;
        case 169: offset = 30; break;
        case 170: offset = 218; break;
        case 171: offset = 150; break;
        case 172: offset = 8; break;
        case 173: offset = 67; break;
        case 174: offset = 35; break;
        case 175: offset = 82; break;
        case 176: offset = 204; break;
        case 177: offset = 77; break;
        case 178: offset = 93; break;
        case 179: offset = 132; break;
        case 180: offset = 168; break;
        case 181: offset = 102; break;
        case 182: offset = 210; break;
        case 183: offset = 76; break;
        case 184: offset = 75; break;
        case 185: offset = 126; break;
        case 186: offset = 205; break;
        case 187: offset = 100; break;
        case 188: offset = 112; break;
        case 189: offset = 36; break;
        case 190: offset = 26; break;
        case 191: offset = 88; break;
        case 192: offset = 128; break;
        case 193: offset = 249; break;
        case 194: offset = 29; break;
        case 195: offset = 11; break;
        case 196: offset = 125; break;
        case 197: offset = 173; break;
        case 198: offset = 235; break;
        case 199: offset = 34; break;
        case 200: offset = 63; break;
        case 201: offset = 227; break;
        case 202: offset = 54; break;
        case 203: offset = 47; break;
        case 204: offset = 0; break;
        case 205: offset = 212; break;
        case 206: offset = 2; break;
        case 207: offset = 28; break;
        case 208: offset = 189; break;
        case 209: offset = 244; break;
        case 210: offset = 15; break;
        case 211: offset = 151; break;
        case 212: offset = 254; break;
        case 213: offset = 158; break;
        case 214: offset = 230; break;
        case 215: offset = 190; break;
        case 216: offset = 228; break;
        case 217: offset = 188; break;
        case 218: offset = 9; break;
        case 219: offset = 48; break;
        case 220: offset = 52; break;
        case 221: offset = 146; break;
        case 222: offset = 247; break;
        case 223: offset = 200; break;
        case 224: offset = 209; break;
        case 225: offset = 40; break;
        case 226: offset = 250; break;
        case 227: offset = 197; break;
        case 228: offset = 27; break;
        case 229: offset = 152; break;
        case 230: offset = 182; break;
        case 231: offset = 233; break;
        case 232: offset = 177; break;
        case 233: offset = 187; break;
        case 234: offset = 167; break;
        case 235: offset = 185; break;
        case 236: offset = 78; break;
        case 237: offset = 114; break;
        case 238: offset = 133; break;
        case 239: offset = 5; break;
        case 240: offset = 124; break;
        case 241: offset = 91; break;
        case 242: offset = 162; break;
        case 243: offset = 69; break;
        case 244: offset = 137; break;
        case 245: offset = 245; break;
        case 246: offset = 20; break;
        case 247: offset = 18; break;
        case 248: offset = 98; break;
        case 249: offset = 222; break;
        case 250: offset = 223; break;
        case 251: offset = 239; break;
        case 252: offset = 241; break;
        case 253: offset = 12; break;
        case 254: offset = 145; break;
        default: offset = 183; break;
      }
      int mixed;
      // The low byte of seedKey XOR salt, minus the offset, gives the key for even positions. For
      // example, a byte of 16 and an offset of 40 give -24, which becomes 232 below.
      int evenKey = ((mixed = seedKey ^ salt) & 0xff) - offset;
      // Adding 256 keeps the key in 0 to 255 after the subtraction, acting as subtraction modulo
      // 256.
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The second byte of the same XOR, bits 8 to 15, minus the offset, gives the key for odd
      // positions.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate keys that advance on their own, so each character
      // depends on the earlier characters at positions of the same parity.
      for (int position = 0; position < chars.length; position++) {
        char c = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char)(c ^ evenKey);
          // After each character, its key is rotated right by three within eight bits and XORed
          // with the decoded character. For example, 1 becomes 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interning before caching makes equal decoded strings share one String instance.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  /**
   * Throws the given Throwable unchanged. Because T is erased, checked exceptions pass without
   * being declared or wrapped, and the RuntimeException return type lets callers write throw
   * rethrow(t), so the compiler sees that the method cannot fall through.
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
    // The cast to T is unchecked and erased, so it never fails at runtime, and the original
    // Throwable is what propagates.
    throw (T)throwable;
  }
}
