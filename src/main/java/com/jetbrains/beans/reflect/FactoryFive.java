package com.jetbrains.beans.reflect;

/** A registered factory, working as {@link FactoryOne}. */
final class FactoryFive extends FactoryOne {
}
