/*
 * Immutable result of parsing a push: the upload flag, the task flag and the tasks.
 */
package com.tm.push

import com.tm.remotetask.RemoteTask

data class PushMessage(
    val uploadMeasurements: Boolean,
    val taskIdsReceived: Boolean,
    val remoteTaskIds: List<RemoteTask>,
)
