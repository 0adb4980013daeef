package com.jetbrains.beans.reflect.security.core.crypto.digests;

/** One of the digest algorithms an endpoint can be created for. */
public final class AlgorithmC {
}
