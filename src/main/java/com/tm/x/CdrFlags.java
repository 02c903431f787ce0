/*
 * Holds two public int flags, each set to 1 on construction.
 */
package com.tm.x;

public class CdrFlags {

    public int primaryFlag = 1;
    public int secondaryFlag = 1;

    public CdrFlags() {
    }
}
