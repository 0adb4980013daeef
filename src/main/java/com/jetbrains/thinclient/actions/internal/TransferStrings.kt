package com.jetbrains.thinclient.actions.internal

/** The transfer simulation's strings are hidden: their table is not part of the source. */
internal fun decodeString(index: Int, key: Int, seed: Int): String =
  throw IllegalStateException("the string table of the transfer simulation is hidden and not part of the source")
