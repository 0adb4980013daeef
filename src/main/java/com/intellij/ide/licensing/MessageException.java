package com.intellij.ide.licensing;

/** Building the message of a licence problem failed. */
class MessageException extends RuntimeException {
}
