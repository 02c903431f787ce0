/*
 * Downloads the definition of one remote task, decodes it and hands the parsed task configurations
 * to TaskDispatcher. A missing or empty download, or any exception while decoding or parsing, is
 * logged and nothing is dispatched.
 */
package tasks

import com.tm.config.ConfigDecoder
import com.tm.diagnostics2.HttpUtils
import com.tm.log.SdkCore
import com.tm.remotetask.RemoteTask
import com.tm.task.TaskDispatcher
import com.tm.task.TaskParser
import com.tm.task2.TaskConfig
import com.tm.util.BinaryUtils

class RemoteTaskLoader(
    val manager: TaskDispatcher,
    val task: RemoteTask
) : Runnable {

    override fun run() {
        val taskName = this.task.taskId
        // The address joins, through two resolveUrl calls, the configured core.url.cfg base, the
        // tasks path and a file name made of the task id plus .task.
        val rawJson = BinaryUtils.loadBytes(
            -1,
            HttpUtils.resolveUrl(
                HttpUtils.resolveUrl(this.manager.repository.config.getString("core.url.cfg", ""), "/mobile_clients/tasks/"),
                "$taskName.task"
            )
        )

        if (rawJson != null && rawJson.isNotEmpty()) {
            try {
                val jsonObj = ConfigDecoder.decodeAll(rawJson)
                val parser = TaskParser()
                val taskList = ArrayList<TaskConfig>()
                
                // Without a tasks array an empty list is still dispatched; each entry is parsed
                // together with this loader's task.
                if (jsonObj.has("tasks")) {
                    val arrayTask = jsonObj.getJSONArray("tasks")
                    val length = arrayTask.length()
                    for (i in 0 until length) {
                        val taskJson = arrayTask.getJSONObject(i)
                        if (taskJson != null) {
                            taskList.add(TaskParser.parseTask(taskJson, this.task))
                        }
                    }
                }
                TaskDispatcher.dispatch(taskList)
            } catch (e: Exception) {
                // A single failing entry aborts the whole batch, so none of the parsed configs are
                // dispatched.
                SdkCore.logException(e)
            }
        } else {
            SdkCore.logException(Exception("Could not load task from remote server. [id=$task]"))
        }
    }
}
