// Stand-in for the host's remote-protocol framework: printing a model value.
package com.jetbrains.rd.util.string

/**
 * Here this is only toString(); in the rd library it prints through a PrettyPrinter, so IPrintable
 * models are laid out by their own print method.
 */
fun Any?.printToString(): String = toString()
