// Stand-in for the host framework: collection helpers.
package com.intellij.util.containers

object ContainerUtil {
  @JvmStatic fun <T> filter(collection: Collection<T>, condition: (T) -> Boolean): List<T> = collection.filter(condition)

  @JvmStatic fun <T> exists(iterable: Iterable<T>, condition: (T) -> Boolean): Boolean = iterable.any(condition)

  @JvmStatic fun <T> find(iterable: Iterable<T>, condition: (T) -> Boolean): T? = iterable.firstOrNull(condition)

  @JvmStatic fun <T, V> map(collection: Collection<T>, mapping: (T) -> V): List<V> = collection.map(mapping)
}
