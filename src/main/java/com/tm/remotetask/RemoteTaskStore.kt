/*
 * Loads stored tasks from the RemoteTaskIds table when built, then on each reconcile merges
 * received tasks into that list, picks those whose wait time has passed, stamps them as processed
 * and rewrites the table. The in-memory list carries state between calls. Only taskId, maxAgeSec
 * and lastProcessed are stored, so campaign id and source are lost on reload.
 */
package com.tm.remotetask

import android.database.Cursor
import com.tm.cell.DeviceUtils
import com.tm.log.SdkCore
import com.tm.util.ConnTestDb

/**
 * Keeps all remote task ids and reconciles them each time after ids are received.
 */
class RemoteTaskStore(private val dataHelper: ConnTestDb) {
    companion object RemoteTaskStoreCompanion

    val remoteTasks: ArrayList<RemoteTask>

    /**
     * Columns are read by position: 0 task id, 1 max age, 2 last processed time. A failing query
     * is logged and leaves the list empty or partly filled.
     */
    init {
        remoteTasks = ArrayList()

        var dbCursor: Cursor? = null
        try {
            dbCursor =
                dataHelper.database.query("RemoteTaskIds", null, null, null, null, null, null, null)
            if (dbCursor.count > 0) {
                dbCursor.moveToFirst()
                do {
                    val taskId = RemoteTask(
                            dbCursor.getLong(0),
                            dbCursor.getLong(1),
                            dbCursor.getLong(2)
                    )

                    remoteTasks.add(taskId)
                } while (dbCursor.moveToNext())
            }

        } catch (e: Exception) {
            SdkCore.logException(e)
        } finally {

            dbCursor?.close()
        }
    }

    fun reconcile(receivedRemoteTaskIds: List<RemoteTask>): List<RemoteTask> {
        // An empty batch returns nothing and leaves memory and table unchanged.
        if (receivedRemoteTaskIds.isEmpty()) return emptyList()

        receivedRemoteTaskIds.forEach { task ->
            if (!remoteTasks.contains(task)) {
                remoteTasks.add(task)
            } else {
                val old = remoteTasks.find { t -> t == task }
                if (old != null) {
                    remoteTasks.remove(old)
                    // The replacement keeps the earlier lastProcessed, so new max age or campaign
                    // id values do not reset the wait.
                    remoteTasks.add(task.copy(lastProcessed = old.lastProcessed))
                }
            }
        }

        val tasksToRun = ArrayList<RemoteTask>()

        // A task runs when now minus lastProcessed is at least maxAgeSec seconds and it is in this
        // batch; maxAgeSec 30 and a run 40,000 ms ago means it runs.
        remoteTasks.forEach { task ->
            if (DeviceUtils.getCurrentTimeMillis() - task.lastProcessed >= task.maxAgeSec * 1000
                    && receivedRemoteTaskIds.contains(task)
            ) {
                tasksToRun.add(task)
            }
        }

        // These are the same objects held in remoteTasks, so the list sees the new times.
        tasksToRun.forEach { task -> task.lastProcessed = DeviceUtils.getCurrentTimeMillis() }

        if (tasksToRun.isNotEmpty()) {
            // Tasks not processed within 50 days are left out of the table but stay in memory
            // until the next load.
            val daysThreshold = 50 * 24 * 3600 * 1000L
            val minLastProcessed = DeviceUtils.getCurrentTimeMillis() - daysThreshold

            val validated = ArrayList<RemoteTask>()

            remoteTasks.forEach { task ->
                if (task.lastProcessed >= minLastProcessed) {
                    validated.add(task)
                }
            }

            if (validated.isNotEmpty()) {
                try {
                    // Delete and inserts share one transaction; if any step throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back, keeping
                    // the old rows.
                    dataHelper.database.beginTransaction()
                    try {
                        dataHelper.database.delete("RemoteTaskIds", null, null)

                        for (id in validated) {
                            dataHelper.remoteTaskInsert.bindLong(1, id.taskId)
                            dataHelper.remoteTaskInsert.bindLong(2, id.maxAgeSec)
                            dataHelper.remoteTaskInsert.bindLong(3, id.lastProcessed)
                            dataHelper.remoteTaskInsert.execute()
                        }

                        dataHelper.database.setTransactionSuccessful()
                    } catch (e: Exception) {
                        SdkCore.logException(e)
                    } finally {
                        dataHelper.database.endTransaction()
                    }
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
            }
        }
        return tasksToRun
    }

}
