/*
 * Starts the thin client as an IDE: both the normal start path (openProjectIfNeeded) and an
 * external command line (processExternalCommandLine) lead into connectAndOpenProject. That method
 * lets registered argument consumers take their arguments, registers the link, settles the new-UI
 * setting and the user name, then connects and turns the result into a session connection state.
 * premain runs first. When the link's fragment asks for a new-UI value other than the current one,
 * premain overrides it for this session and sets needsToStoreNewUiInStart for
 * connectAndOpenProject to act on. Log texts, the span name, fragment keys and bundle keys come
 * from decryptString, which decodes one entry of a packed table on first use and caches it by
 * slot.
 */
package com.jetbrains.thinclient.starter

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.util.LocalUserSettings
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.SystemProperties
import com.intellij.util.getFragmentParameters
import com.jetbrains.rd.platform.codeWithMe.connection.state.ConnectedState
import com.jetbrains.rd.platform.codeWithMe.connection.state.FailedState
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.session.ThinClientConnector
import com.jetbrains.thinclient.session.ThinClientExitCode
import com.jetbrains.thinclient.session.ThinClientStartup
import com.jetbrains.thinclient.session.connect.ConnectionDeferred
import com.jetbrains.thinclient.session.connect.ConnectionEstablished
import com.jetbrains.thinclient.session.connect.ConnectionParameters
import com.jetbrains.thinclient.session.connect.ConnectionRestored
import com.jetbrains.thinclient.session.connect.LaunchedInOtherProcess
import com.jetbrains.thinclient.session.model.ThinClientSessionHolder

