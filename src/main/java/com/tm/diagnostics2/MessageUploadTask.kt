/*
 * Sends diagnostic messages to the server and keeps a database queue of messages that could not be
 * sent. run takes the message held in its SdkSettings, numbers it, prefixes a header or an
 * endpoint, and tries uploadMessage. On success it drains the queue through sendPendingMessages;
 * otherwise it may store the message encrypted for a later retry. uploadMessage posts the payload,
 * parses the JSON reply, notifies the request handler and each listener in HttpUtils.listeners
 * under listenerLock, and updates the Counters slots, which run loads at the start and saves at
 * the end of each locked run.
 */
package com.tm.diagnostics2

import android.content.ContentValues
import android.util.Base64
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.events.Counters
import com.tm.events.PersistedStatsStore
import com.tm.holder.SingletonHolder
import com.tm.log.SdkCore
import com.tm.log.UpgradeDetector
import com.tm.remotetask.ConfigParser
import com.tm.remotetask.RemoteTask
import com.tm.remotetask.RemoteTaskParser
import com.tm.remotetask.RemoteTaskSource
import com.tm.events.CorePrefs
import com.tm.util.BinaryUtils
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Task that uploads a message to the server, updates the transmission
 * counters, purges expired messages, and drains the pending message queue
 * (at most 60 messages per invocation).
 */
internal class MessageUploadTask(@JvmField val request: SdkSettings) : Runnable {

    /**
     * Uploads the current message or stores it for a later retry, drains any
     * queued messages, purges old ones, and persists updated counters.
     */
    override fun run() {
        // The !! throws if the SDK core is not initialized, before any counters are loaded.
        val db = SdkCore.instance!!.database

        // Only one run at a time may read, change and save the persisted counters and touch the
        // message table.
        synchronized(runLock) {
            try {
                // Every helper below changes these counters, and they are written back once at the
                // end of the locked block.
                val txStats = PersistedStatsStore.loadTxStats()

                try {
                    // No token set: only send the queued messages
                    if (request.token == null) {
                        sendPendingMessages(txStats)
                    } else {
                        val now = DeviceUtils.getCurrentDate()

                        // Assign a rolling message number (0-65535)
                        if (request.queueSize != 103) {
                            // Numbers come from the low 16 bits of slot4 and wrap: slot4 = 65535
                            // gives number 65535 and leaves slot4 at 0. Requests with queueSize
                            // 103 get no number.
                            request.schedule.messageNumber = txStats.slot4 and 0xffff
                            txStats.slot4 = (txStats.slot4 and 0xffff) + 1 and 0xffff
                        }

                        // Prepend the report header if enabled; otherwise prepend the endpoint if set
                        if (request.enabled) {
                            request.token = DiagnosticsReport.buildReport(now, true) + request.token
                        } else if (!request.endpoint.isNullOrEmpty()) {
                            request.token = request.endpoint + request.token
                        }

                        // autoUpdate decides whether an unsent message is kept for a retry; a
                        // successful upload clears it, so a sent message is not stored.
                        var shouldPurge = request.autoUpdate
                        val networkUsable = NetworkUtils.isNetworkUsable()

                        // An upload is tried when the network is usable, or regardless of the
                        // network when queueSize is 102, and never when flag is set.
                        if ((networkUsable || request.queueSize == 102) && !request.flag) {
                            // The attempt count is capped at 255, so it still fits the low byte
                            // when sendPendingMessages packs it with the message number.
                            if (request.schedule.txAttempted < 255) {
                                request.schedule.txAttempted = request.schedule.txAttempted + 1
                            }
                            val success = uploadMessage(request, now, txStats, false)
                            if (success) {
                                sendPendingMessages(txStats)
                                shouldPurge = false
                            }
                        }

                        // Store the message in the database for a later retry
                        if (shouldPurge) {
                            purgeExpiredMessages(txStats)

                            // A failed count query yields -1, which is below 60, so the message is
                            // still stored.
                            val msgTotal = try {
                                db.messageCountStatement.simpleQueryForLong().toInt()
                            } catch (ex: Exception) {
                                SdkCore.logException(ex)
                                -1
                            }

                            // With 60 or more queued messages, the new one is not stored and slot3
                            // is incremented instead.
                            if (msgTotal < 60) {
                                request.lastRun = now.time
                                // The token is stored encrypted; sendPendingMessages later
                                // decrypts tokens that start with the V2 key prefix.
                                request.token = CryptoUtils.encryptMessage(request.token)
                                db.storeMessage(request)
                            } else {
                                txStats.slot3++
                            }
                        }
                    }
                } catch (ex: Exception) {
                    SdkCore.logException(ex)
                }

                // Saved even when the inner block threw, so counter changes made before the
                // failure are kept.
                PersistedStatsStore.saveStats(txStats, SdkCore.instance!!.sessionStore)
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }
        }

        // Cleared outside the lock on every path, so the request no longer holds the message text.
        request.token = null

        // Handle a detected library update
        if (UpgradeDetector.detectState() == UpgradeDetector.UpgradeState.UPDATED) {
            // The settings are applied only when a config exists.
            val config = SdkCore.getConfig()
            if (config != null) CorePrefs.applySettings(config)
        }
    }

