/*
 * Builds a session for a list of banner models: the constructor checks the list, maps the
 * recognised items by handler key, picks out the owner item and wires listeners and an event
 * callback, each step as a reflective call chosen by a long constant plus the caller's key. Every
 * reflective call unwraps InvocationTargetException so the callee's own exception surfaces, and
 * every method passes any Throwable through sneakyThrow so checked exceptions need no declaring.
 * handleEvent keeps a one-shot boolean on the instance: after it has applied a browsable item it
 * sets that flag, and later events return early while Guard.mode() is 0. User-facing text comes
 * from decodeString6, which decodes entries of a static table on first use and caches them.
 */
package com.intellij.ide.session;

import com.intellij.account.model.Binding;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.async.ConsentFlags;
import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.session.dialogs.HandlerKey;
import com.intellij.ide.licensing.DefaultFlag;
import com.intellij.ide.licensing.LicenseSource;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Fields and methods are reached through {@link ReflectionHelper}; the long parameters carry the keys
 * that select them.
 */
public class RemoteSessionHandler extends ActionSession implements CallbackMarker {

  /**
   * Handler models keyed by HandlerKey, assigned in the constructor from the map returned by the
   * collect step; that step's arguments match collectHandlers, which builds a LinkedHashMap, so
   * iteration follows insertion order.
   */
  private final Map<HandlerKey, BannerModel> handlers;
  /**
   * The owner item picked from the constructor's items; the constructor either assigns it or
   * throws, so a built instance always has it set.
   */
  private final OwnerItem owner;
  private boolean initialized;

  /**
   * Encoded entries built once by the static initializer; decodeString6 reads them by slot and
   * never writes them.
   */
  private static final String[] encodedTable;
  /**
   * Decoded form of encodedTable, same length and slots, filled lazily; a null entry means that
   * slot has not been decoded yet.
   */
  private static final String[] decodedCache;

  static {
    // Nineteen slots, matching decodedCache; count advances once per chunk, so the data must yield
    // at most nineteen chunks or the store throws ArrayIndexOutOfBoundsException.
    String[] table = new String[19];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk only; each later length is read from the data itself.
    char chunkLength = '\u0012';
    // Starts at -1 because the loop increments before each substring, so the first chunk begins at
    // 0 and each later chunk begins just past its length character.
    int position = -1;
    // Per-pass key, combined with a seven-value mask cycle; the second pass replaces it along with
    // the starting chunk length.
    int xorKey = 81;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats with period seven over the character position, so character 7 uses the
        // same mask as character 0; the XOR actually applied is xorKey ^ mask.
        switch (index % 7) {
          case 0:
            mask = 39;
            break;
          case 1:
            mask = 95;
            break;
          case 2:
            mask = 110;
            break;
          case 3:
            mask = 68;
            break;
          case 4:
            mask = 77;
            break;
          case 5:
            mask = 18;
            break;
          default:
            mask = 11;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interned so equal entries share one String instance.
      table[count++] = new String(chars).intern();
      // Moves past the chunk just decoded; while data remains, the character at the new position
      // gives the next chunk length and the loop continues.
      if ((position += chunkLength) < dataLength) {
        // the next chunk length is stored in front of the chunk
        chunkLength = data.charAt(position);
        continue;
      }
      // Both data parts are exhausted, so the table is complete.
      if (lastPart) {
        break;
      }
      // Resets every cursor for the second data part; lastPart makes the next exhaustion end the
      // loop instead of starting another pass.
      data = "";
      dataLength = "".length();
      chunkLength = '\n';
      position = -1;
      xorKey = 127;
      lastPart = true;
    }
    encodedTable = table;
    // Starts all null, so each slot is decoded only when first requested.
    decodedCache = new String[19];
  }

