/*
 * Declares an abstract SpeedTestHistory class with only an empty companion object.
 */
package com.ixvoza.netperform.speedtest.history

abstract class SpeedTestHistory {
    companion object
}
