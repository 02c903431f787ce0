package com.tm.remotetask

import com.tm.cell.DeviceUtils

/**
 * A [RemoteTask] holds the following information:
 * - taskId (from server or skipped)
 * - campaignId (from server or skipped)
 * - lastProcessed (ts when this task was processed for the last time)
 * - maxAgeSec (server-side defined minimum number of seconds between two runs)
 */
data class RemoteTask(
        val taskId: Long = -1L,
        val maxAgeSec: Long = 30L,
        var lastProcessed: Long = 0L,
        val source: RemoteTaskSource = RemoteTaskSource.UNKNOWN,
        val receivedTs: Long = DeviceUtils.getCurrentTimeMillis(),
        val campaignId: String = ""
){
        companion object RemoteTaskIdCompanion

        /**
         * The campaign id cut to 64 chars if set, else the task id if positive, else an empty string.
         */
        fun getDedupKey(): String =
                if(campaignId.isNotEmpty()) {
                        // coerceAtMost keeps substring in range for ids shorter than 64 chars;
                        // longer ones are cut to 64.
                        campaignId.substring(0, campaignId.length.coerceAtMost(64))
                } else if(taskId > 0) {
                        // With no campaign id, ids of 0 or below fall through to an empty key.
                        taskId.toString()
                } else {
                        ""
                }
        /**
         * Identity is taskId alone, so contains and find in the store match a task whatever its
         * other fields.
         */
        override fun equals(other: Any?): Boolean {
                return if (other !is RemoteTask) false
                else taskId == other.taskId
        }

        override fun hashCode(): Int {
                return taskId.hashCode()
        }

        override fun toString(): String {
                return "RemoteTaskId(taskId=$taskId, maxAgeSec=$maxAgeSec, " +
                        "lastTimeProcessed=$lastProcessed, source=$source, receivedTs=$receivedTs, " +
                        "campaignId=${campaignId})"
        }
}
