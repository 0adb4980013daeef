/*
 * Intercepts the IDE's action updates and action-group expansion on the thin client. When
 * FrontendActionUpdateInterceptor reports the new update mode, the suspend hooks forward to a
 * FrontendActionUpdateInterceptor instance, and fast updates are always allowed. Otherwise, groups
 * that the expansion strategy marks as delegating are expanded through the FrontendAsyncActionHost
 * of the frontend session. That happens either by the group's id, or by expanding twice around a
 * wait for each child's pending requests. The strategy is shared state, and Listener notifies it
 * after action registrations. Registry keys and place names come from two encoded string tables in
 * the companion, which are decoded on first use and cached.
 */
package com.jetbrains.thinclient.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionGroupWrapper
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.platform.util.getFrontendAppSession
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.base.FrontendActionUpdateInterceptor
import com.jetbrains.rdclient.actions.cwm.FrontendActionRegistrationListener
import com.jetbrains.rdclient.actions.cwm.FrontendAsyncActionHost
import com.jetbrains.thinclient.editors.gutter.TextAnnotationPopupExpansionInterceptor

/**
 * Registered as the application's ActionUpdaterInterceptor service; getInstance casts that service
 * back to this class.
 */
internal class ThinClientActionUpdaterInterceptor : ActionUpdaterInterceptor {

  /**
   * Decides which groups are delegating; Listener updates it after action registrations, so it
   * lives as long as this service instance.
   */
  private val strategy = ActionGroupExpansionStrategy()
  /**
   * Receives every hook call while the new update mode is on; the legacy paths below run only when
   * it is off.
   */
  private val newInterceptor = FrontendActionUpdateInterceptor()

  /**
   * Decides whether the group may be updated on the fast path; the checks run in order and the
   * first match returns.
   */
  override fun allowsFastUpdate(project: Project?, group: ActionGroup, place: String): Boolean {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) return true
    // The registry flag is read with a default of false, so a missing key disables fast updates
    // for every legacy caller that gets this far.
    if (!Registry.`is`(decodeInterceptorString(-1636109502, -1636123544, -1636126709),false)) return false

    // Without a project there is nothing to delegate, so fast update is allowed.
    if (project == null) return true

    val originalGroup = getOriginalGroup(group)

    // Groups the strategy does not delegate always take the fast path.
    if (!strategy.isDelegating(originalGroup)) return true

