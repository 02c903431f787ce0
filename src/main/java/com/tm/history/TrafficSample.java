/*
 * Plain holder of received and sent byte and packet counts.
 */
package com.tm.history;

public class TrafficSample {
    public long rxBytes;
    public long rxPackets;
    public long txBytes;
    public long txPackets;
}
