/*
 * Removes a transferred file from disk as a suspending extension on a coroutine scope.
 */
package com.jetbrains.thinclient.actions.internal

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 * Deletes a transferred file.
 */
internal suspend fun CoroutineScope.deleteTransferFile(file: File) {
    file.delete()
}
