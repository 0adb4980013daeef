// Stand-in for the host framework: the account information service and its account data.
package com.intellij.ui

interface JBAccountInfoService {
  class JBAData(val id: String?, val loginName: String?, val email: String?)
}
