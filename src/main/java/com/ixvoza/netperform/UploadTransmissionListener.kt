package com.ixvoza.netperform

import com.tm.diagnostics2.DefaultListener
import com.tm.diagnostics2.JsonPayload
import com.tm.ims.Schedulers
import com.tm.push.PushTransmitter.PushTransmissionListener
import tasks.FailureTask
import tasks.StatusTask

/**
 * Adapts DefaultListener callbacks to a PushTransmissionListener.
 */
class UploadTransmissionListener
/**
 * Constructs new instance with given listener that will get informed on transmission progress.
 *
 * @param listener listener that will get informed on transmission progress
 */
    (private val listener: PushTransmissionListener) : DefaultListener() {

    // Posted to the main scheduler, so the listener runs there rather than on the reporting
    // thread.
    override fun onStarted(status: JsonPayload) {
        Schedulers.getMainScheduler().post(StatusTask(listener, status))
    }

    override fun onFailed(status: JsonPayload) {
        // The failure payload is not passed on; only the listener goes to the task.
        Schedulers.getMainScheduler().post(FailureTask(listener))
    }

}
