package com.tm.speedtest

/**
 * Marks what drives a SpeedTestController run and receives its results (SpeedTestRunner).
 */
interface LimitSource
