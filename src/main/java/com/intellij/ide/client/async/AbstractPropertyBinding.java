package com.intellij.ide.client.async;

/**
 * A property the consent panel binds a component to.
 */
abstract class AbstractPropertyBinding {
}
