/*
 * Holds one traceroute run's trigger, method, timing, hops and error details, and writes them into
 * a JsonObject on request. The run's owner fills endTs, results and the error fields after
 * construction, and onResult serializes whatever is present at that moment.
 */
package com.tm.traceroute

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener
import com.tm.traceroute2.ErrorCode

class TraceRouteResult(
  val trigger: TraceRoute.TraceSource,
  val method: TraceRoute.ProbeType,
  val startTs: Long,
) : ResultListener {

  /**
   * The value stays -1 until the run's end is recorded, and that -1 is written as is.
   */
  var endTs: Long = -1L

  val results = arrayListOf<TracerouteHop>()

  var errorCode: ErrorCode? = null

  var errorCause: String? = null

  var caughtException: Exception? = null

  override fun onResult(message: JsonObject) {
    message.apply {
      putTimestamp(startTs, "ts")
      putTimestamp(endTs, "endTs")
      putInt("trigger", trigger.code)
      putInt("method", method.code)
      // Each hop is written through its own onResult under the "hops" key.
      putCollection("hops", "e", results)

      // The error object appears only when there is a code or an exception, so errorCause alone is
      // never written.
      if (errorCode != null || caughtException != null) {
        val errorObj = JsonObject()
        errorCode?.let { errorObj.putInt("code", it.code) }
        // This writes the exception's message, which may be null, and not the exception itself.
        caughtException?.let { errorObj.put(it.message, "msg") }
        errorCause?.let { errorObj.put(it, "cause") }
        message.put(errorObj, "error")
      }
    }
  }

  /**
   * The mutable fields take part in equality, so equals and hashCode change as results or endTs
   * change.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TraceRouteResult) return false

    if (trigger != other.trigger) return false
    if (method != other.method) return false
    if (startTs != other.startTs) return false
    if (endTs != other.endTs) return false
    // List equality compares the hops pairwise in order using TracerouteHop.equals.
    if (results != other.results) return false
    if (errorCode != other.errorCode) return false
    if (errorCause != other.errorCause) return false
    if (caughtException != other.caughtException) return false

    return true
  }

  override fun hashCode(): Int {
    var result = trigger.hashCode()
    result = 31 * result + method.hashCode()
    result = 31 * result + startTs.hashCode()
    result = 31 * result + endTs.hashCode()
    result = 31 * result + results.hashCode()
    result = 31 * result + (errorCode?.hashCode() ?: 0)
    result = 31 * result + (errorCause?.hashCode() ?: 0)
    result = 31 * result + (caughtException?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "TraceRouteResult(trigger=$trigger, method=$method, startTs=$startTs, endTs=$endTs, results=$results, errorCode=$errorCode, errorCause=$errorCause, caughtException=$caughtException)"

}