    companion object {

        /**
         * Serializes run, so concurrent tasks cannot interleave counter and queue updates.
         */
        @JvmField
        val runLock = Any()
        /**
         * Guards request.handler and the shared HttpUtils.listeners list for every callback and
         * for clearing the handler.
         */
        @JvmField
        val listenerLock = Any()

        /**
         * Uploads a single message to the server. Builds the payload,
         * notifies listeners of results, and updates transmission counters.
         */
        fun uploadMessage(request: SdkSettings, messageDate: Date,
                          txStats: Counters, markScheduled: Boolean): Boolean {
            var responseArray: ByteArray?
            val jsonPayload: JsonPayload
            val urlBuilder: String
            var encryptMessage = false
            var logToFile = false
            var jsonResponse: JSONObject?
            var encrypted = ""

            try {
                val mode = request.mode
                val config = SdkCore.getConfig()

                // The upload URL is the core.lz.01 value followed by the store endpoint and
                // UploadData; without a config it is just UploadData.
                urlBuilder = if (config != null) {
                    val endpoint = config.getString("core.url.service.store", "/Services/StoreMessage/")
                    config.getString("core.lz.01", "") + endpoint
                } else {
                    ""
                }
                // queueSize 103 turns off encryption, the user-message flag and the counter
                // updates for this message.
                encryptMessage = request.queueSize != 103
                logToFile = request.queueSize != 103
                val isUserMessage = request.queueSize != 103

                var token = request.token ?: "null"

                // Only queued messages that are sent again with markScheduled get a new hd{...}
                // report prepended, built for messageDate.
                if (encryptMessage && markScheduled) {
                    val builder = StringBuilder()
                    builder.append("hd{")
                    DiagnosticsReport.appendFullReport(builder, true, messageDate)
                    token = builder.append("}").toString() + token
                }

                // Build the payload to upload
                encrypted = CryptoUtils.buildPayload(token, isUserMessage, encryptMessage,
                    txStats, request.schedule, request.type)

                // Records when a DAILY message was packed, even if the post that follows fails.
                if (request.type == SdkSettings.TaskType.DAILY) {
                    PersistedStatsStore.lastDailyMessagePackedTs = DeviceUtils.getCurrentTimeMillis()
                }

                jsonPayload = JsonPayload()
            } catch (ex: Exception) {
                // A failure while building the payload stops the upload before any network access;
                // the handler is still cleared and false is returned.
                SdkCore.logException(ex)
                synchronized(listenerLock) {
                    request.handler = null
                }
                return false
            }

            var sent = false

            try {
                try {
                    var error = ""

                    // Pre-callback: notify listeners before the request is sent
                    synchronized(listenerLock) {
                        // Called before posting, while the payload holds no reply yet.
                        val handler = request.handler
                        handler?.onFinished(jsonPayload)
                        for (listener in HttpUtils.listeners as ArrayList<DataListener>) {
                            listener.onFinished(jsonPayload)
                        }

                    }

                    try {
                        // An IOException becomes the error text and a null response; other
                        // exceptions fall through to the catch below.
                        responseArray = HttpUtils.postBytes(request.timeout, urlBuilder + "UploadData", encrypted)
                    } catch (ex2: IOException) {
                        error = ex2.message ?: "IOException"
                        SdkCore.logException(ex2)
                        responseArray = null
                    }

                    val responseStr = if (responseArray != null) String(responseArray) else ""

                    val holder = SingletonHolder()

                    // An empty or malformed body becomes an empty JSONObject, so status reads as
                    // -1 and the send counts as failed.
                    jsonResponse = try {
                        if (responseStr.isNotEmpty()) JSONObject(responseStr) else JSONObject()
                    } catch (jsonEx: JSONException) {
                        JSONObject()
                    }

                    val statusCode = jsonResponse.optInt("status", -1)
                    val responseLength = jsonResponse.optInt("length")

                    // Success needs status 200, no IOException and a positive length; for example,
                    // status 200 with length 0 is a failure.
                    sent = (statusCode == 200 && error.isEmpty() && responseLength > 0)

                    if (sent) {
                        // The parsed reply is attached to the payload before the handler and the
                        // listeners receive it.
                        jsonPayload.json = jsonResponse
                        synchronized(listenerLock) {
                            val handler = request.handler
                            handler?.onFailed(jsonPayload)
                            for (listener in HttpUtils.listeners as ArrayList<DataListener>) {
                                listener.onFailed(jsonPayload)
                            }

                        }

                        // Process server response: config id, remote tasks, and listener callbacks
                        handleServerResponse(holder, request, jsonResponse)
                    } else {
                        jsonPayload.message = error
                        notifyResult(request.handler, jsonPayload)
                    }
                } catch (ex: Exception) {
                    SdkCore.logException(ex)
                    // The payload message names only the exception type, for example "caught
                    // JSONException exception".
                    jsonPayload.message = "caught ${ex.javaClass.simpleName} exception"
                    notifyResult(request.handler, jsonPayload)
                }

                // Update session counters based on the send result
                if (logToFile) {
                    // On success, slot2 and slot3 reset and slot1 becomes 1. On failure, slot2
                    // grows, and slot3 also grows once the message has 10 or more attempts.
                    if (sent) {
                        if (encryptMessage) {
                            txStats.slot1 = 1
                            txStats.slot2 = 0
                            txStats.slot3 = 0
                        } else {
                            txStats.slot1++
                        }
                    } else {
                        txStats.slot2++
                        if (request.schedule.txAttempted >= 10) txStats.slot3++
                    }
                }
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }

            // The handler is detached after every upload, so it gets callbacks for this one
            // request only.
            synchronized(listenerLock) {
                request.handler = null
            }

            return sent
        }

        /**
         * Processes the server response: reads the config id and the remote
         * tasks, marks the tasks as coming from the landing zone, and notifies listeners.
         */
        fun handleServerResponse(holder: SingletonHolder, request: SdkSettings,
                                 responseJson: JSONObject) {
            var durationUpdate = -1L
            var configParser = ConfigParser()

            // configId is set only when the reply has the key; a value of zero or below is
            // discarded by replacing the parser with a new one.
            if (responseJson.has("configId")) {
                configParser.configId = responseJson.optLong("configId", 0)
            }

            if (configParser.configId <= 0L) configParser = ConfigParser()

            // The configId value is what gets passed to onDurationReported.
            if (configParser.configId > -1L) {
                durationUpdate = configParser.configId
                synchronized(listenerLock) {
                    request.handler?.onDurationReported(durationUpdate)
                    for (listener in HttpUtils.listeners as ArrayList<DataListener>) {
                        listener.onDurationReported(durationUpdate)
                    }

                }
            }

            var taskList: List<RemoteTask> = ArrayList()
            if (responseJson.has("tasks")) {
                val parsedTasks = RemoteTaskParser.parseTasks(responseJson)
                val landingZoneTasks = ArrayList<RemoteTask>(parsedTasks.size)
                // Each parsed task is copied with the landing-zone source, an empty campaignId and
                // receivedTs 0.
                for (t in parsedTasks) {
                    landingZoneTasks.add(t.copy(
                        source = RemoteTaskSource.LANDING_ZONE,
                        campaignId = "",
                        receivedTs = 0
                    ))
                }
                taskList = landingZoneTasks
            }

            // Listeners are not called when the reply has no tasks or an empty task list.
            if (taskList.size > 0) {
                synchronized(listenerLock) {
                    request.handler?.onBatchReceived(taskList)
                    for (listener in HttpUtils.listeners as ArrayList<DataListener>) {
                        listener.onBatchReceived(taskList)
                    }

                }
            }
        }

        /**
         * Purges expired messages, then sends the queued messages from the
         * database, up to a maximum of 60 per upload task invocation.
         */
        fun sendPendingMessages(txStats: Counters) {
            try {
                val db = SdkCore.instance!!.database
                // Purging first keeps expired rows from being sent.
                purgeExpiredMessages(txStats)
                var level = -1
                var i = 0

                while (true) {
                    // At most 60 messages are handled per call; i is increased before loading, so
                    // a failed load still uses up a turn.
                    if (i >= 60) break

                    val pending = try {
                        db.messageCountStatement.simpleQueryForLong().toInt()
                    } catch (ex: Exception) {
                        SdkCore.logException(ex)
                        -1
                    }

                    if (pending <= 0) break

                    val request = SdkSettings()
                    i++

                    if (!db.loadNextMessage(request)) break

                    // level holds the row id, and the loop stops rather than send the same row
                    // twice in a row.
                    if (i > 1 && level == request.level) break

                    level = request.level

                    // Increment the transmission attempt counter for this message
                    val flags = request.schedule
                    // txAttempted keeps the count from before this attempt, and the give-up check
                    // below uses it.
                    val txAttempted = flags.txAttempted
                    if (txAttempted < 255) flags.txAttempted = txAttempted + 1

                    // Decrypt the message token if it uses the versioned key format
                    var tokenStr = request.token
                    try {
                        // Only V2-prefixed tokens are decrypted: the first three characters are
                        // skipped, and the rest is Base64-decoded, decrypted by the session
                        // tracker and gunzipped. Any other token is sent as an empty string.
                        if (tokenStr!!.startsWith(CryptoUtils.KeyVariant.V2.value)) {
                            val encryptedData = Base64.decode(tokenStr.substring(3), Base64.NO_WRAP)
                            var decrypted: ByteArray? = null

                            try {
                                val sessionTracker = SdkCore.instance?.sessionTracker
                                    ?: throw IllegalStateException("SDK not initialized.")
                                decrypted = sessionTracker.decrypt(encryptedData)
                            } catch (ex: Exception) {
                                SdkCore.logException(ex)
                            }

                            // If decompression throws, the outer catch sets tokenStr to an empty
                            // string.
                            val decompressed = BinaryUtils.gunzip(decrypted)
                            val charset = StandardCharsets.UTF_8
                            tokenStr = String(decompressed, charset)
                        } else {
                            tokenStr = ""
                        }
                    } catch (ex: Exception) {
                        SdkCore.logException(ex)
                        tokenStr = ""
                    }

                    request.token = tokenStr
                    // A timeout of 0 is passed on to HttpUtils.postBytes for the resend.
                    request.timeout = 0

                    val success = uploadMessage(request, DeviceUtils.getCurrentDate(), txStats, true)
                    if (!success) {
                        // A message that had already been tried 10 or more times before this
                        // attempt is deleted; otherwise its flags are saved and sending stops
                        // until the next run.
                        if (txAttempted >= 10) {
                            db.deleteMessage(request.level)
                            break
                        }

                        // Persist the updated attempt and message number back to the database
                        val rowId = request.level
                        val flags2 = request.schedule
                        // The message number goes in the upper bits and the attempt count in the
                        // low byte: number 5 with 3 attempts gives 5*256+3 = 1283.
                        val packed = flags2.messageNumber shl 8 or flags2.txAttempted
                        try {
                            val cv = ContentValues()
                            cv.put("iTxFlags", packed)
                            db.database.update("TxMessages", cv, "id=$rowId", null)
                        } catch (ex: Exception) {
                            SdkCore.logException(ex)
                        }
                        break
                    }

                    // A successful send removes the row; if the delete fails, the loop stops.
                    if (!db.deleteMessage(request.level)) break
                }
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }
        }

        /**
         * Removes messages from the database that are older than 30 days
         * or have timestamps more than 30 days in the future.
         */
        fun purgeExpiredMessages(txStats: Counters) {
            val db = SdkCore.instance!!.database
            var pending = -1

            // Check how many messages are currently in the database queue
            try {
                pending = db.messageCountStatement.simpleQueryForLong().toInt()
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }

            // Nothing is purged when the table is empty or the count query failed.
            if (pending <= 0) return

            var deleted = -1
            try {
                val now = DeviceUtils.getCurrentDate().time
                // 2592000000 ms is 30 days, compared against dtCreated in milliseconds; for
                // example, now = 3000000000 removes rows created before 408000000.
                val expiredCount = db.database.delete("TxMessages", "dtCreated < ${now - 2592000000L}", null)
                val futureCount = db.database.delete("TxMessages", "dtCreated > ${now + 2592000000L}", null)
                deleted = expiredCount + futureCount
            } catch (ex: Exception) {
                SdkCore.logException(ex)
            }

            if (deleted > 0) {
                // Purged rows are counted in slot3, the same slot used when a message is not
                // stored because the queue is full.
                txStats.slot3 += deleted
            }
        }

        /**
         * Posts the upload result to the given listener, then to all globally
         * registered listeners, under the listener lock.
         */
        fun notifyResult(listener: DataListener?, jsonPayload: JsonPayload) {
            synchronized(listenerLock) {
                // Used for failed uploads; the request handler is called before the global
                // listeners.
                listener?.onStarted(jsonPayload)

                for (globalListener in HttpUtils.listeners as ArrayList<DataListener>) {
                    globalListener.onStarted(jsonPayload)
                }

            }
        }
    }
}
