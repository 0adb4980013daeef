// Stand-in for the host's remote-protocol framework: the IDE's root marshallers.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.framework.IMarshallersProvider

object IdeRootMarshallersProvider : IMarshallersProvider
