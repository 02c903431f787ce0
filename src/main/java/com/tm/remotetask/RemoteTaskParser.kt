/*
 * Turns the "tasks" array of a server JSON object into RemoteTask objects, keeping only tasks with
 * a positive id and dropping repeated ids.
 */
package com.tm.remotetask

import org.json.JSONObject

object RemoteTaskParser {

    fun parseTasks(jsonObject: JSONObject): ArrayList<RemoteTask> {
        val tasks = ArrayList<RemoteTask>()
        if (jsonObject.has("tasks")) {
            val jsonArray = jsonObject.optJSONArray("tasks")
            val jsonArrayLen = jsonArray?.length() ?: 0
            for (i in 0 until jsonArrayLen) {
                val taskJson = jsonArray?.optJSONObject(i)
                // Entries that are not JSON objects become a default task with id -1, which the
                // positive-id check below drops.
                val task = if (taskJson == null) RemoteTask() else {
                    val taskId = if (taskJson.has("id")) taskJson.optLong("id", 0L) else {
                        0L
                    }
                    val campaignId = if (taskJson.has("campaign_id")) taskJson.optString("campaign_id", "") else {
                       ""
                    }
                    val taskMaxAge = if (taskJson.has("max_age_seconds")) taskJson.optLong("max_age_seconds", 30) else {
                        30
                    }
                    // A missing or non-positive id yields the default task, so its campaign id and
                    // max age are thrown away.
                    if(taskId>0) RemoteTask(taskId, taskMaxAge, campaignId = campaignId) else RemoteTask()
                }
                // contains relies on RemoteTask.equals, which compares taskId only, so the first
                // entry per id wins; ids 5, 5, 7 give tasks 5 and 7.
                if(task.taskId>0 && !tasks.contains(task)) {
                    tasks.add(task)
                }
            }
        }
        return tasks
    }
}
