/*
 * Mutable holder of four public int fields, each starting at zero.
 */
package com.tm.events;

public final class Counters {

    public int slot1;
    public int slot2;
    public int slot3;
    public int slot4;
}
