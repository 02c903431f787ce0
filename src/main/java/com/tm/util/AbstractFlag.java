/*
 * Empty abstract base type; it adds no state or behaviour to subclasses.
 */
package com.tm.util;

public abstract class AbstractFlag {
}
