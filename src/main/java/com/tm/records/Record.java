package com.tm.records;

import com.tm.speedtest4.SpeedTestRunner;

/**
 * Holds the runner a latency test sequence is executed on.
 */
public class Record {
    public SpeedTestRunner worker;
}
