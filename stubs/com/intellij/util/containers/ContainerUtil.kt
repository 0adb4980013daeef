// Stand-in for the host framework: collection helpers.
package com.intellij.util.containers

object ContainerUtil {
  @JvmStatic fun <T> filter(collection: Collection<T>, condition: (T) -> Boolean): List<T> = collection.filter(condition)
}
