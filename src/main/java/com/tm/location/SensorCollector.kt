/*
 * Samples proximity, light, signal level, network type and a plugged flag over a ten-second window
 * per request. It summarizes the samples as seven comma-separated integers and posts the
 * JSON-wrapped summary to the handler the caller registered. A caller calls register, then
 * requestStateUpdate. Message 1, handled on the event scheduler's looper, clears the sample list,
 * starts the sensor and registry listeners and schedules message 2 with the caller's class name.
 * Message 2 stops the listeners and sends the result. Sensor and signal callbacks append to one
 * list that all open windows share, guarded by lock.
 */
package com.tm.location

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.tm.callback.JsonObject
import com.tm.time.TimeUtils
import com.tm.cell2.CellState
import com.tm.core2.ServiceLocator
import com.tm.ims.Schedulers
import com.tm.log.SdkCore
import com.tm.netapi.NetworkInfoProvider
import com.tm.signal.CellSignalInfo
import com.tm.telephony.listener.CellInfoListener
import java.util.concurrent.ConcurrentHashMap

open class SensorCollector : SensorEventListener, Handler.Callback, CellInfoListener {

    private var lightTimestamp: Long = 0
    /**
     * Drops a signal update that arrives while another is still being handled; it is cleared in
     * finally and on a null update.
     */
    private var busy = false
    private var recordedSamples: ArrayList<SensorSample>? = ArrayList()
    private var proximityTimestamp: Long = 0
    private val lock = Any()
    /**
     * Bound to the event scheduler's looper; construction fails with a cast error unless that
     * scheduler is a MainHandlerScheduler.
     */
    private val handler: Handler = Handler(
        (Schedulers.eventScheduler as com.tm.ims.MainHandlerScheduler).handler.looper, this
    )
    /**
     * Both maps are keyed by the caller's class name, which also travels as the scan id in message
     * 2.
     */
    private val handlers = ConcurrentHashMap<String, Handler>()
    private val messageCodes = ConcurrentHashMap<String, Int>()
    private val sensorHelper: NetworkInfoProvider = ServiceLocator.getConnectivityProvider()
    private var networkType: Int = -1
    private var proximityMaxRange: Int = 0
    private var proximityValue: Int = 0
    private var lightValue: Int = 0
    /**
     * Latest signal level; 99 until the first signal update.
     */
    private var quality: Int = 99

    constructor()


    override fun onCellLocation(state: CellState?, pci: Int) = Unit

    companion object {
        /**
         * Empty input yields an empty string; otherwise the summary is set as det next to version
         * 1, inside an object stored under io.
         */
        fun encodePayload(summary: String): String {
            if (TextUtils.isEmpty(summary))
                return ""
            val payload = JsonObject()
            payload.putInt(
                "v", 1
            )
            payload.put(summary, "det")
            val json = JsonObject()
            json.put(payload, "io")
            return json.toString()
        }
    }

