/*
 * Receives a file for a transmission request by passing it to the ThinClientFileTransmission
 * service, suspending the calling coroutine until that service returns the local File.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * Receives a file via the file transmission service.
 */
internal suspend fun CoroutineScope.receiveTransferFile(fileTransmissionService: ThinClientFileTransmission, request: FileTransmissionRequest): File {
    return fileTransmissionService.receiveFileAsyncCancellable(request)
}
