/*
 * Walks an iterator taken from the environment in the constructor and stores each CacheEntry in a
 * field of this object under a key the entry derives. It then answers queries against that state:
 * resolving a key with a fallback, listing values, building a MessageBox, checking presence,
 * looking up a name, attaching or detaching session entries, and refreshing on the application
 * executor. Nearly every call to a collaborator goes through ReflectionHelper, which turns a
 * numeric id plus a per-call long into a field accessor or Method; the code invokes it and unwraps
 * InvocationTargetException. Most methods read Environment.primaryFlag or secondaryFlag once and
 * branch on it, and most rethrow any Throwable through sneakyThrow so checked exceptions leave
 * undeclared.
 */
package com.intellij.ide.licensing;

import com.intellij.account.model.Binding;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.ItemProcessor;
import com.intellij.ide.delayed.MessageBox;
import com.intellij.ide.delayed.SessionEntry;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

final class RemoteModelBridge extends AbstractSessionNode implements ClientContext {
  /**
   * Stored from the constructor argument of the same name; final, so fixed for the life of the
   * object.
   */
  private final AppContext key;
  /**
   * Stored from the constructor's context argument; nothing in this class reassigns it.
   */
  private final ItemProcessor context;
  /**
   * A new HashMap per instance, created inside the constructor's try block; HashMap permits one
   * null key, and a second put under an equal key replaces the earlier value.
   */
  private final Map<AppContext, CacheEntry> entries;
  /**
   * Package-visible and also handed to the superclass constructor; the constructor reads its
   * iteration source from this object through a resolved field.
   */
  final Environment environment;