    /**
     * Treats each sample's values as holding until the next sample, so each interval is weighted
     * by its earlier sample. Slot 0 counts intervals that start with network type 1. Slots 1 to 3
     * are time-weighted proximity, light and signal. Slot 4 sums plugged flags, slot 5 is total
     * milliseconds and slot 6 is the proximity maximum range. E.g. samples at 0 ms (proximity 5,
     * light 10) and 1000 ms give 5000 and 10000 in slots 1 and 2 and 1000 in slot 5; a single
     * sample gives zeros plus the range.
     */
    private fun summarize(samples: ArrayList<SensorSample>?): String {
        if (samples == null || samples.size < 1)
            return ""
        val metrics = arrayOfNulls<Number>(7)
        var previousTimestamp = samples[0].timestamp
        metrics[6] = proximityMaxRange.toDouble().toInt()
        metrics[0] = 0
        metrics[1] = 0
        metrics[2] = 0
        metrics[3] = 0
        metrics[4] = 0
        metrics[5] = 0
        var prevProximity = samples[0].proximityValue
        var prevLight = samples[0].lightValue
        var prevSignal = samples[0].signalLevel
        var prevNetworkType = samples[0].networkType
        var prevConnected = samples[0].connectedFlag
        for (i in 1..<samples.size) {
            val currentTimestamp = samples[i].timestamp
            val duration = (currentTimestamp - previousTimestamp).toInt()
            metrics[0] = (metrics[0]!!).toInt() + if (prevNetworkType == 1) 1 else 0
            metrics[1] = (metrics[1]!!).toInt() + prevProximity * duration
            metrics[2] = (metrics[2]!!).toInt() + prevLight * duration
            metrics[3] = (metrics[3]!!).toInt() + prevSignal * duration
            metrics[4] = (metrics[4]!!).toInt() + prevConnected
            metrics[5] = (metrics[5]!!).toInt() + duration
            previousTimestamp = currentTimestamp
            prevProximity = samples[i].proximityValue
            prevLight = samples[i].lightValue
            prevSignal = samples[i].signalLevel
            prevNetworkType = samples[i].networkType
            prevConnected = samples[i].connectedFlag
        }
        return String.format("%d", metrics[0]) + "," + String.format(
            "%d",
            metrics[1]
        ) + "," + String.format("%d", metrics[2]) + "," + String.format(
            "%d",
            metrics[3]
        ) + "," + String.format("%d", metrics[4]) + "," + String.format(
            "%d",
            metrics[5]
        ) + "," + String.format("%d", metrics[6])
    }

    override fun onSignalChanged(
        cellSignalInfo: CellSignalInfo?, timingAdvance: Int
    ) {
        if (cellSignalInfo == null) {
            busy = false
            return
        }
        try {
            if (busy) {
                return
            }
            busy = true
            // Stores the level and the current network type (-1 without network info), then
            // appends a sample combining them with the cached sensor values.
            quality = cellSignalInfo.getLevel()
            val info = sensorHelper.networkInfo
            networkType = info?.type ?: -1
            recordSample()

        } catch (e: Exception) {
            SdkCore.logException(e)
        } finally {
            busy = false
        }
    }

    /**
     * Deep-copies the samples under lock, so summarizing does not race callbacks that are still
     * appending; a null list stays null.
     */
    private fun snapshotSamples(): ArrayList<SensorSample>? =
        recordedSamples?.let {
            synchronized(lock) {
                ArrayList<SensorSample>(it.size).apply {
                    for (sample in it) {
                        add(SensorSample(sample))
                    }
                }
            }
        }

    /**
     * Takes the cached sensor and signal values plus the plugged flag from SdkCore's last cell
     * info; SdkCore.instance must be set.
     */
    private fun recordSample() {
        val sample = SensorSample(
            com.tm.cell.DeviceUtils.getCurrentTimeMillis(),
            this.proximityValue,
            this.lightValue,
            this.quality,
            this.networkType,
            SdkCore.instance!!.lastCellInfo.plugged
        )
        synchronized(lock) {
            recordedSamples!!.add(sample)
        }
    }

    /**
     * Files the handler and message code that get the summary of the caller's windows; the
     * caller's class name is the scan id.
     */
    fun register(caller: Class<*>, recipient: Handler, code: Int) {
        handlers[caller.name] = recipient
        messageCodes[caller.name] = code
    }

    /**
     * Opens a window for the caller through message 1, its class name as the scan id.
     */
    fun requestStateUpdate(caller: Class<*>) {
        handler.obtainMessage(1, caller.name).sendToTarget()
    }

