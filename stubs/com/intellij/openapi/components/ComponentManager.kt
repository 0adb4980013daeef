// Stand-in for the host framework: component manager with its service container.
package com.intellij.openapi.components

import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus
import java.util.concurrent.ConcurrentHashMap

interface ComponentManager : UserDataHolder {
  val messageBus: MessageBus
  fun <T : Any> getService(serviceClass: Class<T>): T
}

open class ComponentManagerImpl : UserDataHolderBase(), ComponentManager {
  /**
   * Fills with any class that is asked for, whether or not it is registered as a service.
   */
  private val services = ConcurrentHashMap<Class<*>, Any>()
  override val messageBus: MessageBus = MessageBus()

  /** Light services are created on first request with their no-argument constructor. */
  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getService(serviceClass: Class<T>): T =
    services.computeIfAbsent(serviceClass) { it.getDeclaredConstructor().newInstance() } as T
}

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)
