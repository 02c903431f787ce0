/*
 * Describes which items to delete, by type, name, id, a start and end timestamp and a states
 * value, while forwarding all TaskConfig members to the wrapped TaskConfigImpl.
 */
package com.tm.task2

/**
 * The wrapped config is private, yet equals can still read other.config because Kotlin privacy
 * applies per class, not per instance.
 */
class DeleteTaskConfig(
    val typeToDelete: String,
    val nameToDelete: String,
    val idToDelete: String,
    val startTsToDelete: Long,
    val endTsToDelete: Long,
    val statesToDelete: Int,
    private val config: TaskConfigImpl
) : TaskConfig by config {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteTaskConfig) return false

        if (typeToDelete != other.typeToDelete) return false
        if (nameToDelete != other.nameToDelete) return false
        if (idToDelete != other.idToDelete) return false
        if (startTsToDelete != other.startTsToDelete) return false
        if (endTsToDelete != other.endTsToDelete) return false
        if (statesToDelete != other.statesToDelete) return false
        if (config != other.config) return false

        return true
    }

    /**
     * Each step multiplies by 31 before adding the next property's hash, so order matters:
     * swapping the start and end timestamps usually changes the result even though the same values
     * are present.
     */
    override fun hashCode(): Int {
        var result = typeToDelete.hashCode()
        result = 31 * result + nameToDelete.hashCode()
        result = 31 * result + idToDelete.hashCode()
        result = 31 * result + startTsToDelete.hashCode()
        result = 31 * result + endTsToDelete.hashCode()
        result = 31 * result + statesToDelete.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteTaskConfig(typeToDelete=$typeToDelete, nameToDelete=$nameToDelete, idToDelete=$idToDelete, startTsToDelete=$startTsToDelete, endTsToDelete=$endTsToDelete, statesToDelete=$statesToDelete, config=$config)"
    }
}
