/*
 * Holds a single mutable uptime value that starts at 0.
 */
package com.tm.measure;

public class UptimeRecord {
    public long uptime = 0;
}
