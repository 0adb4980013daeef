// Stand-in for the host framework: a pointer that gives back its object while it is valid.
package com.intellij.model

interface Pointer<T> {
  fun dereference(): T?
}
