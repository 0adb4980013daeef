/*
 * Static helpers for reflective calls. Several names pack varargs into an Object[], several give
 * an empty array, and the method and field lookups all end in method or field. Those two always
 * throw IllegalStateException naming the id, so every caller of a lookup must expect that
 * exception. Subclasses only rename the helpers, which the protected constructor allows.
 */
package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective call helpers: packs call arguments and turns member ids into methods and fields.
 * The member table behind the ids is hidden and not part of the source, so the lookups cannot resolve any id.
 */
public class ReflectionHelper {

  protected ReflectionHelper() {
  }

  // A lone null or typed array handed in is one argument, not the argument array
  public static Object[] args(Object... args) {
    // For example, args("a", "b") receives an Object[] and returns it, while args(new
    // String[]{"x"}) receives a String[], which is wrapped so the result has length 1.
    return args == null || args.getClass() != Object[].class ? new Object[]{args} : args;
  }

  public static Object[] noArgs() {
    return new Object[0];
  }

  public static Method method(long id, long key) {
    throw new IllegalStateException("member table for method id " + id + " is hidden and not part of the source");
  }

  public static Field field(long id, long key) {
    throw new IllegalStateException("member table for field id " + id + " is hidden and not part of the source");
  }

  /**
   * These return the varargs array unchanged, so a lone typed array is passed through as the whole
   * array, unlike args.
   */
  public static Object[] arguments(Object... args) { return args; }
  public static Object[] packArgs(Object... args) { return args; }
  public static Object[] packArguments(Object... args) { return args; }
  public static Object[] buildArgs(Object... args) { return args; }
  public static Object[] argsForBytes(Object... args) { return args; }
  public static Object[] argsForKey(Object... args) { return args; }
  public static Object[] argsForRange(Object... args) { return args; }
  /**
   * Unlike e and the other pass-through names, a applies the wrapping rule of args.
   */
  public static Object[] a(Object... args) { return args(args); }
  public static Object[] e(Object... args) { return args; }
  public static Object[] noArguments() { return noArgs(); }
  public static Object[] emptyArgs() { return noArgs(); }
  /**
   * d() with no arguments gives an empty array, while d(long, long) resolves a method; the
   * argument count decides which overload runs.
   */
  public static Object[] d() { return noArgs(); }
  public static Method findMethod(long id, long key) { return method(id, key); }
  public static Method resolveMethod(long id, long key) { return method(id, key); }
  public static Method methodFor(long id, long key) { return method(id, key); }
  public static Method d(long id, long key) { return method(id, key); }
  public static Field findField(long id, long key) { return field(id, key); }
  public static Field resolveField(long id, long key) { return field(id, key); }
  public static Field fieldFor(long id, long key) { return field(id, key); }
  public static Field c(long id, long key) { return field(id, key); }
}
