package com.intellij.ide.licensing;

/** The licence items loaded for a request, with the times of the load. */
class LoadResult {
}
