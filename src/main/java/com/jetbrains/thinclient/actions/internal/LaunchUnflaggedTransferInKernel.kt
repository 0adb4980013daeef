package com.jetbrains.thinclient.actions.internal

import com.intellij.platform.kernel.withKernel

internal suspend fun launchUnflaggedTransferInKernel(fileName: String, fileSize: Long) = withKernel {
  launchUnflaggedTransfer(fileName, fileSize)
}