import java.net.URI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ThinClientStarterBase : IdeStarter() {
  /**
   * Shared by every instance; declaration order matters, since CHUNK_MASKS, SHIFT_TABLE and both
   * string arrays must be initialised before THIN_CLIENT_COMMAND calls decryptString.
   */
  companion object {
    // per-character masks used when unpacking the string blobs
    private val CHUNK_MASKS = intArrayOf(21, 47, 32, 107, 30, 39, 101)

    // substitution table selected by the first character of a packed string
    private val SHIFT_TABLE = intArrayOf(
      222, 103, 36, 218, 133, 96, 30, 93, 32, 21, 47, 160, 138, 178, 52, 233,
      8, 171, 82, 76, 9, 169, 197, 211, 131, 16, 242, 214, 19, 89, 184, 187,
      97, 44, 217, 11, 212, 28, 74, 179, 163, 61, 65, 50, 59, 229, 198, 201,
      157, 215, 114, 238, 98, 249, 253, 158, 176, 167, 137, 220, 213, 204, 254, 255,
      23, 85, 20, 100, 223, 24, 49, 139, 231, 113, 136, 70, 175, 173, 192, 119,
      250, 79, 112, 107, 189, 128, 27, 18, 165, 124, 245, 80, 154, 221, 147, 145,
      64, 95, 115, 110, 227, 68, 174, 203, 77, 164, 130, 156, 87, 13, 161, 247,
      234, 152, 102, 140, 143, 105, 251, 60, 48, 66, 240, 134, 185, 29, 219, 14,
      6, 183, 0, 228, 196, 92, 172, 53, 78, 83, 146, 43, 111, 236, 237, 190,
      205, 195, 40, 206, 90, 199, 7, 75, 122, 106, 182, 210, 188, 5, 141, 72,
      88, 148, 10, 208, 31, 45, 4, 41, 101, 117, 123, 22, 132, 91, 35, 1,
      144, 33, 121, 181, 99, 226, 241, 67, 73, 94, 58, 63, 39, 235, 166, 37,
      194, 193, 51, 26, 168, 3, 25, 149, 159, 162, 202, 12, 225, 246, 54, 38,
      118, 200, 71, 243, 216, 170, 151, 186, 125, 56, 46, 135, 209, 42, 129, 230,
      69, 155, 62, 150, 252, 15, 55, 116, 239, 248, 191, 86, 2, 120, 57, 108,
      104, 224, 232, 153, 17, 142, 207, 81, 177, 109, 244, 84, 34, 126, 180, 127,
    )

    /**
     * Filled once by unpackStrings; decryptString only reads entries from it by slot and never
     * writes to it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Parallel cache to encryptedStrings; a null entry means that slot has not been decoded yet,
     * and its 32 slots bound the slot numbers callers may produce.
     */
    private val decryptedStrings = arrayOfNulls<String>(32)

    @JvmField
    val THIN_CLIENT_COMMAND: String = decryptString(-124000280, 124018997, 9122634544461L.toInt())
    private val logger = Logger.getInstance(ThinClientStarterBase::class.java)

    /** Non-zero while the look and feel may be reapplied after a start. */
    var callDepth: Int = 0

    // Each blob holds length-prefixed entries; the length of the first entry is given separately
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(32)
      var count = 0
      // The first entry of each blob has no length character in front of it, so its length comes
      // from the Triple; each blob also carries its own key.
      for ((blob, firstLength, blobKey) in listOf(Triple("", 42, 22), Triple("", 16, 19))) {
        // Starting at -1 makes the increment land on 0 for the first entry and, for later entries,
        // step past the length character read at the end of the previous pass.
        var position = -1
        var length = firstLength
        while (true) {
          position++
          val chars = blob.substring(position, position + length).toCharArray()
          for (index in chars.indices) {
            // The mask repeats every seven characters and restarts with each entry: with blobKey
            // 22 and index 8 the mask is 22 xor CHUNK_MASKS[1] = 22 xor 47 = 57.
            chars[index] = (chars[index].code xor (blobKey xor CHUNK_MASKS[index % 7])).toChar()
          }
          // count keeps running across both blobs, so the second blob's entries follow the first's
          // in the same array.
          strings[count++] = String(chars).intern()
          position += length
          if (position >= blob.length) break
          // The character code itself is the next entry's length, so no entry can be longer than
          // 65535 characters.
          length = blob[position].code
        }
      }
      return strings
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of index xor key xor the constant choose the slot; callers must pass
      // values that give a slot below 32, or the array access throws.
      val slot = (index xor key xor 0xffffd2ba.toInt()) and 0xffff
      // Each slot is decoded at most once; later calls return the cached interned string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The shift is chosen by the low byte of the first stored character, and that character is
        // still decoded by the loop below.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // evenMask comes from the low byte of seed xor key and oddMask from its second byte, each
        // minus shift and wrapped into 0..255; for example, a low byte of 16 with shift 20 gives
        // -4, which becomes 252.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even and odd positions run separate masks. After each character, its mask is rotated
        // right by three bits within a byte (0x01 becomes 0x20) and XORed with the character just
        // decoded, so each output character depends on all earlier ones of the same parity.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            evenMask = ((evenMask ushr 3 or (evenMask shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = ((oddMask ushr 3 or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  open override fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val stringKey = 33301256492995L.toInt()
    logger.info(decryptString(1919913360 - 2071, 1919913360 + 26819, stringKey))
    // A null scope is passed here, so argument consumers get no coroutine scope on this path.
    connectAndOpenProject(args, null)
    // Wait until the connection attempt has either succeeded or failed
    return ThinClientSessionHolder.session.client.connection.states.first({ it is ConnectedState || it is FailedState }).let {
      logger.info(decryptString(1919913360 - 2072, -1919913360 - 23338, stringKey))
      // Because of the filter, only the two handled types can reach this when; the else branch
      // keeps it exhaustive.
      return when (it) {
        is ConnectedState -> CliResult.OK
        is FailedState -> CliResult(it.exitCode, it.message)
        else -> error(decryptString(1919913360 - 2070, -1919913360 - 7289, stringKey) + it)
      }
    }
  }

  override fun premain(args: List<String>) {
    val stringKey = 70798221497048L.toInt()
    // args[1] must be the link URI, so fewer than two arguments throws; if the fragment parameter
    // is missing, the UI setting is left untouched.
    val encodedLaunchParams = URI(args.get(1)).getFragmentParameters().get(decryptString(19398360 + 396, 19398360 + 11169, stringKey)) ?: return
    // parseBoolean reads any value other than a case-insensitive "true" as false.
    val newLaunchUiState = java.lang.Boolean.parseBoolean(encodedLaunchParams)
    if (newLaunchUiState == ExperimentalUI.isNewUI()) return

    logger.info(decryptString(19398360 + 397, 19398360 + 7949, stringKey) + newLaunchUiState)
    NewUiValue.overrideNewUiForOneRemDevSession(newLaunchUiState)
    // Read later by connectAndOpenProject, which then writes the new-UI value once the application
    // is running.
    needsToStoreNewUiInStart = true
  }

  internal var needsToStoreNewUiInStart: Boolean = false

  override suspend fun start(args: List<String>) {
    val stringKey = 70763902648363L.toInt()
    logger.info(decryptString(-21495480 - -4433, -21495480 - -27345, stringKey))
    // Set before super.start, so the arguments are already recorded for Restarter while the rest
    // of startup runs.
    Restarter.setMainAppArgs(args)
    super.start(args)
    logger.info(decryptString(-21495480 - -4432, 21495480 - 24990, stringKey))
  }

  override suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    cs: CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
    val stringKey = 28444650255182L.toInt()
    span(decryptString(918145350 + 6329, 918145350 - 10231, stringKey), {
      publisher.appFrameCreated(args)
    })
    // In headless mode the start event is reported inline; otherwise it is launched in cs, and the
    // connection below does not wait for it.
    if (app.isHeadlessEnvironment) {
      LifecycleUsageTriggerCollector.onIdeStart()
    }
    else {
      // outside headless mode the IDE start is reported asynchronously
      cs.launch {
        LifecycleUsageTriggerCollector.onIdeStart()
      }
    }

    // Unlike the external command path, this passes cs, so consumers may launch work in it.
    connectAndOpenProject(args, cs)
  }

  private fun runArgConsumers(args: List<String>, cs: CoroutineScope?): MutableList<String> {
    // Consumers remove arguments from this copy while the loop walks the unchanged input list, so
    // removals never disturb the iteration.
    val copyArgs = args.toMutableList()

    for (arg in args) {
      ThinClientStarterArgConsumer.EP.forEachExtensionSafe {
        val stringKey = 27733228025777L.toInt()
        val prefix = decryptString(-624155340 - 32792, 624155340 + 10806, stringKey) + it.argName + ""

        if (arg.startsWith(prefix)) {
          logger.info(decryptString(-624155340 - 32801, -624155340 - 14405, stringKey) + it.javaClass.name +
                      decryptString(-624155340 - 32802, 624155340 + 24604, stringKey) + arg)
          it.consume(arg.replace(prefix, "").trim(), cs)
          // remove fails when an earlier consumer whose prefix also matched has already taken this
          // argument from the copy; that case is only logged as a warning.
          if (!copyArgs.remove(arg)) {
            logger.warn(decryptString(-624155340 - 32803, -624155340 - 18515, stringKey) + it.argName +
                        decryptString(-624155340 - 32804, 624155340 + 17409, stringKey))
          }
        }
      }
    }
    return copyArgs
  }

  private suspend fun connectAndOpenProject(args: List<String>, asyncCoroutineScope: CoroutineScope?) {
    val stringKey = 46977909152683L.toInt()

    // True when the name starts with either of two decoded prefixes; it is checked against both
    // the chosen name and the stored setting.
    fun String.isUsernameFromCommandLineBug(): Boolean {
      val bugKey = 69278170118524L.toInt()
      return startsWith(decryptString(-347597640 - 26846, -347597640 - 9953, bugKey)) ||
             startsWith(decryptString(-347597640 - 26845, 347597640 + 35234, bugKey))
    }

    val link = args.get(1)
    ThinClientStartup.onLinkOpened(link)

    // Index positions in newArgs shift when consumers remove arguments, so index 2 below counts
    // only the arguments that remain.
    val newArgs = runArgConsumers(args, asyncCoroutineScope)

    ThinClientSessionHolder.session.registerLink(URI.create(link))

    if (needsToStoreNewUiInStart) {
      // Running with any modality lets this run on the EDT even while a modal dialog is open; it
      // writes back the value isNewUI currently reports.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    var userName = newArgs.getOrNull(2) ?: LocalUserSettings.userName
    val newUiFromLink = URI(link).getFragmentParameters()
      .get(decryptString(443147670 - 23671, -443147670 - -18924, stringKey))
      ?.let { java.lang.Boolean.parseBoolean(it) }
    // A mismatch is reported as a failed connection only when a project is already open; with no
    // open project, the mismatch is just logged.
    if (newUiFromLink != null) {
      val project = ProjectManager.getInstance().openProjects.firstOrNull()
      if (project != null && newUiFromLink != ExperimentalUI.isNewUI()) {
        ThinClientSessionHolder.session.updateConnectionState(
          FailedState(ThinClientExitCode.TWO_CLIENTS_DIFFERENT_NEW_UI.code,
                      PlatformFrontendSplitBundle.message(decryptString(443147670 - 23701, 443147670 + 709, stringKey))))
      }
      if (newUiFromLink != ExperimentalUI.isNewUI()) {
        logger.info(decryptString(443147670 - 23702, -443147670 - 3166, stringKey) + newUiFromLink +
                    decryptString(443147670 - 23699, -443147670 - -13047, stringKey) + ExperimentalUI.isNewUI() +
                    decryptString(443147670 - 23700, 443147670 + 6653, stringKey))
      }
    }

    // The name is replaced with the OS user name, and the stored setting is corrected too, but
    // only if it matches as well.
    if (userName.isUsernameFromCommandLineBug()) {
      userName = SystemProperties.getUserName()
      if (LocalUserSettings.userName.isUsernameFromCommandLineBug()) {
        LocalUserSettings.userName = SystemProperties.getUserName()
      }
    }
    ThinClientStartup.onConnecting()

    // The three success kinds each continue through proceed; LaunchedInOtherProcess ends in a
    // failed state with its own exit code, which processExternalCommandLine turns into the CLI
    // result.
    when (val result = ThinClientConnector.connect(ConnectionParameters(userName, URI.create(link)))) {
      is ConnectionEstablished, is ConnectionRestored, is ConnectionDeferred -> result.proceed()
      is LaunchedInOtherProcess -> {
        logger.error(decryptString(443147670 - 23697, 443147670 - 17527, stringKey))
        ThinClientSessionHolder.session.updateConnectionState(
          FailedState(ThinClientExitCode.LAUNCHED_IN_OTHER_PROCESS.code,
                      PlatformFrontendSplitBundle.message(decryptString(443147670 - 23698, -443147670 - -7045, stringKey))))
      }
    }
  }
}
