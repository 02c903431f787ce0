package com.tm.connectiontest

import com.tm.cell2.CellState

/**
 * One connection test as stored in the ConnectTest table.
 */
class ConnTestRecord {
    var timestamp = 0L
    var operator = ""
    var networkType = 0
    var cellState: CellState? = null
    var signalLevel = -1
    var locationHash = 0L
    var connectionType = 0
    var tcpDurationMs = 0
    var errorCode = 0
    var httpCode = 0
}