    // A delegating group gets the fast path only outside popup and menu places.
    return !(isPopupOrMenu(place))
  }

  /**
   * DefaultActionGroup is treated as dynamic only in the new update mode.
   */
  override fun treatDefaultActionGroupAsDynamic(): Boolean = FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()

  /**
   * Returns the group's children for this place, choosing between local expansion (original) and
   * expansion through the frontend host.
   */
  override suspend fun expandActionGroup(
    group: ActionGroup,
    context: DataContext,
    place: String,
    uiKind: ActionUiKind,
    presentationFactory: PresentationFactory,
    updateSession: SuspendingUpdateSession,
    original: suspend () -> List<AnAction>
  ): List<AnAction>? {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.expandActionGroup(group, context, place, uiKind, presentationFactory, updateSession, original)
    }
    // Read before the text-annotation check, but only used after it.
    val session = context.getFrontendAppSession()

    // Runs before the session check, so text-annotation popups are intercepted even when no
    // frontend session exists.
    TextAnnotationPopupExpansionInterceptor.tryIntercept(context, place, group)?.let {
      return it
    }

    // With no frontend session, expansion is purely local.
    if (session == null) return original()

    val originalGroup = getOriginalGroup(group)

    if (!strategy.isDelegating(originalGroup)) return original()

    // A group with a registered id is expanded by the host, which gets original as its fallback
    // for local expansion.
    val id = ActionProvider.getId(originalGroup)
    if (id != null) {
      return FrontendAsyncActionHost.getInstance(session)
        .expandActionGroupAsync(presentationFactory, context, place, id, uiKind, { original() })
    }

    // Groups without an id get a second chance only when they are live groups or are shown in a
    // popup or menu; anything else is expanded once locally.
    if (allowsSlowUpdate(group, place)) {
      // Expand once, wait for the pending requests of the resulting actions, then expand again
      val actions = original()

      // The first expansion is used only to learn which child ids to await; its list is discarded.
      waitForUpdateAsync(session, place, actions)

      return original()
    }

    return original()
  }

  /**
   * In the legacy mode this falls back to the interface's default behaviour.
   */
  override suspend fun updateAction(action: AnAction, event: AnActionEvent, original: suspend () -> Boolean): Boolean {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.updateAction(action, event, original)
    }
    return super.updateAction(action, event, original)
  }

  /**
   * In the legacy mode this falls back to the interface's default behaviour.
   */
  override suspend fun getGroupChildren(group: ActionGroup, event: AnActionEvent, original: suspend () -> Array<AnAction>): Array<AnAction> {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.getGroupChildren(group, event, original)
    }
    return super.getGroupChildren(group, event, original)
  }

  /**
   * In the new mode the whole input-event session is forwarded.
   */
  override suspend fun <R> runUpdateSessionForInputEvent(
    actions: List<AnAction>,
    context: DataContext,
    place: String,
    updateSession: SuspendingUpdateSession,
    original: suspend (List<AnAction>) -> R?
  ): R? {
    if (FrontendActionUpdateInterceptor.isNewActionUpdateEnabled()) {
      return newInterceptor.runUpdateSessionForInputEvent(actions, context, place, updateSession, original)
    }
    // In the legacy mode original receives an empty list rather than actions, so no action is
    // handed to it in this session.
    return original(emptyList())
  }

  /**
   * Unwraps one level of ActionGroupWrapper: a wrapper around group A yields A; a plain group, or
   * a wrapper whose delegate is null, yields the group itself.
   */
  private fun getOriginalGroup(group: ActionGroup): ActionGroup = (if (group is ActionGroupWrapper) group.delegate else null) ?: group

  /**
   * Awaits the host's pending requests one action at a time, in list order, so the total wait is
   * the sum of the per-action waits.
   */
  private suspend fun waitForUpdateAsync(session: ClientAppSession, place: String, actions: List<AnAction>) {
    val host = FrontendAsyncActionHost.getInstance(session)
    actions.forEach { action ->
      val actionId = ActionProvider.getId(action) ?: return@forEach
      host.awaitPendingRequests(actionId, place)
    }
  }

  /**
   * Holds the service lookup, place checks and the two lazily decoded string tables.
   */
  companion object {
    /**
     * Raw entries produced by unpackCompanionStrings when the companion is initialised; indexed by
     * the slot that decodeString computes.
     */
    private val encodedStrings: Array<String?> = unpackCompanionStrings()
    /**
     * Decoded values cached by slot; null means not yet decoded.
     */
    private val decodedStrings = arrayOfNulls<String>(6)

    /**
     * Raw entries for decodeInterceptorString, built the same way as encodedStrings.
     */
    private val interceptorEncodedStrings: Array<String?> = unpackInterceptorStrings()
    /**
     * Decoded values cached by slot for decodeInterceptorString; null means not yet decoded.
     */
    private val interceptorDecodedStrings = arrayOfNulls<String>(5)

    /**
     * Looks up the registered ActionUpdaterInterceptor service and casts it to this class, so a
     * different registered implementation fails with ClassCastException.
     */
    fun getInstance(): ThinClientActionUpdaterInterceptor {
      val serviceClass = ActionUpdaterInterceptor::class.java
      // A missing service throws with a message built from decoded fragments, the service class
      // name, its class loader and the current client id, which may be null.
      return (ApplicationManager.getApplication().getService(serviceClass) ?: throw RuntimeException(decodeString(-621605199, 621595594, 621606889) + serviceClass.getName() + decodeString(-621605200, -621587321, 621606889) + serviceClass.getClassLoader() + decodeString(-621605193, 621576401, 621606889) + ClientId.getCurrentOrNull() + ')')) as ThinClientActionUpdaterInterceptor
    }

    private fun allowsSlowUpdate(group: ActionGroup, place: String): Boolean {
      // Live groups qualify regardless of place; other groups qualify only in popup or menu
      // places.
      return group is LiveActionGroup || isPopupOrMenu(place)
    }

    private fun isPopupOrMenu(place: String): Boolean {
      // Any place the platform classes as a popup counts, and two further named places are matched
      // exactly.
      if (ActionPlaces.isPopupPlace(place)) return true
      if (place == decodeString(806048149, -806029014, -806049585)) return true
      if (place == decodeString(806048148, 806028642, -806049585)) return true

      return false
    }

    // Splits the encoded data into length-prefixed segments and unmasks each one.
    private fun unpackCompanionStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(6)
      var count = 0
      var data = ""
      var length = data.length
      // The first segment's length is fixed here; each later segment's length comes from the
      // character just before it.
      var segmentLength = 8
      var key = 5
      var secondPart = false
      var offset = -1
      while (true) {
        offset++
        val chars = data.substring(offset, offset + segmentLength).toCharArray()
        var position = 0
        do {
          // The mask cycles with period 7 over positions 0..6, and the running key is XORed in on
          // top of it.
          val mask = when (position % 7) {
            0 -> 14; 1 -> 115; 2 -> 51; 3 -> 83; 4 -> 31; 5 -> 109
            else -> 75
          }
          // XOR with the same value undoes itself, so each character is restored by the same
          // operation that masked it.
          chars[position] = (chars[position].code xor (key xor mask)).toChar()
          position++
        } while (position < chars.size)
        // Interning makes equal decoded strings share one instance; count advances once per
        // segment.
        strings[count++] = String(chars).intern()
        offset += segmentLength
        // offset now points at the next length character; if it lies inside the data, that
        // character's code becomes the next segment length.
        if (offset < length) {
          segmentLength = data[offset].code
          continue
        }
        // After the second data block, unpacking stops; otherwise it switches to the second block
        // with its own initial length and key.
        if (secondPart) break
        data = ""
        length = data.length
        segmentLength = 9
        key = 124
        offset = -1
        secondPart = true
      }
      return strings
    }

    // Decodes an entry of the companion's string table once and caches it.
    private fun decodeString(id: Int, mix: Int, key: Int): String {
      // Only the low 16 bits of the XOR of id, key and a fixed constant select the slot; mix plays
      // no part in choosing it.
      val slot = (id xor key xor 0xfffff95a.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // Only the low byte of the first encoded character picks the shift, so character codes
        // above 255 alias onto the same 256 entries.
        val shift = when (chars[0].code and 0xff) {
          0 -> 144; 1 -> 113; 2 -> 166; 3 -> 238; 4 -> 74; 5 -> 20; 6 -> 200; 7 -> 217
          8 -> 90; 9 -> 148; 10 -> 183; 11 -> 156; 12 -> 93; 13 -> 151; 14 -> 146; 15 -> 97
          16 -> 168; 17 -> 33; 18 -> 135; 19 -> 85; 20 -> 80; 21 -> 184; 22 -> 206; 23 -> 131
          24 -> 26; 25 -> 154; 26 -> 167; 27 -> 228; 28 -> 53; 29 -> 30; 30 -> 225; 31 -> 218
          32 -> 215; 33 -> 32; 34 -> 193; 35 -> 220; 36 -> 126; 37 -> 245; 38 -> 179; 39 -> 192
          40 -> 157; 41 -> 81; 42 -> 18; 43 -> 119; 44 -> 27; 45 -> 127; 46 -> 237; 47 -> 188
          48 -> 120; 49 -> 110; 50 -> 47; 51 -> 170; 52 -> 143; 53 -> 162; 54 -> 219; 55 -> 62
          56 -> 43; 57 -> 15; 58 -> 9; 59 -> 102; 60 -> 198; 61 -> 117; 62 -> 7; 63 -> 4
          64 -> 37; 65 -> 108; 66 -> 134; 67 -> 178; 68 -> 208; 69 -> 104; 70 -> 86; 71 -> 145
          72 -> 84; 73 -> 243; 74 -> 100; 75 -> 50; 76 -> 244; 77 -> 118; 78 -> 194; 79 -> 180
          80 -> 164; 81 -> 182; 82 -> 14; 83 -> 35; 84 -> 28; 85 -> 158; 86 -> 36; 87 -> 139
          88 -> 210; 89 -> 89; 90 -> 76; 91 -> 186; 92 -> 40; 93 -> 31; 94 -> 212; 95 -> 69
          96 -> 242; 97 -> 63; 98 -> 203; 99 -> 58; 100 -> 17; 101 -> 71; 102 -> 41; 103 -> 103
          104 -> 226; 105 -> 13; 106 -> 16; 107 -> 197; 108 -> 207; 109 -> 202; 110 -> 101; 111 -> 10
          112 -> 116; 113 -> 3; 114 -> 221; 115 -> 177; 116 -> 172; 117 -> 254; 118 -> 138; 119 -> 152
          120 -> 70; 121 -> 247; 122 -> 88; 123 -> 195; 124 -> 2; 125 -> 171; 126 -> 52; 127 -> 77
          128 -> 123; 129 -> 72; 130 -> 125; 131 -> 24; 132 -> 39; 133 -> 115; 134 -> 191; 135 -> 209
          136 -> 236; 137 -> 174; 138 -> 82; 139 -> 29; 140 -> 44; 141 -> 95; 142 -> 196; 143 -> 231
          144 -> 114; 145 -> 128; 146 -> 124; 147 -> 142; 148 -> 79; 149 -> 175; 150 -> 61; 151 -> 65
          152 -> 165; 153 -> 51; 154 -> 83; 155 -> 46; 156 -> 147; 157 -> 73; 158 -> 22; 159 -> 1
          160 -> 57; 161 -> 6; 162 -> 213; 163 -> 169; 164 -> 181; 165 -> 232; 166 -> 91; 167 -> 252
          168 -> 38; 169 -> 163; 170 -> 98; 171 -> 64; 172 -> 49; 173 -> 239; 174 -> 155; 175 -> 185
          176 -> 176; 177 -> 45; 178 -> 12; 179 -> 109; 180 -> 107; 181 -> 222; 182 -> 201; 183 -> 111
          184 -> 122; 185 -> 66; 186 -> 137; 187 -> 34; 188 -> 233; 189 -> 173; 190 -> 250; 191 -> 106
          192 -> 241; 193 -> 68; 194 -> 230; 195 -> 129; 196 -> 67; 197 -> 214; 198 -> 199; 199 -> 92
          200 -> 42; 201 -> 205; 202 -> 224; 203 -> 187; 204 -> 5; 205 -> 87; 206 -> 136; 207 -> 211
          208 -> 229; 209 -> 121; 210 -> 78; 211 -> 190; 212 -> 48; 213 -> 94; 214 -> 223; 215 -> 75
          216 -> 255; 217 -> 251; 218 -> 150; 219 -> 59; 220 -> 141; 221 -> 159; 222 -> 204; 223 -> 96
          224 -> 149; 225 -> 153; 226 -> 234; 227 -> 8; 228 -> 112; 229 -> 240; 230 -> 133; 231 -> 235
          232 -> 216; 233 -> 105; 234 -> 54; 235 -> 21; 236 -> 60; 237 -> 0; 238 -> 11; 239 -> 132
          240 -> 99; 241 -> 130; 242 -> 246; 243 -> 189; 244 -> 55; 245 -> 19; 246 -> 161; 247 -> 56
          248 -> 140; 249 -> 160; 250 -> 25; 251 -> 249; 252 -> 253; 253 -> 23; 254 -> 227
          else -> 248
        }
        // The low byte of the seed starts the even-position stream and the next byte starts the
        // odd one; both are reduced by shift modulo 256.
        val seed = mix xor key
        var even = (seed and 0xff) - shift
        // Wraps negatives into 0..255: for example, a low byte of 10 with shift 144 gives 10 - 144
        // = -134, then 122.
        if (even < 0) even += 256
        var odd = ((seed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor even).toChar()
            // The rotation is an 8-bit right rotate by 3 (1 becomes 32), mixed with the
            // just-decoded character, so decoding must run strictly in order.
            even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Later calls with any arguments that map to this slot return the cached string without
        // decoding again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    // Splits the encoded data into length-prefixed segments and unmasks each one.
    private fun unpackInterceptorStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(5)
      var count = 0
      var data = ""
      var length = data.length
      // Same scheme as unpackCompanionStrings, with its own first-segment length, key and 7-entry
      // mask cycle.
      var segmentLength = 5
      var key = 8
      var secondPart = false
      var offset = -1
      while (true) {
        offset++
        val chars = data.substring(offset, offset + segmentLength).toCharArray()
        var position = 0
        do {
          val mask = when (position % 7) {
            0 -> 44; 1 -> 45; 2 -> 64; 3 -> 11; 4 -> 47; 5 -> 126
            else -> 49
          }
          chars[position] = (chars[position].code xor (key xor mask)).toChar()
          position++
        } while (position < chars.size)
        strings[count++] = String(chars).intern()
        offset += segmentLength
        if (offset < length) {
          segmentLength = data[offset].code
          continue
        }
        if (secondPart) break
        data = ""
        length = data.length
        segmentLength = 47
        key = 23
        offset = -1
        secondPart = true
      }
      return strings
    }

    // Decodes an entry of the interceptor's string table once and caches it.
    private fun decodeInterceptorString(id: Int, mix: Int, key: Int): String {
      // The slot uses a different constant than decodeString; as there, only the low 16 bits count
      // and mix is ignored.
      val slot = (id xor key xor 0x434b) and 0xffff
      if (interceptorDecodedStrings[slot] == null) {
        val chars = interceptorEncodedStrings[slot]!!.toCharArray()
        // A separate 256-entry table from decodeString, again keyed on the low byte of the first
        // encoded character.
        val shift = when (chars[0].code and 0xff) {
          0 -> 13; 1 -> 180; 2 -> 65; 3 -> 131; 4 -> 218; 5 -> 93; 6 -> 152; 7 -> 212
          8 -> 99; 9 -> 247; 10 -> 108; 11 -> 205; 12 -> 157; 13 -> 26; 14 -> 4; 15 -> 60
          16 -> 223; 17 -> 49; 18 -> 249; 19 -> 220; 20 -> 233; 21 -> 173; 22 -> 195; 23 -> 144
          24 -> 42; 25 -> 135; 26 -> 61; 27 -> 244; 28 -> 228; 29 -> 0; 30 -> 252; 31 -> 126
          32 -> 113; 33 -> 196; 34 -> 41; 35 -> 176; 36 -> 83; 37 -> 100; 38 -> 132; 39 -> 111
          40 -> 254; 41 -> 5; 42 -> 37; 43 -> 27; 44 -> 194; 45 -> 187; 46 -> 213; 47 -> 56
          48 -> 87; 49 -> 189; 50 -> 85; 51 -> 234; 52 -> 120; 53 -> 14; 54 -> 130; 55 -> 9
          56 -> 63; 57 -> 222; 58 -> 55; 59 -> 50; 60 -> 23; 61 -> 70; 62 -> 6; 63 -> 11
          64 -> 142; 65 -> 33; 66 -> 188; 67 -> 182; 68 -> 202; 69 -> 240; 70 -> 199; 71 -> 208
          72 -> 201; 73 -> 48; 74 -> 159; 75 -> 88; 76 -> 181; 77 -> 185; 78 -> 104; 79 -> 200
          80 -> 74; 81 -> 94; 82 -> 162; 83 -> 140; 84 -> 21; 85 -> 71; 86 -> 121; 87 -> 79
          88 -> 19; 89 -> 36; 90 -> 8; 91 -> 206; 92 -> 155; 93 -> 163; 94 -> 129; 95 -> 81
          96 -> 147; 97 -> 53; 98 -> 115; 99 -> 52; 100 -> 125; 101 -> 98; 102 -> 166; 103 -> 190
          104 -> 203; 105 -> 107; 106 -> 39; 107 -> 35; 108 -> 186; 109 -> 174; 110 -> 231; 111 -> 168
          112 -> 28; 113 -> 160; 114 -> 123; 115 -> 47; 116 -> 178; 117 -> 242; 118 -> 251; 119 -> 68
          120 -> 177; 121 -> 215; 122 -> 243; 123 -> 226; 124 -> 172; 125 -> 30; 126 -> 90; 127 -> 161
          128 -> 198; 129 -> 143; 130 -> 72; 131 -> 241; 132 -> 255; 133 -> 43; 134 -> 3; 135 -> 78
          136 -> 69; 137 -> 24; 138 -> 84; 139 -> 211; 140 -> 40; 141 -> 95; 142 -> 154; 143 -> 250
          144 -> 91; 145 -> 67; 146 -> 59; 147 -> 221; 148 -> 137; 149 -> 76; 150 -> 149; 151 -> 92
          152 -> 66; 153 -> 246; 154 -> 153; 155 -> 46; 156 -> 134; 157 -> 1; 158 -> 150; 159 -> 232
          160 -> 191; 161 -> 96; 162 -> 18; 163 -> 239; 164 -> 54; 165 -> 197; 166 -> 117; 167 -> 210
          168 -> 16; 169 -> 151; 170 -> 216; 171 -> 207; 172 -> 148; 173 -> 89; 174 -> 167; 175 -> 118
          176 -> 31; 177 -> 139; 178 -> 128; 179 -> 184; 180 -> 15; 181 -> 245; 182 -> 64; 183 -> 51
          184 -> 7; 185 -> 116; 186 -> 114; 187 -> 146; 188 -> 101; 189 -> 119; 190 -> 156; 191 -> 192
          192 -> 171; 193 -> 22; 194 -> 80; 195 -> 103; 196 -> 20; 197 -> 34; 198 -> 145; 199 -> 179
          200 -> 224; 201 -> 58; 202 -> 105; 203 -> 10; 204 -> 217; 205 -> 253; 206 -> 230; 207 -> 97
          208 -> 248; 209 -> 158; 210 -> 122; 211 -> 12; 212 -> 225; 213 -> 219; 214 -> 238; 215 -> 165
          216 -> 133; 217 -> 193; 218 -> 164; 219 -> 57; 220 -> 175; 221 -> 73; 222 -> 112; 223 -> 82
          224 -> 169; 225 -> 25; 226 -> 17; 227 -> 229; 228 -> 32; 229 -> 204; 230 -> 62; 231 -> 45
          232 -> 214; 233 -> 38; 234 -> 110; 235 -> 29; 236 -> 102; 237 -> 127; 238 -> 236; 239 -> 75
          240 -> 138; 241 -> 235; 242 -> 106; 243 -> 136; 244 -> 124; 245 -> 227; 246 -> 183; 247 -> 86
          248 -> 109; 249 -> 170; 250 -> 237; 251 -> 2; 252 -> 44; 253 -> 141; 254 -> 209
          else -> 77
        }
        // Same split as in decodeString: the low byte seeds even positions, the next byte seeds
        // odd ones, each minus shift and wrapped into 0..255.
        val seed = mix xor key
        var even = (seed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((seed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        // Each position's key depends on the previously decoded character of the same parity, so
        // the loop cannot be reordered.
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Caches the result so that each slot is decoded at most once per cache miss.
        interceptorDecodedStrings[slot] = String(chars).intern()
      }
      return interceptorDecodedStrings[slot]!!
    }
  }

  /**
   * Forwards registration events to the strategy of the application-level interceptor instance.
   */
  class Listener : FrontendActionRegistrationListener {
    override fun afterActionRegistration(models: List<ActionRegistrationModel>) {
      // A batch notifies the strategy only if at least one model is an ActionBaseModel, and then
      // exactly once per batch however many such models it holds.
      if (models.any { it is ActionBaseModel}) {
        getInstance().strategy.afterActionRegistration()
      }
    }
  }
}
