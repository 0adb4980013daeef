// Stand-in for the host framework: runs requests on the Swing thread after a delay.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.util.concurrency.AppExecutorUtil
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities

/**
 * Requests are never cancelled when the parent is disposed, unlike the host Alarm.
 */
class Alarm(parentDisposable: Disposable) {
  fun addRequest(request: Runnable, delayMillis: Int) {
    AppExecutorUtil.getAppScheduledExecutorService()
      .schedule({ SwingUtilities.invokeLater(request) }, delayMillis.toLong(), TimeUnit.MILLISECONDS)
  }
}
