/*
 * Wraps a TaskConfigImpl, forwarding every TaskConfig call to it through Kotlin delegation, and
 * pairs it with an optional auto-test configuration; two instances are equal only when both parts
 * are equal.
 */
package com.tm.task2

import com.tm.autotest.AutoTestConfig

class AutoTestTaskConfig(val autoTestConfig: AutoTestConfig?, val config: TaskConfigImpl) : TaskConfig by config {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoTestTaskConfig) return false

        if (autoTestConfig != other.autoTestConfig) return false
        if (config != other.config) return false

        return true
    }

    override fun hashCode(): Int {
        // A null auto-test configuration hashes as 0.
        var result = autoTestConfig?.hashCode() ?: 0
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "AutoTestTaskConfig(autoTestConfig=$autoTestConfig, config=$config)"
    }
}
