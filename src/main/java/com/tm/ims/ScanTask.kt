package com.tm.ims

/**
 * run() reads the owner's error when it executes, not when the task is built.
 */
class ScanTask(private val owner: TaskUtils.ErrorReportingTask) : Runnable {
    override fun run() {
        // No handler exists for the reported error, so running this task always fails
        owner.error!!
        throw NullPointerException()
    }
}
