// Stand-in for the host's remote-protocol UI: an action group whose children change while it is shown.
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.openapi.actionSystem.ActionGroup

abstract class LiveActionGroup : ActionGroup()
