package com.tm.dns

/** Request and response times of the web page loads; count is the number of slots used. */
class Samples {
    var requestTimes = LongArray(0)
    var responseTimes = LongArray(0)
    var count = 0
}
