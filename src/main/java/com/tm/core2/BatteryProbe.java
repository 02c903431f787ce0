/*
 * An abstract base with no state or methods, only a public no-argument constructor.
 */
package com.tm.core2;

public abstract class BatteryProbe {

    public BatteryProbe() {
    }
}
