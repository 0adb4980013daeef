// Stand-in for the host's remote-protocol framework: the address under which the other side reaches a local file.
package com.jetbrains.rdserver.clipboard

fun toRemoteFileAddress(path: String): String = path
