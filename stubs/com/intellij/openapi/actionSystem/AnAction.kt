// Stand-in for the host framework: an action.
package com.intellij.openapi.actionSystem

abstract class AnAction
