package com.intellij.common.model;

/** A licence item handed on to be stored. */
public class Payload {
}
