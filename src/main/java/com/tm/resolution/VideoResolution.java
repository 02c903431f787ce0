/*
 * Lists video resolution classes, each with a fixed int code from -1 for UNKNOWN up to 5 for
 * UHD_4K.
 */
package com.tm.resolution;

public enum VideoResolution {
    UNKNOWN(-1),
    LD(0),
    SD(1),
    HD(2),
    HD_2K(3),
    QHD(4),
    UHD_4K(5);

    private final int value;

    VideoResolution(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
