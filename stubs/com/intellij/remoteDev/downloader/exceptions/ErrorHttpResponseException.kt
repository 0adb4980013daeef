// Stand-in for the host framework: an HTTP error answer of a download server.
package com.intellij.remoteDev.downloader.exceptions

class ErrorHttpResponseException(val presentableMessage: String) : Exception(presentableMessage)
