package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * Generates a test file of the specified size.
 */
internal suspend fun CoroutineScope.generateTransferFile(fileSize: Long): File {
    return FileTransferSimulation.generateTestFile(fileSize)
}
