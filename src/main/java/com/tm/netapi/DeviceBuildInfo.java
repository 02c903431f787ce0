/*
 * Declares an empty interface with no methods, usable as a type marker.
 */
package com.tm.netapi;

public interface DeviceBuildInfo {

}
