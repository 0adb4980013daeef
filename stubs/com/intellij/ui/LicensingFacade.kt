// Stand-in for the host framework: the licensing facade handed to listeners once a licence is known.
package com.intellij.ui

open class LicensingFacade
