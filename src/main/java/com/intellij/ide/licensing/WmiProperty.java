package com.intellij.ide.licensing;

/** The properties read from the board by the WMI query; its constants are read only through the hidden member table. */
enum WmiProperty {
}
