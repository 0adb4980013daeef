package com.jetbrains.codeWithMe.model;

/** The reflective helpers under another name: every member is inherited from {@link ReflectionHelper}. */
public final class MemberLookup extends ReflectionHelper {
}
