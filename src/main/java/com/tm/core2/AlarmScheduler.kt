/*
 * Schedules and cancels wake-up alarms through the alarm service, which is looked up lazily. When
 * that service is unavailable, both calls do nothing.
 */
package com.tm.core2

import android.app.AlarmManager
import android.app.PendingIntent
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.cell.DeviceUtils
import com.tm.netapi.SignalListener

internal class AlarmScheduler(
    val context: Application
) : SignalListener {
    private val alarmService: AlarmManager? by lazy { context.getSystemService(android.content.Context.ALARM_SERVICE) as? AlarmManager }

    fun cancelAlarm(pendingIntent: PendingIntent) {
        getAlarmManager()?.cancel(pendingIntent)
    }

    fun getAlarmManager(): AlarmManager? = alarmService

    fun scheduleWindowAlarm(
        intent: PendingIntent,
        delayMs: Long
    ) {
        // The alarm may fire anywhere in a ten-minute window that opens delayMs after the current
        // wall-clock time. For delayMs 5000, the window runs from 5 s to 10 min 5 s from now.
        getAlarmManager()?.setWindow(
            AlarmManager.RTC_WAKEUP,
            DeviceUtils.getCurrentTimeMillis() + delayMs,
            1000 * (10L * 60),
            intent
        )
    }
}
