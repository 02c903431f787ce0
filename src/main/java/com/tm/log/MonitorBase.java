/*
 * Abstract base class with no fields or methods.
 */
package com.tm.log;

public abstract class MonitorBase {
}
