/*
 * Holds an immutable snapshot of one battery reading together with the device display, doze,
 * power-save, optimization and thermal flags. Defaults of -1, 0 or UNKNOWN mark values that were
 * not available. onResult writes the fields under short JSON keys, and toLogString nests this
 * object under "bi" in a new JSON string. equals and hashCode cover all fields, including
 * timestamp and technology, so two readings taken at different times never compare equal.
 */
package com.tm.battery

import android.os.BatteryManager
import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.time.TimeUtils

class BatteryState(
    val timestamp: Long = -1,
    @JvmField val level: Int = -1,
    @JvmField val status: Int = BatteryManager.BATTERY_STATUS_UNKNOWN,
    val voltage: Int = -1,
    val temperature: Int = -1,
    val technology: String = "",
    val health: Int = BatteryManager.BATTERY_HEALTH_UNKNOWN,
    @JvmField val plugged: Int = -1,
    val scale: Int = -1,
    val displayState: Int = 0,
    val dozeMode: DeviceStatus = DeviceStatus.UNKNOWN,
    val powerSaveMode: ConnectionStatus = ConnectionStatus.UNKNOWN,
    val batteryOptimizationState: BatteryOptimizationState = BatteryOptimizationState.UNKNOWN,
    val thermalStatus: ThermalStatus = ThermalStatus.UNKNOWN,
) : ResultListener {

    /**
     * Technology and scale are not written. Each enum is written as its numeric code, so readers
     * must map codes back, for example with ThermalStatus.fromCode.
     */
    override fun onResult(message: JsonObject) {
        message.putLong("t", this.timestamp)
        message.putInt("lv", this.level)
        message.putInt("st", this.status)
        message.putInt("vo", this.voltage)
        message.putInt("tp", this.temperature)
        message.putInt("he", this.health)
        message.putInt("pl", this.plugged)
        message.putInt("dis", this.displayState)
        message.putInt("doz", this.dozeMode.code)
        message.putInt("psm", this.powerSaveMode.code)
        message.putInt("opt", this.batteryOptimizationState.code)
        message.putInt("thermalstatus", this.thermalStatus.code)
    }

    fun toLogString(): String {
        val logJsonObject = JsonObject()
        logJsonObject.putSerializable("bi", this)
        return logJsonObject.toString()
    }

    /**
     * Fields are compared in declaration order. The first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatteryState) return false

        if (timestamp != other.timestamp) return false
        if (level != other.level) return false
        if (status != other.status) return false
        if (voltage != other.voltage) return false
        if (temperature != other.temperature) return false
        if (technology != other.technology) return false
        if (health != other.health) return false
        if (plugged != other.plugged) return false
        if (scale != other.scale) return false
        if (displayState != other.displayState) return false
        if (dozeMode != other.dozeMode) return false
        if (powerSaveMode != other.powerSaveMode) return false
        if (batteryOptimizationState != other.batteryOptimizationState) return false
        if (thermalStatus != other.thermalStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, over the same fields equals
        // compares, so equal snapshots hash alike. Int overflow simply wraps around.
        var result = timestamp.hashCode()
        result = 31 * result + level
        result = 31 * result + status
        result = 31 * result + voltage
        result = 31 * result + temperature
        result = 31 * result + technology.hashCode()
        result = 31 * result + health
        result = 31 * result + plugged
        result = 31 * result + scale
        result = 31 * result + displayState
        result = 31 * result + dozeMode.hashCode()
        result = 31 * result + powerSaveMode.hashCode()
        result = 31 * result + batteryOptimizationState.hashCode()
        result = 31 * result + thermalStatus.hashCode()
        return result
    }

    override fun toString() =
        StringBuilder(256).apply {
            append("t: ").append(TimeUtils.formatTimestamp(this@BatteryState.timestamp))
            append(" level: ").append(this@BatteryState.level)
            append(" status: ").append(this@BatteryState.status)
            append(" voltage: ").append(this@BatteryState.voltage)
            append(" temperature: ").append(this@BatteryState.temperature)
            append(" technology: ").append(this@BatteryState.technology)
            append(" health: ").append(this@BatteryState.health)
            append(" plugged: ").append(this@BatteryState.plugged)
            append(" displaystate: ").append(this@BatteryState.displayState)
            append(" dozeMode: ").append(this@BatteryState.dozeMode)
            append(" powerSaveMode ").append(this@BatteryState.powerSaveMode)
            append(" batteryOptimization ").append(this@BatteryState.batteryOptimizationState)
            append(" thermalStatus ").append(this@BatteryState.thermalStatus)
            append(" ")
        }.toString()

    companion object
}
