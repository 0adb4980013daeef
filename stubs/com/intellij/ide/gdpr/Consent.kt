// Stand-in for the host framework: a consent the user can give.
package com.intellij.ide.gdpr

open class Consent
