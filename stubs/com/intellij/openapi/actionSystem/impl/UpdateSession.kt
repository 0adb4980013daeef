// Stand-in for the host framework: presentations of actions and the session they are updated in.
package com.intellij.openapi.actionSystem.impl

open class PresentationFactory

interface SuspendingUpdateSession
