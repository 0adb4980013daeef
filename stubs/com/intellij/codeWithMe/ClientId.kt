// Stand-in for the host framework: id of a client of the IDE.
package com.intellij.codeWithMe

data class ClientId(val value: String)
