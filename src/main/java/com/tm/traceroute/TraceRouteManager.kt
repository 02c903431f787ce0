/*
 * Starts an ICMP traceroute by checking the stored parameters, taking a pre-run snapshot and
 * handing the run to one controller shared through TracerouteApi.controller. Construction creates
 * that controller on first use and registers this manager's state, hop and error listeners under
 * the key "TraceRouteManager". Those listener objects receive this instance, so they can reach
 * params, traceResult, environmentPre and callback. Each startTrace call replaces callback and
 * traceResult first, so a new call discards the previous run's result. UDP requests and invalid
 * parameters return early without starting anything.
 */
package com.tm.traceroute

import android.net.ConnectivityManager
import com.tm.callback.JsonObject
import com.tm.connectivity2.ConnectivityChecker
import com.tm.ims.TaskScheduler
import com.tm.log.SdkCore
import com.tm.log.SnapshotBuilder
import com.tm.ping.HopProber
import com.tm.ping.OttControllerHost
import com.tm.ping.PingOutputParser
import com.tm.ping.TracerouteSession
import com.tm.cell.DeviceUtils.getCurrentTimeMillis
import com.tm.traceroute2.TraceRouteController
import com.tm.traceroute2.TraceRouteParameters
import com.tm.traceroute2.TracerouteApi

class TraceRouteManager(
  connectivityManager: ConnectivityManager,
  val serverMessageStore: SdkCore,
  private val bgScheduler: TaskScheduler
) : TraceRoute {

  companion object {
   val INITIAL_INDEX = 0
  }

  val params = TraceRouteConfig()

  lateinit var environmentPre: JsonObject

  var traceResult = TraceRouteResult(TraceRoute.TraceSource.Unknown, TraceRoute.ProbeType.ICMP, -1L)

  var callback: TraceRoute.Listener? = null

  var started: Boolean = false

  private val library: TraceRouteController

  init {
    val stateListener: TracerouteApi.StateListener = StateListener(this)
    val hopDataHandler: TracerouteApi.HopListener = HopDataHandler(this)
    val errorHandler: TracerouteApi.ErrorListener = ErrorHandler(this)

    // the shared library instance is created only once
    if (TracerouteApi.controller == null) {
      // Only the first manager builds the controller, with one ICMP session and a checker on its
      // ConnectivityManager; later managers reuse it.
      TracerouteApi.controller =
        TraceRouteController(mapOf(TracerouteApi.ProbeType.RUNTIME_ICMP to TracerouteSession(HopProber(PingOutputParser(), OttControllerHost()))), ConnectivityChecker(connectivityManager))
    }
    library = TracerouteApi.controller!!
    library.addListeners("TraceRouteManager", stateListener, hopDataHandler, errorHandler)
  }

  override fun startTrace(
    destination: String,
    method: TraceRoute.ProbeType,
    trigger: TraceRoute.TraceSource,
    timeoutSecond: Int,
    callback: TraceRoute.Listener?
  ) {
    // A null listener becomes EmptyListener, and this is set before any early return.
    this.callback = callback ?: EmptyListener()

    params.target = destination
    params.timeoutSeconds = timeoutSecond
    // The result is reset before validation, so even a rejected call stamps a fresh start time.
    traceResult = TraceRouteResult(trigger, method, getCurrentTimeMillis())
    method.name; trigger.name

    if (method == TraceRoute.ProbeType.UDP) {
      return
    }
    // A hop timeout must be strictly below the total, so timeoutSeconds 30 with hopTimeoutSeconds
    // 30 is rejected.
    if (params.target.isBlank() || params.timeoutSeconds <= 0 || params.hopTimeoutSeconds <= 0 || params.hopTimeoutSeconds >= params.timeoutSeconds || params.maxHops <= 0) {
      return
    }
    // The host task is queued before the snapshot and start, and runs on the background scheduler
    // alongside the run.
    bgScheduler.submit(FunctionRunnable(INITIAL_INDEX, ResolveHostsTask(this)))
    // This is assigned before library.start, and reading this lateinit field before any valid
    // start throws.
    environmentPre =
      SnapshotBuilder.buildSnapshot(SnapshotBuilder.Stage.PRE)

    // The run always uses RUNTIME_ICMP, whatever non-UDP method was requested.
    library.start(TraceRouteParameters().apply {
      address = params.target
      maxTtl = params.maxHops
      timeoutSeconds = params.timeoutSeconds
      hopTimeoutSeconds = params.hopTimeoutSeconds
    }, TracerouteApi.ProbeType.RUNTIME_ICMP, false, FlagCallback(this@TraceRouteManager))
  }

}
