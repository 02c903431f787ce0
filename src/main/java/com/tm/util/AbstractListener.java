/*
 * Empty abstract base type with no members to override or call.
 */
package com.tm.util;

public abstract class AbstractListener {
}
