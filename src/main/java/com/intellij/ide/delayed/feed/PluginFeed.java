package com.intellij.ide.delayed.feed;

/** A licence entry that comes from the plugin feed; its date is not shown. */
public class PluginFeed {
}
