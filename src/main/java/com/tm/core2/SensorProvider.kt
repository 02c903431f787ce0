/*
 * Gives lazy, nullable access to the SensorManager so callers can look up default sensors and
 * register a SensorCollector for updates.
 */
package com.tm.core2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import at.galvevio.android.meina1.ui.core.MeinA1Application

import android.app.Application

import com.tm.location.SensorCollector
import com.tm.netapi.SubscriptionListener

/**
 * Sensor manager access.
 */
class SensorProvider(private val context: Application) : SubscriptionListener {
    private val sensorService by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    fun getSensorManager(): SensorManager? = sensorService

    fun getDefaultSensor(type: Int): Sensor? = sensorService?.getDefaultSensor(type)

    fun registerSensorListener(
        listener: SensorCollector,
        sensor: Sensor,
    ) {
        // Always registers at SENSOR_DELAY_NORMAL, and silently does nothing when the sensor
        // service is unavailable.
        sensorService?.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
}
