package com.tm.traceroute

import android.os.Build
import com.tm.config.Config
import com.tm.device.DeviceInfo
import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore

class TraceRouteTask(configuration: Config, private val callback: TraceRouteManager?) {

  // read the core.url.traceroute configuration property to get the URL endpoint
  private val destinationUrl: String = configuration.getString("core.url.traceroute", "")

  // read the core.traceroute.timeout configuration property to get the timeout in seconds
  private val timeoutSeconds: Int = configuration.getInt("core.traceroute.timeout", 30)

  // read flags "core.traceroute.icmp.enabled" and "core.traceroute.udp.enabled" from config
  val icmpEnabled: Boolean = configuration.getBoolean("core.traceroute.icmp.enabled", true)
  val udpEnabled: Boolean = configuration.getBoolean("core.traceroute.udp.enabled", false)

  /**
   * Must be set before runTasks; otherwise the access throws, and the catch below logs it.
   */
  lateinit var tasks: MutableList<TraceRoute.ProbeType>

  private val taskCallback = TaskCallback(this)

  fun runTasks() {
    // Below API level 23 nothing runs.
    if (ServiceLocator.isApiLevelAtLeast(Build.VERSION_CODES.M)) {
      try {
        if (tasks.isNotEmpty()) {
          tasks.toString()
          taskCallback.also {
            // Only the first task starts; onFinished removes it and starts the next.
            callback?.startTrace(
              destinationUrl,
              tasks.first(),
              TraceRoute.TraceSource.ConnectionTest,
              timeoutSeconds,
              it
            )
          }
        }
      } catch (e: Exception) {
        SdkCore.logException(e)
      }
    }
  }

  class TaskCallback(private val owner: TraceRouteTask) : TraceRoute.Listener {

    override fun onFinished() {
      // drop the finished task and continue with the next one
      owner.tasks.removeAt(0)
      if (owner.tasks.isNotEmpty()) {
        owner.runTasks()
      } else {
        owner.callback?.let {
          // Clears the manager's callback only if it is still this one, so another caller's
          // listener stays.
          if (it.callback === owner.taskCallback) it.callback = null
        }
      }
    }

    override fun onHops(allHops: ArrayList<TraceRoute.HopResult>) {
    }
  }
}
