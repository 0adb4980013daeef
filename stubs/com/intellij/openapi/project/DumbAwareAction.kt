// Stand-in for the host framework: an action that may run while indexes are built.
package com.intellij.openapi.project

import com.intellij.openapi.actionSystem.AnAction

abstract class DumbAwareAction : AnAction()
