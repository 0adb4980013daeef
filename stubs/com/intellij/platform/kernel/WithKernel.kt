// Stand-in for the host framework: running a block in the context of the shared kernel, here in the caller's.
package com.intellij.platform.kernel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> withKernel(action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
