/*
 * Page model bound to one product context and its client context. The help action model and the
 * key go to the reflective proxy base, while both contexts stay available to subclasses as final
 * fields.
 */
package com.intellij.ide.session;

import com.intellij.ide.delayed.AppContext;
import com.intellij.ide.dialogs.BaseHelpAction;
import com.intellij.ide.dialogs.ClientContext;

import org.jetbrains.annotations.NotNull;

/**
 * The page model of the actions of one product context.
 */
public class ActionSession extends ReflectiveModelProxy {
  @NotNull protected final AppContext context;
  @NotNull protected final ClientContext clientContext;

  public ActionSession(long key, @NotNull AppContext context, @NotNull ClientContext clientContext,
                       @NotNull BaseHelpAction model) {
    super(model, key);
    this.context = context;
    this.clientContext = clientContext;
  }
}
