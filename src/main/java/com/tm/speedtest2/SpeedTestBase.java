/*
 * Extends SpeedTestHistory with one static ConnTestDb handle that is shared across the class.
 */
package com.tm.speedtest2;

import com.tm.util.ConnTestDb;
import com.ixvoza.netperform.speedtest.history.SpeedTestHistory;

public abstract class SpeedTestBase extends SpeedTestHistory {
    public static ConnTestDb queryHandler;
}
