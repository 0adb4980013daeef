/*
 * Runs one simulated file transfer in either direction, with each step under its own background
 * progress whose title comes from the message bundle. Front to back, it generates a file of the
 * requested size, starts sending it, tells the simulation service to launch the transfer, waits
 * for the send and then deletes the file. Back to front, it launches the transfer first and then
 * receives the file and deletes it.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.kernel.withKernel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission

// Coroutine body launched by FrontendFileTransferSimulation.launchTransfer
internal suspend fun runLaunchedTransfer(
    front2Back: Boolean,
    project: Project,
    fileTransmissionService: ThinClientFileTransmission,
    request: FileTransmissionRequest,
    fileSize: Long,
    fileName: String
) {
    when (front2Back) {
        true -> {
            val file = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decodeString(1399623962, 1399638638, 1399625403)), false) {
                generateTransferFile(fileSize)
            }
            try {
                // The send is started before the launch and awaited only afterwards, so the two
                // run at the same time.
                val future = fileTransmissionService.sendFileAsync(file, request)
                withKernel {
                    launchFrontToBackTransfer(fileName, fileSize)
                }
                // This is the only cancellable step of the front-to-back path; a cancellation
                // arrives as an exception and reaches the catch below.
                withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decodeString(1399623963, 1399644595, 1399625403)), true) {
                    future.awaitTransfer()
                }
            }
            catch (e: Throwable) {
                // Clean up the generated file before propagating the failure
                withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decodeString(1399623961, -1399649906, 1399625403)), false) {
                    deleteTransferFile(file)
                }
                // Rethrown after the cleanup, so a cancellation still propagates and the delete on
                // the success path below does not run.
                throw e
            }
            withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decodeString(1399623960, -1399644702, 1399625403)), false) {
                deleteTransferFile(file)
            }
        }

        false -> {
            withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decodeString(1399623966, -1399624471, 1399625403)), false) {
                launchBackToFrontTransferInKernel(fileName, fileSize)
            }
            // Receiving can be cancelled and may yield no file, so the null check below guards the
            // delete.
            val file = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decodeString(1399623967, 1399640929, 1399625403)), true) {
                receiveTransferFile(fileTransmissionService, request)
            }
            if (file != null) {
                withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decodeString(1399623961, -1399649906, 1399625403)), false) {
                    deleteTransferFile(file)
                }
            }
        }
    }
}
