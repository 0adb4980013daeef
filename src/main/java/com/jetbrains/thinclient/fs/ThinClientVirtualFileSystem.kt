/*
 * Exposes the backend's files as a virtual file system under the thinclient protocol. A file's
 * content is read with one protocol call, and the returned bytes are wrapped in an in-memory
 * stream.
 */
package com.jetbrains.thinclient.fs

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFileSystem
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.InputStream

/** The backend's files, read through the protocol. */
class ThinClientVirtualFileSystem : VirtualFileSystem() {
    override val protocol: String get() = PROTOCOL

    /** Asks the backend for the content of a file. */
    val fetchContent = RdCall<RdFileId, ByteArray>()

    /**
     * Blocks the calling thread until the backend answers; the eternal lifetime means no lifetime
     * ends the call.
     */
    fun getInputStream(fileId: RdFileId): InputStream =
        ByteArrayInputStream(runBlocking { fetchContent.startSuspending(Lifetime.eternal, fileId) })

    companion object {
        const val PROTOCOL = "thinclient"
    }
}

/** The type of a backend file whose type the backend does not tell. */
object ThinClientFileType : FileType {
    override val name: String get() = "ThinClientFile"
}
