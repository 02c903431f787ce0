/*
 * Holds received and sent byte and packet counts, each -1 until assigned.
 */
package com.tm.power;

public class TrafficSnapshot {

    public long rxBytes = -1;
    public long txBytes = -1;
    // Packets
    public long rxPackets = -1;
    public long txPackets = -1;

}
