package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

/** Transmits files between this front end and the backend, each under a request of the backend. */
interface ThinClientFileTransmission {
  /** Sends [file] to the backend; the future completes when it is sent. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit>

  /** Receives the file the backend sends under [request]. */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File
}
