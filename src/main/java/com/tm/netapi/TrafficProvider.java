/*
 * Declares access to a sample count, raw traffic record and summary lists, and a WifiInfoSnapshot.
 */
package com.tm.netapi;

import com.tm.traffic2.WifiInfoSnapshot;

import java.util.List;

public interface TrafficProvider {

    int getSampleCount();

    List getTrafficRecords();

    List getTrafficSummaries();

    WifiInfoSnapshot getTrafficSource();
}
