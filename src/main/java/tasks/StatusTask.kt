package tasks

import com.ixvoza.netperform.NetPerformContext
import com.tm.diagnostics2.JsonPayload

/**
 * Tells the listener that a transmission failed, with the error text of the attempt.
 */
class StatusTask(
    private val listener: NetPerformContext.MessageTransmissionListener,
    private val status: JsonPayload
) : Runnable {
    override fun run() {
        listener.onTransmissionFailed(NetPerformContext.TransmissionFailedReason.SERVER_ERROR, status.message)
    }
}
