package com.jetbrains.beans.reflect;

/** A registered factory, working as {@link FactoryOne}. */
final class FactoryThree extends FactoryOne {
}
