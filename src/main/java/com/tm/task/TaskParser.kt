/*
 * Turns a task definition in JSON into a TaskConfig. parseTask reads the type and builds the
 * type-specific config for connection-test, auto-test and delete tasks. It wraps the result of
 * parseCommonFields, which reads the fields every task shares: name, id, network type, timing,
 * rule, action and geofence. Event and unknown tasks get only those common fields. Most missing
 * keys fall back to org.json defaults or explicit -1 values, and durations given in minutes are
 * converted to milliseconds.
 */
package com.tm.task

import com.tm.autotest.AutoTestConfig
import com.tm.location.BoundingArea
import com.tm.remotetask.RemoteTask
import com.tm.task2.ActionElement
import com.tm.task2.AutoTestTaskConfig
import com.tm.task2.ConnTestTaskConfig
import com.tm.task2.DeleteTaskConfig
import com.tm.task2.NotificationAction
import com.tm.task2.NotificationAction.NotificationTypes
import com.tm.task2.RuleElement
import com.tm.task2.TaskConfig
import com.tm.task2.TaskConfig.RatType
import com.tm.task2.TaskConfig.TaskType
import com.tm.task2.TaskConfigImpl
import org.json.JSONObject

class TaskParser {
    companion object {
        @JvmStatic
        fun parseTask(jsonObject: JSONObject, remoteTask: RemoteTask): TaskConfig {
            // A missing "type" is passed as an empty string. The when has no else branch, so
            // adding a TaskType requires adding a branch here.
            val type = TaskType.fromValue(jsonObject.optString("type", ""))
            return when (type) {
                TaskType.ConnectionTestTask -> {
                    // The interval is in minutes and is converted to milliseconds as a Long; for
                    // example, 15 becomes 900000, and a missing key gives 0.
                    val interval = (jsonObject.optInt("conntest_interval_min")
                        .toLong() * 60000)
                    // GPS is used only when the flag is exactly 1.
                    val gps = jsonObject.optInt("conntest_location_gps") == 1
                    val taskConfig = parseCommonFields(jsonObject)
                    ConnTestTaskConfig(interval, gps, taskConfig)
                }

                TaskType.AutoTestTask -> {
                    // Without auto_cfg the result wraps a null AutoTest config and a default
                    // TaskConfigImpl, so the common fields are not parsed.
                    if (jsonObject.has("auto_cfg")) {
                        val autoTestConfig = jsonObject.getJSONObject("auto_cfg")
                        val builder = AutoTestConfig.Builder(autoTestConfig)
                        // A value of -1 marks an absent id, start time, duration or geofence
                        // value.
                        builder.configId = jsonObject.optLong("id", -1)
                        builder.startTimestamp = jsonObject.optLong(
                                "start_long",
                                -1
                            )
                        builder.duration = jsonObject.optLong("dur_min", -1)
                        val latCenter = jsonObject.optDouble("center_lat", -1.0)
                        val lonCenter = jsonObject.optDouble("center_lon", -1.0)
                        val latRadius = jsonObject.optDouble("radius_lat", -1.0)
                        val lonRadius = jsonObject.optDouble("radius_lon", -1.0)
                        builder.boundingArea = BoundingArea(latCenter, lonCenter, latRadius, lonRadius)
                        builder.remoteTaskDef = remoteTask
                        val config = builder.build()
                        val probe = Probe()

                        // When runWithoutASTOptIn is set, every task in config.tasks gets both the
                        // dl and ul flag params set to false before the config is wrapped.
                        if (config.runWithoutASTOptIn) {
                            for (ast in config.tasks) {
                                ast.params.put(false, "tm.core.st.flag.dl")
                                ast.params.put(false, "tm.core.st.flag.ul")
                            }
                        }

                        val taskConfig = parseCommonFields(jsonObject)
                        AutoTestTaskConfig(config, taskConfig)
                    } else {
                        // No AutoTest config defined on task
                        val config = TaskConfigImpl()
                        AutoTestTaskConfig(null, config)
                    }
                }

                TaskType.DeleteTask -> {
                    // The _del fields select which tasks to remove. The timestamps default to 0
                    // and the state to -1 when absent.
                    val type = jsonObject.optString("type_del")
                    val name = jsonObject.optString("name_del")
                    val id = jsonObject.optString("id_del")
                    val startts = jsonObject.optLong("start_long_del")
                    val endts = jsonObject.optLong("end_long_del")
                    val state = jsonObject.optInt("state_del", -1)
                    val taskConfig = parseCommonFields(jsonObject)
                    DeleteTaskConfig(
                        type, name, id,
                        startts, endts, state, taskConfig
                    )
                }

                // Event tasks carry only the common fields, so the TaskConfigImpl is returned
                // directly.
                TaskType.EventTask -> {
                    val config = parseCommonFields(jsonObject)
                    config
                }

                TaskType.Unknown -> {
                    parseCommonFields(jsonObject)
                }
            }
        }

        /**
         * Parses common fields from the provided JSON object and returns a configured TaskConfigImpl
         */
        @JvmStatic
        fun parseCommonFields(jsonObject: JSONObject): TaskConfigImpl {
            // The type is read again here, so the common config records it even when this method
            // is called on its own.
            val type = TaskType.fromValue(jsonObject.optString("type"))
            val name = jsonObject.optString("name")
            val id = jsonObject.optString("id")
            val ratType = jsonObject.optString("rattype")
            // Only "m" and "w" are recognised; any other value, including a missing one, maps to
            // UNKNOWN.
            val currentRat = when (ratType) {
                "m" -> RatType.MOBILE
                "w" -> RatType.WIFI
                else -> {
                    RatType.UNKNOWN
                }
            }
            // Minutes are converted to milliseconds as a Long and then narrowed to Int; for
            // example, 60 gives 3600000. Results fit in an Int only up to 35791 minutes.
            val interval = (jsonObject.optInt("tx_interval_min")
                .toLong() * 60000).toInt()
            val startTS = jsonObject.optLong("start_long")
            val startTS2 = jsonObject.optLong("start_long")
            // The end time is the start plus the duration in milliseconds; for example, a start of
            // 1000 and 2 minutes gives 121000. Missing values count as 0.
            val endTs = startTS2 + jsonObject.optLong("dur_min") * 60000
            // A missing or non-object task_rule becomes an empty object, so every rule field falls
            // back to 0 or an empty string.
            val taskRuleObj = jsonObject.optJSONObject("task_rule") ?: JSONObject()
            val ruleType = taskRuleObj.optString("type")
            val ruleHodStart = taskRuleObj.optInt("hour_of_day_start")
            val ruleHodEnd = taskRuleObj.optInt("hour_of_day_end")
            val ruleRecurrency = taskRuleObj.optInt("recurrency")
            val ruleIntervalSec = taskRuleObj.optInt("interval_sec")
            val ruleNumOfEvents = taskRuleObj.optInt("num_of_events")
            val ruleRedialMinDurSec =
                taskRuleObj.optInt("redial_call_min_dur_sec")
            val ruleRedialMaxDurSec =
                taskRuleObj.optInt("redial_call_max_dur_sec")
            val ruleRedialTimespanSec =
                taskRuleObj.optInt("redial_call_timespan_sec")
            val ruleTimeDelayMin = taskRuleObj.optInt("time_delay_min")
            // The argument order must match RuleElement's parameters; ruleTimeDelayMin sits
            // between the event count and the redial values.
            val ruleElement = RuleElement(
                ruleHodStart,
                ruleHodEnd,
                ruleRecurrency,
                ruleIntervalSec,
                ruleNumOfEvents,
                ruleTimeDelayMin,
                ruleRedialMinDurSec,
                ruleRedialMaxDurSec,
                ruleRedialTimespanSec,
                ruleType
            )
            // A missing task_action likewise becomes an empty object, giving empty strings and a
            // tone of false.
            val taskActionObj = jsonObject.optJSONObject("task_action") ?: JSONObject()
            val actionType = taskActionObj.optString("type")
            val actionTickerText = taskActionObj.optString("notif_ticker_text")
            val actionTitle = taskActionObj.optString("notif_title")
            val actionSummary = taskActionObj.optString("notif_summary")
            val actionContent = taskActionObj.optString("content")
            val actionUrl = taskActionObj.optString("url")
            // The notification tone is on only when the value is exactly 1.
            val actionTone =
                taskActionObj.optInt("notif_tone", 0) == 1
            var notificationAction: NotificationAction? = null
            // A NotificationAction is built only when notif_action exists; getJSONObject throws if
            // that key holds a non-object.
            if (taskActionObj.has("notif_action")) {
                val notifActionObj =
                    taskActionObj.getJSONObject("notif_action")
                val notifTypeName = notifActionObj.optString("type")
                // The type name must exactly equal a NotificationTypes value. No match, including
                // an empty name, gives NONE.
                val notifType =
                    NotificationTypes.values().firstOrNull {
                        notifTypeName.contentEquals(
                            it.value
                        )
                    }
                        ?: NotificationTypes.NONE
                val action = notifActionObj.optString("action")
                notificationAction = NotificationAction(notifType, action)
            }
            val actionElement = ActionElement(
                actionTickerText,
                actionTitle,
                actionSummary,
                actionContent,
                actionUrl,
                actionTone,
                notificationAction,
                actionType
            )
            // Geofence values default to -1.0 when absent; these are the same keys the AutoTest
            // branch reads for its bounding area.
            val latCenter1 = jsonObject.optDouble("center_lat", -1.0)
            val longCenter1 = jsonObject.optDouble("center_lon", -1.0)
            val radiusLat1 = jsonObject.optDouble("radius_lat", -1.0)
            val radiusLong1 = jsonObject.optDouble("radius_lon", -1.0)
            val geoFencingElement =
                BoundingArea(latCenter1, longCenter1, radiusLat1, radiusLong1)
            // The original JSON object is passed along with the parsed fields, in the positional
            // order TaskConfigImpl expects.
            return TaskConfigImpl(
                jsonObject,
                type,
                name,
                id,
                currentRat,
                startTS,
                endTs,
                interval,
                0,
                geoFencingElement,
                ruleElement,
                actionElement
            )
        }
    }
}
