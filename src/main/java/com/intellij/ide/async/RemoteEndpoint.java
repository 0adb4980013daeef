/*
 * Declares a remote endpoint with notify, state update, cancel, sync and async request, posting
 * and subscription operations. The default invokeRemote runs three reflective calls in a fixed
 * order. It first passes a callback key and the callback to a method on this endpoint, then calls
 * a request method whose response goes to a method on the callback. Failures from any step are
 * rethrown unchecked.
 */
package com.intellij.ide.async;

import com.intellij.ide.dialogs.ConsentState;
import com.jetbrains.beans.reflect.ConfigItem;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteEndpoint {
  void notifyListener(short id, char kind, int code, ConfigItem item);

  void updateState(boolean b, @Nullable short anInt, char c, @Nullable String text, int result);

  void cancelCall(long serialId);

  @NotNull
  CompletableFuture requestAsync(short id, char kind, int code);

  ConsentFlags requestSync(short id, char kind, int code);

  void postRequest(short sampleField, char kind, int code, RpcRequest value);

  void sendRequest(long id, RpcRequest value);

  void subscribe(long id, RpcCallback callback);

  default void invokeRemote(RpcCallback call, long funcId) {
    try {
      // derive the keys for the nested calls from funcId
      long callbackKey = funcId ^ 0x228a04c095feL;
      long requestKey = funcId ^ 0x5a65bc2c0852L;
      // Splits requestKey into 16, 16 and 32 bit fields; e.g. 0x0001000200000003L gives keyShort
      // 1, keyChar 2, keyInt 3.
      int keyShort = (int) (requestKey >>> 48);
      int keyChar = (int) (requestKey << 16 >>> 48);
      int keyInt = (int) (requestKey << 32 >>> 32);

      // the target methods are resolved reflectively from encoded ids
      Object[] args = ReflectionHelper.packArgs(callbackKey, call);
      Method method = ReflectionHelper.resolveMethod(5207743356383179674L, funcId);
      // Unwrapping the reflection wrapper lets callers see the target method's own exception.
      try { method.invoke(this, args); } catch (InvocationTargetException e) { throw e.getTargetException(); }

      Object[] requestArgs = ReflectionHelper.packArgs((short) keyShort, (char) keyChar, keyInt);
      Method requestMethod = ReflectionHelper.resolveMethod(5212945600249291497L, funcId);
      Object response;
      try { response = requestMethod.invoke(this, requestArgs); } catch (InvocationTargetException e) { throw e.getTargetException(); }

      Object[] callbackArgs = ReflectionHelper.packArgs(response);
      Method callbackMethod = ReflectionHelper.resolveMethod(5243120977016641951L, funcId);
      // This method is invoked on the callback, not on this endpoint.
      try { callbackMethod.invoke(call, callbackArgs); return; } catch (InvocationTargetException e) { throw e.getTargetException(); }
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw only satisfies the compiler.
      throw sneakyThrow(thrown);
    }
  }

  void attachCallback(short j, RpcCallback callable, char c, int size);

  @NotNull
  ConsentState openSession(long id);

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, and the erased cast lets any Throwable
    // pass without a throws clause.
    throw (T) thrown;
  }
}
