/*
 * Mutable record of one speed test run. It holds connection details, throughput statistics, packet
 * and RTT figures, HTTP and ICMP ping results, web page and video playback results, and per-test
 * ratings. The constructor resets the core counters and text fields and fixes the start time and
 * owner. The ping, web, video and rating fields keep Java defaults, except webUrl. Every field but
 * owner stays public and writable after construction.
 */
package com.tm.speedtest2;

import com.tm.dns.Bounds;
import com.tm.httpmetrics.QueryResult;
import com.tm.media.MediaFormat;
import com.ixvoza.netperform.speedtest.ThroughputCalculationMethod;

public class SpeedTestRecord {
    public long startTime;
    /**
     * Final, so the trigger that owns the record is fixed at construction.
     */
    public final TriggerType owner;
    public int sampleCount;
    public int failureCount;
    public double avgThroughput;
    public double medThroughput;
    public int packetsSent;
    public int packetsReceived;
    public double jitter;
    public double latency;
    public double packetLoss;
    public double rttMin;
    public double rttMax;
    public double rttAvg;
    public String note;
    public int ipv4Count;
    public int ipv6Count;
    public int dnsCount;
    public int retryCount;
    public int connectionCount;
    /**
     * Null until set; QueryResult is abstract, so it holds a subclass instance such as
     * HttpQueryResult or UpnpQueryResult.
     */
    public QueryResult queryResult;
    public String host;
    public String address;
    public String userAgent;
    public long bytesUp;
    public long bytesDown;
    public long durationUp;
    public long durationDown;
    public long connectTime;
    public int httpCode;
    public int port;
    public int errorCode;
    public long elapsed;
    public boolean finished;
    public boolean success;
    public boolean cancelled;
    public boolean wifi;
    public boolean mobile;
    public boolean roaming;
    public double minThroughput;
    public double maxThroughput;
    public ThroughputCalculationMethod calculationMethod;
    /**
     * Starts as a fresh Bounds per record, so runs never share sample storage; networkInfo has no
     * initializer and stays null until assigned.
     */
    public Bounds throughputSamples;
    /** The connection the run is stored with (see SpeedTestController.finishTest). */
    public Bounds networkInfo;
    public double latitude;
    public double longitude;
    public boolean downloadEnabled;
    public boolean uploadEnabled;
    public boolean httpPingEnabled;
    public boolean icmpPingEnabled;
    public boolean webEnabled;
    public boolean videoEnabled;
    /** Throughputs in kbit/s (bytes * 8 per ms). */
    public int downloadSpeed;
    public int uploadSpeed;
    public double httpPingAvg;
    public double httpPingMin;
    public double httpPingMax;
    public int httpPingDeviation;
    public double icmpPingAvg;
    public double icmpPingMin;
    public double icmpPingMax;
    public double icmpPingDeviation;
    /**
     * Its initializer runs before the constructor body, so webUrl is never null at first. The
     * other web, video, ping and rating fields start at 0, false or null.
     */
    public String webUrl = "";
    public int webLoadTime;
    public int webDataKb;
    public int downloadRating;
    public int uploadRating;
    public int pingRating;
    public int videoLoadRating;
    public int videoStallRating;
    public long videoThroughputRating;
    public MediaFormat videoFormat;
    public String videoResolution;
    public String videoTitle;
    public int videoStallCount;
    public long videoThroughput;
    public long videoInitTime;
    public long videoPlaybackDuration;
    public int videoLoadTime;
    public long videoStallTime;
    
    /**
     * Sets counters to zero, text fields to empty strings, queryResult to null, calculationMethod
     * to AVERAGE and throughputSamples to a new Bounds. startTime is first zeroed and then
     * overwritten with time, so the argument wins.
     */
    public SpeedTestRecord(long time, TriggerType owner) {
        this.sampleCount = 0;
        this.failureCount = 0;
        this.minThroughput = 0.0;
        this.maxThroughput = 0.0;
        this.calculationMethod = ThroughputCalculationMethod.AVERAGE;
        this.throughputSamples = new Bounds();
        this.startTime = 0L;
        this.avgThroughput = 0.0;
        this.medThroughput = 0.0;
        this.packetsSent = 0;
        this.packetsReceived = 0;
        this.jitter = 0.0;
        this.latency = 0.0;
        this.packetLoss = 0.0;
        this.rttMin = 0.0;
        this.rttMax = 0.0;
        this.rttAvg = 0.0;
        this.note = "";
        this.ipv4Count = 0;
        this.ipv6Count = 0;
        this.dnsCount = 0;
        this.retryCount = 0;
        this.connectionCount = 0;
        this.queryResult = null;
        this.host = "";
        this.address = "";
        this.userAgent = "";
        this.bytesUp = 0L;
        this.bytesDown = 0L;
        this.durationUp = 0L;
        this.durationDown = 0L;
        this.connectTime = 0L;
        this.httpCode = 0;
        this.port = 0;
        this.errorCode = 0;
        this.elapsed = 0L;
        this.finished = false;
        this.success = false;
        this.cancelled = false;
        this.wifi = false;
        this.mobile = false;
        this.roaming = false;
        // The RecordHelper built here is not stored anywhere.
        new RecordHelper();
        this.startTime = time;
        this.owner = owner;
    }
}