  /**
   * typeId is combined with fixed ids to resolve every field and method used below and is XORed
   * into keyArg for the per-entry key call; userId goes only to the superclass.
   */
  RemoteModelBridge(long typeId, Environment environment, @NlsContexts.DetailedDescription AppContext key,
                    @NlsContexts.DetailedDescription ItemProcessor context, String userId) {
    super(environment, userId);
    // Worked number: typeId 0 gives keyArg 0xdd6e44dd6f1, and flipping one bit of typeId flips the
    // same bit of keyArg, since XOR works bit by bit.
    long keyArg = typeId ^ 0xdd6e44dd6f1L;
    this.environment = environment;
    try {
      boolean flag = Environment.primaryFlag();
      this.entries = new HashMap<>();
      // The do-while tests this copy, so with the flag false the body runs once: it stores the
      // first element, if there is one, and then leaves the loop.
      boolean repeat = flag;
      this.key = key;
      this.context = context;
      // The source comes from the environment argument, not from this object, and the resolved
      // method is invoked on it to obtain the Iterator.
      Object source = ReflectionHelper.field(-3406812223999422636L, typeId).get(environment);
      Object[] iteratorArgs = ReflectionHelper.noArgs();
      Method iteratorMethod = ReflectionHelper.method(-3415454339528743015L, typeId);
      Iterator iterator;
      try {
        iterator = (Iterator)iteratorMethod.invoke(source, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        // Method.invoke wraps anything the callee throws in InvocationTargetException; rethrowing
        // the target lets the outer catch pass on the callee's own exception. The same pattern
        // follows every reflective call in this file.
        throw e.getTargetException();
      }
      do {
        Object[] hasNextArgs = ReflectionHelper.noArgs();
        Method hasNextMethod = ReflectionHelper.method(-3393894243134192856L, typeId);
        boolean hasNext;
        try {
          hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // An exhausted iterator ends construction normally, so an empty source leaves the store
        // without entries.
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = ReflectionHelper.noArgs();
        Method nextMethod = ReflectionHelper.method(-3393872821370248285L, typeId);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // An element that is not a CacheEntry fails this cast with ClassCastException, which
        // leaves the constructor through sneakyThrow.
        CacheEntry entry = (CacheEntry)next;
        // The target store is fetched again on each pass through a field resolved from the id,
        // rather than held in a local.
        Object cache = ReflectionHelper.field(-3428296200486626900L, typeId).get(this);
        Object[] keyArgs = ReflectionHelper.args(keyArg);
        Method keyMethod = ReflectionHelper.method(-3405448512051746445L, typeId);
        Object entryKey;
        try {
          // Each entry computes its own key from the same keyArg, so for a given typeId every
          // entry receives the identical argument.
          entryKey = keyMethod.invoke(entry, keyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] putArgs = ReflectionHelper.args(entryKey, entry);
        Method putMethod = ReflectionHelper.method(-3415943574423787415L, typeId);
        try {
          putMethod.invoke(cache, putArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      while (repeat);
    }
    catch (Throwable t) {
      // sneakyThrow never returns; writing throw lets the compiler treat this path as ending here,
      // so the final fields need no further assignment.
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the value of a field of this object resolved from the id; when the primary flag is set
   * and that value is null, a resolved method invoked on this with fallbackArg supplies the
   * result.
   */
  @Override
  public AppContext resolveKey(long typeId) {
    try {
      long fallbackArg = typeId ^ 0x58e93ce94e7cL;
      boolean flag = Environment.primaryFlag();
      AppContext result = (AppContext)ReflectionHelper.field(3332022825417334649L, typeId).get(this);
      // With the flag clear the field value is returned even when null, so the fallback can only
      // run while the flag is set.
      if (!flag) {
        return result;
      }
      if (result != null) {
        return result;
      }
      // fallbackArg is typeId XOR 0x58e93ce94e7c; for typeId 0 it is that constant itself.
      Object[] fallbackArgs = ReflectionHelper.args(fallbackArg);
      Method fallbackMethod = ReflectionHelper.method(3331636014505273715L, typeId);
      try {
        return (AppContext)fallbackMethod.invoke(this, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Ignores typeId and returns null in every case, so callers must handle a missing key.
   */
  @Override
  public AppContext findKey(long typeId) {
    return null;
  }

  /**
   * Takes a values view from a field of this object and passes it to a second resolved method,
   * whose result is returned as the Collection.
   */
  @Override
  public Collection listEntries(long typeId) {
    try {
      Object cache = ReflectionHelper.field(4905364182150139347L, typeId).get(this);
      Object[] valuesArgs = ReflectionHelper.noArgs();
      Method valuesMethod = ReflectionHelper.method(4914201815159349761L, typeId);
      Object values;
      try {
        values = valuesMethod.invoke(cache, valuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] copyArgs = ReflectionHelper.args(values);
      Method copyMethod = ReflectionHelper.method(4957736844050393268L, typeId);
      try {
        // A null receiver means the resolved method must be static; Method.invoke throws
        // NullPointerException for an instance method, and that reaches the caller through
        // sneakyThrow.
        return (Collection)copyMethod.invoke(null, copyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up key in a field of this object; with no match it returns null, otherwise it reads a
   * SessionEntry and a state object from the entry and builds a MessageBox from them.
   */
  @Override
  public MessageBox createInfo(AppContext key, long typeId) {
    try {
      // Four arguments come from typeId by XOR with distinct constants: three feed the context,
      // state and flag calls, and infoArg goes into the MessageBox itself.
      long contextArg = typeId ^ 0x1e4aa57d2d9bL;
      long stateArg = typeId ^ 0x568faa151724L;
      long flagArg = typeId ^ 0x2eb130411cacL;
      long infoArg = typeId ^ 0xceb8f035d17L;
      Object cache = ReflectionHelper.field(-7194747010608982553L, typeId).get(this);
      Object[] lookupArgs = ReflectionHelper.args(key);
      Method lookupMethod = ReflectionHelper.method(-7143864222309552596L, typeId);
      Object found;
      try {
        found = lookupMethod.invoke(cache, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CacheEntry entry = (CacheEntry)found;
      if (entry != null) {
        Object[] contextArgs = ReflectionHelper.args(contextArg);
        Method contextMethod = ReflectionHelper.method(-7198378501584185530L, typeId);
        SessionEntry entryContext;
        try {
          entryContext = (SessionEntry)contextMethod.invoke(entry, contextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] stateArgs = ReflectionHelper.args(stateArg);
        Method stateMethod = ReflectionHelper.method(-7204372937856188973L, typeId);
        Object state;
        try {
          state = stateMethod.invoke(entry, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] flagArgs = ReflectionHelper.args(flagArg);
        Method flagMethod = ReflectionHelper.method(-7204515972263840069L, typeId);
        // The flag is read from the state object, not from the entry; a null returned here would
        // fail unboxing with NullPointerException.
        boolean stateFlag;
        try {
          stateFlag = (Boolean)flagMethod.invoke(state, flagArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The fourth MessageBox argument is the literal true for every result built here.
        return new MessageBox(key, infoArg, entryContext, true, stateFlag);
      }
      // Only a missing entry reaches this null result; every other path returns a MessageBox or
      // throws.
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Answers whether serial has an entry, and for a present entry asks the entry itself through a
   * resolved check method.
   */
  @Override
  public boolean isKeyPresent(long keyId, AppContext serial) {
    try {
      long checkArg = keyId ^ 0x6c1786a2abd7L;
      boolean flag = Environment.primaryFlag();
      Object cache = ReflectionHelper.field(-2207801730095880036L, keyId).get(this);
      Object[] lookupArgs = ReflectionHelper.args(serial);
      Method lookupMethod = ReflectionHelper.method(-2188561512046488745L, keyId);
      Object found;
      try {
        found = lookupMethod.invoke(cache, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CacheEntry entry = (CacheEntry)found;
      Object value = entry;
      // Only a positive keyId runs this block; with the primary flag set, a missing entry gives
      // false without calling the check.
      if (keyId > 0L) {
        if (flag && value == null) {
          return false;
        }
        Object[] checkArgs = ReflectionHelper.args(checkArg);
        Method checkMethod = ReflectionHelper.method(-2198221224527645498L, keyId);
        try {
          // value is replaced by the check's result, which the Boolean cast below returns.
          value = checkMethod.invoke(value, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return (Boolean)value;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Packs line, character and fileid into one long, uses it to find a proxy for serial, and
   * returns that proxy's items, or the result of a static no-argument method when no proxy is
   * found.
   */
  @Override
  @NotNull
  public Collection collectItems(short line, char character, AppContext serial, int fileid) {
    try {
      long urid = (long)line << 48 | (long)character << 48 >>> 16 | (long)fileid << 32 >>> 32;
      // The constant has zero in its top 16 bits, so encl equals line, encc is character XOR
      // 0x408e and encf is fileid XOR 0x4f2d9935; for the example above that gives 1, 0x408c and
      // 0x4f2d9936.
      long itemsKey = urid ^ 0x408e4f2d9935L;
      int encl = (int)(itemsKey >>> 48);
      int encc = (int)(itemsKey << 16 >>> 48);
      int encf = (int)(itemsKey << 32 >>> 32);
      // Held as 0 or 1 because it is also passed as the short argument when line is negative.
      int flag = Environment.secondaryFlag() ? 1 : 0;
      Object proxies = ReflectionHelper.field(5032054005120027669L, urid).get(this);
      Object[] lookupArgs = ReflectionHelper.args(serial);
      Method lookupMethod = ReflectionHelper.method(4983664634306639838L, urid);
      Object found;
      try {
        found = lookupMethod.invoke(proxies, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      SessionProxy proxy = (SessionProxy)found;
      Collection result;
      // The static fallback applies only for a non-negative line, a clear secondary flag and no
      // proxy; every other combination calls the items method.
      if (line >= 0 && flag == 0 && proxy == null) {
        Object[] emptyArgs = ReflectionHelper.noArgs();
        Method emptyMethod = ReflectionHelper.method(4972121126256048993L, urid);
        try {
          result = (List)emptyMethod.invoke(null, emptyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // A negative line replaces the encoded line with the flag value 0 or 1; character and
        // fileid are encoded either way.
        Object[] itemsArgs = ReflectionHelper.args(line < 0 ? (short)flag : (short)encl, (char)encc, encf);
        Method itemsMethod = ReflectionHelper.method(4973387047543924481L, urid);
        try {
          result = (Collection)itemsMethod.invoke(proxy, itemsArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // A null result with a non-negative line triggers a static report call with argument 0
      // before the value is returned.
      if (line >= 0 && result == null) {
        Object[] reportArgs = ReflectionHelper.args(0);
        Method reportMethod = ReflectionHelper.method(5033470653073158843L, urid);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads a name for serial from its entry's value and, with the primary flag set, falls back to a
   * method on serial itself when no name is found.
   */
  @Override
  public String lookupName(short line, char character, int fileid, AppContext serial) {
    try {
      // Same packing as collectItems: line in the high 16 bits, character in the next 16, fileid
      // in the low 32.
      long urid = (long)line << 48 | (long)character << 48 >>> 16 | (long)fileid << 32 >>> 32;
      long entryArg = urid ^ 0x21b46b9c1c11L;
      // This constant's bits 32-47 are 0x6626 and its low 32 bits 0xe4230263, so encc is character
      // XOR 0x6626 and encf is fileid XOR 0xe4230263, while encl keeps line.
      long nameKey = urid ^ 0x6626e4230263L;
      int encl = (int)(nameKey >>> 48);
      int encc = (int)(nameKey << 16 >>> 48);
      int encf = (int)(nameKey << 32 >>> 32);
      long fallbackArg = urid ^ 0x420a74fa5da5L;
      boolean flag = Environment.primaryFlag();
      String name = null;
      Object cache = ReflectionHelper.field(-7560865868153872686L, urid).get(this);
      Object[] lookupArgs = ReflectionHelper.args(serial);
      Method lookupMethod = ReflectionHelper.method(-7498895331869530855L, urid);
      Object found;
      try {
        found = lookupMethod.invoke(cache, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CacheEntry entry = (CacheEntry)found;
      // With the flag set, a missing entry skips this block and leaves name null, which leads to
      // the fallback below.
      if (!flag || entry != null) {
        Object[] valueArgs = ReflectionHelper.args(entryArg);
        Method valueMethod = ReflectionHelper.method(-7552083851184572698L, urid);
        Object value;
        try {
          value = valueMethod.invoke(entry, valueArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nameArgs = ReflectionHelper.args((short)encl, (char)encc, encf);
        Method nameMethod = ReflectionHelper.method(-7551576421270999465L, urid);
        try {
          // The name call receives the encoded triple rather than the caller's raw line, character
          // and fileid.
          name = (String)nameMethod.invoke(value, nameArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // With the flag clear the result may be null, and no fallback runs.
      if (!flag) {
        return name;
      }
      if (name != null) {
        return name;
      }
      Object[] fallbackArgs = ReflectionHelper.args(fallbackArg);
      Method fallbackMethod = ReflectionHelper.method(-7508185582123147250L, urid);
      try {
        // The fallback is invoked on serial, not on this object, so a null serial here fails with
        // NullPointerException.
        return (String)fallbackMethod.invoke(serial, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up key. For a present entry with the secondary flag clear, it binds entry and context
   * through a holder, and if the holder reports a change it updates the entry and calls two
   * follow-up methods. It then returns the MessageBox built by a resolved method on this for key.
   */
  @Override
  public MessageBox attachInfo(AppContext key, SessionEntry context, long typeId) {
    try {
      // Six values derive from typeId: bindArg, updateArg, notifyArg and infoArg are passed whole,
      // while checkKey and refreshKey are split into a short, a char and an int in the layout
      // collectItems packs.
      long bindArg = typeId ^ 0x6227ef036315L;
      long checkKey = typeId ^ 0x32bd71eff690L;
      int checkHigh = (int)(checkKey >>> 48);
      int checkMid = (int)(checkKey << 16 >>> 48);
      int checkLow = (int)(checkKey << 32 >>> 32);
      long updateArg = typeId ^ 0xc5ca51d6947L;
      long notifyArg = typeId ^ 0x6a454e415649L;
      long refreshKey = typeId ^ 0x47e20495f94cL;
      int refreshHigh = (int)(refreshKey >>> 48);
      int refreshMid = (int)(refreshKey << 16 >>> 48);
      int refreshLow = (int)(refreshKey << 32 >>> 32);
      long infoArg = typeId ^ 0x2275bf35ac77L;
      boolean flag = Environment.secondaryFlag();
      Object cache = ReflectionHelper.field(3481350420371913104L, typeId).get(this);
      Object[] lookupArgs = ReflectionHelper.args(key);
      Method lookupMethod = ReflectionHelper.method(3507397164272206427L, typeId);
      Object found;
      try {
        found = lookupMethod.invoke(cache, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CacheEntry entry = (CacheEntry)found;
      Object target = this;
      if (entry != null) {
        if (typeId <= 0L) {
          return (MessageBox)target;
        }
        // A set secondary flag skips binding entirely and goes straight to building the result.
        if (!flag) {
          Object holders = ReflectionHelper.field(3481356104135277392L, typeId).get(target);
          // The third argument is a fixed null; the holder returned is then asked whether anything
          // changed.
          Object[] bindArgs = ReflectionHelper.args(entry, context, null, bindArg);
          Method bindMethod = ReflectionHelper.method(3491011762873359440L, typeId);
          ResultHolder holder;
          try {
            holder = (ResultHolder)bindMethod.invoke(holders, bindArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] checkArgs = ReflectionHelper.args((short)checkHigh, (char)checkMid, checkLow);
          Method checkMethod = ReflectionHelper.method(3503478833310879037L, typeId);
          boolean changed;
          try {
            changed = (Boolean)checkMethod.invoke(holder, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Only a reported change leads to the update, notify and refresh steps; an unchanged
          // holder skips all three.
          if (changed) {
            Object[] updateArgs = ReflectionHelper.args(context, true, updateArg);
            Method updateMethod = ReflectionHelper.method(3479077634973551036L, typeId);
            try {
              updateMethod.invoke(entry, updateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The same field as holders is read again rather than reused, and each of the next two
            // calls targets it.
            Object notifyTarget = ReflectionHelper.field(3481356104135277392L, typeId).get(this);
            Object[] notifyArgs = ReflectionHelper.args(true, null, notifyArg);
            Method notifyMethod = ReflectionHelper.method(3495902314133282333L, typeId);
            try {
              notifyMethod.invoke(notifyTarget, notifyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object refreshTarget = ReflectionHelper.field(3481356104135277392L, typeId).get(this);
            Object[] refreshArgs = ReflectionHelper.args((short)refreshHigh, (char)refreshMid, refreshLow);
            Method refreshMethod = ReflectionHelper.method(3491429631114369019L, typeId);
            try {
              refreshMethod.invoke(refreshTarget, refreshArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      // A missing entry also reaches this call, so the result is built whether or not anything was
      // bound.
      Object[] infoArgs = ReflectionHelper.args(key, infoArg);
      Method infoMethod = ReflectionHelper.method(3485625987080543843L, typeId);
      try {
        target = infoMethod.invoke(target, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (MessageBox)target;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Collects records for hook through a method on this, walks them once to notify each, then walks
   * a fresh iterator to prepare entries and check their bindings. A finish call on a field of this
   * runs after both normal completion and a thrown exception.
   */
  @Override
  public void detachEntries(AppContext hook, short query, char classname, int line) {
    try {
      // query fills bits 48-63, classname bits 32-47 and line bits 0-31, matching the packing in
      // collectItems.
      long urid = (long)query << 48 | (long)classname << 48 >>> 16 | (long)line << 32 >>> 32;
      long collectKey = urid ^ 0x3c24f849a7a1L;
      int collectHigh = (int)(collectKey >>> 48);
      int collectMid = (int)(collectKey << 16 >>> 48);
      int collectLow = (int)(collectKey << 32 >>> 32);
      long notifyArg = urid ^ 0x6d8a3502eeb9L;
      long prepareKey = urid ^ 0x79e6798df3beL;
      int prepareHigh = (int)(prepareKey >>> 48);
      int prepareMid = (int)(prepareKey << 16 >>> 48);
      int prepareLow = (int)(prepareKey << 32 >>> 32);
      long acceptArg = urid ^ 0x20c41485cb41L;
      long detachArg = urid ^ 0x73933967d224L;
      long finishKey = urid ^ 0x34713df22b68L;
      int finishHigh = (int)(finishKey >>> 48);
      int finishMid = (int)(finishKey << 16 >>> 48);
      int finishLow = (int)(finishKey << 32 >>> 32);
      boolean flag = Environment.primaryFlag();
      // hook sits third, between the char and the int; the other three arguments are the split
      // collectKey.
      Object[] collectArgs = ReflectionHelper.args((short)collectHigh, (char)collectMid, hook, collectLow);
      Method collectMethod = ReflectionHelper.method(-2128836115482887577L, urid);
      Collection records;
      try {
        records = (Collection)collectMethod.invoke(this, collectArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] iteratorArgs = ReflectionHelper.noArgs();
        Method iteratorMethod = ReflectionHelper.method(-2090034810343841934L, urid);
        Object iterator;
        try {
          iterator = (Iterator)iteratorMethod.invoke(records, iteratorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Notifies every entry, then detaches the first one whose binding check fails.
        scan:
        while (true) {
          Object[] hasNextArgs = ReflectionHelper.noArgs();
          Method hasNextMethod = ReflectionHelper.method(-2090224656104984272L, urid);
          boolean hasNext;
          try {
            hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object current = null;
          boolean restart;
          if (hasNext) {
            Object[] nextArgs = ReflectionHelper.noArgs();
            Method nextMethod = ReflectionHelper.method(-2089958077586959941L, urid);
            try {
              current = nextMethod.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            restart = false;
          }
          else {
            restart = true;
          }
          while (true) {
            // more carries the flag from a successful notify into the binding pass; pending says
            // whether the next step consumes an element (true) or asks hasNext first (false).
            boolean more = false;
            boolean pending;
            prepare:
            {
              if (!restart) {
                SessionEntry entry = (SessionEntry)current;
                boolean notified = true;
                // Any Throwable from the notify call, including a wrapped
                // InvocationTargetException, is swallowed here and only clears notified, so one
                // failing entry does not stop the walk.
                try {
                  Object[] notifyArgs = ReflectionHelper.args(notifyArg);
                  Method notifyMethod = ReflectionHelper.method(-2139030758183627606L, urid);
                  notifyMethod.invoke(entry, notifyArgs);
                }
                catch (Throwable e) {
                  notified = false;
                }
                if (notified) {
                  more = flag;
                  // A negative line jumps straight to consuming the next record without asking
                  // hasNext first.
                  if (line < 0) {
                    pending = true;
                    break prepare;
                  }
                  if (!more) {
                    pending = false;
                    break prepare;
                  }
                }
                if (!flag) {
                  restart = true;
                  continue;
                }
                // With the flag set, both a failed and a successful notify move on to the next
                // record of the first pass.
                continue scan;
              }
              // Once the first pass is exhausted, the same iterator method is called again on
              // records to start a second pass from the beginning.
              Object[] restartArgs = ReflectionHelper.noArgs();
              Method restartMethod = ReflectionHelper.method(-2090034810343841934L, urid);
              try {
                current = (Iterator)restartMethod.invoke(records, restartArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (query < 0) {
                restart = false;
                continue;
              }
              // The new iterator replaces the exhausted one, and pending false makes the loop
              // below ask hasNext before taking an element.
              iterator = current;
              pending = false;
            }
            while (true) {
              if (pending) {
                if (more) {
                  Object[] nextArgs = ReflectionHelper.noArgs();
                  Method nextMethod = ReflectionHelper.method(-2089958077586959941L, urid);
                  Object next;
                  try {
                    next = nextMethod.invoke(iterator, nextArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  SessionEntry entry = (SessionEntry)next;
                  Object[] prepareArgs = ReflectionHelper.args((short)prepareHigh, (char)prepareMid, prepareLow);
                  Method prepareMethod = ReflectionHelper.method(-2108205015120550085L, urid);
                  try {
                    prepareMethod.invoke(entry, prepareArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] bindingArgs = ReflectionHelper.noArgs();
                  Method bindingMethod = ReflectionHelper.method(-2109685559986163592L, urid);
                  Binding binding;
                  try {
                    binding = (Binding)bindingMethod.invoke(entry, bindingArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // With the flag clear the method returns here after preparing one record,
                  // without the acceptance check.
                  if (!flag) {
                    return;
                  }
                  Object value = binding;
                  if (query >= 0) {
                    // A null binding is neither accepted nor rejected; the walk simply moves on to
                    // the next record.
                    if (binding == null) {
                      pending = false;
                      continue;
                    }
                    Object[] acceptArgs = ReflectionHelper.args(acceptArg);
                    Method acceptMethod = ReflectionHelper.method(-2111227716130207273L, urid);
                    try {
                      value = acceptMethod.invoke(binding, acceptArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  boolean accepted = (Boolean)value;
                  // The first record whose binding is not accepted is detached from hook and ends
                  // the whole scan, so later records are not examined.
                  if (!accepted) {
                    Object[] detachArgs = ReflectionHelper.args(hook, entry, detachArg);
                    Method detachMethod = ReflectionHelper.method(-2128913377658473357L, urid);
                    try {
                      detachMethod.invoke(this, detachArgs);
                    }
                    catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    break;
                  }
                  pending = false;
                  continue;
                }
                // No more records: leave the element loop, which then leaves the scan.
                break;
              }
              Object[] moreArgs = ReflectionHelper.noArgs();
              Method moreMethod = ReflectionHelper.method(-2090224656104984272L, urid);
              try {
                more = (Boolean)moreMethod.invoke(iterator, moreArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The next pass through this loop consumes an element only if more is true.
              pending = true;
            }
            break scan;
          }
        }
      }
      catch (Throwable e) {
        // The finish call runs on the failure path too, and the original exception is then
        // rethrown, so the call acts like a finally block for the whole scan.
        Object finishTarget = ReflectionHelper.field(-2129022307761837708L, urid).get(this);
        Object[] finishArgs = ReflectionHelper.args((short)finishHigh, (char)finishMid, finishLow);
        Method finishMethod = ReflectionHelper.method(-2139069826633595425L, urid);
        try {
          finishMethod.invoke(finishTarget, finishArgs);
        }
        catch (InvocationTargetException inner) {
          throw inner.getTargetException();
        }
        throw e;
      }
      // Normal completion reaches the same finish call with the same arguments.
      Object finishTarget = ReflectionHelper.field(-2129022307761837708L, urid).get(this);
      Object[] finishArgs = ReflectionHelper.args((short)finishHigh, (char)finishMid, finishLow);
      Method finishMethod = ReflectionHelper.method(-2139069826633595425L, urid);
      try {
        finishMethod.invoke(finishTarget, finishArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Hands refreshNow(force) to the shared application ExecutorService through a resolved method;
   * typeId serves only to resolve that method.
   */
  @Override
  public void scheduleRefresh(long typeId, boolean force) {
    try {
      ExecutorService executor = AppExecutorUtil.getAppExecutorService();
      // The lambda captures force; refreshNow reads fields of this object when it runs, not when
      // this line runs.
      Object[] executeArgs = ReflectionHelper.args((Runnable)() -> refreshNow(force));
      Method executeMethod = ReflectionHelper.method(-6230310706815921835L, typeId);
      try {
        executeMethod.invoke(executor, executeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Prepares and starts work on a field of this object. Unless the refresh is forced under the
   * primary flag, it then runs a filter and a check, resets when the check fails, and calls a
   * finish method with a second field as its last argument.
   */
  private void refreshNow(boolean force) {
    try {
      // base is a fixed constant, so every derived argument and resolved member is the same on
      // every call, unlike the methods that take typeId.
      long base = 71804650736066L;
      long prepareArg = base ^ 0x63470ed4c5fbL;
      long startArg = base ^ 0x6513a611b6b6L;
      long forceArg = base ^ 0x2fb6b7405469L;
      long filterArg = base ^ 0x357b4e902e6cL;
      long checkKey = base ^ 0x7460485a4696L;
      int checkHigh = (int)(checkKey >>> 48);
      int checkMid = (int)(checkKey << 16 >>> 48);
      int checkLow = (int)(checkKey << 32 >>> 32);
      long resetArg = base ^ 0x1f9e0ac6548bL;
      long finishKey = base ^ 0x1f580a46655cL;
      int finishHigh = (int)(finishKey >>> 48);
      int finishMid = (int)(finishKey << 16 >>> 48);
      int finishLow = (int)(finishKey << 32 >>> 32);
      boolean flag = Environment.primaryFlag();
      Object owner = ReflectionHelper.field(5221112124399387509L, base).get(this);
      Object[] prepareArgs = ReflectionHelper.args(prepareArg);
      Method prepareMethod = ReflectionHelper.method(5212157529654101579L, base);
      Object prepared;
      try {
        prepared = prepareMethod.invoke(owner, prepareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] startArgs = ReflectionHelper.args(startArg);
      Method startMethod = ReflectionHelper.method(5212121823814901167L, base);
      try {
        startMethod.invoke(prepared, startArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // passed starts as force and is recomputed only when the primary flag is set, so with the
      // flag clear a forced refresh skips the reset and an unforced one performs it.
      boolean passed = force;
      // A forced refresh returns without the final call below.
      if (flag && force) {
        Object current = ReflectionHelper.field(5221112124399387509L, base).get(this);
        Object[] forceArgs = ReflectionHelper.args(forceArg);
        Method forceMethod = ReflectionHelper.method(5237698473787875933L, base);
        try {
          forceMethod.invoke(current, forceArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      try {
        if (flag) {
          Environment current = (Environment)ReflectionHelper.field(5221112124399387509L, base).get(this);
          // isLocalEntry becomes the filter predicate; the leading false is passed to the filter
          // method as is.
          Object[] filterArgs = ReflectionHelper.args(false, (Predicate<Binding>)RemoteModelBridge::isLocalEntry, filterArg);
          Method filterMethod = ReflectionHelper.method(5235064718387848760L, base);
          Object filtered;
          try {
            filtered = filterMethod.invoke(current, filterArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] checkArgs = ReflectionHelper.args(filtered, (short)checkHigh, (char)checkMid, checkLow);
          Method checkMethod = ReflectionHelper.method(5209135200728782786L, base);
          try {
            // The check is static and judges the filtered result; its Boolean becomes passed.
            passed = (Boolean)checkMethod.invoke(null, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!passed) {
          Object current = ReflectionHelper.field(5221112124399387509L, base).get(this);
          Object[] resetArgs = ReflectionHelper.args(resetArg);
          Method resetMethod = ReflectionHelper.method(5237774207661410188L, base);
          try {
            resetMethod.invoke(current, resetArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (Throwable e) {
        // If the filter, check or reset throws, finish still runs with the same arguments before
        // the exception is rethrown.
        Object current = ReflectionHelper.field(5221112124399387509L, base).get(this);
        Object[] finishArgs = ReflectionHelper.args((short)finishHigh, (char)finishMid, finishLow,
                                                    ReflectionHelper.field(5222734408343777527L, base).get(this));
        Method finishMethod = ReflectionHelper.method(5235205116860647693L, base);
        try {
          finishMethod.invoke(current, finishArgs);
        }
        catch (InvocationTargetException inner) {
          throw inner.getTargetException();
        }
        throw e;
      }
      // The normal path ends with the same finish call as the failure path above.
      Environment target = (Environment)ReflectionHelper.field(5221112124399387509L, base).get(this);
      Object[] finishArgs = ReflectionHelper.args((short)finishHigh, (char)finishMid, finishLow,
                                                  ReflectionHelper.field(5222734408343777527L, base).get(this));
      Method finishMethod = ReflectionHelper.method(5235205116860647693L, base);
      try {
        finishMethod.invoke(target, finishArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Predicate for refreshNow's filter: with the primary flag clear, the answer is just whether the
   * binding is an Entry; with it set, an Entry is decided by a resolved check on that Entry.
   */
  private static boolean isLocalEntry(Binding entry) {
    try {
      long base = 39812990597846L;
      long checkArg = base ^ 0x4d30e02f40eeL;
      boolean flag = Environment.primaryFlag();
      // instanceof is false for null, so a null binding is treated as a non-Entry.
      boolean result = entry instanceof Entry;
      if (!flag) {
        return result;
      }
      // Bindings other than entries are always accepted.
      if (!result) {
        return true;
      }
      Entry local = (Entry)entry;
      Object[] checkArgs = ReflectionHelper.args(checkArg);
      Method checkMethod = ReflectionHelper.method(8910639304033848593L, base);
      try {
        return (Boolean)checkMethod.invoke(local, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Throws an IllegalStateException whose message String.format builds from three strings fetched
   * through decodeString; it never returns normally.
   */
  private static void throwLookupError(int errorcode) {
    long ts = 34059118253255L;
    throw new IllegalStateException(String.format(
      decodeString(-27655770 - -(char)-21631, -27655770 - -(char)-27644, (int)ts),
      decodeString(-27655770 - -(char)-21632, 27655770 - (char)-15768, (int)ts),
      decodeString(-27655770 - -(char)-21633, 27655770 - (char)-15008, (int)ts)));
  }
  /**
   * Holds the chunks the static initializer unpacks; decodeString indexes it by slot and decodes
   * one entry on first use.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache parallel to encodedStrings; a null slot means that string has not been
   * decoded yet.
   */
  private static final String[] decodedStrings;

  // Decodes the packed string table.
  static {
    // Three slots, so the packed data may hold at most three chunks before the index overflows
    // during class initialization.
    String[] decoded = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    // The first chunk's length comes from this initial value; each later chunk's length is the
    // character stored just before it.
    char chunkLength = '*';
    int offset = -1;
    while (true) {
      // offset starts at -1, so this increment lands on 0 for the first chunk and afterwards steps
      // past the length character.
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the chunk's positions, and each character is XORed
        // with 127 XOR mask; XOR undoes itself, so applying the same step twice restores the
        // input.
        switch (index % 7) {
          case 0:
            mask = 36;
            break;
          case 1:
            mask = 80;
            break;
          case 2:
            mask = 112;
            break;
          case 3:
            mask = 63;
            break;
          case 4:
            mask = 37;
            break;
          case 5:
            mask = 96;
            break;
          default:
            mask = 11;
            break;
        }
        chars[index] = (char)(chars[index] ^ (127 ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interned so that equal strings share one instance.
      decoded[count++] = new String(chars).intern();
      // offset now points at the next chunk's length character; reaching packedLength ends the
      // loop.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      break;
    }
    // encodedStrings receives this first-stage result, and decodeString applies the second stage
    // per slot.
    encodedStrings = decoded;
    decodedStrings = new String[3];
  }

  /**
   * Returns the string in the selected slot, decoding it on the first request and serving the
   * cached copy afterwards.
   */
  private static String decodeString(int slot, int mix, int seed) {
    // Only the low 16 bits select the slot, so slot and seed must combine to 0, 1 or 2 for the
    // three-element arrays.
    int index = (slot ^ seed ^ 0xffffb9e0) & 0xffff;
    // Unsynchronized: two threads racing on an empty slot each decode it, and for the same
    // arguments both store the same value.
    if (decodedStrings[index] == null) {
      int n;
      char[] c = encodedStrings[index].toCharArray();
      // The low byte of the first character picks n from a fixed 256-way table, and n offsets both
      // starting keys below.
      switch (c[0] & 255) {
        case 0:
          n = 51;
          break;
        case 1:
          n = 183;
          break;
        case 2:
          n = 238;
          break;
        case 3:
          n = 169;
          break;
        case 4:
          n = 205;
          break;
        case 5:
          n = 121;
          break;
        case 6:
          n = 123;
          break;
        case 7:
          n = 110;
          break;
        case 8:
          n = 142;
          break;
        case 9:
          n = 241;
          break;
        case 10:
          n = 126;
          break;
        case 11:
          n = 211;
          break;
        case 12:
          n = 28;
          break;
        case 13:
          n = 155;
          break;
        case 14:
          n = 14;
          break;
        case 15:
          n = 181;
          break;
        case 16:
          n = 232;
          break;
        case 17:
          n = 70;
          break;
        case 18:
          n = 166;
          break;
        case 19:
          n = 62;
          break;
        case 20:
          n = 152;
          break;
        case 21:
          n = 31;
          break;
        case 22:
          n = 173;
          break;
        case 23:
          n = 102;
          break;
        case 24:
          n = 220;
          break;
        case 25:
          n = 48;
          break;
        case 26:
          n = 1;
          break;
        case 27:
          n = 108;
          break;
        case 28:
          n = 217;
          break;
        case 29:
          n = 222;
          break;
        case 30:
          n = 129;
          break;
        case 31:
          n = 19;
          break;
        case 32:
          n = 42;
          break;
        case 33:
          n = 218;
          break;
        case 34:
          n = 228;
          break;
        case 35:
          n = 189;
          break;
        case 36:
          n = 182;
          break;
        case 37:
          n = 24;
          break;
        case 38:
          n = 112;
          break;
        case 39:
          n = 190;
          break;
        case 40:
          n = 76;
          break;
        case 41:
          n = 235;
          break;
        case 42:
          n = 250;
          break;
        case 43:
          n = 104;
          break;
        case 44:
          n = 203;
          break;
        case 45:
          n = 230;
          break;
        case 46:
          n = 77;
          break;
        case 47:
          n = 83;
          break;
        case 48:
          n = 231;
          break;
        case 49:
          n = 22;
          break;
        case 50:
          n = 116;
          break;
        case 51:
          n = 185;
          break;
        case 52:
          n = 21;
          break;
        case 53:
          n = 90;
          break;
        case 54:
          n = 113;
          break;
        case 55:
          n = 146;
          break;
        case 56:
          n = 3;
          break;
        case 57:
          n = 160;
          break;
        case 58:
          n = 63;
          break;
        case 59:
          n = 194;
          break;
        case 60:
          n = 122;
          break;
        case 61:
          n = 174;
          break;
        case 62:
          n = 254;
          break;
        case 63:
          n = 105;
          break;
        case 64:
          n = 227;
          break;
        case 65:
          n = 53;
          break;
        case 66:
          n = 58;
          break;
        case 67:
          n = 57;
          break;
        case 68:
          n = 245;
          break;
        case 69:
          n = 239;
          break;
        case 70:
          n = 33;
          break;
        case 71:
          n = 212;
          break;
        case 72:
          n = 195;
          break;
        case 73:
          n = 7;
          break;
        case 74:
          n = 25;
          break;
        case 75:
          n = 35;
          break;
        case 76:
          n = 158;
          break;
        case 77:
          n = 6;
          break;
        case 78:
          n = 5;
          break;
        case 79:
          n = 176;
          break;
        case 80:
          n = 52;
          break;
        case 81:
          n = 200;
          break;
        case 82:
          n = 65;
          break;
        case 83:
          n = 192;
          break;
        case 84:
          n = 208;
          break;
        case 85:
          n = 88;
          break;
        case 86:
          n = 92;
          break;
        case 87:
          n = 180;
          break;
        case 88:
          n = 89;
          break;
        case 89:
          n = 100;
          break;
        case 90:
          n = 224;
          break;
        case 91:
          n = 132;
          break;
        case 92:
          n = 30;
          break;
        case 93:
          n = 18;
          break;
        case 94:
          n = 139;
          break;
        case 95:
          n = 157;
          break;
        case 96:
          n = 170;
          break;
        case 97:
          n = 27;
          break;
        case 98:
          n = 55;
          break;
        case 99:
          n = 12;
          break;
        case 100:
          n = 47;
          break;
        case 101:
          n = 66;
          break;
        case 102:
          n = 0;
          break;
        case 103:
          n = 177;
          break;
        case 104:
          n = 151;
          break;
        case 105:
          n = 50;
          break;
        case 106:
          n = 81;
          break;
        case 107:
          n = 253;
          break;
        case 108:
          n = 252;
          break;
        case 109:
          n = 94;
          break;
        case 110:
          n = 164;
          break;
        case 111:
          n = 37;
          break;
        case 112:
          n = 75;
          break;
        case 113:
          n = 147;
          break;
        case 114:
          n = 154;
          break;
        case 115:
          n = 229;
          break;
        case 116:
          n = 141;
          break;
        case 117:
          n = 107;
          break;
        case 118:
          n = 64;
          break;
        case 119:
          n = 161;
          break;
        case 120:
          n = 61;
          break;
        case 121:
          n = 43;
          break;
        case 122:
          n = 120;
          break;
        case 123:
          n = 184;
          break;
        case 124:
          n = 175;
          break;
        case 125:
          n = 99;
          break;
        case 126:
          n = 101;
          break;
        case 127:
          n = 196;
          break;
        case 128:
          n = 133;
          break;
        case 129:
          n = 36;
          break;
        case 130:
          n = 8;
          break;
        case 131:
          n = 206;
          break;
        case 132:
          n = 188;
          break;
        case 133:
          n = 148;
          break;
        case 134:
          n = 45;
          break;
        case 135:
          n = 59;
          break;
        case 136:
          n = 202;
          break;
        case 137:
          n = 2;
          break;
        case 138:
          n = 71;
          break;
        case 139:
          n = 136;
          break;
        case 140:
          n = 223;
          break;
        case 141:
          n = 4;
          break;
        case 142:
          n = 249;
          break;
        case 143:
          n = 44;
          break;
        case 144:
          n = 207;
          break;
        case 145:
          n = 240;
          break;
        case 146:
          n = 145;
          break;
        case 147:
          n = 210;
          break;
        case 148:
          n = 159;
          break;
        case 149:
          n = 72;
          break;
        case 150:
          n = 32;
          break;
        case 151:
          n = 150;
          break;
        case 152:
          n = 162;
          break;
        case 153:
          n = 242;
          break;
        case 154:
          n = 219;
          break;
        case 155:
          n = 143;
          break;
        case 156:
          n = 134;
          break;
        case 157:
          n = 115;
          break;
        case 158:
          n = 153;
          break;
        case 159:
          n = 187;
          break;
        case 160:
          n = 86;
          break;
        case 161:
          n = 255;
          break;
        case 162:
          n = 34;
          break;
        case 163:
          n = 15;
          break;
        case 164:
          n = 191;
          break;
        case 165:
          n = 74;
          break;
        case 166:
          n = 131;
          break;
        case 167:
          n = 221;
          break;
        case 168:
          n = 84;
          break;
        case 169:
          n = 56;
          break;
        case 170:
          n = 165;
          break;
        case 171:
          n = 226;
          break;
        case 172:
          n = 237;
          break;
        case 173:
          n = 93;
          break;
        case 174:
          n = 97;
          break;
        case 175:
          n = 225;
          break;
        case 176:
          n = 168;
          break;
        case 177:
          n = 40;
          break;
        case 178:
          n = 98;
          break;
        case 179:
          n = 10;
          break;
        case 180:
          n = 251;
          break;
        case 181:
          n = 41;
          break;
        case 182:
          n = 54;
          break;
        case 183:
          n = 248;
          break;
        case 184:
          n = 29;
          break;
        case 185:
          n = 91;
          break;
        case 186:
          n = 138;
          break;
        case 187:
          n = 114;
          break;
        case 188:
          n = 197;
          break;
        case 189:
          n = 215;
          break;
        case 190:
          n = 119;
          break;
        case 191:
          n = 96;
          break;
        case 192:
          n = 73;
          break;
        case 193:
          n = 156;
          break;
        case 194:
          n = 140;
          break;
        case 195:
          n = 135;
          break;
        case 196:
          n = 149;
          break;
        case 197:
          n = 68;
          break;
        case 198:
          n = 17;
          break;
        case 199:
          n = 186;
          break;
        case 200:
          n = 204;
          break;
        case 201:
          n = 163;
          break;
        case 202:
          n = 167;
          break;
        case 203:
          n = 118;
          break;
        case 204:
          n = 39;
          break;
        case 205:
          n = 79;
          break;
        case 206:
          n = 87;
          break;
        case 207:
          n = 103;
          break;
        case 208:
          n = 193;
          break;
        case 209:
          n = 199;
          break;
        case 210:
          n = 234;
          break;
        case 211:
          n = 247;
          break;
        case 212:
          n = 214;
          break;
        case 213:
          n = 198;
          break;
        case 214:
          n = 80;
          break;
        case 215:
          n = 236;
          break;
        case 216:
          n = 128;
          break;
        case 217:
          n = 124;
          break;
        case 218:
          n = 69;
          break;
        case 219:
          n = 67;
          break;
        case 220:
          n = 11;
          break;
        case 221:
          n = 201;
          break;
        case 222:
          n = 13;
          break;
        case 223:
          n = 243;
          break;
        case 224:
          n = 9;
          break;
        case 225:
          n = 46;
          break;
        case 226:
          n = 137;
          break;
        case 227:
          n = 144;
          break;
        case 228:
          n = 125;
          break;
        case 229:
          n = 111;
          break;
        case 230:
          n = 20;
          break;
        case 231:
          n = 85;
          break;
        case 232:
          n = 23;
          break;
        case 233:
          n = 78;
          break;
        case 234:
          n = 16;
          break;
        case 235:
          n = 244;
          break;
        case 236:
          n = 246;
          break;
        case 237:
          n = 179;
          break;
        case 238:
          n = 209;
          break;
        case 239:
          n = 82;
          break;
        case 240:
          n = 233;
          break;
        case 241:
          n = 216;
          break;
        case 242:
          n = 38;
          break;
        case 243:
          n = 130;
          break;
        case 244:
          n = 109;
          break;
        case 245:
          n = 26;
          break;
        case 246:
          n = 172;
          break;
        case 247:
          n = 95;
          break;
        case 248:
          n = 106;
          break;
        case 249:
          n = 213;
          break;
        case 250:
          n = 49;
          break;
        case 251:
          n = 117;
          break;
        case 252:
          n = 171;
          break;
        case 253:
          n = 178;
          break;
        case 254:
          n = 127;
          break;
        default:
          n = 60;
          break;
      }
      // Low byte of mix ^ seed minus n, wrapped into 0..255; for example, a low byte of 5 and an n
      // of 10 give -5, which becomes 251.
      int i = (mix ^ seed) & 255;
      if ((i -= n) < 0) {
        i += 256;
      }
      // The second key uses bits 8-15 of mix ^ seed with the same subtraction and wrap.
      int j = ((mix ^ seed) & 65535) >>> 8;
      if ((j -= n) < 0) {
        j += 256;
      }
      // Even positions use key i and odd positions key j, so the two keys advance independently.
      for (int k = 0; k < c.length; k++) {
        if (k % 2 == 0) {
          c[k] ^= i;
          // The next key mixes the just-decoded character with the old key rotated right by 3
          // within 8 bits (key 0x01 becomes 0x20), so each output depends on every earlier one at
          // the same parity.
          i = (c[k] ^ (i >>> 3 | i << 5)) & 255;
        }
        else {
          c[k] ^= j;
          j = (c[k] ^ (j >>> 3 | j << 5)) & 255;
        }
      }
      // Stored interned, so later calls for this slot return this instance without decoding.
      decodedStrings[index] = new String(c).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The unchecked cast to T is erased, so the original Throwable is thrown unchanged. T is
   * inferred as RuntimeException at call sites, which lets checked exceptions pass without a
   * throws clause. The method never returns; the RuntimeException return type lets callers write
   * throw sneakyThrow(t) and satisfy the compiler's flow checks.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
