/*
 * Represents one traceroute hop, with its index, response time, IP, optional host name and extra
 * info. It writes itself into a JsonObject and converts to TraceRoute.HopResult for listeners.
 */
package com.tm.traceroute

import com.tm.callback.JsonObject
import com.tm.callback.ResultListener

class TracerouteHop(
  val index: Int,
  val responseTimeInMs: Double,
  val hostIP: String,
  val hostUrl: String?,
  val additionalInfo: String?,
) : ResultListener {

  override fun onResult(message: JsonObject) {
    message.apply {
      putInt("index", index)
      put(hostIP, "ip")
      put(hostUrl, "url")
      putDouble("responseTimeMs", responseTimeInMs)
      put(additionalInfo, "info")
    }
  }

  /**
   * A null hostUrl becomes an empty string, and additionalInfo is dropped.
   */
  fun mapToOwnModel() = TraceRoute.HopResult(index, hostIP, hostUrl ?: "", responseTimeInMs)

  override fun toString(): String = "TracerouteHop(index=$index, responseTimeInMs=$responseTimeInMs, hostIP=$hostIP, hostUrl=$hostUrl, additionalInfo=$additionalInfo)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TracerouteHop) return false

    if (index != other.index) return false
    // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
    // Double.hashCode below.
    if (responseTimeInMs.compareTo(other.responseTimeInMs) != 0) return false
    if (hostIP != other.hostIP) return false
    if (hostUrl != other.hostUrl) return false
    if (additionalInfo != other.additionalInfo) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash starts from index and folds in each field with 31, using 0 for null strings.
    var result = index
    result = 31 * result + responseTimeInMs.hashCode()
    result = 31 * result + hostIP.hashCode()
    result = 31 * result + (hostUrl?.hashCode() ?: 0)
    result = 31 * result + (additionalInfo?.hashCode() ?: 0)
    return result
  }


}
