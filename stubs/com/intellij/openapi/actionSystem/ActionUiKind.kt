// Stand-in for the host framework: the kind of UI actions are shown in.
package com.intellij.openapi.actionSystem

interface ActionUiKind
