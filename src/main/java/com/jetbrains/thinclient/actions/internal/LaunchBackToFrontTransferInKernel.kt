/*
 * Runs the back-to-front launch inside withKernel and returns what it returns.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.platform.kernel.withKernel

internal suspend fun launchBackToFrontTransferInKernel(fileName: String, fileSize: Long) = withKernel {
  launchBackToFrontTransfer(fileName, fileSize)
}
