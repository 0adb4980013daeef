// Stand-in for the host's remote-protocol client: requests to the backend and their executor, which keeps the models it would send.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest
  abstract fun debugDescription(): String
}

class FrontendAsyncRequestExecutor {
  val sentModels = CopyOnWriteArrayList<RdRequest>()

  fun submitRequest(request: FrontendSimpleRequest) {
    sentModels.add(request.createModel())
  }

  companion object {
    private val executors = ConcurrentHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    @JvmStatic fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      executors.getOrPut(session) { FrontendAsyncRequestExecutor() }
  }
}
