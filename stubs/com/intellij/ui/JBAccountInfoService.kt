// Stand-in for the host framework: the account information service, its account data, licences and auth state topic.
package com.intellij.ui

import com.intellij.util.messages.Topic
import java.time.Instant

interface JBAccountInfoService {
  class JBAData(val id: String?, val loginName: String?, val email: String?, val presentableName: String?)

  enum class LicenseKind { TRIAL, FREE, STANDARD }

  enum class LicenseeType { CLASSROOM, STUDENT, OPENSOURCE, INDIVIDUAL, COMPANY, UNKNOWN }

  class JbaLicense(val owner: String?, val contact: String?, val kind: LicenseKind?, val licenseeType: LicenseeType?,
                   val plan: String?, val expiry: Instant?)

  interface LicenseListResult {
    class LicenseList(val licenses: List<JbaLicense>) : LicenseListResult
  }

  class JbaServiceConfiguration(val loginUrl: String?, val authUrl: String?, val tokenUrl: String?)

  interface AuthStateListener {
    fun authStateChanged(data: JBAData?)

    companion object {
      @JvmField val TOPIC = Topic("account auth state", AuthStateListener::class.java)
    }
  }
}
