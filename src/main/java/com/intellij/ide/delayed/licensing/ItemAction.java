/*
 * Subclasses implement the ticket lifecycle: obtaining a ticket from a server, prolonging it,
 * releasing it and submitting payloads. The session context, product and environment are shared
 * with them as protected final fields set once in the constructor.
 */
package com.intellij.ide.delayed.licensing;

import com.intellij.common.model.Payload;
import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.delayed.SessionContext;
import com.intellij.ide.licensing.Environment;

import java.util.function.Consumer;

/** A licensing action that holds a floating-licence ticket of a licence server for its product. */
public abstract class ItemAction {
  protected final SessionContext context;
  protected final AppContext product;
  protected final Environment environment;

  protected ItemAction(long key, SessionContext context, AppContext product, Environment environment) {
    this.context = context;
    this.product = product;
    this.environment = environment;
  }

  protected abstract String getDisplayName(long key);

  public abstract void release(long key);

  public abstract void submit(Payload payload, long key) throws RequestException;

  protected abstract ProlongResult prolong(Ticket ticket, long key);

  /**
   * Takes the server address and ticket id rather than a Ticket, and returns a boolean outcome
   * instead of throwing.
   */
  protected abstract boolean releaseTicket(long key, String serverUrl, String ticketId);

  /**
   * Besides returning a ticket, obtaining can end four ways: the server refuses, asks for another
   * attempt, the obtain fails, or the call itself fails. Callers must handle each case.
   */
  protected abstract Ticket obtainTicket(short keyHigh, String serverUrl, char keyMid, int keyLow, Consumer consumer)
      throws ObtainDeniedException, ObtainRetryException, ObtainFailedException, CallFailedException;
}
