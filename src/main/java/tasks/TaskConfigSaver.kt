/*
 * Inserts each task configuration as a database row, then has the task dispatcher reload its
 * tasks.
 */
package tasks

import com.tm.log.SdkCore
import com.tm.task2.TaskConfig

/**
 * Stores the given task configurations.
 */
class TaskConfigSaver(val taskConfigs: ArrayList<TaskConfig>) : Runnable {
    override fun run() {
        try {
            for (task in taskConfigs) {
                SdkCore.instance!!.database.insertTask(
                    task.getType().toString(),
                    task.name,
                    task.getIdentifier(),
                    task.getStartTs(),
                    task.getEndTs(),
                    task.getJsonData().toString(),
                    0
                )
            }
        } catch (ex: Exception) {
            // A failed insert ends the loop and leaves later configs unwritten, but the reload
            // below still runs.
            SdkCore.logException(ex)
        }

        SdkCore.instance!!.taskDispatcher.reloadTasks()
    }
}
