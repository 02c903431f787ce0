package com.tm.autotest

import android.os.HandlerThread
import com.tm.testrecord.SkippableTestRecord
import com.tm.testrecord.TestRecord

/**
 * Runs the tasks of an auto-test sequence in their order, each wrapped in a TaskRunner on its own
 * thread with its timeout; a finished or aborted task starts the next one. Scheduling a sequence
 * cancels the one still running.
 */
class AutoTestScheduler : TaskListener {

    /** The sequence being run, null when none is. */
    @Volatile
    var config: AutoTestConfig? = null
        private set

    private var nextIndex = 0

    @Synchronized
    fun schedule(config: AutoTestConfig) {
        cancel()
        this.config = config
        nextIndex = 0
        startNext()
    }

    @Synchronized
    fun cancel() {
        config?.tasks?.forEach { task ->
            task.runner?.cancel()
            task.runner = null
        }
        config = null
    }

    /**
     * Starts the next task that has a runner for its type; the sequence ends after the last. The
     * call task has none and is skipped.
     */
    private fun startNext() {
        val tasks = config?.tasks ?: return
        while (nextIndex < tasks.size) {
            val task = tasks[nextIndex++]
            val thread = HandlerThread("AutoTest-" + task.taskId)
            thread.start()
            val target: TargetTask? = when (task.type) {
                TaskType.DATA_TRANSMISSION_TASK -> {
                    task.result = TestRecord(task)
                    DataTransmissionTask().also {
                        it.listener = this
                        it.result = task
                        it.config = task.dataConfig
                    }
                }
                TaskType.AUTOSPEEDTEST -> {
                    task.result = SkippableTestRecord(task)
                    SpeedTestRunner(this, task, thread.looper)
                }
                TaskType.EXTERNAL_ACTION_TASK -> {
                    task.result = TestRecord(task)
                    ProgressMonitor(this, task)
                }
                else -> null
            }
            if (target == null) {
                thread.quit()
                continue
            }
            val runner = TaskRunner(this, task, target, thread)
            task.runner = runner
            Thread(runner, "AutoTestRunner-" + task.taskId).start()
            return
        }
        config = null
    }

    override fun onTaskStarted(task: AutoTestTask) {
        task.started = true
    }

    override fun onTaskProgress(task: AutoTestTask) {
    }

    @Synchronized
    override fun onTaskFinished(task: AutoTestTask) {
        endTask(task)
    }

    @Synchronized
    override fun onTaskAborted(task: AutoTestTask) {
        endTask(task)
    }

    private fun endTask(task: AutoTestTask) {
        if (task.runner == null) return
        task.finished = true
        task.runner?.cancel()
        task.runner = null
        startNext()
    }
}
