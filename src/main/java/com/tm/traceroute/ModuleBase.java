/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.tm.traceroute;

public abstract class ModuleBase {

}
