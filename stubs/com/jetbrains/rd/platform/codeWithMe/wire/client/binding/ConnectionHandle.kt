// Stand-in for the host's remote-protocol framework: handle of a bound client wire.
package com.jetbrains.rd.platform.codeWithMe.wire.client.binding

import com.jetbrains.rd.platform.codeWithMe.wire.client.ClientWireBinding

class ConnectionHandle(val binding: ClientWireBinding)
