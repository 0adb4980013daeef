package com.intellij.ide.delayed.M;

import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * Takes the future of a registry task on the event dispatch thread.
 */
public interface u extends Consumer<Future<?>> {
}
