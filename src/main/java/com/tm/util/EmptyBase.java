/*
 * Declares an abstract class with no members for others to extend.
 */
package com.tm.util;

public abstract class EmptyBase {
}
