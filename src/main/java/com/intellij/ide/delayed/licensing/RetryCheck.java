package com.intellij.ide.delayed.licensing;

/** Decides whether a licence server call is tried again after the given response or error. */
public interface RetryCheck<R> {
  boolean shouldRetry(R response, Throwable error);
}
