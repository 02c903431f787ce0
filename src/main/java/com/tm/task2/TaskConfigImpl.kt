/*
 * Holds one task's configuration as a data class whose fields are fixed except for state, which
 * setState and report change. The has-checks, isValid and isActive derive booleans from the stored
 * fields, and report marks the task active and writes it to the SDK database.
 */
package com.tm.task2

import com.tm.log.SdkCore
import com.tm.location.BoundingArea
import org.json.JSONObject

data class TaskConfigImpl(
    private val jsonData: JSONObject = JSONObject(),
    @JvmField val type: TaskConfig.TaskType = TaskConfig.TaskType.Unknown,
    override val name: String = "",
    private val identifier: String = "",
    private val ratType: TaskConfig.RatType = TaskConfig.RatType.UNKNOWN,
    private val startTs: Long = 0L,
    private val endTs: Long = 0L,
    private val txInterval: Int = 0,
    private var state: Int = 0,
    private val geoFencingElement: BoundingArea = BoundingArea(-1.0, -1.0, -1.0, -1.0),
    private val taskRule: RuleElement? = null,
    private val actionElement: ActionElement? = null,
) : TaskConfig {

    override fun setState(taskState: Int) {
        state = taskState
    }

    override fun getType() = type

    override fun getEndTs() = endTs

    override fun getStartTs() = startTs

    override fun getIdentifier() = identifier

    override fun getTaskRule() = taskRule

    /**
     * Requires both timestamps to be positive, so an instance built with the default 0L values is
     * invalid.
     */
    override fun isValid() = getStartTs() > 0 && getEndTs() > 0

    override fun getRatType() = ratType

    override fun getState() = state

    /**
     * State 1 means active, and report sets exactly that value.
     */
    override fun isActive() = getState() == 1

    override fun report() {
        // State is set before the insert so that the stored row records state 1.
        setState(1)
        SdkCore.instance!!.taskDispatcher.apply {
            // Requires SdkCore.instance to be initialized, because a null instance makes the !!
            // throw a NullPointerException.
            SdkCore.instance!!.database.insertTask(
                getType().toString(),
                name,
                getIdentifier(),
                getStartTs(),
                getEndTs(),
                getJsonData().toString(),
                getState(),
            )
        }
    }

    //<editor-fold desc="Getter">
    override fun getActionElement() = actionElement

    override fun getGeoFencingElement() = geoFencingElement

    override fun getTxInterval() = txInterval

    override fun getJsonData() = jsonData

    override fun hasTaskRule() = getTaskRule() != null

    /**
     * A zero or negative interval, including the default 0, counts as no interval.
     */
    override fun hasTxInterval(): Boolean = getTxInterval() > 0

    // -1.0 marks an unset geofencing value
    override fun hasValidGeoFencing(): Boolean = getGeoFencingElement().let {
        // Any coordinate left at -1.0, as in the default BoundingArea, makes the geofence invalid;
        // for example, a fence with centerLat 48.1 but radiusLon -1.0 fails.
        it.centerLat != -1.0 && it.centerLon != -1.0 && it.radiusLat != -1.0 && it.radiusLon != -1.0
    }

    override fun hasActionElement() = getActionElement() != null
    //</editor-fold>
}
