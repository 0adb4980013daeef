/*
 * Maps LaunchResult values, indexed by ordinal, to fixed integer codes 1 through 8.
 */
package com.jetbrains.thinclient.launch

import com.jetbrains.thinclient.session.LaunchResult

object LaunchResultMap {
  /**
   * Sized to the enum's entry count, so every ordinal is in range. An entry not assigned below
   * keeps the default 0. For example, ordinalMap[USER_CANCELED.ordinal] is 3.
   */
  val ordinalMap: IntArray = IntArray(LaunchResult.entries.size).apply {
    this[LaunchResult.OK.ordinal] = 1
    this[LaunchResult.LAUNCHED_IN_OTHER_PROCESS.ordinal] = 2
    this[LaunchResult.USER_CANCELED.ordinal] = 3
    this[LaunchResult.OTHER_CONTROLLER_LAUNCHED.ordinal] = 4
    this[LaunchResult.HOST_EXIT.ordinal] = 5
    this[LaunchResult.CONNECTION_DECLINED.ordinal] = 6
    this[LaunchResult.UNEXPECTED_ERROR.ordinal] = 7
    this[LaunchResult.CONNECTION_PROBLEM.ordinal] = 8
  }
}
