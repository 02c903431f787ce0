/*
 * Empty abstract base type that defines no fields, constructors or methods.
 */
package com.tm.util;

public abstract class AbstractTrigger {
}
