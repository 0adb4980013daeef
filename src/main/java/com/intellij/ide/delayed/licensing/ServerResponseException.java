package com.intellij.ide.delayed.licensing;

/** The licence server answered with an error. */
public class ServerResponseException extends Exception {
}
