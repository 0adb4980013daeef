/*
 * Declares an empty service class and a private route UID parsed from a string.
 */
package com.intellij.platform.kernel.frontend.split

import fleet.util.UID

private val route: UID = UID.fromString("")

class FrontendRemoteApiProviderService
