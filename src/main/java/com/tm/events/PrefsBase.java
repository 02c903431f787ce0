/*
 * Empty abstract base type with no members or behavior.
 */
package com.tm.events;

public abstract class PrefsBase {}
