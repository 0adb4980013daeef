/*
 * Declares an empty settings class and a private file-level logger named after that class.
 */
package com.intellij.openapi.application

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger

private val LOG: Logger = logger<JetBrainsClientConfigImportSettings>()

class JetBrainsClientConfigImportSettings
