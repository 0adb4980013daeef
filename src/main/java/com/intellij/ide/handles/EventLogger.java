/*
 * Builds statistics event-log records and routes almost every step through ReflectionHelper, which
 * resolves Methods and Fields from a numeric id and a long key. Each public log method derives
 * sub-keys, either by XOR-ing a long argument or by packing a short, a char and an int into one
 * long. It then gets a starting object from a method of this instance, chains value-adding calls
 * onto it, turns the result into a payload, and passes event id, payload and a final key to
 * another method of this instance. Fields typed PendingHandle and EventSink are stored, used and
 * cleared by the register, flush and reset methods, and the static mode guards each of those
 * steps. Error texts come from a static table that is filled at class load and decoded lazily.
 */
package com.intellij.ide.handles;

import com.intellij.ide.delayed.ActionItem;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances hold a construction-time long, an int read at construction, and two volatile slots.
 * The mode in _mode is static, so one setMode call changes the guard seen by every instance at
 * once.
 */
public class EventLogger {

  /**
   * Assigned once in the constructor from the long returned by a static no-argument call. Being
   * final, it is fixed for the life of the instance.
   */
  private final long createdAt;
  /**
   * Assigned once in the constructor from the int that a no-argument call returns when invoked on
   * the value of a static field.
   */
  protected final int level;

  /**
   * Volatile, so a reference written by one thread is seen by other threads without extra locking.
   * The methods below reach their PendingHandle-typed field only through ReflectionHelper.field.
   */
  protected volatile PendingHandle pendingHandle;
  /**
   * Volatile for the same reason. initSink writes an EventSink-typed field, and flushSink,
   * notifySink, dispatchSink and resetSinkIfSet read it and, in the last case, clear it.
   */
  protected volatile EventSink sink;
  private static final AtomicInteger sequence = new AtomicInteger(0);

