/*
 * A choice whose perform starts its work and hands back a CompletionStage for the outcome.
 */
package com.intellij.ide.session;

import java.util.concurrent.CompletionStage;

/**
 * A choice offered for a failed item.
 */
public interface PanelItem {
  CompletionStage<?> perform();
}
