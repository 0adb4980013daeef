// Stand-in for the host framework: the data context of an action.
package com.intellij.openapi.actionSystem

interface DataContext