  /**
   * Runs five steps on this in fixed order: a validation call whose arguments match syncHandlers,
   * a collection call matching collectHandlers whose result becomes handlers, a lookup matching
   * findHandler for OwnerItem whose result is resolved into owner, a call matching bindListeners,
   * and finally registration of a Consumer that forwards each BannerModel to a call matching
   * handleEvent. Every failure, including IllegalAccessException from field reads, is rethrown, so
   * the constructor never completes half-built.
   */
  public RemoteSessionHandler(@NotNull AppContext context,
                              @NotNull ClientContext clientContext,
                              @NotNull List<? extends BannerModel> items,
                              long key) throws IllegalAccessException {
    // The super key is the caller's key XORed with a fixed constant; the last argument is a static
    // field read with a null receiver and cast to BaseHelpAction.
    super(key ^ 0x2f15814bb20L, context, clientContext,
          (BaseHelpAction) ReflectionHelper.field(1365159110539108829L, key).get(null));

    // Splits syncKey for a call taking (short, List, char, int): bits 63-48, bits 47-32 and the
    // low 32 bits. Example: 0x0001000200000003L gives high 1, middle 2, low 3, and syncHandlers
    // reassembles exactly that value.
    long syncKey = key ^ 0x74d888cec28L;
    int syncHigh = (int) (syncKey >>> 48);
    int syncMiddle = (int) (syncKey << 16 >>> 48);
    int syncLow = (int) (syncKey << 32 >>> 32);
    // Each later step gets its own derived key, the caller's key XORed with a distinct constant.
    long collectKey = key ^ 0x10755558187fL;
    long findKey = key ^ 0x4bec3517702dL;
    long bindKey = key ^ 0x6cc3d0716374L;
    long listenKey = key ^ 0x2f5b86f2aaf7L;

    try {
      // Clears a boolean instance field before any of the other steps run.
      ReflectionHelper.field(1300311142745590263L, key).setBoolean(this, false);
      Object[] syncArgs = ReflectionHelper.args((short) syncHigh, items, (char) syncMiddle, syncLow);
      Method syncMethod = ReflectionHelper.method(1299781152926634183L, key);
      try {
        // Unwrapping lets the exception thrown by the invoked method itself, such as a validation
        // IllegalStateException, reach the outer catch instead of the reflection wrapper.
        syncMethod.invoke(this, syncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionHelper.args(collectKey, items);
      Method collectMethod = ReflectionHelper.method(1299763606989785184L, key);
      Map collected;
      try {
        collected = (Map) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Stored as returned; no copy is made here.
      this.handlers = collected;
      // When the called method is findHandler, passing OwnerItem.class selects the first item
      // whose class is OwnerItem or a subtype, in list order.
      Object[] findArgs = ReflectionHelper.args(items, OwnerItem.class, findKey);
      Method findMethod = ReflectionHelper.method(1299585471621756063L, key);
      Object found;
      try {
        found = findMethod.invoke(this, findArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The supplier is lazy, so its message fragments are decoded only if the invoked method
      // calls it; the message puts the context between two decoded fragments. Its messageKey is a
      // fixed constant, not derived from the constructor's key.
      Object[] orElseThrowArgs = ReflectionHelper.args((Supplier<IllegalStateException>) () -> {
        long messageKey = 132997524801689L;
        return new IllegalStateException(
                decodeString6(-432531000 - -29825, -432531000 - -(char) -24560, (int) messageKey) + context
                + decodeString6(-432531000 - -29821, -432531000 - -30003, (int) messageKey));
      });
      Method orElseThrowMethod = ReflectionHelper.method(1301116545451542362L, key);
      Object ownerValue;
      try {
        // Invoked on the lookup result rather than on this; its return value becomes owner.
        ownerValue = orElseThrowMethod.invoke(found, orElseThrowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Cast without a check, so a result of another type fails with ClassCastException, which the
      // outer catch rethrows.
      this.owner = (OwnerItem) ownerValue;
      // Runs after handlers and owner are both assigned, so anything it reads from them is already
      // in place.
      Object[] bindArgs = ReflectionHelper.args(bindKey);
      Method bindMethod = ReflectionHelper.method(1301042843448706192L, key);
      try {
        bindMethod.invoke(this, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The first argument is a static field value and the Consumer is the event callback; inside
      // it every reflective lookup uses fixed constants and does not capture the constructor's
      // key, since the callback may run at any later time.
      Object[] listenArgs = ReflectionHelper.args(ReflectionHelper.field(1313309493123472776L, key).get(null),
              listenKey, (Consumer<BannerModel>) item -> {
                try {
                  long eventKey = 26940043521207L;
                  // The event call receives (long, BannerModel), the same shape as handleEvent.
                  Object[] eventArgs = ReflectionHelper.args(eventKey ^ 0x609b0ee6a5b2L, item);
                  Method eventMethod = ReflectionHelper.method(7927427303585396760L, eventKey);
                  try {
                    eventMethod.invoke(this, eventArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable t) {
                  // A Consumer cannot declare Throwable, so failures leave unchecked but
                  // unchanged.
                  throw sneakyThrow(t);
                }
              });
      Method listenMethod = ReflectionHelper.method(1346351809927255527L, key);
      try {
        listenMethod.invoke(this, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Validates the item list, throwing IllegalStateException with the application context in its
   * message when a check fails. With Guard.state() nonzero, a nonzero middle part and a
   * non-negative high part, it requires the no-argument boolean query on items to return false, at
   * least one OwnerItem and at least one BrowsableItem; a negative high part drops the
   * BrowsableItem requirement. With state 0 it only requires the query to return true.
   */
  private void syncHandlers(@NotNull short keyHigh,
                            @NotNull List<? extends BannerModel> items,
                            char keyMiddle,
                            int keyLow) {
    try {
      // Rebuilds the 64-bit key from its parts: keyMiddle << 48 >>> 16 puts the char in bits
      // 47-32, keyLow << 32 >>> 32 drops the int's sign extension so -1 contributes only
      // 0xFFFFFFFF, and keyHigh's sign extension is shifted out by << 48.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long contextKey = key ^ 0x1211d000f2a2L;
      int state = Guard.state();

      Object found = items;
      // With a nonzero state the context comes from a reflective lookup taking a static field
      // value and contextKey.
      if (state != 0) {
        Object[] contextArgs = ReflectionHelper.args(ReflectionHelper.field(-85010974287444147L, key).get(null),
                                                     contextKey);
        Method contextMethod = ReflectionHelper.method(-105623373493420852L, key);
        try {
          found = contextMethod.invoke(this, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      AppContext context = (AppContext) found;

      Object[] emptyArgs = ReflectionHelper.emptyArgs();
      Method emptyMethod = ReflectionHelper.method(-210981581791418359L, key);
      boolean options;
      try {
        // The boolean query is invoked on items itself; its result seeds options for the checks
        // below.
        options = (Boolean) emptyMethod.invoke(items, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean skipBrowsable = false;
      // Branches on the key's own bits: a nonzero middle part enables the OwnerItem check, and a
      // negative high part (top bit set) skips the BrowsableItem check.
      if (keyMiddle > '\0') {
        if (state != 0) {
          // options still holds the list query here, so a true result rejects the list before the
          // OwnerItem scan.
          if (options) {
            throw new IllegalStateException(
                    decodeString6(921422100 - 3790, 921422100 + 12653, (int) key) + context
                    + decodeString6(921422100 - 3789, -921422100 - -2624, (int) key));
          }
          // instanceof also matches subtypes; an empty list gives false.
          options = ContainerUtil.exists(items, item -> item instanceof OwnerItem);
        }
        if (keyHigh < 0) {
          skipBrowsable = true;
        }
      }

      if (!skipBrowsable && state != 0) {
        // A false options here means the previous requirement failed, so its message is thrown
        // before the BrowsableItem scan replaces options.
        if (!options) {
          throw new IllegalStateException(
                  decodeString6(921422100 - 3792, -921422100 - 7498, (int) key) + context
                  + decodeString6(921422100 - 3791, 921422100 - 18648, (int) key));
        }
        options = ContainerUtil.exists(items, item -> item instanceof BrowsableItem);
      }

      // Final gate: whichever check ran last must have passed.
      if (!options) {
        throw new IllegalStateException(
                decodeString6(921422100 - 3794, 921422100 - 15169, (int) key) + context
                + decodeString6(921422100 - 3793, -921422100 - 6690, (int) key));
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Wires the session's callbacks in a fixed order: a resolver from an item and a HandlerKey to a
   * BannerModel, a function from an item to optional text, then three registrations sharing
   * registerKey. Values read with get(null) are static fields; the registry is read from this.
   */
  private void bindListeners(long key) {
    try {
      long listenerKey = key ^ 0x1dbc151516e1L;
      // Same three-way split as in the constructor, here for a call that takes the short and char
      // parts at separate positions among its arguments.
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMiddle = (int) (listenerKey << 16 >>> 48);
      int listenerLow = (int) (listenerKey << 32 >>> 32);
      long messageKey = key ^ 0x74317c1494c8L;
      long registerKey = key ^ 0x2319c6e6bac4L;

      Object[] handlerArgs = ReflectionHelper.args(ReflectionHelper.field(8164389255023738620L, key).get(null),
              (short) listenerHigh, (char) listenerMiddle,
              ReflectionHelper.field(8211235385341843921L, key).get(null),
              ReflectionHelper.field(8164190064022072514L, key).get(null),
              listenerLow,
              (BiFunction<Item, HandlerKey, BannerModel>) (item, handlerKey) -> {
                try {
                  long lambdaKey = 15803992458993L;
                  long valueKey = lambdaKey ^ 0x785de5625445L;
                  int mode = Guard.mode();
                  Object[] valueArgs = ReflectionHelper.args(valueKey);
                  Method valueMethod = ReflectionHelper.method(4957161709243330559L, lambdaKey);
                  Object value;
                  try {
                    value = valueMethod.invoke(item, valueArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (mode == 0) {
                    if (value != null) {
                      // Any non-null value selects this field, whatever handlerKey is.
                      return (OwnerItem) ReflectionHelper.field(4918936028459169584L, lambdaKey).get(this);
                    }
                    // The lookup result on this field is returned as the resolver's answer.
                    Object handlerMap = ReflectionHelper.field(4918875484338150563L, lambdaKey).get(this);
                    Object[] getArgs = ReflectionHelper.args(handlerKey);
                    Method getMethod = ReflectionHelper.method(5168679972047500621L, lambdaKey);
                    try {
                      value = getMethod.invoke(handlerMap, getArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  return (BannerModel) value;
                } catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              });
      Method handlerMethod = ReflectionHelper.method(8177671036413328488L, key);
      try {
        handlerMethod.invoke(this, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] messageArgs = ReflectionHelper.args(messageKey,
              ReflectionHelper.field(8177737013290745500L, key).get(null),
              ReflectionHelper.field(8211235385341843921L, key).get(null),
              (Function<Item, String>) item -> {
                try {
                  long lambdaKey = 50731817654503L;
                  long contentKey = lambdaKey ^ 0x5821a9c14a53L;
                  long flagKey = lambdaKey ^ 0x427797e63667L;
                  long textKey = lambdaKey ^ 0x632b692ff4dfL;
                  long sourceKey = lambdaKey ^ 0x607e6bc5bcb0L;
                  long optionKey = lambdaKey ^ 0x7067be8d6fd1L;
                  int mode = Guard.mode();
                  Object[] contentArgs = ReflectionHelper.args(contentKey);
                  Method contentMethod = ReflectionHelper.method(6547460022014505449L, lambdaKey);
                  Object content;
                  try {
                    content = contentMethod.invoke(item, contentArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Binding binding = (Binding) content;
                  // Only mode 0 guards against a missing binding.
                  if (mode == 0 && binding == null) {
                    return null;
                  }
                  Object[] flagArgs = ReflectionHelper.args(flagKey);
                  Method flagMethod = ReflectionHelper.method(6429381953453953276L, lambdaKey);
                  boolean flag;
                  try {
                    flag = (Boolean) flagMethod.invoke(binding, flagArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (mode == 0) {
                    if (flag) {
                      // The text comes from a static call given a decoded key string, textKey and
                      // an empty argument array.
                      Object[] textArgs = ReflectionHelper.args(
                              decodeString6(-336063480 - -2605, 336063480 - 6909, (int) lambdaKey), textKey,
                              new Object[0]);
                      Method textMethod = ReflectionHelper.method(6461162392573263210L, lambdaKey);
                      try {
                        return (String) textMethod.invoke(null, textArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    }
                    // Reuses flag for the type test, so the cast below runs only on a
                    // LicenseSource.
                    flag = binding instanceof LicenseSource;
                  }
                  if (!flag) {
                    return null;
                  }
                  LicenseSource licenseSource = (LicenseSource) binding;
                  Boolean expected = Boolean.TRUE;
                  Object[] optionsArgs = ReflectionHelper.args(sourceKey);
                  Method optionsMethod = ReflectionHelper.method(6451586286240027490L, lambdaKey);
                  Object options;
                  try {
                    options = optionsMethod.invoke(licenseSource, optionsArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // A fresh DefaultFlag is passed on each call.
                  Object[] optionArgs = ReflectionHelper.args(new DefaultFlag(), optionKey);
                  Method optionMethod = ReflectionHelper.method(6451618984509395331L, lambdaKey);
                  Object optionValue;
                  try {
                    optionValue = optionMethod.invoke(options, optionArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // Boolean.TRUE.equals is false for null and for FALSE, so only an explicit TRUE
                  // selects the second text.
                  if (expected.equals(optionValue)) {
                    Object[] textArgs = ReflectionHelper.args(
                            decodeString6(-336063480 - -2604, 336063480 - 7527, (int) lambdaKey), textKey,
                            new Object[0]);
                    Method textMethod = ReflectionHelper.method(6461162392573263210L, lambdaKey);
                    try {
                      return (String) textMethod.invoke(null, textArgs);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  return null;
                } catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              });
      Method messageMethod = ReflectionHelper.method(8178860131311379802L, key);
      try {
        messageMethod.invoke(this, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Three registrations follow: the registry's current keys with a static initial value, then
      // a pair of static values, then a static value with null.
      Object initialValue = ReflectionHelper.field(8164426988602795834L, key).get(null);
      Object registry = ReflectionHelper.field(8177491038019479964L, key).get(this);
      Object[] keySetArgs = ReflectionHelper.emptyArgs();
      Method keySetMethod = ReflectionHelper.method(8239515977184973931L, key);
      Set<?> keys;
      try {
        keys = (Set<?>) keySetMethod.invoke(registry, keySetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The key set is copied into a new ArrayList, so the registered list is a snapshot that
      // later changes to the registry's keys do not reach.
      Object[] registerArgs = ReflectionHelper.args(registerKey, initialValue, new ArrayList<>(keys));
      Method registerMethod = ReflectionHelper.method(8229596296740309934L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      registerArgs = ReflectionHelper.args(registerKey,
              ReflectionHelper.field(8164190064022072514L, key).get(null),
              ReflectionHelper.field(8229092181649375941L, key).get(null));
      // Resolved again with the same constant, so all three registrations target the same method.
      registerMethod = ReflectionHelper.method(8229596296740309934L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The last registration passes null as its value.
      registerArgs = ReflectionHelper.args(registerKey,
              ReflectionHelper.field(8177737013290745500L, key).get(null), null);
      registerMethod = ReflectionHelper.method(8229596296740309934L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Does nothing outside mode 0 or when the context lookup finds no AppContext; otherwise derives
   * an object from the context and applies a static field value to it through a call taking
   * applyKey.
   */
  @Override
  public void refresh(long key) {
    try {
      long contextKey = key ^ 0x10b2a61d5916L;
      long applyKey = key ^ 0x4a34e8069e2cL;
      int mode = Guard.mode();

      Object[] contextArgs = ReflectionHelper.args(ReflectionHelper.field(6153597537032596729L, key).get(null),
                                                   contextKey);
      Method contextMethod = ReflectionHelper.method(6141998098109405048L, key);
      Object found;
      try {
        found = contextMethod.invoke(this, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AppContext appContext = (AppContext) found;

      // The lookup runs in every mode; only the derive and apply steps are gated.
      if (mode != 0 || appContext == null) {
        return;
      }

      Object refreshAction = ReflectionHelper.field(6132849630260182329L, key).get(null);

      Object[] stateArgs = ReflectionHelper.args(appContext);
      // The derived object comes from a call on this taking the AppContext.
      Method stateMethod = ReflectionHelper.method(6166249214215213407L, key);
      Object context;
      try {
        context = stateMethod.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] applyArgs = ReflectionHelper.args(applyKey, refreshAction, context);
      Method applyMethod = ReflectionHelper.method(6259175652448251718L, key);
      try {
        applyMethod.invoke(this, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Applies a browsable banner at most once per instance while mode is 0. It returns early when
   * the flag is already set, the model is not a BrowsableItem, its kind is not the expected
   * EventKind, the static accept check rejects it, or the item reports it should be skipped;
   * otherwise it checks the item's options, applies the browsable and then sets the flag.
   */
  private void handleEvent(long key, BannerModel bannerModel) {
    try {
      long kindKey = key ^ 0x1c2f9fb4c735L;
      long acceptKey = key ^ 0x3d0e829e61b8L;
      long skipKey = key ^ 0x48edfced14e6L;
      // Split for a skip check taking (short, char, int), the same bit layout as in the
      // constructor.
      int skipHigh = (int) (skipKey >>> 48);
      int skipMiddle = (int) (skipKey << 16 >>> 48);
      int skipLow = (int) (skipKey << 32 >>> 32);
      long optionsKey = key ^ 0xe193b66dbb1L;
      long applyKey = key ^ 0x181a2c73e1dfL;
      int mode = Guard.mode();

      // the boolean field is the initialized flag
      boolean proceed = ReflectionHelper.field(-3768198509603483576L, key).getBoolean(this);
      // The flag set at the end of this method makes later calls return here.
      if (mode == 0) {
        if (proceed) {
          return;
        }
        proceed = bannerModel instanceof BrowsableItem;
      }
      if (!proceed) {
        return;
      }
      BrowsableItem browsable = (BrowsableItem) bannerModel;

      Object[] kindArgs = ReflectionHelper.args(ReflectionHelper.field(-3802241941591118767L, key).get(null),
                                                kindKey);
      Method kindMethod = ReflectionHelper.method(-3804022537198503943L, key);
      Object kind;
      try {
        kind = kindMethod.invoke(bannerModel, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Compares by identity with a static EventKind value, so only that exact instance passes.
      if (kind != (EventKind) ReflectionHelper.field(-3801346546576955332L, key).get(null)) {
        return;
      }

      Object target = browsable;
      if (mode == 0) {
        // Static check invoked with a null receiver, given the browsable and acceptKey.
        Object[] acceptArgs = ReflectionHelper.args(target, acceptKey);
        Method acceptMethod = ReflectionHelper.method(-3767409563696263590L, key);
        boolean show;
        try {
          show = (Boolean) acceptMethod.invoke(null, acceptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!show) {
          return;
        }
        // The same kind method, given a different static field, yields the item that the remaining
        // checks run on.
        Object[] itemArgs = ReflectionHelper.args(ReflectionHelper.field(-3802627993628718500L, key).get(null),
                                                  kindKey);
        Method itemMethod = ReflectionHelper.method(-3804022537198503943L, key);
        try {
          target = itemMethod.invoke(bannerModel, itemArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Item eventItem = (Item) target;

      Object value = eventItem;
      // The skip check and options fetch run only for a positive key; with a key of 0 or less,
      // value stays the item and the options are fetched in the else branch below.
      if (key > 0L && mode == 0) {
        Object[] skipArgs = ReflectionHelper.args((short) skipHigh, (char) skipMiddle, skipLow);
        Method skipMethod = ReflectionHelper.method(-3801563211892277815L, key);
        boolean skipped;
        try {
          skipped = (Boolean) skipMethod.invoke(value, skipArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (skipped) {
          return;
        }
        Object[] optionsArgs = ReflectionHelper.args(optionsKey);
        Method optionsMethod = ReflectionHelper.method(-3801295321098002421L, key);
        try {
          value = optionsMethod.invoke(eventItem, optionsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      boolean apply;
      // A null options value leaves nothing to check, so the banner is applied.
      if (mode == 0 && value == null) {
        apply = true;
      } else {
        if (mode == 0) {
          // Fetched again in mode 0, so with a positive key the options method runs twice.
          Object[] optionsArgs = ReflectionHelper.args(optionsKey);
          Method optionsMethod = ReflectionHelper.method(-3801295321098002421L, key);
          try {
            value = optionsMethod.invoke(eventItem, optionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        List<?> options = (List<?>) value;
        Object[] checkArgs = ReflectionHelper.emptyArgs();
        // A no-argument boolean call on the list decides whether to apply.
        Method checkMethod = ReflectionHelper.method(-3997649040495338082L, key);
        Object result;
        try {
          result = checkMethod.invoke(options, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        apply = (Boolean) result;
      }
      if (!apply) {
        return;
      }

      Object[] applyArgs = ReflectionHelper.args(applyKey);
      Method applyMethod = ReflectionHelper.method(-3798508800385823550L, key);
      try {
        applyMethod.invoke(browsable, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Set only after the apply call returns; if that call throws, the flag stays clear and a
      // later event may try again.
      ReflectionHelper.field(-3768198509603483576L, key).setBoolean(this, true);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reports whether the consent value of the item taken from settings is the same instance as a
   * static ConsentFlags value. In mode 0 it returns false when the item is missing (positive key
   * only) or when the item's skip check returns true; outside mode 0 the settings object itself is
   * compared.
   */
  private static boolean isBlocked(@NotNull ItemSource settings, long key) {
    try {
      long itemKey = key ^ 0x21211d2aa68dL;
      long skipKey = key ^ 0x75e37e73755eL;
      int skipHigh = (int) (skipKey >>> 48);
      int skipMiddle = (int) (skipKey << 16 >>> 48);
      int skipLow = (int) (skipKey << 32 >>> 32);
      long consentKey = key ^ 0x3317b9f8ba09L;
      int mode = Guard.mode();

      Object value = settings;
      if (mode == 0) {
        // The item comes from a call on settings given a static field value and itemKey.
        Object[] itemArgs = ReflectionHelper.args(ReflectionHelper.field(-6126233131055222222L, key).get(null),
                                                  itemKey);
        Method itemMethod = ReflectionHelper.method(-6157167642568452543L, key);
        try {
          value = itemMethod.invoke(settings, itemArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Item item = (Item) value;

      Object result = item;
      // The null guard applies only for a positive key.
      if (key > 0L && mode == 0 && result == null) {
        return false;
      }
      if (mode == 0) {
        Object[] skipArgs = ReflectionHelper.args((short) skipHigh, (char) skipMiddle, skipLow);
        Method skipMethod = ReflectionHelper.method(-6159200904661050255L, key);
        boolean skipped;
        try {
          skipped = (Boolean) skipMethod.invoke(result, skipArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (skipped) {
          return false;
        }
        Object[] consentArgs = ReflectionHelper.args(consentKey);
        Method consentMethod = ReflectionHelper.method(-6158906664242708045L, key);
        try {
          result = consentMethod.invoke(item, consentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Identity comparison, so an equal but distinct object does not count.
      return result == (ConsentFlags) ReflectionHelper.field(-6148532087243603565L, key).get(null);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds an insertion-ordered map from lookups over items for ActionItem, BrowsableItem and
   * SettingsContext, in that order. Each lookup result receives a Consumer that puts the found
   * item under a static key; if two of those keys were equal, the later put would replace the
   * earlier entry.
   */
  private Map<HandlerKey, BannerModel> collectHandlers(@NotNull long key, @NotNull List<? extends BannerModel> items) {
    try {
      long findKey = key ^ 0x5b99604f6852L;

      // LinkedHashMap keeps entries in put order; all three lambdas below write into this same
      // instance.
      LinkedHashMap<HandlerKey, BannerModel> result = new LinkedHashMap<>();

      // The argument shape matches findHandler with ActionItem.class; findKey is shared by all
      // three lookups.
      Object[] actionArgs = ReflectionHelper.args(items, ActionItem.class, findKey);
      Method actionMethod = ReflectionHelper.method(753823439019437280L, key);
      Object action;
      try {
        action = actionMethod.invoke(this, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] actionPutArgs = ReflectionHelper.args((Consumer<BannerModel>) item -> {
        try {
          // Fixed constants resolve the key field and the put method, independent of this method's
          // key.
          long putKey = 90451290367549L;
          Object[] putArgs = ReflectionHelper.args(ReflectionHelper.field(2865216915758840123L, putKey).get(null),
                                                   item);
          Method putMethod = ReflectionHelper.method(2845833370172907407L, putKey);
          try {
            putMethod.invoke(result, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method actionIfPresent = ReflectionHelper.method(785782722182918636L, key);
      try {
        actionIfPresent.invoke(action, actionPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] browsableArgs = ReflectionHelper.args(items, BrowsableItem.class, findKey);
      Method browsableMethod = ReflectionHelper.method(753823439019437280L, key);
      Object browsable;
      try {
        browsable = browsableMethod.invoke(this, browsableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] browsablePutArgs = ReflectionHelper.args((Consumer<BannerModel>) item -> {
        try {
          long putKey = 38628025306823L;
          Object[] putArgs = ReflectionHelper.args(ReflectionHelper.field(1097371118895611852L, putKey).get(null),
                                                   item);
          Method putMethod = ReflectionHelper.method(1118052955751839605L, putKey);
          try {
            putMethod.invoke(result, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method browsableIfPresent = ReflectionHelper.method(785782722182918636L, key);
      try {
        browsableIfPresent.invoke(browsable, browsablePutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] settingsArgs = ReflectionHelper.args(items, SettingsContext.class, findKey);
      Method settingsMethod = ReflectionHelper.method(753823439019437280L, key);
      Object settings;
      try {
        settings = settingsMethod.invoke(this, settingsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] settingsPutArgs = ReflectionHelper.args((Consumer<BannerModel>) item -> {
        try {
          long putKey = 90383373121387L;
          Object[] putArgs = ReflectionHelper.args(ReflectionHelper.field(3933105140705269952L, putKey).get(null),
                                                   item);
          Method putMethod = ReflectionHelper.method(3902490197858373337L, putKey);
          try {
            putMethod.invoke(result, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method settingsIfPresent = ReflectionHelper.method(785782722182918636L, key);
      try {
        settingsIfPresent.invoke(settings, settingsPutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Returned without copying.
      return result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Takes the first item in list order whose runtime class is type or a subtype, or null when none
   * matches or the list is empty, and passes it to a static method with a null receiver whose
   * result is cast to Optional. ContainerUtil.find stops at the first match, so later matches are
   * ignored.
   */
  @SuppressWarnings("unchecked")
  private Optional<BannerModel> findHandler(List<? extends BannerModel> items, Class<?> type, long key) {
    try {
      Object[] foundArgs = ReflectionHelper.args(
              (BannerModel) ContainerUtil.find(items, item -> type.isAssignableFrom(item.getClass())));
      Method wrapMethod = ReflectionHelper.method(7112665727107346979L, key);
      try {
        return (Optional<BannerModel>) wrapMethod.invoke(null, foundArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns the decoded string for a table slot, decoding on first use and caching. The slot is
   * (index ^ seed ^ 0x46d4) & 0xFFFF and must fall in 0..18, or the array access throws. The first
   * character's low byte selects baseShift from a fixed 256-case table; cipherKey ^ seed then
   * gives one starting key per byte, each reduced by baseShift modulo 256.
   */
  private static String decodeString6(int index, int cipherKey, int seed) {
    final int slot = (index ^ seed ^ 0x46d4) & 0xFFFF;
    if (decodedCache[slot] == null) {
      char[] parsed = encodedTable[slot].toCharArray();

      int baseShift;
      // Only the low byte of the first character counts; cases 0 to 254 plus default cover every
      // value, with default taking 255.
      switch (parsed[0] & 0xff) {
        case 0:
          baseShift = 216;
          break;
        case 1:
          baseShift = 40;
          break;
        case 2:
          baseShift = 52;
          break;
        case 3:
          baseShift = 129;
          break;
        case 4:
          baseShift = 91;
          break;
        case 5:
          baseShift = 238;
          break;
        case 6:
          baseShift = 62;
          break;
        case 7:
          baseShift = 73;
          break;
        case 8:
          baseShift = 243;
          break;
        case 9:
          baseShift = 123;
          break;
        case 10:
          baseShift = 158;
          break;
        case 11:
          baseShift = 177;
          break;
        case 12:
          baseShift = 43;
          break;
        case 13:
          baseShift = 187;
          break;
        case 14:
          baseShift = 51;
          break;
        case 15:
          baseShift = 92;
          break;
        case 16:
          baseShift = 35;
          break;
        case 17:
          baseShift = 145;
          break;
        case 18:
          baseShift = 239;
          break;
        case 19:
          baseShift = 34;
          break;
        case 20:
          baseShift = 89;
          break;
        case 21:
          baseShift = 122;
          break;
        case 22:
          baseShift = 150;
          break;
        case 23:
          baseShift = 155;
          break;
        case 24:
          baseShift = 139;
          break;
        case 25:
          baseShift = 194;
          break;
        case 26:
          baseShift = 45;
          break;
        case 27:
          baseShift = 103;
          break;
        case 28:
          baseShift = 5;
          break;
        case 29:
          baseShift = 6;
          break;
        case 30:
          baseShift = 156;
          break;
        case 31:
          baseShift = 11;
          break;
        case 32:
          baseShift = 205;
          break;
        case 33:
          baseShift = 151;
          break;
        case 34:
          baseShift = 121;
          break;
        case 35:
          baseShift = 54;
          break;
        case 36:
          baseShift = 66;
          break;
        case 37:
          baseShift = 181;
          break;
        case 38:
          baseShift = 247;
          break;
        case 39:
          baseShift = 82;
          break;
        case 40:
          baseShift = 184;
          break;
        case 41:
          baseShift = 59;
          break;
        case 42:
          baseShift = 160;
          break;
        case 43:
          baseShift = 172;
          break;
        case 44:
          baseShift = 136;
          break;
        case 45:
          baseShift = 179;
          break;
        case 46:
          baseShift = 19;
          break;
        case 47:
          baseShift = 250;
          break;
        case 48:
          baseShift = 141;
          break;
        case 49:
          baseShift = 105;
          break;
        case 50:
          baseShift = 87;
          break;
        case 51:
          baseShift = 176;
          break;
        case 52:
          baseShift = 213;
          break;
        case 53:
          baseShift = 191;
          break;
        case 54:
          baseShift = 124;
          break;
        case 55:
          baseShift = 80;
          break;
        case 56:
          baseShift = 144;
          break;
        case 57:
          baseShift = 39;
          break;
        case 58:
          baseShift = 70;
          break;
        case 59:
          baseShift = 78;
          break;
        case 60:
          baseShift = 196;
          break;
        case 61:
          baseShift = 255;
          break;
        case 62:
          baseShift = 188;
          break;
        case 63:
          baseShift = 22;
          break;
        case 64:
          baseShift = 55;
          break;
        case 65:
          baseShift = 67;
          break;
        case 66:
          baseShift = 1;
          break;
        case 67:
          baseShift = 131;
          break;
        case 68:
          baseShift = 29;
          break;
        case 69:
          baseShift = 135;
          break;
        case 70:
          baseShift = 50;
          break;
        case 71:
          baseShift = 192;
          break;
        case 72:
          baseShift = 57;
          break;
        case 73:
          baseShift = 126;
          break;
        case 74:
          baseShift = 2;
          break;
        case 75:
          baseShift = 154;
          break;
        case 76:
          baseShift = 134;
          break;
        case 77:
          baseShift = 157;
          break;
        case 78:
          baseShift = 189;
          break;
        case 79:
          baseShift = 170;
          break;
        case 80:
          baseShift = 234;
          break;
        case 81:
          baseShift = 197;
          break;
        case 82:
          baseShift = 254;
          break;
        case 83:
          baseShift = 222;
          break;
        case 84:
          baseShift = 0;
          break;
        case 85:
          baseShift = 221;
          break;
        case 86:
          baseShift = 161;
          break;
        case 87:
          baseShift = 171;
          break;
        case 88:
          baseShift = 200;
          break;
        case 89:
          baseShift = 119;
          break;
        case 90:
          baseShift = 13;
          break;
        case 91:
          baseShift = 41;
          break;
        case 92:
          baseShift = 65;
          break;
        case 93:
          baseShift = 49;
          break;
        case 94:
          baseShift = 71;
          break;
        case 95:
          baseShift = 14;
          break;
        case 96:
          baseShift = 99;
          break;
        case 97:
          baseShift = 183;
          break;
        case 98:
          baseShift = 15;
          break;
        case 99:
          baseShift = 4;
          break;
        case 100:
          baseShift = 212;
          break;
        case 101:
          baseShift = 195;
          break;
        case 102:
          baseShift = 169;
          break;
        case 103:
          baseShift = 162;
          break;
        case 104:
          baseShift = 94;
          break;
        case 105:
          baseShift = 107;
          break;
        case 106:
          baseShift = 74;
          break;
        case 107:
          baseShift = 60;
          break;
        case 108:
          baseShift = 146;
          break;
        case 109:
          baseShift = 225;
          break;
        case 110:
          baseShift = 215;
          break;
        case 111:
          baseShift = 36;
          break;
        case 112:
          baseShift = 32;
          break;
        case 113:
          baseShift = 164;
          break;
        case 114:
          baseShift = 217;
          break;
        case 115:
          baseShift = 111;
          break;
        case 116:
          baseShift = 18;
          break;
        case 117:
          baseShift = 242;
          break;
        case 118:
          baseShift = 231;
          break;
        case 119:
          baseShift = 228;
          break;
        case 120:
          baseShift = 17;
          break;
        case 121:
          baseShift = 186;
          break;
        case 122:
          baseShift = 9;
          break;
        case 123:
          baseShift = 84;
          break;
        case 124:
          baseShift = 147;
          break;
        case 125:
          baseShift = 3;
          break;
        case 126:
          baseShift = 110;
          break;
        case 127:
          baseShift = 227;
          break;
        case 128:
          baseShift = 178;
          break;
        case 129:
          baseShift = 56;
          break;
        case 130:
          baseShift = 27;
          break;
        case 131:
          baseShift = 253;
          break;
        case 132:
          baseShift = 44;
          break;
        case 133:
          baseShift = 20;
          break;
        case 134:
          baseShift = 246;
          break;
        case 135:
          baseShift = 133;
          break;
        case 136:
          baseShift = 218;
          break;
        case 137:
          baseShift = 46;
          break;
        case 138:
          baseShift = 167;
          break;
        case 139:
          baseShift = 38;
          break;
        case 140:
          baseShift = 116;
          break;
        case 141:
          baseShift = 90;
          break;
        case 142:
          baseShift = 165;
          break;
        case 143:
          baseShift = 220;
          break;
        case 144:
          baseShift = 95;
          break;
        case 145:
          baseShift = 58;
          break;
        case 146:
          baseShift = 148;
          break;
        case 147:
          baseShift = 81;
          break;
        case 148:
          baseShift = 224;
          break;
        case 149:
          baseShift = 114;
          break;
        case 150:
          baseShift = 248;
          break;
        case 151:
          baseShift = 206;
          break;
        case 152:
          baseShift = 214;
          break;
        case 153:
          baseShift = 68;
          break;
        case 154:
          baseShift = 199;
          break;
        case 155:
          baseShift = 120;
          break;
        case 156:
          baseShift = 102;
          break;
        case 157:
          baseShift = 37;
          break;
        case 158:
          baseShift = 219;
          break;
        case 159:
          baseShift = 190;
          break;
        case 160:
          baseShift = 100;
          break;
        case 161:
          baseShift = 252;
          break;
        case 162:
          baseShift = 193;
          break;
        case 163:
          baseShift = 203;
          break;
        case 164:
          baseShift = 77;
          break;
        case 165:
          baseShift = 152;
          break;
        case 166:
          baseShift = 226;
          break;
        case 167:
          baseShift = 166;
          break;
        case 168:
          baseShift = 7;
          break;
        case 169:
          baseShift = 210;
          break;
        case 170:
          baseShift = 235;
          break;
        case 171:
          baseShift = 143;
          break;
        case 172:
          baseShift = 69;
          break;
        case 173:
          baseShift = 208;
          break;
        case 174:
          baseShift = 241;
          break;
        case 175:
          baseShift = 237;
          break;
        case 176:
          baseShift = 48;
          break;
        case 177:
          baseShift = 61;
          break;
        case 178:
          baseShift = 112;
          break;
        case 179:
          baseShift = 108;
          break;
        case 180:
          baseShift = 132;
          break;
        case 181:
          baseShift = 72;
          break;
        case 182:
          baseShift = 33;
          break;
        case 183:
          baseShift = 88;
          break;
        case 184:
          baseShift = 211;
          break;
        case 185:
          baseShift = 115;
          break;
        case 186:
          baseShift = 31;
          break;
        case 187:
          baseShift = 76;
          break;
        case 188:
          baseShift = 21;
          break;
        case 189:
          baseShift = 232;
          break;
        case 190:
          baseShift = 53;
          break;
        case 191:
          baseShift = 47;
          break;
        case 192:
          baseShift = 240;
          break;
        case 193:
          baseShift = 96;
          break;
        case 194:
          baseShift = 175;
          break;
        case 195:
          baseShift = 202;
          break;
        case 196:
          baseShift = 173;
          break;
        case 197:
          baseShift = 118;
          break;
        case 198:
          baseShift = 97;
          break;
        case 199:
          baseShift = 113;
          break;
        case 200:
          baseShift = 182;
          break;
        case 201:
          baseShift = 233;
          break;
        case 202:
          baseShift = 30;
          break;
        case 203:
          baseShift = 10;
          break;
        case 204:
          baseShift = 8;
          break;
        case 205:
          baseShift = 117;
          break;
        case 206:
          baseShift = 209;
          break;
        case 207:
          baseShift = 185;
          break;
        case 208:
          baseShift = 104;
          break;
        case 209:
          baseShift = 79;
          break;
        case 210:
          baseShift = 230;
          break;
        case 211:
          baseShift = 180;
          break;
        case 212:
          baseShift = 168;
          break;
        case 213:
          baseShift = 26;
          break;
        case 214:
          baseShift = 174;
          break;
        case 215:
          baseShift = 127;
          break;
        case 216:
          baseShift = 128;
          break;
        case 217:
          baseShift = 153;
          break;
        case 218:
          baseShift = 28;
          break;
        case 219:
          baseShift = 125;
          break;
        case 220:
          baseShift = 106;
          break;
        case 221:
          baseShift = 207;
          break;
        case 222:
          baseShift = 229;
          break;
        case 223:
          baseShift = 83;
          break;
        case 224:
          baseShift = 93;
          break;
        case 225:
          baseShift = 85;
          break;
        case 226:
          baseShift = 23;
          break;
        case 227:
          baseShift = 98;
          break;
        case 228:
          baseShift = 25;
          break;
        case 229:
          baseShift = 142;
          break;
        case 230:
          baseShift = 159;
          break;
        case 231:
          baseShift = 24;
          break;
        case 232:
          baseShift = 140;
          break;
        case 233:
          baseShift = 16;
          break;
        case 234:
          baseShift = 245;
          break;
        case 235:
          baseShift = 163;
          break;
        case 236:
          baseShift = 249;
          break;
        case 237:
          baseShift = 204;
          break;
        case 238:
          baseShift = 198;
          break;
        case 239:
          baseShift = 75;
          break;
        case 240:
          baseShift = 12;
          break;
        case 241:
          baseShift = 63;
          break;
        case 242:
          baseShift = 64;
          break;
        case 243:
          baseShift = 130;
          break;
        case 244:
          baseShift = 149;
          break;
        case 245:
          baseShift = 137;
          break;
        case 246:
          baseShift = 251;
          break;
        case 247:
          baseShift = 138;
          break;
        case 248:
          baseShift = 109;
          break;
        case 249:
          baseShift = 244;
          break;
        case 250:
          baseShift = 201;
          break;
        case 251:
          baseShift = 86;
          break;
        case 252:
          baseShift = 101;
          break;
        case 253:
          baseShift = 42;
          break;
        case 254:
          baseShift = 236;
          break;
        default:
          baseShift = 223;
          break;
      }

      int combined = cipherKey ^ seed;
      // Example: combined 0x1234 and baseShift 0x40 give evenKey 0x34 - 0x40 = -12, wrapped to
      // 244, and oddKey 0x12 - 0x40 = -46, wrapped to 210.
      int evenKey = (combined & 0xff) - baseShift;
      if (evenKey < 0) evenKey += 256;
      int oddKey = ((combined & 0xffff) >>> 8) - baseShift;
      if (oddKey < 0) oddKey += 256;

      // even and odd positions use separate rolling keys
      for (int i = 0; i < parsed.length; i++) {
        // Each key is XORed into its character, then rotated right by three within eight bits and
        // mixed with the decoded character, so every output depends on all earlier ones of the
        // same parity; a key of 0x01, for instance, rotates to 0x20 before that mix.
        if (i % 2 == 0) {
          parsed[i] = (char) (parsed[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ parsed[i]) & 0xff;
        } else {
          parsed[i] = (char) (parsed[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ parsed[i]) & 0xff;
        }
      }
      // Interned and cached, so later calls for the same slot return this instance without
      // decoding.
      decodedCache[slot] = new String(parsed).intern();
    }
    return decodedCache[slot];
  }

  /**
   * Throws its argument unchanged, without wrapping. The cast to T is unchecked and erased, so the
   * compiler treats the throw as unchecked while the runtime throws the original exception; the
   * RuntimeException return type only lets callers write throw sneakyThrow(t), and the method
   * never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
