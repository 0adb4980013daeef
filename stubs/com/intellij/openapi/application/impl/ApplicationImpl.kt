// Stand-in for the host framework: the application implementation set up by the launcher.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application
import com.intellij.openapi.components.ComponentManagerImpl

open class ApplicationImpl : ComponentManagerImpl(), Application
