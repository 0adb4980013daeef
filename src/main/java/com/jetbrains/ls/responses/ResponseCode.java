/*
 * Outcome codes of licence server responses; OK is the only one declared.
 */
package com.jetbrains.ls.responses;

/**
 * Outcome code of a licence server response.
 */
public enum ResponseCode {
  OK
}
