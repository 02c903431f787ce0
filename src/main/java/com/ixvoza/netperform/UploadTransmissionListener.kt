package com.ixvoza.netperform

import com.tm.diagnostics2.DefaultListener
import com.tm.diagnostics2.JsonPayload
import com.tm.ims.Schedulers
import tasks.StatusTask

/**
 * Adapts DefaultListener callbacks to a MessageTransmissionListener.
 */
class UploadTransmissionListener
/**
 * Constructs new instance with given listener that will get informed on transmission progress.
 *
 * @param listener listener that will get informed on transmission progress
 */
    (private val listener: NetPerformContext.MessageTransmissionListener) : DefaultListener() {

    // MessageUploadTask reports a failed send through onStarted (and a delivered one through
    // onFailed, which needs no report). Posted to the main scheduler, so the listener runs there
    // rather than on the reporting thread.
    override fun onStarted(status: JsonPayload) {
        Schedulers.mainScheduler.submit(StatusTask(listener, status))
    }

}
