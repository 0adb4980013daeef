package com.jetbrains.rd.platform.codeWithMe.X.h

import com.jetbrains.rd.platform.codeWithMe.i.H

/** Waits until [property] has [value]. */
suspend fun <T> X(property: H<T>, value: T) = property.await(value)
