/*
 * Represents one remote file whose metadata arrives over a protocol as an RdFileProperties
 * snapshot, which may be absent at construction and is replaced later through updateProperties.
 * Most getters wait for that snapshot, then read from it. Updates that change the name or
 * writability are announced as VFS property-change events inside a write action on the UI thread;
 * other updates just swap the snapshot. Content comes from the current snapshot, then from a
 * one-time copy of the constructor's content, then from the file system's input stream. Write
 * operations only log a warning or throw, and a companion object decodes log and property-name
 * strings from a packed table on first use.
 */
package com.jetbrains.thinclient.fs

import com.intellij.ide.actions.SplitAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.impl.EditorHistoryManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.VirtualFileWithAssignedFileType
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.vfs.IProtocolVirtualFile
import com.jetbrains.rd.lang.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.InputStream
import java.io.OutputStream
import java.time.Duration
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * The file has no parent, children or directory status, and its validity, name, path, length and
 * writability all come from the current properties snapshot.
 */
internal class ThinClientVirtualFile(private val vfs: ThinClientVirtualFileSystem, override val fileId: RdFileId,
                                     @Volatile private var fileProperties: RdFileProperties? = null): VirtualFile(), IProtocolVirtualFile, EditorHistoryManager.IncludeInEditorHistoryFile, VirtualFileWithAssignedFileType {
    /**
     * Stays true until the first internalUpdateProperties call, so a new file counts as valid even
     * while its properties are still null.
     */
    @Volatile
    private var initialIsValid : Boolean = true
    /**
     * Holds the constructor snapshot's content until contentsToByteArray takes it once via
     * getAndSet(null); later reads fall through to the stream.
     */
    @Volatile
    private var initialContent : AtomicReference<ByteArray?> = AtomicReference(fileProperties?.content)

    /**
     * Polls fileProperties until it is set, the timeout in milliseconds passes, or
     * Lifetime.eternal stops being alive, and returns null after logging an error if nothing
     * arrived.
     */
    private fun tryGetProperties(timeout: Long = TIMEOUT): RdFileProperties? {
        val timeoutDuration = Duration.ofMillis(timeout)
        var started = System.nanoTime()
        var spins = 0L
        while (fileProperties == null && Lifetime.eternal.isAlive) {
            val duration = System.nanoTime() - started
            if (duration > timeoutDuration.toNanos()) break
            // The first 100 polls only yield; after that each poll sleeps spins/100 ms, so poll
            // 101 sleeps 1 ms and poll 250 sleeps 2 ms, lengthening the wait as polling goes on.
            if (spins++ < 100L) {
                Thread.yield()
            } else {
                Thread.sleep(spins / 100)
            }
        }
        val result = fileProperties
        // The error is logged but not thrown, leaving callers to choose between failing and
        // falling back.
        if (result == null) {
            LOG.error(decryptString(-808490878, -808512469, 116199531677251L.toInt()) + timeout +
                      decryptString(-808490875, -808508379, 116199531677251L.toInt()) + fileId)
        }
        return result
    }

    /**
     * Waits up to TIMEOUT (3000 ms) and throws if properties never arrived, so name, path, url,
     * length and writability reads can block that long and then fail.
     */
    private val properties: RdFileProperties
        get() {
            return tryGetProperties() ?: throw RuntimeException(decryptString(69641653, -69650864, 32809324825458L.toInt()) + fileId)
        }


    /**
     * Swaps the snapshot, mirrors its split-forbidden flag into user data and ends the
     * initial-validity period; from then on a null snapshot makes the file invalid.
     */
    private fun internalUpdateProperties(properties: RdFileProperties?) {
        if (LOG.isTraceEnabled) {
            LOG.trace(decryptString(1931480924, -1931499408, 22606344380824L.toInt()) + fileId +
                      decryptString(1931480925, -1931499380, 22606344380824L.toInt()) + properties +
                      decryptString(1931480914, -1931507485, 22606344380824L.toInt()) + fileProperties)
        }
        fileProperties = properties
        // Passing null removes the FORBID_TAB_SPLIT key rather than storing false.
        putUserData(SplitAction.FORBID_TAB_SPLIT, if (properties?.isSplitForbidden == true) true else null)
        initialIsValid = false
    }

    /**
     * Synchronized so the events computed from the current snapshot still match it when the swap
     * happens.
     */
    @Synchronized
    internal fun updateProperties(properties: RdFileProperties?) {
        val listener = application.messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES)
        val eventList: List<VFilePropertyChangeEvent> = collectPropertyChangeEvents(properties)
        // No name or writability change, or a null old or new snapshot, means there is nothing to
        // announce, so the swap happens directly on the calling thread without a write action.
        if (eventList.isEmpty()) {
            internalUpdateProperties(properties)
            return
        }
        if (LOG.isTraceEnabled) {
            LOG.trace(decryptString(2117678966, -2117692798, 127188984224190L.toInt()) + fileId +
                      decryptString(2117678967, 2117683776, 127188984224190L.toInt()) + properties)
        }
        // Blocks the caller until the UI thread has run the write action; before and after bracket
        // the swap so listeners see the old values in before and the new ones in after.
        UIUtil.invokeAndWaitIfNeeded(Runnable {
            if (LOG.isTraceEnabled) {
                LOG.trace(decryptString(-1713189693, 1713194892, 130475098284579L.toInt()) + fileId +
                          decryptString(-1713189694, -1713200516, 130475098284579L.toInt()) + properties)
            }
            application.runWriteAction {
                listener.before(eventList)
                internalUpdateProperties(properties)
                listener.after(eventList)
            }
        })
    }

    /**
     * Compares only name and writability, so the list holds zero, one or two events and is
     * returned read-only.
     */
    private fun collectPropertyChangeEvents(properties: RdFileProperties?): List<VFilePropertyChangeEvent> {
        val oldProperties = fileProperties
        if (oldProperties == null || properties == null) {
            return emptyList()
        }

        val eventList = mutableListOf<VFilePropertyChangeEvent>()

        if (oldProperties.name != properties.name) {
            if (LOG.isDebugEnabled) {
                LOG.debug(decryptString(-919646625, -919644984, 84356533002385L.toInt()) + url +
                          decryptString(-919646626, -919648359, 84356533002385L.toInt()) + oldProperties.name +
                          decryptString(-919646627, -919666436, 84356533002385L.toInt()) + properties.name, null as Throwable?)
            }
            // The requestor is null, marking the change as coming from outside any editor action.
            eventList.add(VFilePropertyChangeEvent(null, this, decryptString(-919646628, 919665234, 84356533002385L.toInt()), oldProperties.name, properties.name))
        }
        if (oldProperties.isWritable != properties.isWritable) {
            if (LOG.isDebugEnabled) {
                LOG.debug(decryptString(-919646653, 919664006, 84356533002385L.toInt()) + url +
                          decryptString(-919646654, 919634829, 84356533002385L.toInt()) + oldProperties.isWritable +
                          decryptString(-919646655, -919648552, 84356533002385L.toInt()) + properties.isWritable, null as Throwable?)
            }
            eventList.add(VFilePropertyChangeEvent(null, this, decryptString(-919646656, 919663746, 84356533002385L.toInt()), oldProperties.isWritable, properties.isWritable))
        }

        return Collections.unmodifiableList(eventList)
    }

    override fun getName(): String = properties.name
    override fun getFileSystem(): ThinClientVirtualFileSystem = vfs
    override fun getPath(): String = properties.path
    override fun getUrl(): String = VirtualFileManager.constructUrl(vfs.protocol, properties.path)

    /**
     * Uses the shorter FAST_TIMEOUT (500 ms) and falls back to ThinClientFileType when properties
     * have not arrived or carry no file type.
     */
    override fun getAssignedFileType(): FileType {
        return tryGetProperties(FAST_TIMEOUT)?.let { properties ->
            properties.fileType?.let {
                fromModel(it)
            }
        } ?: ThinClientFileType
    }

    /**
     * Prefers the current snapshot's content, then the one-time initial copy; only when both are
     * null does it log a warning with a stack trace and read the whole stream from the file
     * system.
     */
    override fun contentsToByteArray(): ByteArray {
        return (fileProperties?.content ?: initialContent.getAndSet(null)) ?: run{
            LOG.warn(decryptString(480916409, -480916400, 49822101560685L.toInt()), Throwable())
            inputStream.readAllBytes()
        }
    }

    override fun getLength(): Long = properties.length
    override fun isWritable(): Boolean = properties.isWritable
    override fun isDirectory(): Boolean = false

    /**
     * During the initial period the file is valid regardless of properties; afterwards a missing
     * snapshot counts as invalid.
     */
    override fun isValid(): Boolean {
        if (initialIsValid) return true
        return fileProperties?.isValid ?: false
    }

    override fun getParent(): Nothing? = null
    override fun getChildren(): Array<out VirtualFile> = emptyArray()
    /**
     * Takes the stamp from the cached document, if one is loaded, and reports 0 otherwise.
     */
    override fun getModificationStamp(): Long = FileDocumentManager.getInstance().getCachedDocument(this)?.modificationStamp ?: 0L
    override fun getTimeStamp(): Long = 0L
    override fun refresh(asynchronous: Boolean, recursive: Boolean, postRunnable: Runnable?) {}

    /**
     * Renaming and both setBinaryContent overloads only log a warning and return, whereas
     * getOutputStream throws.
     */
    override fun rename(requestor: Any, newName: String) {
        invalidOperation(decryptString(1583938434, -1583929516, 36663424750938L.toInt()))
    }
    override fun getInputStream(): InputStream = vfs.getInputStream(fileId)
    override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream {
        throw UnsupportedOperationException()
    }
    override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long) {
        invalidOperation(decryptString(2112426602, -2112435976, 87082574380212L.toInt()))
    }
    override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long, requestor: Any?) {
        invalidOperation(decryptString(-480066043, 480071212, 127744732211417L.toInt()))
    }
    /**
     * Reads path, which may wait for properties and throw if they never arrive.
     */
    private fun invalidOperation(action: String) {
        LOG.warn(decryptString(839413052, -839416062, 30250294051809L.toInt()) + action +
                 decryptString(839412995, 839402029, 30250294051809L.toInt()) + path)
    }

    /**
     * Built from presentableUrl, so it also depends on the properties snapshot.
     */
    override fun toString(): String = decryptString(-2014074715, 2014081478, 72784796698182L.toInt()) + presentableUrl

    companion object {
        /**
         * Milliseconds that the blocking properties getter waits for the first snapshot.
         */
        private const val TIMEOUT = 3000L
        private const val FAST_TIMEOUT = 500L

        // Per-position masks applied while unpacking the string table
        private val SEGMENT_MASKS = intArrayOf(82, 121, 97, 26, 20, 83, 16)

        // Start key of an encoded string, chosen by its first character
        private val CHAR_KEYS = intArrayOf(
            135, 249, 241, 73, 38, 250, 203, 69, 196, 63,
            231, 252, 131, 53, 197, 102, 154, 78, 1, 193,
            174, 3, 106, 180, 170, 36, 138, 54, 238, 207,
            179, 187, 21, 123, 98, 253, 103, 87, 219, 70,
            184, 175, 41, 158, 233, 237, 186, 189, 133, 67,
            125, 183, 246, 116, 113, 84, 244, 201, 76, 4,
            24, 115, 29, 129, 141, 172, 48, 240, 101, 150,
            142, 100, 128, 82, 248, 72, 171, 228, 104, 90,
            210, 162, 185, 32, 86, 223, 77, 218, 236, 45,
            140, 200, 145, 160, 2, 83, 31, 214, 149, 124,
            120, 132, 12, 215, 251, 220, 16, 88, 198, 144,
            118, 255, 28, 159, 43, 18, 46, 91, 13, 59,
            95, 242, 15, 178, 92, 6, 108, 254, 20, 47,
            121, 163, 169, 8, 105, 156, 209, 17, 221, 99,
            97, 55, 74, 222, 49, 230, 40, 27, 65, 194,
            14, 176, 66, 155, 161, 139, 225, 152, 114, 39,
            134, 157, 112, 44, 245, 239, 206, 212, 26, 126,
            34, 216, 61, 137, 11, 5, 50, 227, 235, 191,
            51, 168, 146, 0, 75, 232, 110, 56, 213, 117,
            122, 147, 226, 188, 96, 243, 119, 247, 30, 85,
            25, 204, 9, 93, 80, 205, 89, 109, 81, 19,
            37, 164, 199, 153, 166, 217, 94, 7, 167, 79,
            136, 111, 177, 143, 234, 181, 208, 127, 57, 22,
            71, 52, 190, 42, 192, 23, 68, 58, 35, 229,
            224, 107, 130, 33, 64, 202, 173, 165, 211, 10,
            195, 60, 151, 62, 182, 148
        )

        /**
         * Filled when the companion is initialized; decodedStrings caches each decoded entry by
         * the same index.
         */
        private val encodedStrings: Array<String> = unpackStrings()
        private val decodedStrings = arrayOfNulls<String>(37)

        private val LOG: Logger = logger<ThinClientVirtualFile>()

        /**
         * Entries from both segments go into one list in call order, so the second segment's
         * entries take the indices after the first's.
         */
        private fun unpackStrings(): Array<String> {
            val result = ArrayList<String>(37)
            unpackSegment("", 3, 45, result)
            unpackSegment("", 18, 13, result)
            return result.toTypedArray()
        }

        // Each entry is preceded by its length, except the first, whose length is given
        private fun unpackSegment(data: String, firstLength: Int, key: Int, out: MutableList<String>) {
            var index = 0
            var length = firstLength
            while (true) {
                val chars = data.substring(index, index + length).toCharArray()
                for (j in chars.indices) {
                    // Each character is XORed with the segment key combined with a mask chosen by
                    // position modulo 7, so position 7 reuses the mask of position 0.
                    chars[j] = (chars[j].code xor (key xor SEGMENT_MASKS[j % 7])).toChar()
                }
                out.add(String(chars).intern())
                index += length
                if (index >= data.length) break
                // The character after an entry is read as the next entry's length and skipped
                // before that entry is read.
                length = data[index].code
                index++
            }
        }

        // Decodes a table entry on first use and caches it
        private fun decryptString(selector: Int, seed: Int, methodKey: Int): String {
            // The table index is the low 16 bits of selector, methodKey and a fixed constant XORed
            // together, so the same pair of arguments always selects the same entry.
            val index = (selector xor methodKey xor 0x6ec2) and 0xffff
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index].toCharArray()
            // The first encoded character's low byte picks a value from CHAR_KEYS, which is
            // subtracted from both starting keys.
            val base = CHAR_KEYS[chars[0].code and 0xff]
            val mixed = seed xor methodKey
            // The even key comes from the low byte of seed xor methodKey and the odd key from its
            // second byte; adding 256 keeps each key in the range 0 to 255 after subtracting the
            // base.
            var evenKey = (mixed and 0xff) - base
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - base
            if (oddKey < 0) oddKey += 256
            // Even and odd positions use separate running keys; after each character its key is
            // rotated right by 3 bits within a byte and XORed with the decoded character, so a key
            // of 1 becomes 32 before that XOR.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // The interned result is cached so later calls with the same index skip decoding.
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }
    }
}
