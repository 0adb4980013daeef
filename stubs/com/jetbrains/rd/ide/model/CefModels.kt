// Stand-in for the host's protocol model: an embedded browser whose resources the backend serves.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IRdCall

class RdCefHeader(val name: String, val value: String)

class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)

class RdCefResponse(
  val errorCode: Int,
  val status: Int,
  val statusText: String,
  val mimeType: String,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
  val nextDataChunk: IRdCall<Int, ByteArray>,
)

class RdCefBrowser(val resourceRequest: IRdCall<RdCefRequest, RdCefResponse>)
