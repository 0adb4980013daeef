/*
 * Builds the state for a client session: it collects a list of tip objects, records a flag per
 * tip, and pushes three setting values through the session. W() later checks an item, gathers the
 * names of flags that are set, and starts one of two asynchronous calls whose completion handler
 * reports a status and any error. Nearly every step is a reflective call: an argument array is
 * built, a Method or accessor is looked up from a pair of long numbers, and the call is invoked,
 * with each call's key derived by XOR from the caller's key. Exceptions from invoked methods are
 * unwrapped and passed on unchanged through rethrow. Text messages come from decrypt, which
 * decodes entries of a static table on first use and caches them.
 */
package com.intellij.ide.delayed.M.i;

import com.intellij.ide.delayed.M.X5;
import com.intellij.ide.delayed.M.X9;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps per-session facts fixed at construction time (local or remote, headless, tip list) and a
 * mutable name-to-boolean flag table that X(String, boolean, long) writes and X(String, long)
 * reads.
 */
public class A extends H implements w {
  /**
   * Assigned at the end of the static initializer, after both string tables are set up.
   */
  private static final Logger LOG;

  /**
   * True when appContext equals the app context obtained by invoking a method on clientContext in
   * the constructor.
   */
  private final boolean isLocalSession;
  /**
   * The Boolean returned by a reflective call on clientContext that takes appContext as its
   * argument; fixed for the object's life.
   */
  private final boolean isRemoteUser;

  @NotNull
  private final Executor executor;

  @NotNull
  private X9 sessionState;

  @NotNull
  private final ApplicationInfoEx applicationInfo;

  /**
   * A LinkedHashMap keeps insertion order, so any list built by iterating it follows the order in
   * which names were first put.
   */
  private final Map<String, Boolean> flags = new LinkedHashMap<>();
  /**
   * The list returned by the reflective call made on this object during construction, stored as
   * returned.
   */
  private final List<y> pendingTips;
  /**
   * The Boolean result of a static reflective call given appContext and clientContext; evaluated
   * once in the constructor.
   */
  private final boolean isHeadless;

  public A(@NotNull com.intellij.ide.delayed.K appContext,
           @NotNull com.intellij.ide.delayed.M.a clientContext,
           @NotNull com.intellij.ide.async.V endpoint,
           @NotNull Executor executor,
           @NotNull long key,
           @NotNull X5 helpAction) {

    // Derives two keys from the caller's key by XOR, one passed on to the main constructor and one
    // to getApplicationInfo, so the caller never has to supply the application info itself.
    this(key ^ 0x5e6c91c1259L, appContext, clientContext, endpoint, executor, getApplicationInfo(key ^ 0x47564a8deac7L), helpAction);
  }

