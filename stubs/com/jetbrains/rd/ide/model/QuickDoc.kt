// Stand-in for the host's remote-protocol model: quick documentation sessions of the backend.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rdclient.client.ProtocolModel

data class TextControlId(val id: String)

class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocElementInfo(val descriptionHtml: String?)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink = RdCall<String, QuickDocElementInfo>()
}

class QuickDocHostModel {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession>()
}

val ProtocolModel.quickDocHostModel: QuickDocHostModel get() = getService(QuickDocHostModel::class.java)
