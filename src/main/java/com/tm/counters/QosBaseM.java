/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.tm.counters;

public abstract class QosBaseM {}
