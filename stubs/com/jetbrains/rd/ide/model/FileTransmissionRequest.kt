// Stand-in for the host's protocol model: the backend's request to transmit a file.
package com.jetbrains.rd.ide.model

class FileTransmissionRequest
