/*
 * Starts a simulated front-to-back transfer; true as the first argument selects this direction,
 * where launchBackToFrontTransfer passes false.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi

internal suspend fun launchFrontToBackTransfer(fileName: String, fileSize: Long) {
  val api = FileTransferSimulationApi.getInstance()
  api.launchTransfer(true, fileName, fileSize)
}
