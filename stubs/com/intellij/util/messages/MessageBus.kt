// Stand-in for the host framework: message bus with topics, publishing to the handlers subscribed to it.
package com.intellij.util.messages

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>)

class MessageBus {
  private val handlers = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  fun <L : Any> subscribe(topic: Topic<L>, handler: L) {
    handlers.add(topic to handler)
  }

  /** A connection to subscribe through; the stand-in keeps no disposal tree, so its subscriptions stay. */
  fun connect(parentDisposable: com.intellij.openapi.Disposable): MessageBusConnection = MessageBusConnection(this)

  fun simpleConnect(): MessageBusConnection = MessageBusConnection(this)

  @Suppress("UNCHECKED_CAST")
  fun <L : Any> syncPublisher(topic: Topic<L>): L =
    Proxy.newProxyInstance(topic.listenerClass.classLoader, arrayOf(topic.listenerClass)) { _, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(this, *(args ?: emptyArray()))
      for ((t, handler) in handlers) {
        if (t === topic) {
          try {
            method.invoke(handler, *(args ?: emptyArray()))
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }
        }
      }
      null
    } as L
}

class MessageBusConnection(private val bus: MessageBus) {
  fun <L : Any> subscribe(topic: Topic<L>, handler: L) = bus.subscribe(topic, handler)
}
