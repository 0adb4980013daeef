// Stand-in for the host framework: the event an action is updated or performed with.
package com.intellij.openapi.actionSystem

open class AnActionEvent
