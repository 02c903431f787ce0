package com.tm.remotetask

/**
 * The configuration id a server response reports; -1 while it reports none.
 */
class ConfigParser {
    var configId: Long = -1L
}