    /**
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    override fun handleMessage(message: Message): Boolean {
        try {
            val sensorProvider = ServiceLocator.getInstance().radioProvider
            val telephonyProvider = SdkCore.instance!!.moduleRegistry
            when (message.what) {
                1 -> {
                    synchronized(lock) {
                        // A request during an open window also clears that window's samples, since
                        // all windows share this list.
                        if (recordedSamples == null) {
                            recordedSamples = ArrayList(10)
                        }
                        recordedSamples?.clear()
                    }
                    // Type 8 is the proximity sensor and type 5 the light sensor; a missing sensor
                    // sets its values to -9999.
                    val sensor = sensorProvider.getDefaultSensor(8)
                    if (sensor == null) {
                        this.proximityValue = -9999
                        this.proximityMaxRange = -9999
                    } else {
                        sensorProvider.registerSensorListener(this, sensor)
                        // Reset so the first event passes the 200 ms throttle; until then the
                        // reading starts at the maximum range.
                        proximityTimestamp = 0
                        this.proximityValue = sensor.getMaximumRange().toInt()
                        this.proximityMaxRange = sensor.getMaximumRange().toInt()
                    }
                    val lightSensor = sensorProvider.getDefaultSensor(5)
                    if (lightSensor == null) {
                        this.lightValue = -9999
                    } else {
                        sensorProvider.registerSensorListener(this, lightSensor)
                        // lightValue keeps its value from the previous window until the first
                        // light event.
                        lightTimestamp = 0
                        lightSensor.getMaximumRange()
                    }
                    // Registers this collector with the module registry for the window; message 2
                    // removes it.
                    telephonyProvider.addCallListener(this)
                    val msg2 = handler.obtainMessage(2)
                    msg2.obj = message.obj
                    // Ends the window after 10000 ms, carrying the caller's class name as the scan
                    // id.
                    handler.sendMessageDelayed(msg2, 10000)
                }

                2 -> {
                    val sensorManager = sensorProvider.getSensorManager()
                    // Unregisters this listener from every sensor it was registered with.
                    sensorManager?.unregisterListener(this)
                    telephonyProvider.removeCallListener(this)
                    val samples = snapshotSamples()
                    val encodedData = encodePayload(summarize(samples))
                    val scanId = message.obj as String

                    val recipient = handlers[scanId]
                    val messageType = messageCodes[scanId]

                    // A caller that never registered gets nothing, and the summary is dropped.
                    if (recipient != null && messageType != null) {
                        val msg = recipient.obtainMessage(messageType)
                        msg.obj = encodedData
                        recipient.sendMessage(msg)
                    }
                }
            }

        } catch (e: Exception) {
            SdkCore.logException(e)
        }
        return false
    }

    /**
     * Event timestamps are nanoseconds, so 2e8 is 200 ms, and readings closer than that to the
     * last accepted one are ignored. A sample is still recorded for every event, so two events 150
     * ms apart yield two samples with the same value.
     */
    override fun onSensorChanged(sensorEvent: SensorEvent) {
        try {
            val time = sensorEvent.timestamp

            if (sensorEvent.sensor.type == 8) {
                val proximityThreshold = 2e8.toLong() // 200 ms

                if (time - proximityTimestamp > proximityThreshold) {
                    this.proximityValue = sensorEvent.values[0].toInt()
                    this.proximityTimestamp = time
                }
            } else if (sensorEvent.sensor.type == 5) {
                val lightThreshold = 2e8.toLong() // 200 ms

                if (sensorEvent.timestamp - lightTimestamp > lightThreshold) {
                    this.lightValue = sensorEvent.values[0].toInt()
                    this.lightTimestamp = sensorEvent.timestamp
                }
            }

            recordSample()

        } catch (e: Exception) {
            SdkCore.logException(e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    /**
     * Immutable sample; snapshotSamples uses the copy constructor, and toString joins the fields
     * with pipes after a formatted time.
     */
    open inner class SensorSample(
        val timestamp: Long,
        val proximityValue: Int,
        val lightValue: Int,
        val signalLevel: Int,
        val networkType: Int,
        val connectedFlag: Int
    ) {
        constructor(sample: SensorSample) : this(
            sample.timestamp,
            sample.proximityValue,
            sample.lightValue,
            sample.signalLevel,
            sample.networkType,
            sample.connectedFlag
        )
        override fun toString(): String {
            return TimeUtils.formatTimestamp(timestamp) + " | " +
                    proximityValue.toString() + " | " +
                    lightValue.toString() + " | " +
                    signalLevel.toString() + " | " +
                    networkType.toString() + " | " +
                    connectedFlag.toString()
        }
    }


}
