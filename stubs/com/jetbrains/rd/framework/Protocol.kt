// Stand-in for the host's remote-protocol framework: protocol, wire, serializers and identities.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property

interface IWire {
  val connected: Property<Boolean>
  fun send(bytes: ByteArray)
}

interface IMarshallersProvider

class Serializers(val marshallersProvider: IMarshallersProvider)

enum class IdKind { Client, Server }

class Identities(val kind: IdKind)

class Protocol(
  val name: String,
  val serializers: Serializers,
  val identity: Identities,
  val scheduler: IScheduler,
  val wire: IWire,
  val lifetime: Lifetime,
)
