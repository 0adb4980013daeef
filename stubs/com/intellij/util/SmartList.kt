// Stand-in for the host framework: a list small for few elements (a plain array list here).
package com.intellij.util

class SmartList<E> : ArrayList<E>()
