package com.tm.dns

/**
 * A response as its status line and header block are read: the status code (-1 until read) and
 * the headers.
 */
class Tracker {
    var index = -1
    val buffer = HttpHeaders()
}