  /**
   * Package-level constructor that takes the application info explicitly; every reflective call
   * below gets its own key, derived from this key by XOR with a fixed constant.
   */
  A(@NotNull long key,
    @NotNull com.intellij.ide.delayed.K appContext,
    @NotNull com.intellij.ide.delayed.M.a clientContext,
    @NotNull com.intellij.ide.async.V endpoint,
    @NotNull Executor executor,
    @NotNull ApplicationInfoEx applicationInfo,
    @NotNull X5 helpAction) {
    // The superclass receives its own derived key, so it is fully built before any reflective call
    // here runs against this object.
    super(appContext, clientContext, endpoint, key ^ 0x42a339ec7027L, helpAction);
    try {
      // The method looked up for this number pair is invoked on clientContext, and its result is
      // cast to the app context type for the equality check below.
      Object[] contextArgs = com.jetbrains.codeWithMe.model.z.a(key ^ 0x503298317f00L);
      Method contextMethod = com.jetbrains.codeWithMe.model.z.d(2242212232666900373L, key);
      com.intellij.ide.delayed.K clientAppContext;
      try {
        clientAppContext = (com.intellij.ide.delayed.K) contextMethod.invoke(clientContext, contextArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException throws the exception raised inside the invoked
        // method itself, so callers see the same failure a direct call would give rather than a
        // reflection wrapper.
        throw e.getTargetException();
      }
      // equals rather than == is used, so two distinct but equal context objects still count as a
      // local session.
      this.isLocalSession = appContext.equals(clientAppContext);

      Object[] remoteArgs = com.jetbrains.codeWithMe.model.z.a(key ^ 0x50cda1bfe12L, appContext);
      Method remoteMethod = com.jetbrains.codeWithMe.model.z.d(2048836585977872566L, key);
      boolean remoteUser;
      try {
        // The result is cast to Boolean and unboxed; a null result would fail here with a
        // NullPointerException.
        remoteUser = (Boolean) remoteMethod.invoke(clientContext, remoteArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.isRemoteUser = remoteUser;

      this.executor = executor;
      // Built from the endpoint, clientContext and appContext and then stored on this object
      // through the accessor's set, before the tip collection and the refresh call run.
      X9 invoker = new X9(endpoint, key ^ 0x5382d2272561L, clientContext, appContext);
      com.jetbrains.codeWithMe.model.z.c(2044034559841616043L, key).set(this, invoker);
      this.applicationInfo = applicationInfo;

      // The argument order here (appContext, clientContext, derived key) is the order the
      // looked-up method expects; it is invoked on this object.
      Object[] tipsArgs = com.jetbrains.codeWithMe.model.z.a(appContext, clientContext, key ^ 0x4c28f6ff2942L);
      Method tipsMethod = com.jetbrains.codeWithMe.model.z.d(2044441749636301472L, key);
      List tips;
      try {
        tips = (List) tipsMethod.invoke(this, tipsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.pendingTips = tips;
      ((List) com.jetbrains.codeWithMe.model.z.c(2043764128313993244L, key).get(this)).forEach((Consumer<y>) tip -> {
        try {
          // The lambda uses its own fixed key instead of the constructor's key, because it derives
          // its own lookups independently of the enclosing call.
          long tipKey = 90866171048934L;
          Object flagMap = com.jetbrains.codeWithMe.model.z.c(-1061879886593986780L, tipKey).get(this);
          Object[] nameArgs = com.jetbrains.codeWithMe.model.z.d();
          Method nameMethod = com.jetbrains.codeWithMe.model.z.d(-1039919111973220643L, tipKey);
          Object name;
          try {
            // A no-argument call on each tip yields the key under which a false value is put, so
            // every listed tip starts out as not set.
            name = nameMethod.invoke(tip, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] putArgs = com.jetbrains.codeWithMe.model.z.a(name, Boolean.valueOf(false));
          Method putMethod = com.jetbrains.codeWithMe.model.z.d(-962241204663416236L, tipKey);
          try {
            putMethod.invoke(flagMap, putArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          // Consumer cannot throw checked exceptions, so rethrow lets any Throwable from the
          // reflective calls escape the forEach unchanged.
          throw rethrow(t);
        }
      });

      Object[] headlessArgs = com.jetbrains.codeWithMe.model.z.a(key ^ 0xf4f7770852aL, appContext, clientContext);
      Method headlessMethod = com.jetbrains.codeWithMe.model.z.d(2085704165241234835L, key);
      boolean headless;
      try {
        // Invoked with a null target, so the looked-up method must be static.
        headless = (Boolean) headlessMethod.invoke(null, headlessArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.isHeadless = headless;

      Object[] refreshArgs = com.jetbrains.codeWithMe.model.z.a(key ^ 0x767aef889be7L);
      Method refreshMethod = com.jetbrains.codeWithMe.model.z.d(2044366358694767053L, key);
      try {
        // Runs last, after every field this constructor sets has its value.
        refreshMethod.invoke(this, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Any Throwable from the steps above, checked or not, leaves the constructor as is through
      // rethrow.
      throw rethrow(t);
    }
  }

  /**
   * Sends three setting values, all through the same looked-up method with the same derived
   * settingKey; the values depend on one state sample and on boolean fields read from this object.
   */
  private void refresh(long key) {
    try {
      long settingKey = key ^ 0x3e71f8c94c14L;
      // Sampled once, so the second and third values are chosen under the same state.
      int state = R.i();
      Object firstSetting = com.jetbrains.codeWithMe.model.z.c(-8690787019841600468L, key).get(null);
      // The first value comes from a static call whose only argument is a value read from this
      // object.
      Object[] valueArgs = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(-8666158374789843973L, key).get(this));
      Method valueMethod = com.jetbrains.codeWithMe.model.z.d(-8700286375407601671L, key);
      Object firstValue;
      try {
        firstValue = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = com.jetbrains.codeWithMe.model.z.a(settingKey, firstSetting, firstValue);
      Method firstMethod = com.jetbrains.codeWithMe.model.z.d(-8870548294787629698L, key);
      try {
        firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      R secondSetting = (R) com.jetbrains.codeWithMe.model.z.c(-8666089801461190671L, key).get(null);
      // Read through the accessor as a primitive boolean; the same accessor is read again for the
      // third value.
      boolean enabled = com.jetbrains.codeWithMe.model.z.c(-8665613554614775851L, key).getBoolean(this);
      Integer secondValue;
      // With a non-zero state, enabled true gives 30 and false gives null; with state 0 it gives 1
      // or 0. For example state 0 and enabled false sends 0, while state 5 and enabled false sends
      // null.
      if (state != 0) {
        secondValue = enabled ? Integer.valueOf(30) : null;
      } else {
        secondValue = enabled ? 1 : 0;
      }
      Object[] secondArgs = com.jetbrains.codeWithMe.model.z.a(settingKey, secondSetting, secondValue);
      Method secondMethod = com.jetbrains.codeWithMe.model.z.d(-8870548294787629698L, key);
      try {
        secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      R thirdSetting = (R) com.jetbrains.codeWithMe.model.z.c(-8690731421333976759L, key).get(null);
      boolean thirdValue = com.jetbrains.codeWithMe.model.z.c(-8665613554614775851L, key).getBoolean(this);
      // The second boolean field is consulted only when the state is non-zero and the first read
      // was false; otherwise the third value equals the first read.
      if (state != 0 && !thirdValue) {
        thirdValue = com.jetbrains.codeWithMe.model.z.c(-8665546111252721817L, key).getBoolean(this);
      }
      Object[] thirdArgs = com.jetbrains.codeWithMe.model.z.a(settingKey, thirdSetting, Boolean.valueOf(thirdValue));
      Method thirdMethod = com.jetbrains.codeWithMe.model.z.d(-8870548294787629698L, key);
      try {
        thirdMethod.invoke(this, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Checks an item and fails fast if it is invalid, then collects the names of set flags, sends
   * one setting value and starts one of two connection calls chosen by the item's mode, returning
   * the future built from the connection's completion handler.
   */
  @Override
  public CompletionStage<Void> W() {
    try {
      long key = 60059450474681L;
      long itemKey = key ^ 0x52ab48dd0e89L;
      long checkKey = key ^ 0x6692b84dd5aL;
      // A 64-bit key is split into three call arguments: the top 16 bits become the short, the
      // next 16 bits the char and the low 32 bits the int. For example 0x0001_0002_0000_0003 gives
      // short 1, char 2 and int 3.
      int checkShort = (int) (checkKey >>> 48);
      // Shifting left by 16 and then right by 48 isolates bits 32 to 47; the char keeps them
      // unsigned, while the short above may turn negative.
      int checkChar = (int) (checkKey << 16 >>> 48);
      int checkInt = (int) (checkKey << 32 >>> 32);
      long settingKey = key ^ 0x82d06c6c9b3L;
      long modeKey = key ^ 0x409dec0f120dL;
      long defaultKey = key ^ 0x1f7525e046ffL;
      long connectKey = key ^ 0x26d6a550fee7L;
      int connectShort = (int) (connectKey >>> 48);
      int connectChar = (int) (connectKey << 16 >>> 48);
      int connectInt = (int) (connectKey << 32 >>> 32);

      Object[] itemArgs = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(215975860980603446L, key)
        .get(null), itemKey);
      Method itemMethod = com.jetbrains.codeWithMe.model.z.d(190137048696340711L, key);
      Object itemResult;
      try {
        // Invoked on this object with a static value and itemKey; the result is cast to z and used
        // both for the check and for the mode below.
        itemResult = itemMethod.invoke(this, itemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      z mainItem = (z) itemResult;

      Object[] invalidArgs = com.jetbrains.codeWithMe.model.z.a((short) checkShort, (char) checkChar, checkInt);
      Method invalidMethod = com.jetbrains.codeWithMe.model.z.d(180826655862715509L, key);
      boolean invalid;
      try {
        invalid = (Boolean) invalidMethod.invoke(mainItem, invalidArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the check is true, the message is logged as an error and an IllegalStateException is
      // thrown, so no connection is started and no future is returned.
      if (invalid) {
        // The slot and seed are built from constants plus the low 32 bits of the method key;
        // decrypt caches the result, so later calls get the same instance.
        String message = decrypt(-1372171830 - -9274, -1372171830 - 6048, (int) key);
        ((Logger) com.jetbrains.codeWithMe.model.z.c(152508475808070680L, key).get(null)).error(message);
        throw new IllegalStateException(message);
      }

      // Reads an object from this instance and runs entries, stream, filter, map and collect on it
      // reflectively, one step at a time, each result being the target of the next call.
      Object flagMap = com.jetbrains.codeWithMe.model.z.c(152020561898249339L, key).get(this);
      Object[] entrySetArgs = com.jetbrains.codeWithMe.model.z.d();
      Method entrySetMethod = com.jetbrains.codeWithMe.model.z.d(109994643071109709L, key);
      Object entries;
      try {
        entries = entrySetMethod.invoke(flagMap, entrySetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = com.jetbrains.codeWithMe.model.z.d();
      Method streamMethod = com.jetbrains.codeWithMe.model.z.d(182235623403604228L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(entries, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Keeps an entry only when its no-argument value call returns true; a null result would fail
      // when unboxed to the predicate's boolean.
      Object[] filterArgs = com.jetbrains.codeWithMe.model.z.a((Predicate<Map.Entry>) entry -> {
        try {
          long entryKey = 72093271825977L;
          Object[] entryArgs = com.jetbrains.codeWithMe.model.z.d();
          Method entryMethod = com.jetbrains.codeWithMe.model.z.d(-6955498995656370358L, entryKey);
          Object entryValue;
          try {
            entryValue = entryMethod.invoke(entry, entryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (Boolean) entryValue;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method filterMethod = com.jetbrains.codeWithMe.model.z.d(72187411681648388L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Maps each kept entry to a String through another no-argument call on the entry; a result
      // that is not a String fails the cast.
      Object[] mapArgs = com.jetbrains.codeWithMe.model.z.a((Function<Map.Entry, String>) entry -> {
        try {
          long entryKey = 42625481618427L;
          Object[] entryArgs = com.jetbrains.codeWithMe.model.z.d();
          Method entryMethod = com.jetbrains.codeWithMe.model.z.d(-5567889739943243167L, entryKey);
          Object entryValue;
          try {
            entryValue = entryMethod.invoke(entry, entryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return (String) entryValue;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method mapMethod = com.jetbrains.codeWithMe.model.z.d(182305265767905540L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] listArgs = com.jetbrains.codeWithMe.model.z.d();
      Method listMethod = com.jetbrains.codeWithMe.model.z.d(73003164795335251L, key);
      List enabledFlags;
      try {
        // The collected list is passed as an argument only in the non-default connection branch
        // below.
        enabledFlags = (List) listMethod.invoke(mapped, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object setting = com.jetbrains.codeWithMe.model.z.c(180988578439588518L, key).get(null);
      Object[] settingValueArgs = com.jetbrains.codeWithMe.model.z.d();
      Method settingValueMethod = com.jetbrains.codeWithMe.model.z.d(214063170901973233L, key);
      Object settingValue;
      try {
        // Invoked on null, so the looked-up method is static and takes no arguments; its result is
        // the value sent with the setting.
        settingValue = settingValueMethod.invoke(null, settingValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = com.jetbrains.codeWithMe.model.z.a(settingKey, setting, settingValue);
      Method updateMethod = com.jetbrains.codeWithMe.model.z.d(90719665163335897L, key);
      try {
        // This setting is sent before the mode is read, so it goes out even when the default
        // branch is chosen.
        updateMethod.invoke(this, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] modeArgs = com.jetbrains.codeWithMe.model.z.a(modeKey);
      Method modeMethod = com.jetbrains.codeWithMe.model.z.d(181085783324666295L, key);
      Object mode;
      try {
        mode = modeMethod.invoke(mainItem, modeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Compares by identity against a static value read through the accessor, so only that exact
      // instance selects the default branch.
      boolean useDefault = mode == (com.intellij.ide.async.K) com.jetbrains.codeWithMe.model.z.c(191433922847270662L, key).get(null);

      CompletableFuture future;
      // Locks on an object read from this instance, so the choice of connection call and the
      // attachment of the handler happen as one step for all threads locking the same object; the
      // handler itself runs later, outside this lock.
      synchronized ((com.intellij.ide.delayed.M.a) com.jetbrains.codeWithMe.model.z.c(215608360748068172L, key).get(this)) {
        CompletableFuture connection;
        // The default branch passes only a derived key and ignores the list of set flags.
        if (useDefault) {
          Object invoker = com.jetbrains.codeWithMe.model.z.c(152452493337190123L, key).get(this);
          Object[] connectArgs = com.jetbrains.codeWithMe.model.z.a(defaultKey);
          Method connectMethod = com.jetbrains.codeWithMe.model.z.d(213784581550704354L, key);
          try {
            connection = (CompletableFuture) connectMethod.invoke(invoker, connectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          Object invoker = com.jetbrains.codeWithMe.model.z.c(152452493337190123L, key).get(this);
          // The set-flag list sits between the short/char pair and the int from connectKey,
          // matching the argument order of the looked-up method.
          Object[] connectArgs = com.jetbrains.codeWithMe.model.z.a((short) connectShort, (char) connectChar, enabledFlags, connectInt);
          Method connectMethod = com.jetbrains.codeWithMe.model.z.d(213761841385127334L, key);
          try {
            connection = (CompletableFuture) connectMethod.invoke(invoker, connectArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Completion handler taking the response and the error. With a non-zero state and no error
        // it reports a status for the response, resets one setting and returns. With a non-zero
        // state and an error it reports a status for null and then also reports the error. With
        // state 0 it only makes the error report, even when error is null.
        Object[] handleArgs = com.jetbrains.codeWithMe.model.z.a((BiFunction<com.intellij.X.i.h, Throwable, Void>) (response, error) -> {
          try {
            long handlerKey = 60551783573500L;
            long reportKey = handlerKey ^ 0x9a0e77c2ef6L;
            long resetKey = handlerKey ^ 0x56cea14ed6f1L;
            long errorKey = handlerKey ^ 0x445fc363a45eL;
            int errorShort = (int) (errorKey >>> 48);
            int errorChar = (int) (errorKey << 16 >>> 48);
            int errorInt = (int) (errorKey << 32 >>> 32);
            // Sampled when the handler runs, not when W() is called, so the branch can differ from
            // the state seen at call time.
            int state = R.i();
            if (state != 0) {
              if (error == null) {
                Object status = com.jetbrains.codeWithMe.model.z.c(-1889821160356344349L, handlerKey).get(null);
                Object[] statusArgs = com.jetbrains.codeWithMe.model.z.a(response);
                Method statusMethod = com.jetbrains.codeWithMe.model.z.d(-1889481216159553219L, handlerKey);
                Object statusValue;
                try {
                  statusValue = statusMethod.invoke(null, statusArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] reportArgs = com.jetbrains.codeWithMe.model.z.a(reportKey, status, statusValue);
                Method reportMethod = com.jetbrains.codeWithMe.model.z.d(-1871442990706647140L, handlerKey);
                try {
                  reportMethod.invoke(this, reportArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The reset passes null as the value, after the status report for the same
                // response.
                Object[] resetArgs = com.jetbrains.codeWithMe.model.z.a(com.jetbrains.codeWithMe.model.z.c(-1892584016046593812L,
                  handlerKey).get(null), resetKey, null);
                Method resetMethod = com.jetbrains.codeWithMe.model.z.d(-1891710992244289906L, handlerKey);
                try {
                  resetMethod.invoke(this, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Returning here skips the error report for a successful completion when the state
                // is non-zero.
                return null;
              }
              Object status = com.jetbrains.codeWithMe.model.z.c(-1889821160356344349L, handlerKey).get(null);
              // With an error present, the status is computed from null instead of a response.
              Object[] statusArgs = com.jetbrains.codeWithMe.model.z.a(null);
              Method statusMethod = com.jetbrains.codeWithMe.model.z.d(-1889481216159553219L, handlerKey);
              Object statusValue;
              try {
                statusValue = statusMethod.invoke(null, statusArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] reportArgs = com.jetbrains.codeWithMe.model.z.a(reportKey, status, statusValue);
              Method reportMethod = com.jetbrains.codeWithMe.model.z.d(-1871442990706647140L, handlerKey);
              try {
                reportMethod.invoke(this, reportArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object errorSetting = com.jetbrains.codeWithMe.model.z.c(-1892584016046593812L, handlerKey).get(null);
            // The error is passed between the short/char pair and the int split from errorKey; it
            // may be null on the state-0 path.
            Object[] errorArgs = com.jetbrains.codeWithMe.model.z.a((short) errorShort, (char) errorChar, error, errorInt);
            Method errorMethod = com.jetbrains.codeWithMe.model.z.d(-1891735546931826491L, handlerKey);
            Object errorValue;
            try {
              errorValue = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] errorReportArgs = com.jetbrains.codeWithMe.model.z.a(reportKey, errorSetting, errorValue);
            Method errorReportMethod = com.jetbrains.codeWithMe.model.z.d(-1871442990706647140L, handlerKey);
            try {
              errorReportMethod.invoke(this, errorReportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The handler returns null on every path that does not throw.
            return null;
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, com.jetbrains.codeWithMe.model.z.c(152121360026455688L, key).get(this));
        // The handler is passed together with a second object read from this instance, and the
        // call is made on the connection future.
        Method handleMethod = com.jetbrains.codeWithMe.model.z.d(214034600385949204L, key);
        try {
          future = (CompletableFuture) handleMethod.invoke(connection, handleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // This is the future returned by the handle call, not the raw connection future.
      return future;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Uses the application's instance when an application exists; otherwise, only when the sampled
   * state is 0, it falls back to the shadow instance. With a non-zero state and no application,
   * the result is null.
   */
  private static ApplicationInfoEx getApplicationInfo(long key) {
    int state = R.X();
    // A null application means none is running yet, so ApplicationInfo.getInstance() is not called
    // in that case.
    boolean isInitialized = ApplicationManager.getApplication() != null;

    ApplicationInfo ai = null;
    if (isInitialized) {
      ai = ApplicationInfo.getInstance();
    }

    if (state == 0 && ai == null) {
      ai = ApplicationInfoImpl.getShadowInstance();
    }

    // The cast turns a null result into null rather than failing.
    return (ApplicationInfoEx) ai;
  }

  /**
   * Puts the name with the given value into the object read from this instance; flags are not
   * checked against the tip names put in the constructor.
   */
  @Override
  public void X(String name, boolean value, long key) {
    try {
      Object flagMap = com.jetbrains.codeWithMe.model.z.c(-7708711641675494558L, key).get(this);
      Object[] putArgs = com.jetbrains.codeWithMe.model.z.a(name, Boolean.valueOf(value));
      Method putMethod = com.jetbrains.codeWithMe.model.z.d(-7574147489957777902L, key);
      try {
        putMethod.invoke(flagMap, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Looks the name up in the object read from this instance; only a stored Boolean.TRUE counts, so
   * a missing name, a null or a false all return false.
   */
  @Override
  public boolean X(String name, long key) {
    try {
      Object flagMap = com.jetbrains.codeWithMe.model.z.c(3650216571873864911L, key).get(this);
      Object[] getArgs = com.jetbrains.codeWithMe.model.z.a(name);
      Method getMethod = com.jetbrains.codeWithMe.model.z.d(3550761236162757553L, key);
      Object value;
      try {
        value = getMethod.invoke(flagMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return Boolean.TRUE.equals(value);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Reads one boolean field of this object through the accessor; there is no fallback if the read
   * fails, as the failure goes through rethrow.
   */
  @Override
  public boolean X_3(long key) {
    try {
      return com.jetbrains.codeWithMe.model.z.c(8544393099693163821L, key).getBoolean(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Builds two tips: one whose text is formatted with a name derived from clientContext and
   * appContext, and one with no format arguments. It then returns an empty list, the two-tip pair,
   * or a list built from subscription data, depending on the sampled state, the sign of key and
   * two boolean fields of this object.
   */
  @NotNull
  private List collectTips(@NotNull com.intellij.ide.delayed.K appContext, @NotNull com.intellij.ide.delayed.M.a clientContext, long key) {
    try {
      // Split into short, char and int parts below for the call on clientContext; messageKey is
      // shared by both text lookups.
      long contextKey = key ^ 0x71af6590a11eL;
      int contextShort = (int) (contextKey >>> 48);
      int contextChar = (int) (contextKey << 16 >>> 48);
      int contextInt = (int) (contextKey << 32 >>> 32);
      long messageKey = key ^ 0x7799cb999b83L;
      int state = R.i();

      String subscriptionName = decrypt(1229829810 + (char) -30123, 1229829810 + 24586, (int) key);
      String subscriptionPattern = decrypt(1229829810 + (char) -30126, 1229829810 + (char) -27243, (int) key);
      Object[] subscriptionParams = new Object[1];
      // The appContext follows the split key parts; the String result becomes the sole format
      // argument of the first tip's text.
      Object[] contextArgs = com.jetbrains.codeWithMe.model.z.a((short) contextShort, (char) contextChar, contextInt, appContext);
      Method contextMethod = com.jetbrains.codeWithMe.model.z.d(3910395491806808078L, key);
      String contextName;
      try {
        contextName = (String) contextMethod.invoke(clientContext, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      subscriptionParams[0] = contextName;
      // Static call with a pattern, a key and an argument array of length one.
      Object[] subscriptionArgs = com.jetbrains.codeWithMe.model.z.a(subscriptionPattern, messageKey, subscriptionParams);
      Method subscriptionMethod = com.jetbrains.codeWithMe.model.z.d(3960559923632755254L, key);
      String subscriptionText;
      try {
        subscriptionText = (String) subscriptionMethod.invoke(null, subscriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      y subscriptionTip = new y(subscriptionName, subscriptionText);

      String commonName = decrypt(1229829810 + (char) -30125, -1229829810 + -(char) -28840, (int) key);
      Object[] commonArgs = com.jetbrains.codeWithMe.model.z.a(decrypt(1229829810 + (char) -30128, -1229829810 - 25899,
        (int) key), messageKey, new Object[0]);
      Method commonMethod = com.jetbrains.codeWithMe.model.z.d(3960559923632755254L, key);
      String commonText;
      try {
        commonText = (String) commonMethod.invoke(null, commonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      y commonTip = new y(commonName, commonText);

      // First boolean field; with state 0 it decides alone between returning the pair and reading
      // the subscription data.
      boolean flag = com.jetbrains.codeWithMe.model.z.c(3826006003667172720L, key).getBoolean(this);
      boolean useSelf = false;
      // With a non-zero state and the first field false, the second field is read; for a positive
      // key a false second field returns an empty list at once, and a true one forces the first
      // field to be read again below.
      if (state != 0) {
        boolean recheck = flag;
        if (!flag) {
          flag = com.jetbrains.codeWithMe.model.z.c(3826073876538080706L, key).getBoolean(this);
          if (key > 0L) {
            if (!flag) {
              Object[] emptyArgs = com.jetbrains.codeWithMe.model.z.d();
              Method emptyMethod = com.jetbrains.codeWithMe.model.z.d(3952452402937235640L, key);
              List empty;
              try {
                empty = (List) emptyMethod.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              return empty;
            }
            recheck = true;
          }
        }
        // For a key of zero or less, a recheck sets useSelf so that the subscription data is read
        // from this object; otherwise the first field is read again.
        if (recheck) {
          if (key <= 0L) {
            useSelf = true;
          } else {
            flag = com.jetbrains.codeWithMe.model.z.c(3826006003667172720L, key).getBoolean(this);
          }
        }
      }

      Object source = this;
      if (!useSelf) {
        // When the resolved flag is false, both tips go back as a pair, in the order subscription
        // tip then common tip.
        if (!flag) {
          Object[] pairArgs = com.jetbrains.codeWithMe.model.z.a(subscriptionTip, commonTip);
          Method pairMethod = com.jetbrains.codeWithMe.model.z.d(3825925220047182294L, key);
          List pair;
          try {
            pair = (List) pairMethod.invoke(null, pairArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return pair;
        }
        // Otherwise the subscription data is read from an ApplicationInfoEx value taken from this
        // object through the accessor.
        source = com.jetbrains.codeWithMe.model.z.c(3827871834553751277L, key).get(this);
      }

      Object formId = ((ApplicationInfoEx) source).getSubscriptionFormId();
      if (key < 0L) {
        return (List) formId;
      }
      // No subscription form id means no tips, and an empty list is returned.
      if (formId == null) {
        Object[] emptyArgs = com.jetbrains.codeWithMe.model.z.d();
        Method emptyMethod = com.jetbrains.codeWithMe.model.z.d(3952452402937235640L, key);
        List empty;
        try {
          empty = (List) emptyMethod.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return empty;
      }

      // Filled only when the state is non-zero: the subscription tip only if subscription tips are
      // available, and the common tip always. With state 0 this list stays empty.
      List<y> result = new ArrayList<>();
      boolean tipsAvailable = ((ApplicationInfoEx) com.jetbrains.codeWithMe.model.z.c(3827871834553751277L,
        key).get(this)).areSubscriptionTipsAvailable();
      if (state != 0) {
        if (tipsAvailable) {
          Object[] addArgs = com.jetbrains.codeWithMe.model.z.a(subscriptionTip);
          Method addMethod = com.jetbrains.codeWithMe.model.z.d(3952200838954934500L, key);
          try {
            addMethod.invoke(result, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] addArgs = com.jetbrains.codeWithMe.model.z.a(commonTip);
        Method addMethod = com.jetbrains.codeWithMe.model.z.d(3952200838954934500L, key);
        try {
          addMethod.invoke(result, addArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Encoded entries filled by the static initializer; each slot is decoded at most once by
   * decrypt.
   */
  private static final String[] encryptedStrings;
  /**
   * Decoded strings cached by slot; a null slot means not yet decoded.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encoded string table used by decrypt.
  static {
    // Holds 21 entries, the same length as the cache built below.
    String[] strings = new String[21];
    int count = 0;
    String packed = "";
    int limit = "".length();
    int chunk = '5';
    int position = -1;
    int shift = 97;
    boolean secondPart = false;
    // Each pass reads a chunk whose length is given by the character before it, decodes it and
    // stores it; once the first packed string runs out, the second is read with its own first
    // length and shift, and the loop ends after that one.
    while (true) {
      position++;
      char[] buffer = packed.substring(position, position + chunk).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with the position in the chunk modulo 7 and is XORed with the part's
        // shift, so equal characters at different positions decode differently.
        switch (index % 7) {
          case 0:
            mask = 111;
            break;
          case 1:
            mask = 106;
            break;
          case 2:
            mask = 87;
            break;
          case 3:
            mask = 111;
            break;
          case 4:
            mask = 46;
            break;
          case 5:
            mask = 11;
            break;
          default:
            mask = 40;
            break;
        }
        buffer[index] = (char) (buffer[index] ^ (shift ^ mask));
        index++;
      } while (index < buffer.length);
      // Interning lets equal decoded strings share one instance.
      strings[count++] = new String(buffer).intern();
      // The next chunk length is the character right after the current chunk; passing the limit
      // ends the part.
      if ((position += chunk) < limit) {
        chunk = packed.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      limit = "".length();
      chunk = '\u0015';
      position = -1;
      shift = 16;
      secondPart = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[21];
    // LOG is set only after the string tables exist.
    LOG = Logger.getInstance(A.class);
  }

  // Decodes the string in the slot derived from the arguments and caches it.
  private static String decrypt(int index, int seed, int key) {
    // Only the low 16 bits of the XOR select the slot, so callers that pass different index and
    // key values can reach the same entry.
    int slot = (index ^ key ^ 0x76bd) & 0xffff;
    // Decoding runs only on the first request for a slot; later calls return the cached string.
    if (decryptedStrings[slot] == null) {
      char[] buffer = encryptedStrings[slot].toCharArray();
      int shift;
      // The shift is chosen from the low byte of the entry's first character through the fixed
      // table, with one value for every byte 0 to 255.
      switch (buffer[0] & 0xff) {
        case 0: shift = 76; break;     case 1: shift = 177; break;    case 2: shift = 138; break;    case 3: shift = 160; break;
        case 4: shift = 111; break;    case 5: shift = 34; break;     case 6: shift = 223; break;    case 7: shift = 86; break;
        case 8: shift = 84; break;     case 9: shift = 254; break;    case 10: shift = 38; break;    case 11: shift = 165; break;
        case 12: shift = 142; break;   case 13: shift = 63; break;    case 14: shift = 247; break;   case 15: shift = 81; break;
        case 16: shift = 22; break;    case 17: shift = 79; break;    case 18: shift = 192; break;   case 19: shift = 205; break;
        case 20: shift = 144; break;   case 21: shift = 166; break;   case 22: shift = 89; break;    case 23: shift = 78; break;
        case 24: shift = 218; break;   case 25: shift = 31; break;    case 26: shift = 64; break;    case 27: shift = 203; break;
        case 28: shift = 125; break;   case 29: shift = 186; break;   case 30: shift = 215; break;   case 31: shift = 2; break;
        case 32: shift = 181; break;   case 33: shift = 67; break;    case 34: shift = 59; break;    case 35: shift = 51; break;
        case 36: shift = 201; break;   case 37: shift = 82; break;    case 38: shift = 224; break;   case 39: shift = 24; break;
        case 40: shift = 83; break;    case 41: shift = 123; break;   case 42: shift = 161; break;   case 43: shift = 13; break;
        case 44: shift = 8; break;     case 45: shift = 148; break;   case 46: shift = 212; break;   case 47: shift = 121; break;
        case 48: shift = 220; break;   case 49: shift = 195; break;   case 50: shift = 9; break;     case 51: shift = 225; break;
        case 52: shift = 217; break;   case 53: shift = 109; break;   case 54: shift = 232; break;   case 55: shift = 179; break;
        case 56: shift = 36; break;    case 57: shift = 97; break;    case 58: shift = 162; break;   case 59: shift = 66; break;
        case 60: shift = 110; break;   case 61: shift = 127; break;   case 62: shift = 65; break;    case 63: shift = 230; break;
        case 64: shift = 243; break;   case 65: shift = 143; break;   case 66: shift = 88; break;    case 67: shift = 41; break;
        case 68: shift = 20; break;    case 69: shift = 107; break;   case 70: shift = 115; break;   case 71: shift = 131; break;
        case 72: shift = 200; break;   case 73: shift = 14; break;    case 74: shift = 98; break;    case 75: shift = 7; break;
        case 76: shift = 119; break;   case 77: shift = 87; break;    case 78: shift = 62; break;    case 79: shift = 152; break;
        case 80: shift = 191; break;   case 81: shift = 252; break;   case 82: shift = 219; break;   case 83: shift = 43; break;
        case 84: shift = 108; break;   case 85: shift = 249; break;   case 86: shift = 209; break;   case 87: shift = 234; break;
        case 88: shift = 204; break;   case 89: shift = 118; break;   case 90: shift = 47; break;    case 91: shift = 236; break;
        case 92: shift = 4; break;     case 93: shift = 253; break;   case 94: shift = 60; break;    case 95: shift = 198; break;
        case 96: shift = 0; break;     case 97: shift = 15; break;    case 98: shift = 32; break;    case 99: shift = 91; break;
        case 100: shift = 93; break;   case 101: shift = 57; break;   case 102: shift = 54; break;   case 103: shift = 16; break;
        case 104: shift = 170; break;  case 105: shift = 150; break;  case 106: shift = 251; break;  case 107: shift = 92; break;
        case 108: shift = 124; break;  case 109: shift = 90; break;   case 110: shift = 155; break;  case 111: shift = 196; break;
        case 112: shift = 102; break;  case 113: shift = 199; break;  case 114: shift = 187; break;  case 115: shift = 228; break;
        case 116: shift = 1; break;    case 117: shift = 207; break;  case 118: shift = 95; break;   case 119: shift = 21; break;
        case 120: shift = 163; break;  case 121: shift = 159; break;  case 122: shift = 42; break;   case 123: shift = 40; break;
        case 124: shift = 197; break;  case 125: shift = 211; break;  case 126: shift = 26; break;   case 127: shift = 33; break;
        case 128: shift = 238; break;  case 129: shift = 169; break;  case 130: shift = 189; break;  case 131: shift = 222; break;
        case 132: shift = 242; break;  case 133: shift = 39; break;   case 134: shift = 46; break;   case 135: shift = 101; break;
        case 136: shift = 233; break;  case 137: shift = 239; break;  case 138: shift = 175; break;  case 139: shift = 3; break;
        case 140: shift = 80; break;   case 141: shift = 23; break;   case 142: shift = 27; break;   case 143: shift = 70; break;
        case 144: shift = 185; break;  case 145: shift = 129; break;  case 146: shift = 12; break;   case 147: shift = 245; break;
        case 148: shift = 146; break;  case 149: shift = 248; break;  case 150: shift = 103; break;  case 151: shift = 208; break;
        case 152: shift = 227; break;  case 153: shift = 182; break;  case 154: shift = 214; break;  case 155: shift = 30; break;
        case 156: shift = 37; break;   case 157: shift = 17; break;   case 158: shift = 120; break;  case 159: shift = 44; break;
        case 160: shift = 240; break;  case 161: shift = 45; break;   case 162: shift = 122; break;  case 163: shift = 213; break;
        case 164: shift = 250; break;  case 165: shift = 61; break;   case 166: shift = 71; break;   case 167: shift = 164; break;
        case 168: shift = 180; break;  case 169: shift = 49; break;   case 170: shift = 206; break;  case 171: shift = 96; break;
        case 172: shift = 183; break;  case 173: shift = 105; break;  case 174: shift = 171; break;  case 175: shift = 130; break;
        case 176: shift = 19; break;   case 177: shift = 75; break;   case 178: shift = 48; break;   case 179: shift = 10; break;
        case 180: shift = 151; break;  case 181: shift = 145; break;  case 182: shift = 69; break;   case 183: shift = 173; break;
        case 184: shift = 231; break;  case 185: shift = 237; break;  case 186: shift = 229; break;  case 187: shift = 50; break;
        case 188: shift = 85; break;   case 189: shift = 226; break;  case 190: shift = 114; break;  case 191: shift = 5; break;
        case 192: shift = 56; break;   case 193: shift = 11; break;   case 194: shift = 137; break;  case 195: shift = 113; break;
        case 196: shift = 55; break;   case 197: shift = 116; break;  case 198: shift = 190; break;  case 199: shift = 167; break;
        case 200: shift = 35; break;   case 201: shift = 132; break;  case 202: shift = 25; break;   case 203: shift = 168; break;
        case 204: shift = 255; break;  case 205: shift = 172; break;  case 206: shift = 18; break;   case 207: shift = 117; break;
        case 208: shift = 126; break;  case 209: shift = 100; break;  case 210: shift = 176; break;  case 211: shift = 52; break;
        case 212: shift = 157; break;  case 213: shift = 241; break;  case 214: shift = 72; break;   case 215: shift = 135; break;
        case 216: shift = 29; break;   case 217: shift = 106; break;  case 218: shift = 141; break;  case 219: shift = 193; break;
        case 220: shift = 94; break;   case 221: shift = 139; break;  case 222: shift = 246; break;  case 223: shift = 77; break;
        case 224: shift = 221; break;  case 225: shift = 128; break;  case 226: shift = 58; break;   case 227: shift = 133; break;
        case 228: shift = 158; break;  case 229: shift = 194; break;  case 230: shift = 178; break;  case 231: shift = 147; break;
        case 232: shift = 134; break;  case 233: shift = 6; break;    case 234: shift = 140; break;  case 235: shift = 154; break;
        case 236: shift = 202; break;  case 237: shift = 244; break;  case 238: shift = 235; break;  case 239: shift = 156; break;
        case 240: shift = 112; break;  case 241: shift = 188; break;  case 242: shift = 53; break;   case 243: shift = 184; break;
        case 244: shift = 74; break;   case 245: shift = 216; break;  case 246: shift = 174; break;  case 247: shift = 136; break;
        case 248: shift = 104; break;  case 249: shift = 28; break;   case 250: shift = 99; break;   case 251: shift = 73; break;
        case 252: shift = 210; break;  case 253: shift = 68; break;   case 254: shift = 149; break;
        default:
          shift = 153;
          break;
      }
      // Both starting keys come from seed XOR key: the low byte for even positions and the second
      // byte for odd positions.
      int mixed = seed ^ key;
      // Subtracting the shift and adding 256 when the result is negative keeps the key in 0 to
      // 255. For example a low byte of 0x34 with shift 0x10 gives 0x24, and a low byte of 0x05
      // with shift 0x10 gives -11 + 256 = 245.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys, so each character's result depends on
      // the earlier characters of the same parity.
      for (int i = 0; i < buffer.length; i++) {
        if (i % 2 == 0) {
          buffer[i] = (char) (buffer[i] ^ evenKey);
          // The running key is rotated right by 3 within 8 bits and then XORed with the character
          // just decoded. For example 0x24 rotates to 0x84, and XOR with a decoded 0x41 gives 0xC5
          // for the next even position.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ buffer[i]) & 0xff;
        } else {
          buffer[i] = (char) (buffer[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ buffer[i]) & 0xff;
        }
      }
      // The result is interned before it is cached, so every caller gets the same instance for a
      // slot.
      decryptedStrings[slot] = new String(buffer).intern();
    }
    return decryptedStrings[slot];
  }

  /**
   * Throws any Throwable without declaring it, because the unchecked cast to T is erased at run
   * time; the RuntimeException return type lets callers write throw rethrow(t) so the compiler
   * sees that path end, though the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
