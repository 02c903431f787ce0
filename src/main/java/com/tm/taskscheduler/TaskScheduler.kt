/*
 * Holds the scheduled task configs for the current day and picks the active mobile and wifi task
 * from them. reloadTasks is the entry point. It loads the rows from the SchedTasks table that
 * overlap today, then calls selectTasks with the best last known location, then deletes rows that
 * ended before today. selectTasks checks each task's time window and optional geofence, and it may
 * also start an auto test or send a time event. appendTasksTo writes the tasks that are in their
 * window at the current time into a report string.
 */
package com.tm.taskscheduler

import android.database.Cursor
import android.location.Location
import com.tm.cell.DeviceUtils
import com.tm.cell.LocationUtils
import com.tm.location.BoundingArea
import com.tm.location.GeoBoundsCheck
import com.tm.log.SdkCore
import com.tm.task.TaskDispatcher
import com.tm.task2.AutoTestTaskConfig
import com.tm.task2.TaskConfig
import com.tm.time.TimeUtils
import com.tm.util.ConnTestDb

class TaskScheduler(private val taskProcessor: TaskDispatcher) {
    /**
     * Replaced only when a reload returns at least one row; an empty or failed query keeps the
     * previous list.
     */
    val tasks = ArrayList<TaskConfig>()
    var mobileTask: TaskConfig? = null
    var wifiTask: TaskConfig? = null
    var lastRunTime = 0L

    /**
     * Checks only the time window; geofencing is ignored here.
     */
    fun getTasksAt(timestamp: Long) = tasks.filter {
        TimeWindowUtil.isWithinWindow(it, timestamp)
    }

    /**
     * Later matches overwrite earlier ones, so for each network the last matching task in list
     * order wins. If nothing matches, both slots end up null.
     */
    fun selectTasks(time: Long, location: Location?) {
        var selectedMobileTask: TaskConfig? = null
        var selectedWifiTask: TaskConfig? = null

        for(task in tasks) {
            if(task.hasValidGeoFencing() && TimeWindowUtil.isWithinWindow(task, time)) {
                // With a null location, geofenced tasks are never selected.
                location?.let { loc ->
                    val geoFence = task.getGeoFencingElement()
                    val area = BoundingArea(
                        geoFence.centerLat,
                        geoFence.centerLon,
                        geoFence.radiusLat,
                        geoFence.radiusLon
                    )
                    if (GeoBoundsCheck.isInside(loc.latitude, loc.longitude, area)) {
                        when (task.getRatType()) {
                            TaskConfig.RatType.MOBILE -> selectedMobileTask = task
                            TaskConfig.RatType.WIFI -> selectedWifiTask = task
                            else -> {
                                // A rat type other than MOBILE or WIFI fills both slots. A later
                                // WIFI match would still replace only the wifi slot.
                                selectedMobileTask = task
                                selectedWifiTask = selectedMobileTask
                            }
                        }
                    }
                }
            } else if(!task.hasValidGeoFencing() && TimeWindowUtil.isWithinWindow(task, time)) {
                when (task.getRatType()) {
                    TaskConfig.RatType.MOBILE -> selectedMobileTask = task
                    TaskConfig.RatType.WIFI -> selectedWifiTask = task
                    else -> {
                        selectedMobileTask = task
                        selectedWifiTask = selectedMobileTask
                    }
                }
            }

            // Checked against the mobile selection only on the iteration that selected the loop's
            // task.
            if (selectedMobileTask === task && selectedMobileTask is AutoTestTaskConfig &&
                (selectedMobileTask as AutoTestTaskConfig).config.type == TaskConfig.TaskType.AutoTestTask)
                TaskDispatcher.runAutoTest(selectedMobileTask as AutoTestTaskConfig)
            // Checked for every task in the list, independent of the window and geofence tests
            // above.
            if (task.getType() == TaskConfig.TaskType.EventTask)
                TaskDispatcher.sendTimeEvent(task)
        }

        // Published only after the loop, so the fields are never left partly updated during the
        // scan.
        mobileTask = selectedMobileTask
        wifiTask = selectedWifiTask
    }

    /**
     * Produces text such as runTasks{v{2}e0{id|state}e1{id|state}}. Nothing is appended when no
     * task is in its window, and any exception is logged instead of thrown.
     */
    fun appendTasksTo(sb: StringBuilder) {
        try {
            getTasksAt(DeviceUtils.getCurrentTimeMillis())
                .takeIf { it.isNotEmpty() }?.run {
                    sb.append("runTasks{")
                    sb.append("v{2}")
                    for ((i, t) in withIndex()) {
                        sb.append("e").append(i).append("{").append(t.getIdentifier()).append("|")
                            .append(t.getState()).append("}")
                    }
                    sb.append("}")
                }
        } catch (ex: Exception) {
            SdkCore.logException(ex)
        }
    }

    companion object

    fun reloadTasks() {
        val time = DeviceUtils.getCurrentTimeMillis()
        val todayStart = TimeUtils.startOfDay(time)
        lastRunTime = todayStart
        // 24*60*60*1000 = 86,400,000 ms, so todayEnd is the next midnight as TimeUtils.startOfDay
        // defines it.
        val todayEnd = todayStart + 24 * 60 * 60 * 1000

        // The !! throws if SdkCore has no instance, before any query runs.
        val database = SdkCore.getInstance()!!.database
        var cursor: Cursor? = null
        val tempTasks = ArrayList<TaskConfig>()

        try {
            // Selects rows that overlap today: they end at or after today's start and start before
            // todayEnd. Both bounds are concatenated into the SQL as numbers.
            cursor =
                database.database.rawQuery(
                    "SELECT * FROM SchedTasks WHERE dtEnd >= "
                            + todayStart + " AND dtStart < " + todayEnd,
                    null
                )
            if (cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    tempTasks.add(ConnTestDb.fromCursor(cursor))
                } while (cursor.moveToNext())
            }
        } catch (ex: Exception) {
            SdkCore.logException(ex)
        } finally {
            cursor?.close()
        }

        if(tempTasks.isNotEmpty()) {
            tasks.clear()
            tasks.addAll(tempTasks)
        }

        // Runs even when the load failed, and then it uses the previous list.
        selectTasks(time, LocationUtils.getBestLastKnownLocation())

        var where = ""
        val args = ArrayList<String?>()
        where += " dtEnd < ? "
        args.add(lastRunTime.toString())

        try {
            database.database.delete("SchedTasks", where, args.toTypedArray())
        } catch (ex: Exception) {
            SdkCore.logException(ex)
        }
    }
}
