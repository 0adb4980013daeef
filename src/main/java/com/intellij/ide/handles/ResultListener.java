package com.intellij.ide.handles;

/** Collects the data of one usage event. */
public class ResultListener {
}
