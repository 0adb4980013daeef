package com.intellij.ide.delayed.config;

/** The licence server settings of a project. */
public class ConnectionSettings {
}
