package com.jetbrains.thinclient.starter

import com.intellij.ui.ExperimentalUI

import kotlinx.coroutines.CoroutineScope

internal class ConnectAndOpenProjectSuspendLambda(
    private val starter: ThinClientStarterBase
) {
    suspend fun CoroutineScope.invokeSuspend() {
        // the default look and feel is only reapplied while the flag is non-zero
        if (ThinClientStarterBase.Companion.callDepth != 0) {
            ExperimentalUI.Companion.getInstance().saveCurrentValueAndReapplyDefaultLaf()
        }
        starter.needsToStoreNewUiInStart = false
    }
}
