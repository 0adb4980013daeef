/*
 * Maps client failure outcomes to numeric process exit codes.
 */
package com.jetbrains.thinclient.session

/** Exit codes the client ends with when its connection fails. */
enum class ThinClientExitCode(val code: Int) {
  LAUNCHED_IN_OTHER_PROCESS(2),
  TWO_CLIENTS_DIFFERENT_NEW_UI(3),
}
