// Stand-in for the host's remote-development platform: the file transfer simulation, its test files and its backend API.
package com.jetbrains.rd.platform.codeWithMe.demo

import java.io.File
import java.io.RandomAccessFile

object FileTransferSimulation {
  /** A temporary file of [size] bytes. */
  @JvmStatic fun generateTestFile(size: Long): File =
    File.createTempFile("transfer", ".bin").also { file -> RandomAccessFile(file, "rw").use { it.setLength(size) } }
}

/** The backend's side of the simulation; the backend can't be had, so a launch is only logged. */
class FileTransferSimulationApi private constructor() {
  suspend fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {
    System.err.println("file transfer simulation: front2Back=$front2Back $fileName ($fileSize bytes)")
  }

  companion object {
    private val instance = FileTransferSimulationApi()

    suspend fun getInstance(): FileTransferSimulationApi = instance
  }
}
