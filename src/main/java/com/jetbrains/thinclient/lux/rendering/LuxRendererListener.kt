package com.jetbrains.thinclient.lux.rendering

/** Listener of a panel's renderer. */
interface LuxRendererListener
