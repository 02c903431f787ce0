/*
 * Declares what a configured task exposes: its time window and integer state, optional rule,
 * action and geofence elements each paired with a has-check, and the raw JSON it came from, with
 * report as the step that records it. The nested TaskType maps task type strings to task kinds.
 */
package com.tm.task2

import com.tm.location.BoundingArea
import org.json.JSONObject

interface TaskConfig {

    val name: String

    fun getEndTs(): Long

    fun getStartTs(): Long

    fun isActive(): Boolean

    fun getTaskRule(): RuleElement?

    fun isValid(): Boolean

    fun getRatType(): RatType

    fun getActionElement(): ActionElement?

    fun getGeoFencingElement(): BoundingArea

    fun hasValidGeoFencing(): Boolean

    fun getTxInterval(): Int

    fun hasTxInterval(): Boolean

    fun hasActionElement(): Boolean

    fun getIdentifier(): String

    fun hasTaskRule(): Boolean

    fun getState(): Int

    fun setState(taskState: Int)

    fun getType(): TaskType

    fun getJsonData(): JSONObject

    fun report()

    /**
     * The value is what toString returns, so TaskConfigImpl.report stores this string as the task
     * type.
     */
    enum class TaskType(private val value: String) {
        Unknown(""),
        DeleteTask("delete_tasks"),
        EventTask("event_task"),
        AutoTestTask("autotest_task"),
        ConnectionTestTask("conn_test");

        companion object TaskTypeCompanion {
            fun fromValue(value: String): TaskType {
                // This is not the inverse of toString for every constant: "conn_test" yields
                // AutoTestTask, so ConnectionTestTask.toString() maps back to AutoTestTask, and
                // any unmatched string gives Unknown.
                return when (value) {
                    "event_task" -> EventTask
                    "autotest_task" -> AutoTestTask
                    "delete_tasks" -> DeleteTask
                    // connection tests are handled as auto tests
                    "conn_test" -> AutoTestTask
                    else -> Unknown
                }
            }
        }

        override fun toString(): String = value
    }

    enum class RatType {
        MOBILE,
        WIFI,
        UNKNOWN;

        companion object RatTypeCompanion {

        }
    }

    abstract class TaskBase

}
