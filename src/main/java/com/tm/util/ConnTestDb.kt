/*
 * Owns the SQLite file that queues upload messages and stores the SDK's measurements. Opening it
 * writable in the constructor creates or upgrades the schema before any statement is compiled,
 * because every compiled statement needs its table to exist. Insert statements are shared fields
 * that callers bind and execute; queued messages go in through storeMessage, are read oldest first
 * by loadNextMessage and are dropped by deleteMessage. The read helpers turn stored rows back into
 * battery states, RAT durations, signal histograms and tasks, and clearTable, clear and reset
 * delete rows.
 */
package com.tm.util

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteStatement
import com.tm.config.Config
import com.tm.log.SdkCore
import com.tm.physicalchannel.DailySignalStats
import com.tm.remotetask.RemoteTask
import com.tm.task.TaskParser
import com.tm.task2.TaskConfig
import com.tm.trace.TrafficKey
import org.json.JSONObject

/**
 * The SDK's local SQLite database: connection tests, scheduled and remote tasks, traffic, QoS,
 * signal, service state, battery and RAT duration traces. The database is opened writable when
 * this is built; the statements below insert into the table they are named for, binding the
 * columns in the order of their column lists.
 */
class ConnTestDb(context: Context, @JvmField val config: Config) :
    SQLiteOpenHelper(context, "conntest.db", null, 1) {

    /**
     * Property initializers run in declaration order, so this must stay above the compiled
     * statements; reading writableDatabase runs onCreate on a new file, or onUpgrade on a version
     * change, before they compile.
     */
    @JvmField
    val database: SQLiteDatabase = writableDatabase

    /** ConnectTest: dtTs, operator, networkType, cellState, locationHash, signalLevel, tcpDuration, httpCode, errorCode, connectionType. */
    @JvmField
    val insertStatement: SQLiteStatement = database.compileStatement(
        "INSERT INTO ConnectTest (dtTs, operator, networkType, cellState, locationHash, signalLevel, tcpDuration, httpCode, errorCode, connectionType) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
    )

    /**
     * RemoteTaskIds has no key, so inserting the same taskId twice stores two rows.
     */
    @JvmField
    val remoteTaskInsert: SQLiteStatement = database.compileStatement(
        "INSERT INTO RemoteTaskIds (taskId, maxAgeSec, lastProcessed) VALUES (?, ?, ?)"
    )

    /**
     * RATDuration has no key; loadRatDurations reads the rows back sorted by ts.
     */
    @JvmField
    val ratDurationStatement: SQLiteStatement = database.compileStatement(
        "INSERT INTO RATDuration (ts, rat, roaming, duration) VALUES (?, ?, ?, ?)"
    )

    /**
     * Binds sKey, bytesIn, bytesOut, packetsIn, packetsOut and iType at positions 1 to 6;
     * TotalTraffic has no key, so each execution adds a row.
     */
    @JvmField
    val totalTrafficStatement: SQLiteStatement = database.compileStatement(
        "INSERT INTO TotalTraffic (sKey, bytesIn, bytesOut, packetsIn, packetsOut, iType) VALUES (?, ?, ?, ?, ?, ?)"
    )

    /**
     * NetworkServiceStates has no key, so repeated states are stored as separate rows.
     */
    @JvmField
    val serviceStateInsert: SQLiteStatement = database.compileStatement(
        "INSERT INTO NetworkServiceStates (ts, state, subId, networkType, cellType, cellId) VALUES (?, ?, ?, ?, ?, ?)"
    )

    /**
     * QOS has no key, so two inserts for the same dtDay are two rows.
     */
    @JvmField
    val qosInsertStatement: SQLiteStatement = database.compileStatement(
        "INSERT INTO QOS (dtDay, inService, outOfService, emergencyOnly, powerOff) VALUES (?, ?, ?, ?, ?)"
    )

    /**
     * loadCounts reads these rows back, mapping id to a network label and feeding strength and
     * count into that label's histogram.
     */
    @JvmField
    val signalStrengthInsert: SQLiteStatement = database.compileStatement(
        "INSERT INTO SignalStrength (date, id, strength, count) VALUES (?, ?, ?, ?)"
    )

    /** Battery: ts, level, status, voltage, temperature, displayState, dozeMode, powerSaveMode, optimization. */
    @JvmField
    val statement: SQLiteStatement = database.compileStatement(
        "INSERT INTO Battery (ts, level, status, voltage, temperature, displayState, dozeMode, powerSaveMode, optimization) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)"
    )

    /** Number of stored per-app traffic rows. */
    @JvmField
    val countStatement: SQLiteStatement = database.compileStatement("SELECT COUNT(*) FROM AppTraces")

    /** Number of queued upload messages. */
    val messageCountStatement: SQLiteStatement by lazy { database.compileStatement("SELECT COUNT(*) FROM TxMessages") }

    /**
     * Queues an upload message; the transmission flags are packed as message number times 256 plus
     * attempts, as MessageUploadTask updates them.
     */
    fun storeMessage(request: com.tm.diagnostics2.SdkSettings) {
        // No id is put, so AUTOINCREMENT assigns a rising one; loadNextMessage orders by id, which
        // makes the table a first-in, first-out queue.
        val cv = ContentValues()
        cv.put("dtCreated", request.lastRun)
        cv.put("iType", request.type.ordinal)
        cv.put("iMode", request.mode.ordinal)
        cv.put("iQueue", request.queueSize)
        // Infix calls bind left to right, so this is (messageNumber shl 8) or txAttempted.
        // Example: number 3 with 2 attempts packs to 3*256+2 = 770. Attempts must stay within
        // 0..255, or they spill into the number bits.
        cv.put("iTxFlags", request.schedule.messageNumber shl 8 or request.schedule.txAttempted)
        cv.put("sMessage", request.token)
        database.insert("TxMessages", null, cv)
    }

    /**
     * Fills the request from the oldest queued message, its row id in level; false when the queue
     * is empty.
     */
    fun loadNextMessage(request: com.tm.diagnostics2.SdkSettings): Boolean {
        // Only the smallest id is fetched; the message stays in the table until deleteMessage is
        // called with the id returned in level.
        database.rawQuery(
            "SELECT id, dtCreated, iType, iMode, iQueue, iTxFlags, sMessage FROM TxMessages ORDER BY id LIMIT 1",
            null
        ).use { c ->
            if (!c.moveToFirst()) return false
            request.level = c.getInt(0)
            request.lastRun = c.getLong(1)
            // The stored values are enum ordinals; an ordinal outside the current enum throws an
            // index exception, so reordering TaskType or Mode changes how queued rows decode.
            request.type = com.tm.diagnostics2.SdkSettings.TaskType.values()[c.getInt(2)]
            request.mode = com.tm.diagnostics2.SdkSettings.Mode.values()[c.getInt(3)]
            request.queueSize = c.getInt(4)
            val flags = c.getInt(5)
            // Reverses the packing in storeMessage: 770 shr 8 gives 3, and 770 and 0xff gives 2.
            request.schedule.messageNumber = flags shr 8
            request.schedule.txAttempted = flags and 0xff
            request.token = c.getString(6)
            return true
        }
    }

    /** Removes the queued message with this row id; false when no row was removed. */
    fun deleteMessage(id: Int): Boolean =
        database.delete("TxMessages", "id = ?", arrayOf(id.toString())) > 0

    /**
     * Every CREATE uses IF NOT EXISTS, so running this again on an existing file adds only missing
     * tables and keeps existing ones with their rows; the column names here must match the
     * compiled statements.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS TxMessages (id INTEGER PRIMARY KEY AUTOINCREMENT, dtCreated INTEGER, iType INTEGER, iMode INTEGER, iQueue INTEGER, iTxFlags INTEGER, sMessage TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS ConnectTest (id INTEGER PRIMARY KEY AUTOINCREMENT, dtTs INTEGER, operator TEXT, networkType INTEGER, cellState TEXT, locationHash INTEGER, signalLevel INTEGER, tcpDuration INTEGER, httpCode INTEGER, errorCode INTEGER, connectionType INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS SchedTasks (id INTEGER PRIMARY KEY AUTOINCREMENT, sType TEXT, sName TEXT, sIdentifier TEXT, dtStart INTEGER, dtEnd INTEGER, jsonData TEXT, iState INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS RemoteTaskIds (taskId INTEGER, maxAgeSec INTEGER, lastProcessed INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS RATDuration (ts INTEGER, rat INTEGER, roaming INTEGER, duration INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS TotalTraffic (sKey TEXT, bytesIn INTEGER, bytesOut INTEGER, packetsIn INTEGER, packetsOut INTEGER, iType INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS NetworkServiceStates (ts INTEGER, state INTEGER, subId INTEGER, networkType INTEGER, cellType INTEGER, cellId INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS QOS (dtDay INTEGER, inService INTEGER, outOfService INTEGER, emergencyOnly INTEGER, powerOff INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS SignalStrength (date INTEGER, id INTEGER, strength INTEGER, count INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS Battery (ts INTEGER, level INTEGER, status INTEGER, voltage INTEGER, temperature INTEGER, displayState INTEGER, dozeMode INTEGER, powerSaveMode INTEGER, optimization INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS CdrStatistics (dtTs INTEGER, iType INTEGER, iDir INTEGER, iValue INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS AppTraces (id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, data TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS UsageBuckets (iType INTEGER, uid INTEGER, startTs INTEGER, endTs INTEGER, rx INTEGER, tx INTEGER, roaming INTEGER, state INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS Speedtest (id INTEGER PRIMARY KEY AUTOINCREMENT, ts INTEGER, triggerType INTEGER, connectionType INTEGER, networkType INTEGER, networkName TEXT, latitude REAL, longitude REAL, tputMethod INTEGER, dlSpeed INTEGER, ulSpeed INTEGER, dlBytes INTEGER, ulBytes INTEGER, pingIcmpAvg REAL, pingHttpAvg REAL, webLoadTime INTEGER, videoThroughput INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS RouterInfo (ts INTEGER, queryType INTEGER, model TEXT, upstream INTEGER, downstream INTEGER)")
    }

    /** Speedtest: the columns bound by bind(record), in this order. */
    val speedTestInsert: SQLiteStatement by lazy {
        // Compiled on first access rather than in the constructor.
        database.compileStatement(
            "INSERT INTO Speedtest (ts, triggerType, connectionType, networkType, networkName, latitude, longitude, tputMethod, dlSpeed, ulSpeed, dlBytes, ulBytes, pingIcmpAvg, pingHttpAvg, webLoadTime, videoThroughput) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
        )
    }

    /** Number of stored speed tests. */
    val speedTestCount: SQLiteStatement by lazy { database.compileStatement("SELECT COUNT(*) FROM Speedtest") }

    /** Binds a finished speed test to speedTestInsert. */
    fun bind(record: com.tm.speedtest2.SpeedTestRecord) {
        // Binding indices are 1-based. Only values are bound here; the caller executes the
        // statement.
        val network = record.networkInfo
        // Clears the previous record's values first, so nothing from an earlier bind can remain in
        // a slot.
        speedTestInsert.clearBindings()
        speedTestInsert.bindLong(1, record.startTime)
        speedTestInsert.bindLong(2, record.owner.code.toLong())
        // Without network info the row stores connectionType -1, networkType 0 and an empty name.
        speedTestInsert.bindLong(3, (network?.connectionType ?: -1).toLong())
        speedTestInsert.bindLong(4, (network?.networkType ?: 0).toLong())
        speedTestInsert.bindString(5, network?.name ?: "")
        speedTestInsert.bindDouble(6, record.latitude)
        speedTestInsert.bindDouble(7, record.longitude)
        speedTestInsert.bindLong(8, record.calculationMethod.toInteger().toLong())
        speedTestInsert.bindLong(9, record.downloadSpeed.toLong())
        speedTestInsert.bindLong(10, record.uploadSpeed.toLong())
        speedTestInsert.bindLong(11, record.bytesDown)
        speedTestInsert.bindLong(12, record.bytesUp)
        speedTestInsert.bindDouble(13, record.icmpPingAvg)
        speedTestInsert.bindDouble(14, record.httpPingAvg)
        speedTestInsert.bindLong(15, record.webLoadTime.toLong())
        speedTestInsert.bindLong(16, record.videoThroughput)
    }

    /** The router's model and line rates found during the speed test started at ts. */
    fun insertRouterInfo(ts: Long, router: com.tm.httpmetrics.QueryResult) {
        // RouterInfo has no key, so several queries for the same ts each add a row; ts links them
        // to that speed test.
        val values = ContentValues()
        values.put("ts", ts)
        values.put("queryType", router.queryType.code)
        values.put("model", router.deviceModel)
        values.put("upstream", router.uplinkBitrate)
        values.put("downstream", router.downlinkBitrate)
        database.insert("RouterInfo", null, values)
    }

    /**
     * Upgrading only creates the tables that are missing; existing tables keep their old columns.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    /**
     * Deletes every row of the table; false when the table could not be cleared.
     */
    /** Stored battery readings by timestamp; fields the table does not keep take their defaults. */
    fun readBatteryStates(): java.util.TreeMap<Long, com.tm.battery.BatteryState> {
        // The TreeMap keeps readings in ascending ts order; rows sharing a ts overwrite each
        // other, so the last one read wins.
        val result = java.util.TreeMap<Long, com.tm.battery.BatteryState>()
        database.rawQuery(
            "SELECT ts, level, status, voltage, temperature, displayState, dozeMode, powerSaveMode, optimization FROM Battery",
            null
        ).use { c ->
            while (c.moveToNext()) {
                val ts = c.getLong(0)
                result[ts] = com.tm.battery.BatteryState(
                    timestamp = ts,
                    level = c.getInt(1),
                    status = c.getInt(2),
                    voltage = c.getInt(3),
                    temperature = c.getInt(4),
                    displayState = c.getInt(5),
                    dozeMode = com.tm.battery.DeviceStatus.values().firstOrNull { it.code == c.getInt(6) }
                        ?: com.tm.battery.DeviceStatus.UNKNOWN,
                    powerSaveMode = com.tm.battery.ConnectionStatus.values().firstOrNull { it.code == c.getInt(7) }
                        ?: com.tm.battery.ConnectionStatus.UNKNOWN,
                    batteryOptimizationState = com.tm.battery.BatteryOptimizationState.values()
                        .firstOrNull { it.code == c.getInt(8) } ?: com.tm.battery.BatteryOptimizationState.UNKNOWN,
                )
            }
        }
        return result
    }

    /**
     * Errors are logged and turned into false, so callers such as reset go on with the next table.
     */
    fun clearTable(table: String): Boolean =
        try {
            database.delete(table, null, null)
            true
        } catch (e: Exception) {
            SdkCore.logException(e)
            false
        }

    /** Deletes the stored per-app traffic rows. */
    fun clear() {
        // Unlike clearTable, a failure here is thrown to the caller.
        database.delete("AppTraces", null, null)
    }

    /** Drops the app traces and the stored usage buckets. */
    fun reset() {
        // Both deletes run independently; a failure on AppTraces is logged and UsageBuckets is
        // still cleared.
        clearTable("AppTraces")
        clearTable("UsageBuckets")
    }

    /**
     * Stores one scheduled task; fromCursor turns such a row back into a task from jsonData and
     * iState.
     */
    fun insertTask(type: String, name: String, identifier: String, startTs: Long, endTs: Long, jsonData: String, state: Int) {
        // The capacity matches the seven columns put below; id is assigned by AUTOINCREMENT.
        val values = ContentValues(7)
        values.put("sType", type)
        values.put("sName", name)
        values.put("sIdentifier", identifier)
        values.put("dtStart", startTs)
        values.put("dtEnd", endTs)
        values.put("jsonData", jsonData)
        values.put("iState", state)
        // The row id returned by insert, or -1 on failure, is not passed back to the caller.
        database.insert("SchedTasks", null, values)
    }

    fun loadRatDurations(): ArrayList<TrafficKey> {
        val result = ArrayList<TrafficKey>()
        // Sorted by ts, so the list comes back in time order.
        database.query("RATDuration", arrayOf("ts", "rat", "roaming", "duration"), null, null, null, null, "ts").use { c ->
            while (c.moveToNext()) {
                result.add(TrafficKey().apply {
                    timestamp = c.getLong(0)
                    type = c.getInt(1)
                    // Any nonzero stored value reads as roaming.
                    roaming = c.getInt(2) != 0
                    duration = c.getLong(3)
                })
            }
        }
        return result
    }

    /**
     * Fills the per-network histograms with the signal rows stored since the given time. Ids 1 to
     * 4 are the labels SignalStrengthModel stores them under; any other id is "off".
     */
    fun loadCounts(countsByNetwork: HashMap<Any?, Any?>, since: Long) {
        // The bound is inclusive and rows arrive in date order, so each histogram accumulates its
        // days from oldest to newest.
        database.query("SignalStrength", arrayOf("date", "id", "strength", "count"), "date >= ?",
            arrayOf(since.toString()), null, null, "date").use { c ->
            while (c.moveToNext()) {
                val label = when (c.getInt(1)) {
                    1 -> "mobile GSM"
                    2 -> "mobile LTE"
                    3 -> "wifi GSM"
                    4 -> "wifi LTE"
                    else -> "off"
                }
                // Rows with the same label accumulate into one DailySignalStats; a value of
                // another type already stored under that label makes the cast throw.
                val stats = countsByNetwork.getOrPut(label) { DailySignalStats() } as DailySignalStats
                stats.accumulate(c.getInt(2), c.getInt(3), c.getLong(0))
            }
        }
    }

    companion object {
        /**
         * A SchedTasks row back as a task: its stored JSON parsed again, with the stored state.
         */
        @JvmStatic
        fun fromCursor(cursor: Cursor): TaskConfig {
            // getColumnIndexOrThrow throws when the cursor lacks jsonData or iState, and
            // JSONObject throws when the stored text is not a JSON object.
            val json = JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("jsonData")))
            val task = TaskParser.parseTask(json, RemoteTask())
            // The stored state replaces whatever state parsing produced.
            task.setState(cursor.getInt(cursor.getColumnIndexOrThrow("iState")))
            return task
        }
    }
}
