/*
 * Empty abstract base type that declares no fields or methods of its own.
 */
package com.tm.util;

public abstract class AbstractBucket {
}
