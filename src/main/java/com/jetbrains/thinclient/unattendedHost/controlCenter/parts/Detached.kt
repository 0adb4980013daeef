/*
 * Keeps one file-private flag, starting false, that isDetached reports.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

private var detached = false

/** Whether the control center is detached from the window it was opened from. */
fun isDetached(): Boolean = detached
