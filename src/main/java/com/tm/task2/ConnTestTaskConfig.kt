/*
 * Adds a connection-test interval and a GPS location flag to a TaskConfigImpl, to which all
 * TaskConfig members are forwarded by delegation.
 */
package com.tm.task2

class ConnTestTaskConfig(val connTestInterval: Long, val isConnTestGpsLocationEnabled: Boolean, val config: TaskConfigImpl) : TaskConfig by config {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnTestTaskConfig) return false

        if (connTestInterval != other.connTestInterval) return false
        if (isConnTestGpsLocationEnabled != other.isConnTestGpsLocationEnabled) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three properties with the usual 31 multiplier, so equal instances, which
        // agree on all three values including the wrapped config, hash alike.
        var result = connTestInterval.hashCode()
        result = 31 * result + isConnTestGpsLocationEnabled.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConnTestTaskConfig(connTestInterval=$connTestInterval, isConnTestGpsLocationEnabled=$isConnTestGpsLocationEnabled, config=$config)"
    }
}
