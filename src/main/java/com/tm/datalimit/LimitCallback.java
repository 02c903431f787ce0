/*
 * Declares an empty interface with no methods to implement.
 */
package com.tm.datalimit;

public interface LimitCallback {
}
