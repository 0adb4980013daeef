package com.jetbrains.thinclient.starter

/** The client's app starter, as the plugin descriptor names it for the host. */
class ThinClientStarter : ThinClientStarterBase()
