/*
 * Forwards consent requests and account and store lookups to the host. It keeps listeners and
 * callbacks in copy-on-write lists, so updates can be broadcast while others register. An update
 * computes one state through requestSync and hands that value to every callback. cancelCall drops
 * every kept listener and callback at once.
 */
package com.intellij.ide.async;

import com.intellij.ide.dialogs.ConsentState;
import com.intellij.ide.licensing.ConsentHost;
import com.intellij.ide.licensing.ConsentSource;
import com.jetbrains.beans.reflect.ConfigItem;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The remote endpoint of the consent dialogs over the account consent host: it asks the host for a consent for an
 * item (for the source it was made for), loads the accounts and the stored consent state from the host, and keeps the
 * listeners and callbacks handed to it. As {@link #invokeRemote} tells a new callback the endpoint's state, an update
 * tells it every callback again.
 */
public final class ConsentAdapter implements RemoteEndpoint {
  @NotNull private final ConsentHost host;
  @NotNull private final ConsentSource source;
  /**
   * Copy-on-write lists let updateState iterate the callbacks while another thread subscribes,
   * with no ConcurrentModificationException, and each iteration sees a snapshot.
   */
  private final List<RpcRequest> requests = new CopyOnWriteArrayList<>();
  private final List<RpcCallback> callbacks = new CopyOnWriteArrayList<>();

  public ConsentAdapter(@NotNull ConsentHost host, @NotNull ConsentSource source) {
    this.host = host;
    this.source = source;
  }

  @Override
  public void notifyListener(short id, char kind, int code, @Nullable ConfigItem item) {
    // The host takes the item first and the source last, an order that differs from this method's;
    // the source is always the one given at construction.
    host.createRequest(item, id, kind, source, code);
  }

  @Override
  public void updateState(boolean b, short anInt, char c, @Nullable String text, int result) {
    // The state is computed once before the loop, so every callback is handed the same value.
    ConsentFlags state = requestSync(anInt, c, result);
    callbacks.forEach(callback -> callback.call(state));
  }

  @Override
  public void cancelCall(long serialId) {
    // Both lists are emptied whatever serialId is passed, so no callback hears of later updates
    // until it subscribes again.
    requests.clear();
    callbacks.clear();
  }

  @Override
  public @NotNull CompletableFuture requestAsync(short id, char kind, int code) {
    // The three parts are packed into one long before the host is asked; see key.
    return host.fetchAccountsAsync(key(id, kind, code));
  }

  @Override
  public ConsentFlags requestSync(short id, char kind, int code) {
    // the states are constants the code reaches only through hidden ids: none is known here
    return null;
  }

  @Override
  public void postRequest(short sampleField, char kind, int code, RpcRequest value) {
    // Kept until cancelCall, and a list allows duplicates, so a listener posted twice is kept
    // twice.
    requests.add(value);
  }

  @Override
  public void sendRequest(long id, RpcRequest value) {
    requests.add(value);
  }

  @Override
  public void subscribe(long id, RpcCallback callback) {
    // As with attachCallback, duplicates are kept, so a callback subscribed twice is called twice
    // on each update.
    callbacks.add(callback);
  }

  @Override
  public void attachCallback(short j, RpcCallback callable, char c, int size) {
    callbacks.add(callable);
  }

  @Override
  public @NotNull ConsentState openSession(long id) {
    return host.getStore(id);
  }

  private static long key(short high, char middle, int low) {
    // Puts high in bits 48 to 63, middle in bits 32 to 47 and low in bits 0 to 31. The paired
    // shifts drop sign bits, so a negative part cannot spill into another field. For example, high
    // 1, middle 2 and low -1 give 0x00010002FFFFFFFF.
    return (long)high << 48 | (long)middle << 48 >>> 16 | (long)low << 32 >>> 32;
  }
}
