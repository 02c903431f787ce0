/*
 * Runs or stores scheduled task configs. dispatch splits the list by isValid: each invalid entry
 * is acted on at once by its type (an auto speed test is scheduled, a time event is sent, or
 * matching SchedTasks rows are deleted), and the valid entries are copied into a new list and
 * handed to TaskConfigSaver on the IO scheduler. The helpers read the process-wide SdkCore
 * instance, so it must be set up before dispatch is called.
 */
package com.tm.task

import com.tm.events.AutoTestPrefs
import com.tm.ims.Schedulers
import com.tm.log.SdkCore
import com.tm.log.TMEvent
import com.tm.task2.AutoTestTaskConfig
import com.tm.task2.DeleteTaskConfig
import com.tm.task2.TaskConfig
import tasks.TaskConfigSaver

class TaskDispatcher(val repository: ConfigTaskSource) {
    companion object {
        fun dispatch(taskList: ArrayList<TaskConfig>) {
            val forDelete = taskList.filter { !it.isValid() }

            forDelete.forEach { task ->
                when (task.getType()) {
                    TaskConfig.TaskType.AutoTestTask -> runAutoTest(task as AutoTestTaskConfig)
                    TaskConfig.TaskType.EventTask -> sendTimeEvent(task)
                    TaskConfig.TaskType.DeleteTask -> {
                        val task = task as DeleteTaskConfig
                        val db = SdkCore.instance!!.database

                        // Each filter that is set appends its column test and its value in the
                        // same order, so the nth ? binds to the nth argument; for example, type
                        // "a" and state 2 give "sType = ? AND iState = ?" with ["a", "2"].
                        val selectionArgs = mutableListOf<String>()
                        var queryString = ""

                        if(task.typeToDelete.isNotEmpty()){
                            selectionArgs.add(task.typeToDelete)
                            queryString = "sType = ?"
                        }

                        if(task.nameToDelete.isNotEmpty()){
                            selectionArgs.add(task.nameToDelete)
                            if(queryString.isNotEmpty()) {
                                queryString += " AND "
                            }
                            queryString += "sName = ?"
                        }

                        if(task.idToDelete.isNotEmpty()){
                            selectionArgs.add(task.idToDelete)
                            if(queryString.isNotEmpty()) {
                                queryString += " AND "
                            }
                            queryString += "sIdentifier = ?"
                        }

                        // Timestamps filter only when positive, and both bounds are strict, so a
                        // row starting exactly at startTs is kept.
                        if(task.startTsToDelete > 0){
                            selectionArgs.add(task.startTsToDelete.toString())
                            if(queryString.isNotEmpty()) {
                                queryString += " AND "
                            }
                            queryString += "dtStart > ?"
                        }

                        if(task.endTsToDelete > 0){
                            selectionArgs.add(task.endTsToDelete.toString())
                            if(queryString.isNotEmpty()) {
                                queryString += " AND "
                            }
                            queryString += "dtEnd < ?"
                        }

                        // A value of -1 means no state filter; any other value, including 0, is
                        // matched exactly.
                        if(task.statesToDelete != -1){
                            selectionArgs.add(task.statesToDelete.toString())
                            if(queryString.isNotEmpty()) {
                                queryString += " AND "
                            }
                            queryString += "iState = ?"
                        }

                        // A failed delete is logged and swallowed, so the remaining tasks and the
                        // save of valid tasks still run.
                        try {
                            db.database.delete("SchedTasks", queryString, selectionArgs.toTypedArray())
                        } catch (e: Exception) {
                            SdkCore.logException(e)
                        }
                    }
                    else -> {}
                }
            }

            val validTasks = taskList.filter { it.isValid() }
            if(validTasks.isNotEmpty()) {
                Schedulers.ioScheduler.submit(TaskConfigSaver(ArrayList(validTasks)))
            }
        }

        fun runAutoTest(taskConfig: AutoTestTaskConfig) {
            // A disabled feature flag is treated as a hard opt-out:
            // no speed test is scheduled while it is off
            val autoTestConfig = taskConfig.autoTestConfig

            // getFeatureFlags is force-unwrapped, so a null result throws here; with no
            // autoTestConfig the task does nothing.
            if (autoTestConfig != null && SdkCore.getFeatureFlags()!!.speedtestAuto) {
                // The user's opt-in is checked first, and runWithoutASTOptIn bypasses it; a null
                // anywhere in the core-state chain below skips scheduling without notice.
                if (AutoTestPrefs.INSTANCE.hasAutoTestOptIn() || autoTestConfig.runWithoutASTOptIn) {
                    SdkCore.instance!!.coreState?.speedTestManager?.scheduler?.schedule(
                    autoTestConfig
                )}

            }
        }

        fun sendTimeEvent(task: TaskConfig) {
            // The rule's type string is compared with the TIME_EVENT code rendered as text, so a
            // task with no rule or another type sends nothing.
            if (task.getTaskRule()?.type == TMEvent.EventType.TIME_EVENT.code.toString()) {
                val event = TMEvent(TMEvent.EventType.TIME_EVENT, null)
                SdkCore.instance!!.sendEvent(event)
            }
        }
    }

}