  /**
   * Runs two reflective steps in a fixed order: first the timestamp, then the int read from a
   * static object. If either step throws, no instance is created and the exception reaches the
   * caller unchanged.
   */
  EventLogger() {
    try {
      long key = 31621254403929L;
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(-3016764069764373566L, key);
      long time;
      try {
        // The receiver is null, so the resolved method must be static; Method.invoke throws
        // NullPointerException for an instance method with a null receiver. The unboxing cast
        // needs a Long result.
        time = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException makes callers see the exception the invoked code
        // threw, not the reflection wrapper. Every reflective call in this class repeats this
        // step.
        throw e.getTargetException();
      }
      this.createdAt = time;
      // Field.get(null) reads a static field, and the value becomes the receiver of the next call.
      Object source = ReflectionHelper.field(-3061837283086614595L, key).get(null);
      Object[] args1 = ReflectionHelper.noArgs();
      Method method1 = ReflectionHelper.method(-3061337389447667401L, key);
      int value;
      try {
        value = (Integer) method1.invoke(source, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.level = value;
    } catch (Throwable thrown) {
      // sneakyThrow rethrows the same Throwable, checked or not, without wrapping it. The
      // constructor can therefore fail with a checked exception it does not declare.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Wraps id.log(list) in a Runnable and hands it, with a derived key, to a static method, so the
   * logging runs whenever that method runs the Runnable. The lambda captures the list reference,
   * so changes made to the list before that point appear in the logged event.
   */
  protected void logVarargEvent(VarargEventId id, List list, long key) {
    try {
      // XOR with a constant turns the caller's key into the key passed along with the Runnable.
      // The same caller key still resolves the method on the next line.
      Object[] args = ReflectionHelper.args((Runnable) () -> id.log(list), key ^ 0x22ed36e8bc80L);
      Method method = ReflectionHelper.method(-2013053339453985035L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  protected ResultListener buildEvent(long key) {
    try {
      long subkey = key ^ 0x6d26de41d6e0L;
      try {
        ResultListener resultListener = new ResultListener();
        // getInt(this) reads an int field of this instance; Field.getInt throws
        // IllegalArgumentException if the field cannot be read as an int. The value is boxed,
        // because reflective arguments travel as an Object array.
        Object[] args = ReflectionHelper.args(subkey, ReflectionHelper.field(-1964882820720350473L, key).get(null),
                                              Integer.valueOf(ReflectionHelper.field(-1964712555216541552L, key).getInt(this)));
        Method method = ReflectionHelper.method(-1964672148590733484L, key);
        Object populated;
        try {
          // The object returned by this call, not resultListener itself, becomes the receiver of
          // the second add. The chain therefore depends on each call returning the object to
          // extend.
          populated = method.invoke(resultListener, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField field = (EventField) ReflectionHelper.field(-1964802693568193871L, key).get(null);
        Object[] args1 = ReflectionHelper.noArgs();
        Method method1 = ReflectionHelper.method(-1793709785700478213L, key);
        long now;
        try {
          // Static no-argument call whose Long result is the current reading for the elapsed-time
          // value.
          now = (Long) method1.invoke(null, args1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] args2 = ReflectionHelper.args(subkey, field,
                                               Long.valueOf(now - ReflectionHelper.field(-1964584089566946443L, key).getLong(this)));
        // Same method id as the first add, so both values go through one adding method with the
        // same sub-key.
        Method method2 = ReflectionHelper.method(-1964672148590733484L, key);
        ResultListener result;
        try {
          result = (ResultListener) method2.invoke(populated, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The null result is checked only when the key is positive. With a key of zero or less, a
        // null from the chain is returned as it is, despite the @NotNull annotation.
        if (key > 0L && result == null) {
          // The static call receives the integer 0 and its return value is ignored. Any exception
          // it throws ends buildEvent before the return.
          Object[] args3 = ReflectionHelper.args(0);
          Method method3 = ReflectionHelper.method(-1964499844012824117L, key);
          try {
            method3.invoke(null, args3);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        // unwrapState returns the same exception, so an IllegalStateException from the chain
        // propagates unchanged.
        throw unwrapState(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void recordCounter(short category, char signal, int count) {
    try {
      // Packs three values into one long. The category sits in bits 48 to 63, the signal in bits
      // 32 to 47 (shifted up 48 then logically down 16), and the count in bits 0 to 31. The count
      // is shifted up 32 then logically down 32, which stops a negative count from spreading sign
      // bits. For example, 1, 2 and 3 give 0x0001000200000003, and a count of -1 fills only the
      // low 32 bits with ones.
      long key = ((long) category << 48)
                 | ((((long) signal << 48) >>> 16))
                 | (((long) count << 32) >>> 32);
      // The packed key is XOR-ed with a 48-bit constant before being passed, so the category bits
      // stay as packed while the lower bits change. The packed key itself resolves the method.
      Object[] args = ReflectionHelper.args(key ^ 0x3119c01e8900L);
      Method method = ReflectionHelper.method(-5887796094642679235L, key);
      try {
        // Static call; recordCounter returns nothing and relies only on this call's side effects.
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Records three booleans in the order alpha, gamma, delta. beta is not logged as a value; it
   * supplies every sub-key and every helper lookup key.
   */
  public void logBooleanFlags(boolean alpha, long beta, boolean gamma, boolean delta) {
    try {
      long subkey1 = beta ^ 0x512420dc95b5L;
      long subkey2 = beta ^ 0x3c02fe9d4355L;
      long subkey3 = beta ^ 0xb11882033abL;
      // Unpacks a long into a short, a char and an int with the inverse of the packing in
      // recordCounter. For example, 0x0001000200000003 gives 1, 2 and 3. The int uses a logical
      // shift, so its top bit becomes its sign.
      short category = (short) (subkey3 >>> 48);
      char signal = (char) (subkey3 << 16 >>> 48);
      int count = (int) (subkey3 << 32 >>> 32);
      // Final key handed to the last call along with the event id and payload.
      long flags = beta ^ 0x248b3dbd9635L;
      Object[] args = ReflectionHelper.args(subkey1);
      Method method = ReflectionHelper.method(8145040310311365249L, beta);
      Object listener;
      try {
        // Start of the chain: a method on this instance takes the first sub-key and returns the
        // object that the boolean adds build on.
        listener = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each add passes the shared second sub-key, a static field value read with get(null), and a
      // boxed boolean. All three adds resolve the same method id, so only the static field and the
      // flag differ.
      Object[] args1 = ReflectionHelper.args(subkey2, ReflectionHelper.field(8145184179839993255L, beta).get(null), Boolean.valueOf(alpha));
      Method method1 = ReflectionHelper.method(8145116387782279905L, beta);
      Object listener1;
      try {
        // Each add is invoked on the previous add's result, so the three calls must run in this
        // order to build one chained object.
        listener1 = method1.invoke(listener, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(subkey2, ReflectionHelper.field(8144840936643413965L, beta).get(null), Boolean.valueOf(gamma));
      Method method2 = ReflectionHelper.method(8145116387782279905L, beta);
      Object listener2;
      try {
        listener2 = method2.invoke(listener1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(subkey2, ReflectionHelper.field(8144784703498705878L, beta).get(null), Boolean.valueOf(delta));
      Method method3 = ReflectionHelper.method(8145116387782279905L, beta);
      Object listener3;
      try {
        listener3 = method3.invoke(listener2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(category, signal, count);
      Method method4 = ReflectionHelper.method(8144940390091506202L, beta);
      List eventPayload;
      try {
        // The short, char and int unpacked earlier go to a call that returns the payload. The cast
        // throws ClassCastException if that call returns anything other than a List.
        eventPayload = (List) method4.invoke(listener3, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(ReflectionHelper.field(8145732836003295333L, beta).get(null), eventPayload, flags);
      Method method5 = ReflectionHelper.method(8145622624735761609L, beta);
      try {
        // The last call goes to this instance with a static field value, the payload and the final
        // key. Its return value is ignored.
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs category, signal and count the same way recordCounter does, even though count comes
   * after flag1 in the parameter list. The packed key is then split into sub-keys, and flag1 and
   * flag2 are added in that order.
   */
  public void logFlaggedEvent(short category, char signal, boolean flag1, int count, boolean flag2) {
    try {
      long key = ((long) category << 48)
                 | ((((long) signal << 48) >>> 16))
                 | (((long) count << 32) >>> 32);
      long subkey1 = key ^ 0x702b86c03086L;
      long subkey2 = key ^ 0x1d0d5881e666L;
      long subkey3 = key ^ 0x2a1e2e3c9698L;
      // The third sub-key is unpacked into the short, char and int that the payload call receives.
      // The packed input values are not passed on directly.
      short cat2 = (short) (subkey3 >>> 48);
      char sig2 = (char) (subkey3 << 16 >>> 48);
      int cnt2 = (int) (subkey3 << 32 >>> 32);
      long flags = key ^ 0x5849ba13306L;
      Object[] args = ReflectionHelper.args(subkey1);
      Method method = ReflectionHelper.method(-3153682963686486094L, key);
      Object listener;
      try {
        listener = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both flag adds share the second sub-key and the same method id, and differ only in the
      // static field value that precedes the boolean.
      Object[] args1 = ReflectionHelper.args(subkey2, ReflectionHelper.field(-3154314727257724181L, key).get(null), Boolean.valueOf(flag1));
      Method method1 = ReflectionHelper.method(-3154097278132328494L, key);
      Object listener1;
      try {
        listener1 = method1.invoke(listener, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(subkey2, ReflectionHelper.field(-3168738798177647319L, key).get(null), Boolean.valueOf(flag2));
      Method method2 = ReflectionHelper.method(-3154097278132328494L, key);
      Object listener2;
      try {
        listener2 = method2.invoke(listener1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(cat2, sig2, cnt2);
      Method method3 = ReflectionHelper.method(-3153780680719177943L, key);
      List eventPayload;
      try {
        eventPayload = (List) method3.invoke(listener2, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(ReflectionHelper.field(-3168814157673373585L, key).get(null), eventPayload, flags);
      Method method4 = ReflectionHelper.method(-3154717039933902342L, key);
      try {
        // The final call uses a static field value as the event id, the List payload, and the key
        // derived at the top.
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Records one boolean. The event id is read from a static field before the chain starts, so a
   * failed field read stops the method before any call is made on this instance.
   */
  public void logSimpleEvent(boolean value, long key) {
    try {
      long subkey1 = key ^ 0x2998422c6c97L;
      long subkey2 = key ^ 0x44be9c6dba77L;
      long subkey3 = key ^ 0x73adead0ca89L;
      short category = (short) (subkey3 >>> 48);
      char signal = (char) (subkey3 << 16 >>> 48);
      int count = (int) (subkey3 << 32 >>> 32);
      long flags = key ^ 0x5c375f4d6f17L;
      Object eventId = ReflectionHelper.field(-8640171915089480427L, key).get(null);
      Object[] args = ReflectionHelper.args(subkey1);
      Method method = ReflectionHelper.method(-8634940083609775197L, key);
      Object listener;
      try {
        listener = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The value is boxed and paired with a static field value and the second sub-key, in the
      // same argument shape as the other boolean adds.
      Object[] args1 = ReflectionHelper.args(subkey2, ReflectionHelper.field(-8640281394021787628L, key).get(null), Boolean.valueOf(value));
      Method method1 = ReflectionHelper.method(-8634741274315244605L, key);
      Object listener1;
      try {
        listener1 = method1.invoke(listener, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(category, signal, count);
      Method method2 = ReflectionHelper.method(-8634846764654773448L, key);
      Object eventPayload;
      try {
        // Unlike the methods above, the payload here is kept as an Object and not cast to List
        // before it is passed on.
        eventPayload = method2.invoke(listener1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(eventId, eventPayload, flags);
      Method method3 = ReflectionHelper.method(-8635256311791850005L, key);
      try {
        // Event id, payload and the final key go to a method on this instance; any exception from
        // it propagates through sneakyThrow.
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds its lookup key from category, signal and count, then records a single boolean flag. The
   * parameter order differs from logFlaggedEvent, but the packing is the same.
   */
  public void logEventWithFlag(short category, boolean flag, char signal, int count) {
    try {
      long key = ((long) category << 48)
                 | ((((long) signal << 48) >>> 16))
                 | (((long) count << 32) >>> 32);
      long subkey1 = key ^ 0x1cc90dd087feL;
      long subkey2 = key ^ 0x71efd391511eL;
      long subkey3 = key ^ 0x46fca52c21e0L;
      short cat2 = (short) (subkey3 >>> 48);
      char sig2 = (char) (subkey3 << 16 >>> 48);
      int cnt2 = (int) (subkey3 << 32 >>> 32);
      long flags = key ^ 0x696610b1847eL;
      Object[] args = ReflectionHelper.args(subkey1);
      Method method = ReflectionHelper.method(7152757373370939594L, key);
      Object listener;
      try {
        listener = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Adds the flag with the second sub-key and a static field value.
      Object[] args1 = ReflectionHelper.args(subkey2, ReflectionHelper.field(7152503692270409708L, key).get(null), Boolean.valueOf(flag));
      Method method1 = ReflectionHelper.method(7152290007824584874L, key);
      Object listener1;
      try {
        listener1 = method1.invoke(listener, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(cat2, sig2, cnt2);
      Method method2 = ReflectionHelper.method(7152817698281279569L, key);
      List eventPayload;
      try {
        eventPayload = (List) method2.invoke(listener1, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(7151926258883219528L, key).get(null), eventPayload, flags);
      Method method3 = ReflectionHelper.method(7151818958927988354L, key);
      try {
        // The payload is checked as a List before this final call.
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Records a resolved target and an optional handle result. A null target triggers a static call
   * with code 1 before anything is built; a null handle is passed along without a check.
   */
  public void logEventForSession(@NotNull ResolvedTarget target, @Nullable HandleResult handle, long key) {
    try {
      long subKey1 = key ^ 0x745a5e0d2bdL;
      long subKey2 = key ^ 0x6a637ba1045dL;
      long subKey3 = key ^ 0x5d700d1c74a3L;
      short cat1 = (short) (subKey3 >>> 48);
      char sig1 = (char) (subKey3 << 16 >>> 48);
      int cnt1 = (int) (subKey3 << 32 >>> 32);
      long key4 = key ^ 0x72eab881d13dL;
      try {
        // @NotNull is only an annotation and does not stop null at run time, so the explicit check
        // is what reacts to a null target. formatAndThrow's cases 1 to 6 cover the codes that
        // these null checks pass.
        if (target == null) {
          Object[] args = ReflectionHelper.args(1);
          Method method = ReflectionHelper.method(3891592254593104758L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        // An IllegalStateException raised by the check's call is rethrown unchanged through
        // unwrapState.
        throw unwrapState(e);
      }
      Object eventId = ReflectionHelper.field(3908097605193083136L, key).get(null);
      Object[] args = ReflectionHelper.args(subKey1);
      Method method = ReflectionHelper.method(3891296323070389641L, key);
      Object listener1;
      try {
        listener1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The target is added first and the handle second, both through the same method id with the
      // second sub-key.
      Object[] args1 = ReflectionHelper.args(subKey2, ReflectionHelper.field(3908024857543567474L, key).get(null), target);
      Method method1 = ReflectionHelper.method(3891411699487835625L, key);
      Object listener2;
      try {
        listener2 = method1.invoke(listener1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // handle may be null and is added as it is.
      Object[] args2 = ReflectionHelper.args(subKey2, ReflectionHelper.field(3891779936775071807L, key).get(null), handle);
      Method method2 = ReflectionHelper.method(3891411699487835625L, key);
      Object finalListener;
      try {
        finalListener = method2.invoke(listener2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(cat1, sig1, cnt1);
      Method method3 = ReflectionHelper.method(3891376434892932370L, key);
      Object eventPayload;
      try {
        eventPayload = method3.invoke(finalListener, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(eventId, eventPayload, key4);
      Method method4 = ReflectionHelper.method(3892032564696634305L, key);
      try {
        // key4, XOR-ed from the caller's key, goes to the final call as its trailing key.
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same structure as logEventForSession, but with only the resolved target added; a null target
   * triggers the static call with code 2.
   */
  public void logCheckedEvent(@NotNull ResolvedTarget resolvedTarget, long key) {
    try {
      long subKey1 = key ^ 0x6547f609310aL;
      long subKey2 = key ^ 0x8612848e7eaL;
      long subKey3 = key ^ 0x3f725ef59714L;
      short cat1 = (short) (subKey3 >>> 48);
      char sig1 = (char) (subKey3 << 16 >>> 48);
      int cnt1 = (int) (subKey3 << 32 >>> 32);
      long key4 = key ^ 0x10e8eb68328aL;
      try {
        if (resolvedTarget == null) {
          Object[] args = ReflectionHelper.args(2);
          Method method = ReflectionHelper.method(-3047014403694716735L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      Object eventId = ReflectionHelper.field(-3059082054720179612L, key).get(null);
      Object[] args = ReflectionHelper.args(subKey1);
      Method method = ReflectionHelper.method(-3046743001670021570L, key);
      Object listener1;
      try {
        listener1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The only value added to the chain is the target, paired with a static field value.
      Object[] args1 = ReflectionHelper.args(subKey2, ReflectionHelper.field(-3059221896858039355L, key).get(null), resolvedTarget);
      Method method1 = ReflectionHelper.method(-3047124605124975010L, key);
      Object listener2;
      try {
        listener2 = method1.invoke(listener1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(cat1, sig1, cnt1);
      Method method2 = ReflectionHelper.method(-3046808008224446811L, key);
      Object eventPayload;
      try {
        eventPayload = method2.invoke(listener2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(eventId, eventPayload, key4);
      Method method3 = ReflectionHelper.method(-3047770376712540042L, key);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The first, second and last parameters are packed into subKey1. subKey1 then serves both as the
   * source of every derived key and as the lookup key for every helper call, while target and
   * handle are added as values. A null target triggers code 3.
   */
  public void logTypedEvent(@NotNull short category,
                            @Nullable
                            char signal,
                            @NotNull
                            ResolvedTarget target,
                            @Nullable
                            HandleResult handle,
                            int count) {
    try {
      long subKey1 = ((long) category << 48) |
                     ((((long) signal << 48) >>> 16)) |
                     (((long) count << 32) >>> 32);
      // Every later key is subKey1 XOR-ed with its own constant, so changing any of category,
      // signal or count changes every derived key.
      long subKey2 = subKey1 ^ 0x3b85c28808f1L;
      long subKey3 = subKey1 ^ 0x56a31cc9de11L;
      long subKey4 = subKey1 ^ 0x61b06a74aeefL;
      short cat1 = (short) (subKey4 >>> 48);
      char sig1 = (char) (subKey4 << 16 >>> 48);
      int cnt1 = (int) (subKey4 << 32 >>> 32);
      long key5 = subKey1 ^ 0x4e2adfe90b71L;
      try {
        if (target == null) {
          Object[] args = ReflectionHelper.args(3);
          Method method = ReflectionHelper.method(-1419326260898291398L, subKey1);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      Object eventId = ReflectionHelper.field(-1409375663411243824L, subKey1).get(null);
      Object[] args = ReflectionHelper.args(subKey2);
      Method method = ReflectionHelper.method(-1419595251272894523L, subKey1);
      Object listener1;
      try {
        listener1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(subKey3, ReflectionHelper.field(-1409579238604983746L, subKey1).get(null), target);
      Method method1 = ReflectionHelper.method(-1419427099433934939L, subKey1);
      Object listener2;
      try {
        listener2 = method1.invoke(listener1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Second add on the same method id; handle may be null.
      Object[] args2 = ReflectionHelper.args(subKey3, ReflectionHelper.field(-1419093496667524493L, subKey1).get(null), handle);
      Method method2 = ReflectionHelper.method(-1419427099433934939L, subKey1);
      Object listener3;
      try {
        listener3 = method2.invoke(listener2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(cat1, sig1, cnt1);
      Method method3 = ReflectionHelper.method(-1419532731524161698L, subKey1);
      Object eventPayload;
      try {
        eventPayload = method3.invoke(listener3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(eventId, eventPayload, key5);
      // The final call gets the event id read at the start, the payload and key5.
      Method method4 = ReflectionHelper.method(-1418780945261655667L, subKey1);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds the input event, the handle and the resolved target in that order. Only the resolved
   * target is null-checked, with code 4; a null input event or handle is passed along unchecked.
   */
  public void logInputEvent(@Nullable long key, @Nullable FusInputEvent inputEvent, @Nullable @NotNull HandleResult handle, @NotNull ResolvedTarget resolvedTarget) {
    try {
      long subkey2 = key ^ 0x4b7db49c36d1L;
      long subkey3 = key ^ 0x265b6adde031L;
      long subkey4 = key ^ 0x11481c6090cfL;
      short category = (short) (subkey4 >>> 48);
      char signal = (char) (subkey4 << 16 >>> 48);
      int count = (int) (subkey4 << 32 >>> 32);
      long subkey5 = key ^ 0x3ed2a9fd3551L;
      try {
        if (resolvedTarget == null) {
          Object[] args = ReflectionHelper.args(4);
          Method method = ReflectionHelper.method(-3283692913408467174L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      Object eventId = ReflectionHelper.field(-3291225129340360306L, key).get(null);
      Object[] args = ReflectionHelper.args(subkey2);
      Method method = ReflectionHelper.method(-3283997846619551259L, key);
      Object initialListener;
      try {
        initialListener = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // All three adds share subkey3 and one method id, and each is invoked on the previous add's
      // result.
      Object[] args1 = ReflectionHelper.args(subkey3, ReflectionHelper.field(-3291200561773226039L, key).get(null), inputEvent);
      Method method1 = ReflectionHelper.method(-3283864741109735035L, key);
      Object listenerWithEvent;
      try {
        listenerWithEvent = method1.invoke(initialListener, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(subkey3, ReflectionHelper.field(-3283637584411718573L, key).get(null), handle);
      Method method2 = ReflectionHelper.method(-3283864741109735035L, key);
      Object listenerWithHandler;
      try {
        listenerWithHandler = method2.invoke(listenerWithEvent, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(subkey3, ReflectionHelper.field(-3292030314570118114L, key).get(null), resolvedTarget);
      Method method3 = ReflectionHelper.method(-3283864741109735035L, key);
      Object listenerWithTarget;
      try {
        listenerWithTarget = method3.invoke(listenerWithHandler, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(category, signal, count);
      Method method4 = ReflectionHelper.method(-3284040605245480578L, key);
      Object eventPayload;
      try {
        eventPayload = method4.invoke(listenerWithTarget, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(eventId, eventPayload, subkey5);
      Method method5 = ReflectionHelper.method(-3283393752550197331L, key);
      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Calls a method on the PendingHandle-typed field with a derived key. While the mode is 0,
   * resolveFlag returns 100, and a null field makes the method return without doing anything. With
   * any other mode, the call is made without that guard.
   */
  public void flushPending(long key) {
    try {
      long subkey = key ^ 0x4aca427c6d57L;
      int flag = resolveFlag();
      // The field is found through the helper with this method's key and read from this instance.
      PendingHandle localListener = (PendingHandle) ReflectionHelper.field(2576553933358588747L, key).get(this);
      if (flag != 0) {
        if (localListener == null) {
          return;
        }
        // The field is read again after the null check, so the call uses whatever the field holds
        // at that moment. Another thread may have changed it in between, since the field is
        // volatile.
        localListener = (PendingHandle) ReflectionHelper.field(2576553933358588747L, key).get(this);
      }
      Object[] args = ReflectionHelper.args(subkey);
      Method method = ReflectionHelper.method(2577947456217441413L, key);
      try {
        method.invoke(localListener, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Registers a PendingHandle, then builds and logs an event. The event carries the handle, the
   * diagnostic text, the input event and the target, in that order. Afterwards it may change the
   * shared static mode, depending on ActionItem.currentFlag and the sign of the key.
   */
  public void logEventWithData(@NotNull ResolvedTarget target, @NotNull HandleResult handle, @Nullable String diagnostic, @Nullable FusInputEvent inputEvent, long outerKey) {
    try {
      long subkey1 = outerKey ^ 0x21b274222b67L;
      long subkey2 = outerKey ^ 0x5c1470f3f950L;
      long subkey3 = outerKey ^ 0x3132aeb22fb0L;
      long subkey4 = outerKey ^ 0x621d80f5f4eL;
      short category = (short) (subkey4 >>> 48);
      char signal = (char) (subkey4 << 16 >>> 48);
      int count = (int) (subkey4 << 32 >>> 32);
      long subkey5 = outerKey ^ 0x29bb6d92fad0L;
      // The flag is captured before anything else runs, so the mode update at the end is based on
      // the mode as it was when the method began.
      int flag = resolveFlag();
      try {
        if (target == null) {
          // A null target triggers code 5.
          Object[] args = ReflectionHelper.args(5);
          Method method = ReflectionHelper.method(2156359836470464667L, outerKey);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
      Object intermediate;
      register:
      {
        try {
          intermediate = handle;
          // a negative key skips registering the pending handle and builds on the handle itself
          if (outerKey < 0L) {
            break register;
          }
          if (intermediate == null) {
            // With a non-negative key, a null handle triggers code 6 before any PendingHandle is
            // made.
            Object[] args = ReflectionHelper.args(6);
            Method method = ReflectionHelper.method(2156359836470464667L, outerKey);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalStateException e) {
          throw unwrapState(e);
        }
        // The new PendingHandle gets this logger, target, handle, diagnostic, a derived key and
        // the input event. It is stored in the field before the chain is built, so it stays
        // registered even if a later step throws.
        PendingHandle listener = new PendingHandle(this, target, handle, diagnostic, subkey1, inputEvent);
        ReflectionHelper.field(2148930673580399960L, outerKey).set(this, listener);
        Object[] args = ReflectionHelper.args(subkey2);
        Method method = ReflectionHelper.method(2156646094643644004L, outerKey);
        try {
          // The object returned by this call on this instance replaces the handle as the start of
          // the chain.
          intermediate = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // When the key is negative, this first add is invoked on the handle itself; otherwise it is
      // invoked on the object created just above.
      Object[] args = ReflectionHelper.args(subkey3, ReflectionHelper.field(2157006975461442514L, outerKey).get(null), handle);
      Method method = ReflectionHelper.method(2156178600512368132L, outerKey);
      Object listenerWithHandler;
      try {
        listenerWithHandler = method.invoke(intermediate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // diagnostic and inputEvent may be null and are added without checks, both with subkey3.
      Object[] args1 = ReflectionHelper.args(subkey3, ReflectionHelper.field(2149016461813756546L, outerKey).get(null), diagnostic);
      Method method1 = ReflectionHelper.method(2156178600512368132L, outerKey);
      Object listenerWithText;
      try {
        listenerWithText = method1.invoke(listenerWithHandler, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(subkey3, ReflectionHelper.field(2148878855419402312L, outerKey).get(null), inputEvent);
      Method method2 = ReflectionHelper.method(2156178600512368132L, outerKey);
      Object listenerWithEvent;
      try {
        listenerWithEvent = method2.invoke(listenerWithText, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(subkey3, ReflectionHelper.field(2148582846805361567L, outerKey).get(null), target);
      Method method3 = ReflectionHelper.method(2156178600512368132L, outerKey);
      Object listenerWithTarget;
      try {
        listenerWithTarget = method3.invoke(listenerWithEvent, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(category, signal, count);
      Method method4 = ReflectionHelper.method(2156565690751758079L, outerKey);
      List eventPayload;
      try {
        eventPayload = (List) method4.invoke(listenerWithTarget, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] args5 = ReflectionHelper.args(ReflectionHelper.field(2149170030522305529L, outerKey).get(null), eventPayload, subkey5);
        Method method5 = ReflectionHelper.method(2156693908978792492L, outerKey);
        try {
          // The event is logged before the mode changes, so the logging sees the mode that was in
          // effect on entry.
          method5.invoke(this, args5);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a positive key, a current flag of 0 leaves the mode untouched. Any other value sets
        // the mode to the captured flag plus one: for example, starting from mode 0 the flag is
        // 100, so the mode becomes 101 and resolveFlag then returns 0. With a key of zero or less,
        // the mode is set to the current flag directly.
        int modeDecision = ActionItem.currentFlag();
        if (outerKey > 0L) {
          if (modeDecision == 0) {
            return;
          }
          flag++;
          modeDecision = flag;
        }
        // The mode is static, so this changes the guards used by every EventLogger, not only this
        // one.
        setMode(modeDecision);
      } catch (IllegalStateException e) {
        throw unwrapState(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * While the mode is 0 and the PendingHandle-typed field is set, a method on it receives the
   * unpacked short and char, the flag and the int, in that argument order. The field is then
   * cleared.
   */
  public void resetSink(long key, boolean flag) {
    try {
      long subkey1 = key ^ 0x73c66ad4d81dL;
      short cat2 = (short) (subkey1 >>> 48);
      char sig2 = (char) (subkey1 << 16 >>> 48);
      int cnt2 = (int) (subkey1 << 32 >>> 32);
      int mode = resolveFlag();
      // The field is read once for the check and again for the call, so the call uses the value
      // current at that moment.
      if (mode != 0 && (PendingHandle) ReflectionHelper.field(8060549584146476886L, key).get(this) != null) {
        Object localListener = ReflectionHelper.field(8060549584146476886L, key).get(this);
        Object[] args = ReflectionHelper.args(cat2, sig2, flag, cnt2);
        Method method = ReflectionHelper.method(8060303231863310032L, key);
        try {
          method.invoke(localListener, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The field is cleared whether or not the call ran, but not if the call threw, because the
      // exception leaves the method first.
      ReflectionHelper.field(8060549584146476886L, key).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same guard pattern as flushPending, but it tests getMode() == 0 directly. That is equivalent
   * to resolveFlag() != 0, since resolveFlag returns 100 only for mode 0.
   */
  public void flushSink(long key) {
    try {
      long subkey1 = key ^ 0x15e2809e9effL;
      int mode = getMode();
      EventSink sinkRef = (EventSink) ReflectionHelper.field(-8377494695457960016L, key).get(this);
      if (mode == 0) {
        if (sinkRef == null) {
          return;
        }
        sinkRef = (EventSink) ReflectionHelper.field(-8377494695457960016L, key).get(this);
      }
      Object[] args = ReflectionHelper.args(subkey1);
      Method method = ReflectionHelper.method(-8377417505078127013L, key);
      try {
        // The EventSink-typed field receives one derived key.
        method.invoke(sinkRef, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Passes a boolean and a derived long to a method of the EventSink-typed field, in that order.
   * When the mode is 0, a null field makes the method return silently.
   */
  public void notifySink(long epochSeconds, boolean flags) {
    try {
      long computedEpoch = epochSeconds ^ 0x34eca763dc97L;
      int mode = getMode();
      EventSink sinkRef = (EventSink) ReflectionHelper.field(4580265169563089821L, epochSeconds).get(this);
      if (mode == 0) {
        if (sinkRef == null) {
          return;
        }
        sinkRef = (EventSink) ReflectionHelper.field(4580265169563089821L, epochSeconds).get(this);
      }
      Object[] args = ReflectionHelper.args(flags, computedEpoch);
      Method method = ReflectionHelper.method(4580390789883439146L, epochSeconds);
      try {
        method.invoke(sinkRef, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same guard as flushPending, through resolveFlag. The EventSink-typed field gets one derived
   * key.
   */
  public void dispatchSink(long timeSeed) {
    try {
      long normalizedSeed = timeSeed ^ 0x2aae14d6f0daL;
      int flag = resolveFlag();
      EventSink sinkRef = (EventSink) ReflectionHelper.field(255325620502513542L, timeSeed).get(this);
      if (flag != 0) {
        if (sinkRef == null) {
          return;
        }
        sinkRef = (EventSink) ReflectionHelper.field(255325620502513542L, timeSeed).get(this);
      }
      Object[] args = ReflectionHelper.args(normalizedSeed);
      Method method = ReflectionHelper.method(255523979847149424L, timeSeed);
      try {
        method.invoke(sinkRef, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Creates a new EventSink from a derived key and this logger and stores it in the field. Any
   * sink already there is replaced, and no method is called on it.
   */
  public void initSink(long epochSecond) {
    try {
      EventSink sinkRef = new EventSink(epochSecond ^ 0x5f05fcb6dcd2L, this);
      ReflectionHelper.field(8005181153958472469L, epochSecond).set(this, sinkRef);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Like resetSink, but for the EventSink-typed field, with the boolean first and then the
   * unpacked short, char and int. The field is cleared afterwards unless the call threw.
   */
  public void resetSinkIfSet(boolean shouldReset, long signalSeed) {
    try {
      long swapped = signalSeed ^ 0x625f6e586f01L;
      short category = (short) (swapped >>> 48);
      char signal = (char) (swapped << 16 >>> 48);
      int count = (int) (swapped << 32 >>> 32);
      int flag = resolveFlag();
      if (flag != 0 && (EventSink) ReflectionHelper.field(-506903500106285830L, signalSeed).get(this) != null) {
        Object sinkRef = ReflectionHelper.field(-506903500106285830L, signalSeed).get(this);
        Object[] args = ReflectionHelper.args(shouldReset, category, signal, count);
        Method method = ReflectionHelper.method(-507212897071684806L, signalSeed);
        try {
          method.invoke(sinkRef, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ReflectionHelper.field(-506903500106285830L, signalSeed).set(this, null);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs category, signal and count into subKey1, then logs an event with no added values. The
   * chain is just a start call, a payload call and the final logging call.
   */
  public void logCounted(short category, char signal, int count) {
    try {
      long subKey1 = ((long) category << 48) |
                     ((((long) signal << 48) >>> 16)) |
                     (((long) count << 32) >>> 32);
      long subKey2 = subKey1 ^ 0x3a52316d810aL;
      long subKey3 = subKey1 ^ 0x606799912714L;
      short cat2 = (short) (subKey3 >>> 48);
      char sig2 = (char) (subKey3 << 16 >>> 48);
      int cnt2 = (int) (subKey3 << 32 >>> 32);
      long key4 = subKey1 ^ 0x4ffd2c0c828aL;
      // The event id is read first, so a failed static field read means no call is made on this
      // instance.
      Object eventId = ReflectionHelper.field(7317920144981094805L, subKey1).get(null);
      Object[] args = ReflectionHelper.args(subKey2);
      Method method = ReflectionHelper.method(7329490144923860542L, subKey1);
      Object listener1;
      try {
        listener1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(cat2, sig2, cnt2);
      Method method1 = ReflectionHelper.method(7329554893781587621L, subKey1);
      Object eventPayload;
      try {
        eventPayload = method1.invoke(listener1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(eventId, eventPayload, key4);
      Method method2 = ReflectionHelper.method(7328618733162954870L, subKey1);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Logs an event with no added values. The start call, the payload call and the final call each
   * get their own key derived from the argument.
   */
  public void recordTimestamp(long key) {
    try {
      long subkeyA = key ^ 0x2bfd90e3c633L;
      long subkeyB = key ^ 0x71c8381f602dL;
      short cat2 = (short) (subkeyB >>> 48);
      char sig2 = (char) (subkeyB << 16 >>> 48);
      int cnt2 = (int) (subkeyB << 32 >>> 32);
      long subkeyC = key ^ 0x5e528d82c5b3L;
      Object eventId = ReflectionHelper.field(2501622404467985972L, key).get(null);
      Object[] args = ReflectionHelper.args(subkeyA);
      Method method = ReflectionHelper.method(2490074822737393927L, key);
      Object listener1;
      try {
        listener1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(cat2, sig2, cnt2);
      Method method1 = ReflectionHelper.method(2490172801724289436L, key);
      Object eventPayload;
      try {
        eventPayload = method1.invoke(listener1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(eventId, eventPayload, subkeyC);
      Method method2 = ReflectionHelper.method(2489763022684145487L, key);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds the flag and then the context. Here the event id is read only after the chain is built,
   * so a failure in the chain skips that field read.
   */
  public void logWithContext(boolean flag, long seed, EventContext context) {
    try {
      long subseed1 = seed ^ 0x6246b7f44b2cL;
      long subseed2 = seed ^ 0xf6069b59dccL;
      long subseed3 = seed ^ 0x38731f08ed32L;
      short segment1 = (short) (subseed3 >>> 48);
      char segment2 = (char) (subseed3 << 16 >>> 48);
      int segment3 = (int) (subseed3 << 32 >>> 32);
      long subseed4 = seed ^ 0x17e9aa9548acL;
      Object[] args = ReflectionHelper.args(subseed1);
      Method method = ReflectionHelper.method(-5795626530102021096L, seed);
      Object listener1;
      try {
        listener1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(subseed2, ReflectionHelper.field(-5795936209258259650L, seed).get(null), Boolean.valueOf(flag));
      Method method1 = ReflectionHelper.method(-5796001527884604296L, seed);
      Object listener2;
      try {
        listener2 = method1.invoke(listener1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(subseed2, ReflectionHelper.field(-5795378072799886405L, seed).get(null), context);
      Method method2 = ReflectionHelper.method(-5796001527884604296L, seed);
      ResultListener listener3;
      try {
        // The cast needs the second add to return a ResultListener, or it throws
        // ClassCastException.
        listener3 = (ResultListener) method2.invoke(listener2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ReflectionHelper.field(-5795212028013102351L, seed).get(null);
      Object[] args3 = ReflectionHelper.args(segment1, segment2, segment3);
      Method method3 = ReflectionHelper.method(-5795684930976867197L, seed);
      Object eventPayload;
      try {
        eventPayload = method3.invoke(listener3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args4 = ReflectionHelper.args(eventId, eventPayload, subseed4);
      Method method4 = ReflectionHelper.method(-5795530204245243312L, seed);
      try {
        method4.invoke(this, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds the flag, the context and the handle, all with subseed2. Context and handle may be null
   * and are added unchecked.
   */
  public void logWithContextAndWindow(long seed, boolean flag, @Nullable EventContext context, @Nullable HandleResult handle) {
    try {
      long subseed1 = seed ^ 0x786d61101b15L;
      long subseed2 = seed ^ 0x154bbf51cdf5L;
      long subseed3 = seed ^ 0x2258c9ecbd0bL;
      short segment1 = (short) (subseed3 >>> 48);
      char segment2 = (char) (subseed3 << 16 >>> 48);
      int segment3 = (int) (subseed3 << 32 >>> 32);
      long subseed4 = seed ^ 0xdc27c711895L;
      Object[] args = ReflectionHelper.args(subseed1);
      Method method = ReflectionHelper.method(-24534179121978335L, seed);
      Object listener1;
      try {
        listener1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(subseed2, ReflectionHelper.field(-24302977876358393L, seed).get(null), Boolean.valueOf(flag));
      Method method1 = ReflectionHelper.method(-24367950304293823L, seed);
      Object listener2;
      try {
        listener2 = method1.invoke(listener1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(subseed2, ReflectionHelper.field(-23726968058375294L, seed).get(null), context);
      Method method2 = ReflectionHelper.method(-24367950304293823L, seed);
      Object listener3;
      try {
        listener3 = method2.invoke(listener2, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(subseed2, ReflectionHelper.field(-24173779306897001L, seed).get(null), handle);
      Method method3 = ReflectionHelper.method(-24367950304293823L, seed);
      ResultListener listener4;
      try {
        // The third add's result must be a ResultListener; it is the receiver of the payload call.
        listener4 = (ResultListener) method3.invoke(listener3, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ReflectionHelper.field(-23931998993505646L, seed).get(null);
      Object[] args4 = ReflectionHelper.args(segment1, segment2, segment3);
      Method method4 = ReflectionHelper.method(-24614316679476038L, seed);
      Object eventPayload;
      try {
        eventPayload = method4.invoke(listener4, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args5 = ReflectionHelper.args(eventId, eventPayload, subseed4);
      Method method5 = ReflectionHelper.method(-23861773479306647L, seed);
      try {
        method5.invoke(this, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The packing omits the outer parentheses around the last term. Shifts bind tighter than |, so
   * the final >>> 32 applies only to the shifted segmentLow, and the result matches
   * recordCounter's packing.
   */
  public void reportNumeric(short segmentHigh, char segmentMiddle, int segmentLow) {
    try {
      long encoded = ((long) segmentHigh << 48) |
                     (((long) segmentMiddle << 48) >>> 16) |
                     ((long) segmentLow << 32) >>> 32;
      long maskedPrimary = encoded ^ 0x58c66989391aL;
      long maskedSecondary = encoded ^ 0x2f3c1759f04L;
      // The secondary masked key supplies the three values for the payload call. The primary
      // masked key starts the chain, and the tertiary one goes to the final call.
      short segHigh = (short) (maskedSecondary >>> 48);
      char segMiddle = (char) (maskedSecondary << 16 >>> 48);
      int segLow = (int) (maskedSecondary << 32 >>> 32);
      long maskedTertiary = encoded ^ 0x2d6974e83a9aL;
      Object eventId = ReflectionHelper.field(-2477392678364461676L, encoded).get(null);
      Object[] args = ReflectionHelper.args(maskedPrimary);
      Method method = ReflectionHelper.method(-2474738027209095634L, encoded);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(segHigh, segMiddle, segLow);
      Method method1 = ReflectionHelper.method(-2474818413873631563L, encoded);
      Object payloadList;
      try {
        payloadList = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(eventId, payloadList, maskedTertiary);
      Method method2 = ReflectionHelper.method(-2475825870945175450L, encoded);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Derives three keys from one long: one starts the chain, one is unpacked into the payload
   * call's short, char and int, and one goes to the final call. Nothing from the argument is added
   * as a value.
   */
  public void reportLong(long timestamp) {
    try {
      long baseTime = timestamp ^ 0x3e1939b4043L;
      long seed = timestamp ^ 0x59d43b67e65dL;
      short hi = (short) (seed >>> 48);
      char mid = (char) (seed << 16 >>> 48);
      int lo = (int) (seed << 32 >>> 32);
      long adjusted = timestamp ^ 0x764e8efa43c3L;
      Object id = ReflectionHelper.field(-6573554061689108985L, timestamp).get(null);
      Object[] args = ReflectionHelper.args(baseTime);
      Method method = ReflectionHelper.method(-6557612934072139913L, timestamp);
      Object builder;
      try {
        builder = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(hi, mid, lo);
      Method method1 = ReflectionHelper.method(-6557532547228297236L, timestamp);
      Object payloadList;
      try {
        payloadList = method1.invoke(builder, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(id, payloadList, adjusted);
      Method method2 = ReflectionHelper.method(-6558012523260067521L, timestamp);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same packing as reportNumeric, relying on the same precedence. The packed key is then split
   * into three masked keys, so variant and threshold only shape keys and are never logged as
   * values.
   */
  public void reportAlternate(short category, char variant, int threshold) {
    try {
      long combinedKey = ((long) category << 48) |
                     (((long) variant << 48) >>> 16) |
                     ((long) threshold << 32) >>> 32;
      long maskA = combinedKey ^ 0x573097fdf49dL;
      long maskB = combinedKey ^ 0xd053f015283L;
      short maskedHigh = (short) (maskB >>> 48);
      char maskedLow = (char) (maskB << 16 >>> 48);
      int countValue = (int) (maskB << 32 >>> 32);
      long maskC = combinedKey ^ 0x229f8a9cf71dL;
      Object eventId = ReflectionHelper.field(1159685743473742849L, combinedKey).get(null);
      Object[] args = ReflectionHelper.args(maskA);
      Method method = ReflectionHelper.method(1162202579941837737L, combinedKey);
      Object foundation;
      try {
        foundation = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(maskedHigh, maskedLow, countValue);
      Method method1 = ReflectionHelper.method(1162107053368648498L, combinedKey);
      Object payloadList;
      try {
        payloadList = method1.invoke(foundation, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(eventId, payloadList, maskC);
      Method method2 = ReflectionHelper.method(1162797911204165089L, combinedKey);
      try {
        method2.invoke(this, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds the action object with the secondary key. The first sub-key starts the chain, and the
   * packed-values key is unpacked into the payload call's arguments.
   */
  public void logWithAction(ActionSource action, long epochSecond) {
    try {
      long seed = epochSecond ^ 0x68cf59a955fdL;
      long secondaryKey = epochSecond ^ 0x5e987e8831dL;
      long packedValues = epochSecond ^ 0x32faf155f3e3L;
      short actionId = (short) (packedValues >>> 48);
      char eventCode = (char) (packedValues << 16 >>> 48);
      int code = (int) (packedValues << 32 >>> 32);
      long trailing = epochSecond ^ 0x1d6044c8567dL;
      Object[] args = ReflectionHelper.args(seed);
      Method method = ReflectionHelper.method(-5674316824575120695L, epochSecond);
      Object initial;
      try {
        initial = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(secondaryKey, ReflectionHelper.field(-5656829249228716581L, epochSecond).get(null), action);
      Method method1 = ReflectionHelper.method(-5674115687593016663L, epochSecond);
      Object withAction;
      try {
        withAction = method1.invoke(initial, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(actionId, eventCode, code);
      Method method2 = ReflectionHelper.method(-5674362035461750190L, epochSecond);
      List sessionData;
      try {
        // The payload call must return a List, or the cast throws ClassCastException.
        sessionData = (List) method2.invoke(withAction, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(-5656939035402933298L, epochSecond).get(null), sessionData, trailing);
      Method method3 = ReflectionHelper.method(-5673645519499996031L, epochSecond);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The local named sequence hides the static AtomicInteger of the same name inside this method.
   * The handler is the single added value and may be null.
   */
  public void logWithWindow(@Nullable long base, @Nullable HandleResult handler) {
    try {
      long step1 = base ^ 0x1db44f72681bL;
      long step2 = base ^ 0x70929133befbL;
      long step3 = base ^ 0x4781e78ece05L;
      short flags = (short) (step3 >>> 48);
      char codePoint = (char) (step3 << 16 >>> 48);
      int sequence = (int) (step3 << 32 >>> 32);
      long trailing = base ^ 0x681b52136b9bL;
      Object[] args = ReflectionHelper.args(step1);
      Method method = ReflectionHelper.method(-8311758620891654353L, base);
      Object base1;
      try {
        base1 = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.args(step2, ReflectionHelper.field(-8312382903465356647L, base).get(null), handler);
      Method method1 = ReflectionHelper.method(-8311665089567047857L, base);
      Object withHandler;
      try {
        withHandler = method1.invoke(base1, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args2 = ReflectionHelper.args(flags, codePoint, sequence);
      Method method2 = ReflectionHelper.method(-8311700211541196876L, base);
      List payload;
      try {
        payload = (List) method2.invoke(withHandler, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The final call pairs a static field value with the payload and the trailing key.
      Object[] args3 = ReflectionHelper.args(ReflectionHelper.field(-8315804218042435372L, base).get(null), payload, trailing);
      Method method3 = ReflectionHelper.method(-8312136318781200025L, base);
      try {
        method3.invoke(this, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message from table strings and always throws. Codes 1 to 6 give
   * IllegalArgumentException and any other code gives IllegalStateException. The strings chosen
   * and the array size depend on whether the mode is 0.
   */
  private static void formatAndThrow(int code) {
    long key = 102936171192417L;
    // flag is 100 when the mode is 0 and 0 otherwise, so every flag != 0 test below means the mode
    // is 0.
    int flag = resolveFlag();
    int variant = code;
    String message;
    // One message template covers codes 1 to 6 and another covers all other codes.
    switch (variant) {
      case 1, 2, 3, 4, 5, 6 -> message = decodeString(1309913580 + (char) -7514, 1310044650 - (char) -15921,
                                                       (int) key);
      default -> message = decodeString(1309913580 + (char) -7513, -1309913580 + -(char) -2226, (int) key);
    }

    int size;
    // While the mode is 0, the array has three slots for codes 1 to 6 and two otherwise. For
    // example, code 2 with mode 0 gives three slots.
    if (flag == 0) {
      size = variant;
    } else {
      switch (variant) {
        case 1, 2, 3, 4, 5, 6 ->
          size = 3;
        default ->
          size = 2;
      }
    }
    Object[] formatArgs = new Object[size];
    // Slot 0 is filled only while the mode is 0, with one of four strings chosen by the code.
    if (flag != 0) {
      switch (variant) {
        case 1, 4, 5 ->
          formatArgs[0] = decodeString(1309913580 + (char) -7516, 1309913580 + (char) -6862, (int) key);
        case 2, 3 ->
          formatArgs[0] = decodeString(1309913580 + (char) -7509, 1309913580 + (char) -9553, (int) key);
        case 6 ->
          formatArgs[0] = decodeString(1309913580 + (char) -7510, 1310044650 - (char) -5484, (int) key);
        default ->
          formatArgs[0] = decodeString(1309913580 + (char) -7515, 1310044650 - (char) -12858, (int) key);
      }
    }

    switch (variant) {
      case 1, 2, 3, 4, 5, 6 ->
        formatArgs[1] = decodeString(1309913580 + (char) -7512, 1309913580 + (char) -2641, (int) key);
      // For codes outside 1 to 6, slot 1 is replaced with the codes 1 to 6 string when the mode is
      // not 0.
      default -> {
        formatArgs[1] = decodeString(1309913580 + (char) -7511, -1310044650 - -(char) -10113, (int) key);
        if (flag == 0) {
          formatArgs[1] = decodeString(1309913580 + (char) -7512, 1309913580 + (char) -2641, (int) key);
        }
      }
    }

    // with the flag cleared every later case is written as well, the last write wins
    switch (variant) {
      // While the mode is 0, each case writes its own slot-2 string and then breaks. For example,
      // code 2 writes only the case 2 string, and the default case writes nothing, which matches
      // its two-slot array.
      default:
        if (flag != 0) {
          break;
        }
      case 1:
        formatArgs[2] = decodeString(1309913580 + (char) -7505, -1310044650 - -(char) -17937, (int) key);
        if (flag != 0) {
          break;
        }
      case 2:
        formatArgs[2] = decodeString(1309913580 + (char) -7506, 1310044650 - (char) -4809, (int) key);
        if (flag != 0) {
          break;
        }
      case 3:
        formatArgs[2] = decodeString(1309913580 + (char) -7507, -1310044650 - -(char) -12108, (int) key);
        if (flag != 0) {
          break;
        }
      case 4:
        formatArgs[2] = decodeString(1309913580 + (char) -7508, -1310044650 - -(char) -2741, (int) key);
        if (flag != 0) {
          break;
        }
      case 5:
      case 6:
        formatArgs[2] = decodeString(1309913580 + (char) -7501, -1310044650 - -(char) -6829, (int) key);
    }

    // String.format ignores surplus arguments and throws MissingFormatArgumentException if the
    // template refers to more arguments than there are.
    String formatted = String.format(message, formatArgs);

    // The switch expression picks the exception type, and its value is thrown at once.
    throw switch (variant) {
      case 1, 2, 3, 4, 5, 6 -> new IllegalArgumentException(formatted);
      default -> new IllegalStateException(formatted);
    };
  }

  /**
   * Writes the shared static mode with no synchronization, so other threads are not guaranteed to
   * see the new value right away.
   */
  public static void setMode(int mode) {
    _mode = mode;
  }

  public static int getMode() {
    return _mode;
  }

  /**
   * Shared by all instances. It is set to 0 when the class loads and changed by setMode, including
   * from logEventWithData.
   */
  private static int _mode;

  /**
   * Both arrays have 13 slots. The static initializer fills the encoded array, and decodeString
   * fills the decoded array one slot at a time, on first use.
   */
  private static final String[] encodedStrings = new String[13];
  private static final String[] decodedStrings = new String[13];

  static {
    int idx = 0;
    String s = "";
    int len = s.length();
    char key = '*';
    int pos = -1;
    // Setting the mode first means resolveFlag returns 100 until something calls setMode with
    // another value.
    setMode(0);

    outer:
    while (true) {
      // The first source uses base key 66, and the second source, set up further down, uses 32.
      int xorKey = 66;
      pos++;
      // Each record starts with a length char, and the next that many chars are cut out as one
      // part. pos is advanced past the length char first.
      String part = s.substring(pos, pos + key);
      int method = -1;

      while (true) {
        int currentMethod = method;
        char[] chars = part.toCharArray();
        int length = chars.length;
        int charIndex = 0;
        int partKey = xorKey;
        boolean checkDone = length > 1;

        while (true) {
          if (checkDone) {
            if (length <= charIndex) {
              String instance = new String(chars).intern();
              // currentMethod is -1 while reading the first source and 0 while reading the second.
              // The first source moves on to the second when it runs out, and the second ends the
              // loop.
              switch (currentMethod) {
                case 0:
                  encodedStrings[idx++] = instance;
                  if ((pos += key) < len) {
                    key = s.charAt(pos);
                    break;
                  }
                  break outer;
                default:
                  encodedStrings[idx++] = instance;
                  if ((pos += key) < len) {
                    key = s.charAt(pos);
                    continue outer;
                  }
                  // After the first source runs out, the initializer switches to the second source
                  // with a fresh position and an initial part length of 19.
                  s = "";
                  len = s.length();
                  key = '\u0013';
                  pos = -1;
                  break;
              }
              xorKey = 32;
              pos++;
              part = s.substring(pos, pos + key);
              method = 0;
              break;
            }
            checkDone = false;
            continue;
          }

          int mixKey = partKey;
          char[] target = chars;
          int targetIndex = charIndex;
          while (true) {
            char original = target[targetIndex];
            // A seven-entry cycle chosen by the character's position is XOR-ed with the part key,
            // so each char's mask depends on both the part key and its index modulo 7.
            int shift = switch (charIndex % 7) {
              case 0 -> 44;
              case 1 -> 10;
              case 2 -> 23;
              case 3 -> 115;
              case 4 -> 40;
              case 5 -> 90;
              default -> 24;
            };
            target[targetIndex] = (char) (original ^ (mixKey ^ shift));
            charIndex++;
            // A non-zero part key decodes one char per pass and then returns to the length check,
            // which stores the part once every char has been handled.
            if (partKey != 0) {
              checkDone = true;
              break;
            }
            mixKey = partKey;
            target = chars;
            targetIndex = partKey;
          }
        }
      }
    }
  }

  /**
   * Returns its argument unchanged; callers use it so that catch blocks rethrow the very same
   * IllegalStateException.
   */
  private static IllegalStateException unwrapState(IllegalStateException e) {
    return e;
  }


  /**
   * Returns the text stored at a table slot, decoding it on first use and caching it. The slot
   * comes from index and key. The seed and key together set two rolling byte keys that are applied
   * to even and odd positions.
   */
  private static String decodeString(int index, int seed, int key) {
    // Masking with 0xffff keeps the slot in 0 to 65535. Any slot at or past 13 makes the array
    // accesses throw ArrayIndexOutOfBoundsException.
    int i = (index ^ key ^ 0xffffb4f2) & 0xffff;

    int baseKey;
    // The first call for a slot fixes its cached text. Later calls return that text whatever seed
    // they pass. Two threads can both decode the same slot, and the last write wins.
    if (decodedStrings[i] == null) {
      String enc = encodedStrings[i];
      char[] chars = enc.toCharArray();

      // The low byte of the first char selects a base value from a 256-entry table, and that base
      // offsets both rolling keys. The first char is then decoded along with the rest.
      switch (chars[0] & 255) {
        case 0 -> {
          baseKey = 102;
        }
        case 1 -> {
          baseKey = 91;
        }
        case 2 -> {
          baseKey = 182;
        }
        case 3 -> {
          baseKey = 66;
        }
        case 4 -> {
          baseKey = 119;
        }
        case 5 -> {
          baseKey = 227;
        }
        case 6 -> {
          baseKey = 20;
        }
        case 7 -> {
          baseKey = 77;
        }
        case 8 -> {
          baseKey = 185;
        }
        case 9 -> {
          baseKey = 95;
        }
        case 10 -> {
          baseKey = 2;
        }
        case 11 -> {
          baseKey = 51;
        }
        case 12 -> {
          baseKey = 216;
        }
        case 13 -> {
          baseKey = 83;
        }
        case 14 -> {
          baseKey = 236;
        }
        case 15 -> {
          baseKey = 21;
        }
        case 16 -> {
          baseKey = 212;
        }
        case 17 -> {
          baseKey = 111;
        }
        case 18 -> {
          baseKey = 193;
        }
        case 19 -> {
          baseKey = 195;
        }
        case 20 -> {
          baseKey = 174;
        }
        case 21 -> {
          baseKey = 57;
        }
        case 22 -> {
          baseKey = 206;
        }
        case 23 -> {
          baseKey = 198;
        }
        case 24 -> {
          baseKey = 110;
        }
        case 25 -> {
          baseKey = 34;
        }
        case 26 -> {
          baseKey = 36;
        }
        case 27 -> {
          baseKey = 123;
        }
        case 28 -> {
          baseKey = 46;
        }
        case 29 -> {
          baseKey = 44;
        }
        case 30 -> {
          baseKey = 158;
        }
        case 31 -> {
          baseKey = 79;
        }
        case 32 -> {
          baseKey = 169;
        }
        case 33 -> {
          baseKey = 37;
        }
        case 34 -> {
          baseKey = 19;
        }
        case 35 -> {
          baseKey = 52;
        }
        case 36 -> {
          baseKey = 64;
        }
        case 37 -> {
          baseKey = 177;
        }
        case 38 -> {
          baseKey = 74;
        }
        case 39 -> {
          baseKey = 226;
        }
        case 40 -> {
          baseKey = 151;
        }
        case 41 -> {
          baseKey = 4;
        }
        case 42 -> {
          baseKey = 101;
        }
        case 43 -> {
          baseKey = 15;
        }
        case 44 -> {
          baseKey = 249;
        }
        case 45 -> {
          baseKey = 145;
        }
        case 46 -> {
          baseKey = 188;
        }
        case 47 -> {
          baseKey = 113;
        }
        case 48 -> {
          baseKey = 136;
        }
        case 49 -> {
          baseKey = 254;
        }
        case 50 -> {
          baseKey = 237;
        }
        case 51 -> {
          baseKey = 143;
        }
        case 52 -> {
          baseKey = 234;
        }
        case 53 -> {
          baseKey = 163;
        }
        case 54 -> {
          baseKey = 199;
        }
        case 55 -> {
          baseKey = 98;
        }
        case 56 -> {
          baseKey = 242;
        }
        case 57 -> {
          baseKey = 219;
        }
        case 58 -> {
          baseKey = 78;
        }
        case 59 -> {
          baseKey = 108;
        }
        case 60 -> {
          baseKey = 49;
        }
        case 61 -> {
          baseKey = 233;
        }
        case 62 -> {
          baseKey = 189;
        }
        case 63 -> {
          baseKey = 109;
        }
        case 64 -> {
          baseKey = 48;
        }
        case 65 -> {
          baseKey = 245;
        }
        case 66 -> {
          baseKey = 89;
        }
        case 67 -> {
          baseKey = 152;
        }
        case 68 -> {
          baseKey = 70;
        }
        case 69 -> {
          baseKey = 10;
        }
        case 70 -> {
          baseKey = 175;
        }
        case 71 -> {
          baseKey = 115;
        }
        case 72 -> {
          baseKey = 211;
        }
        case 73 -> {
          baseKey = 160;
        }
        case 74 -> {
          baseKey = 126;
        }
        case 75 -> {
          baseKey = 33;
        }
        case 76 -> {
          baseKey = 72;
        }
        case 77 -> {
          baseKey = 159;
        }
        case 78 -> {
          baseKey = 104;
        }
        case 79 -> {
          baseKey = 41;
        }
        case 80 -> {
          baseKey = 166;
        }
        case 81 -> {
          baseKey = 54;
        }
        case 82 -> {
          baseKey = 222;
        }
        case 83 -> {
          baseKey = 142;
        }
        case 84 -> {
          baseKey = 147;
        }
        case 85 -> {
          baseKey = 209;
        }
        case 86 -> {
          baseKey = 203;
        }
        case 87 -> {
          baseKey = 161;
        }
        case 88 -> {
          baseKey = 65;
        }
        case 89 -> {
          baseKey = 224;
        }
        case 90 -> {
          baseKey = 246;
        }
        case 91 -> {
          baseKey = 3;
        }
        case 92 -> {
          baseKey = 71;
        }
        case 93 -> {
          baseKey = 194;
        }
        case 94 -> {
          baseKey = 56;
        }
        case 95 -> {
          baseKey = 213;
        }
        case 96 -> {
          baseKey = 140;
        }
        case 97 -> {
          baseKey = 204;
        }
        case 98 -> {
          baseKey = 28;
        }
        case 99 -> {
          baseKey = 59;
        }
        case 100 -> {
          baseKey = 210;
        }
        case 101 -> {
          baseKey = 69;
        }
        case 102 -> {
          baseKey = 1;
        }
        case 103 -> {
          baseKey = 202;
        }
        case 104 -> {
          baseKey = 187;
        }
        case 105 -> {
          baseKey = 55;
        }
        case 106 -> {
          baseKey = 232;
        }
        case 107 -> {
          baseKey = 85;
        }
        case 108 -> {
          baseKey = 244;
        }
        case 109 -> {
          baseKey = 0;
        }
        case 110 -> {
          baseKey = 165;
        }
        case 111 -> {
          baseKey = 124;
        }
        case 112 -> {
          baseKey = 191;
        }
        case 113 -> {
          baseKey = 251;
        }
        case 114 -> {
          baseKey = 127;
        }
        case 115 -> {
          baseKey = 229;
        }
        case 116 -> {
          baseKey = 167;
        }
        case 117 -> {
          baseKey = 16;
        }
        case 118 -> {
          baseKey = 208;
        }
        case 119 -> {
          baseKey = 179;
        }
        case 120 -> {
          baseKey = 228;
        }
        case 121 -> {
          baseKey = 217;
        }
        case 122 -> {
          baseKey = 146;
        }
        case 123 -> {
          baseKey = 129;
        }
        case 124 -> {
          baseKey = 215;
        }
        case 125 -> {
          baseKey = 243;
        }
        case 126 -> {
          baseKey = 231;
        }
        case 127 -> {
          baseKey = 133;
        }
        case 128 -> {
          baseKey = 154;
        }
        case 129 -> {
          baseKey = 62;
        }
        case 130 -> {
          baseKey = 68;
        }
        case 131 -> {
          baseKey = 238;
        }
        case 132 -> {
          baseKey = 178;
        }
        case 133 -> {
          baseKey = 114;
        }
        case 134 -> {
          baseKey = 186;
        }
        case 135 -> {
          baseKey = 25;
        }
        case 136 -> {
          baseKey = 121;
        }
        case 137 -> {
          baseKey = 235;
        }
        case 138 -> {
          baseKey = 157;
        }
        case 139 -> {
          baseKey = 255;
        }
        case 140 -> {
          baseKey = 12;
        }
        case 141 -> {
          baseKey = 221;
        }
        case 142 -> {
          baseKey = 155;
        }
        case 143 -> {
          baseKey = 220;
        }
        case 144 -> {
          baseKey = 138;
        }
        case 145 -> {
          baseKey = 7;
        }
        case 146 -> {
          baseKey = 230;
        }
        case 147 -> {
          baseKey = 218;
        }
        case 148 -> {
          baseKey = 90;
        }
        case 149 -> {
          baseKey = 148;
        }
        case 150 -> {
          baseKey = 84;
        }
        case 151 -> {
          baseKey = 214;
        }
        case 152 -> {
          baseKey = 112;
        }
        case 153 -> {
          baseKey = 30;
        }
        case 154 -> {
          baseKey = 87;
        }
        case 155 -> {
          baseKey = 183;
        }
        case 156 -> {
          baseKey = 67;
        }
        case 157 -> {
          baseKey = 171;
        }
        case 158 -> {
          baseKey = 53;
        }
        case 159 -> {
          baseKey = 8;
        }
        case 160 -> {
          baseKey = 130;
        }
        case 161 -> {
          baseKey = 61;
        }
        case 162 -> {
          baseKey = 75;
        }
        case 163 -> {
          baseKey = 100;
        }
        case 164 -> {
          baseKey = 156;
        }
        case 165 -> {
          baseKey = 223;
        }
        case 166 -> {
          baseKey = 27;
        }
        case 167 -> {
          baseKey = 39;
        }
        case 168 -> {
          baseKey = 106;
        }
        case 169 -> {
          baseKey = 42;
        }
        case 170 -> {
          baseKey = 134;
        }
        case 171 -> {
          baseKey = 141;
        }
        case 172 -> {
          baseKey = 81;
        }
        case 173 -> {
          baseKey = 153;
        }
        case 174 -> {
          baseKey = 45;
        }
        case 175 -> {
          baseKey = 239;
        }
        case 176 -> {
          baseKey = 94;
        }
        case 177 -> {
          baseKey = 207;
        }
        case 178 -> {
          baseKey = 13;
        }
        case 179 -> {
          baseKey = 139;
        }
        case 180 -> {
          baseKey = 172;
        }
        case 181 -> {
          baseKey = 181;
        }
        case 182 -> {
          baseKey = 73;
        }
        case 183 -> {
          baseKey = 200;
        }
        case 184 -> {
          baseKey = 31;
        }
        case 185 -> {
          baseKey = 164;
        }
        case 186 -> {
          baseKey = 80;
        }
        case 187 -> {
          baseKey = 38;
        }
        case 188 -> {
          baseKey = 50;
        }
        case 189 -> {
          baseKey = 58;
        }
        case 190 -> {
          baseKey = 32;
        }
        case 191 -> {
          baseKey = 137;
        }
        case 192 -> {
          baseKey = 120;
        }
        case 193 -> {
          baseKey = 60;
        }
        case 194 -> {
          baseKey = 18;
        }
        case 195 -> {
          baseKey = 5;
        }
        case 196 -> {
          baseKey = 176;
        }
        case 197 -> {
          baseKey = 168;
        }
        case 198 -> {
          baseKey = 23;
        }
        case 199 -> {
          baseKey = 122;
        }
        case 200 -> {
          baseKey = 96;
        }
        case 201 -> {
          baseKey = 63;
        }
        case 202 -> {
          baseKey = 14;
        }
        case 203 -> {
          baseKey = 125;
        }
        case 204 -> {
          baseKey = 201;
        }
        case 205 -> {
          baseKey = 88;
        }
        case 206 -> {
          baseKey = 6;
        }
        case 207 -> {
          baseKey = 184;
        }
        case 208 -> {
          baseKey = 162;
        }
        case 209 -> {
          baseKey = 99;
        }
        case 210 -> {
          baseKey = 117;
        }
        case 211 -> {
          baseKey = 93;
        }
        case 212 -> {
          baseKey = 225;
        }
        case 213 -> {
          baseKey = 86;
        }
        case 214 -> {
          baseKey = 43;
        }
        case 215 -> {
          baseKey = 252;
        }
        case 216 -> {
          baseKey = 170;
        }
        case 217 -> {
          baseKey = 26;
        }
        case 218 -> {
          baseKey = 9;
        }
        case 219 -> {
          baseKey = 132;
        }
        case 220 -> {
          baseKey = 196;
        }
        case 221 -> {
          baseKey = 192;
        }
        case 222 -> {
          baseKey = 105;
        }
        case 223 -> {
          baseKey = 22;
        }
        case 224 -> {
          baseKey = 76;
        }
        case 225 -> {
          baseKey = 116;
        }
        case 226 -> {
          baseKey = 144;
        }
        case 227 -> {
          baseKey = 107;
        }
        case 228 -> {
          baseKey = 180;
        }
        case 229 -> {
          baseKey = 40;
        }
        case 230 -> {
          baseKey = 240;
        }
        case 231 -> {
          baseKey = 128;
        }
        case 232 -> {
          baseKey = 205;
        }
        case 233 -> {
          baseKey = 131;
        }
        case 234 -> {
          baseKey = 247;
        }
        case 235 -> {
          baseKey = 11;
        }
        case 236 -> {
          baseKey = 248;
        }
        case 237 -> {
          baseKey = 24;
        }
        case 238 -> {
          baseKey = 197;
        }
        case 239 -> {
          baseKey = 173;
        }
        case 240 -> {
          baseKey = 149;
        }
        case 241 -> {
          baseKey = 150;
        }
        case 242 -> {
          baseKey = 253;
        }
        case 243 -> {
          baseKey = 47;
        }
        case 244 -> {
          baseKey = 35;
        }
        case 245 -> {
          baseKey = 250;
        }
        case 246 -> {
          baseKey = 29;
        }
        case 247 -> {
          baseKey = 82;
        }
        case 248 -> {
          baseKey = 103;
        }
        case 249 -> {
          baseKey = 135;
        }
        case 250 -> {
          baseKey = 92;
        }
        case 251 -> {
          baseKey = 241;
        }
        case 252 -> {
          baseKey = 97;
        }
        case 253 -> {
          baseKey = 190;
        }
        case 254 -> {
          baseKey = 17;
        }
        default -> {
          baseKey = 118;
        }
      }

      int base = baseKey;
      int mixed = seed ^ key;
      // The starting key is the low byte of seed XOR key, minus the base, wrapped into 0 to 255.
      // For example, a low byte of 16 with base 20 gives -4, which becomes 252.
      int kA = (mixed & 255) - base;
      if (kA < 0) {
        kA += 256;
      }

      // The second key is built the same way from bits 8 to 15 of the mixed value.
      int kB = ((mixed & '\uffff') >>> 8) - base;
      if (kB < 0) {
        kB += 256;
      }

      for (int k = 0; k < chars.length; ++k) {
        // Even positions use the first key and odd positions the second, so the two keys advance
        // independently.
        switch (k % 2) {
          case 0:
            chars[k] = (char) (chars[k] ^ kA);
            // The key is rotated right by 3 within 8 bits and XOR-ed with the char just decoded,
            // so every later char depends on all earlier chars at the same parity. For example, a
            // key of 1 rotates to 32 before the XOR.
            kA = (kA >>> 3 | kA << 5) ^ chars[k];
            kA &= 255;
            break;
          case 1:
            chars[k] = (char) (chars[k] ^ kB);
            kB = (kB >>> 3 | kB << 5) ^ chars[k];
            kB &= 255;
        }
      }

      // Interning returns one shared String instance per distinct text.
      decodedStrings[i] = (new String(chars)).intern();
    }

    return decodedStrings[i];
  }

  /**
   * Maps mode 0 to 100 and any other mode to 0. The guards in this class test the result against
   * 0, so a non-zero result means the mode is 0.
   */
  public static int resolveFlag() {
    return getMode() == 0 ? 100 : 0;
  }

  // lets checked exceptions from reflective calls pass through undeclared
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The type parameter is erased, so this cast never fails and the original Throwable is thrown
    // as it is. The RuntimeException return type lets callers write throw sneakyThrow(e), which
    // the compiler accepts as ending the method.
    throw (T) thrown;
  }
}
