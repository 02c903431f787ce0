package analytics2

import android.app.Activity
import android.content.Context
import beacon.DashboardHost
import beacon.FilesDirHolder
import app.beacon.JsAgentConfig
import beacon.PrivacySettingsCategoryBinding
import beacon.ProductFragment
import beacon.ScreenHost
import beacon.SubscriptionViewModel
import com.appdynamics.eumagent.runtime.AgentConfiguration
import com.appdynamics.eumagent.runtime.b_2
import com.appdynamics.eumagent.runtime.logging.ADLog
import tracking.ViewClickBinder
import agent.ActivityRunnable
import agent.AgentInitTask
import agent.NamedThreadFactory
import crash.CrashReporter
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

object EumAgentController {

    var initialized = false

    /**
     * A disabling call before any enabling call matches no branch and does nothing.
     */
    fun setMonitoringEnabled(applicationContext: Context, beaconCheckStatus: Boolean) {
        // The first enabling call starts the agent; later calls only switch it on or off
        if (beaconCheckStatus && !initialized) {
            AgentConfiguration.builder().withAppKey("AD-APP-KEY").withContext(applicationContext)
                .withCollectorURL("https://fra-col.eum-appdynamics.com")
                .withScreenshotURL("https://fra-image.eum-appdynamics.com/").build()
                .also {
                    // The whole start sequence holds the b_2 class lock, so two concurrent starts
                    // cannot both pass the b_2.r and b_2.p check below.
                    synchronized(b_2::class.java) {
                        ADLog.setLoggingLevel(it.loggingLevel)
                        // The level is kept in b_2.t so that re-enabling can restore it after
                        // disabling has forced level 4.
                        b_2.t = it.loggingLevel
                        val buildId: String = b_2.a(it)
                        if (ADLog.isInfoLoggingEnabled()) {
                            ADLog.logInfo(
                                "Agent version = 23.6.0, agent build = b3d683665f4d7659b554ecb4c7b3919812d5f470, appBuildID = $buildId, starting up with configuration [${it}]"
                            )
                        }
                        if (ADLog.isVerboseLoggingEnabled()) {
                            ADLog.logVerbose(
                                "start called from activity: ${it.context.javaClass.name}, initializationStarted = ${b_2.p}, instance is null = ${b_2.r == null}"
                            )
                        }
                        // b_2.p is set before any further work, so a repeated call skips this
                        // block even while b_2.r is still null.
                        if (b_2.r == null && !b_2.p) {
                            b_2.p = true
                            val interactionCaptureMode = it.interactionCaptureMode
                            b_2.u = interactionCaptureMode
                            if (interactionCaptureMode != 0) {
                                // Only the low three bits count. Mode 5 (bits 1 and 4) sets b_2.m
                                // and b_2.n but not b_2.o. Mode 8 only logs.
                                if (interactionCaptureMode.and(7) == 0) {
                                    ADLog.log(
                                        2,
                                        "Current interaction capture mode %d is not supported", interactionCaptureMode
                                    )
                                } else {
                                    if (interactionCaptureMode.and(1) != 0) {
                                        b_2.m = PrivacySettingsCategoryBinding(
                                            b_2.i
                                        )
                                    }
                                    if (b_2.u.and(2) != 0) {
                                        b_2.o = DashboardHost(b_2.i)
                                    }
                                    if (b_2.u.and(4) != 0) {
                                        b_2.n = ProductFragment(
                                            b_2.i
                                        )
                                    }
                                    // ScreenHost needs at least one binding and the reflected
                                    // field. If the field is missing, b_2.l is cleared and an
                                    // error is logged.
                                    if (b_2.m != null || b_2.n != null || b_2.o != null) {
                                        if (ScreenHost.hierarchyChangeListenerField != null) {
                                            b_2.l =
                                                ScreenHost(
                                                    b_2.m,
                                                    b_2.n,
                                                    b_2.o
                                                )
                                        } else {
                                            b_2.l =
                                                null
                                            ADLog.logAgentError(
                                                "Fail to reflect mOnHierarchyChangeListener in ViewGroup class."
                                            )
                                        }
                                    }
                                }
                                // This runs for any nonzero mode, even an unsupported one. The
                                // reference may no longer hold an activity, hence both null
                                // checks.
                                val activityReference = ViewClickBinder.currentActivity
                                if (activityReference != null) {
                                    val activity = activityReference.get() as Activity?
                                    if (activity != null) {
                                        val runnable = ActivityRunnable()
                                        runnable.activity = activity
                                        activity.runOnUiThread(runnable)
                                    }
                                }
                            }
                            // The files directory is created before JsAgentConfig receives the
                            // holder for it.
                            val filesDir = it.context.filesDir
                            val filesDirHolder =
                                FilesDirHolder().also { holder -> holder.filesDir = filesDir }
                            if (!filesDir.exists()) {
                                filesDir.mkdirs()
                            }
                            val jsAgentConfig = JsAgentConfig(filesDirHolder, it, b_2.i)
                            b_2.q =
                                jsAgentConfig.configuration.traceparentHeaderEnabled
                            // The previous default handler is read as a constructor argument
                            // before the new one is installed. Reversing the order would pass in
                            // the new handler.
                            if (it.crashReportingEnabled) {
                                b_2.j =
                                    SubscriptionViewModel(
                                        it.context,
                                        Thread.getDefaultUncaughtExceptionHandler(),
                                        b_2.i,
                                        CrashReporter(),
                                        it.crashCallback,
                                        jsAgentConfig
                                    ).apply {
                                        Thread.setDefaultUncaughtExceptionHandler(
                                            exceptionHandler
                                        )
                                    }
                            } else {
                                b_2.j?.agentConfig = jsAgentConfig
                                b_2.j = null
                            }
                            // The executor has one worker thread and is created only once.
                            // DiscardPolicy drops rejected tasks silently instead of throwing.
                            if (b_2.w == null) {
                                b_2.w =
                                    ScheduledThreadPoolExecutor(
                                        1,
                                        NamedThreadFactory("ADEum-Agent"),
                                        ThreadPoolExecutor.DiscardPolicy()
                                    )
                            }
                            b_2.w?.execute(
                                AgentInitTask(
                                    it,
                                    jsAgentConfig,
                                    buildId,
                                    b_2.w as ScheduledThreadPoolExecutor
                                )
                            )
                        }
                    }
                    // This is set even when the guard above skipped the start, so every later call
                    // only toggles.
                    initialized = true
                }
        } else if (beaconCheckStatus && initialized) {
            b_2.s = false
            b_2.i.paused = false
            ADLog.setLoggingLevel(b_2.t)
            b_2.r.collector.enabled = true
            if (!b_2.s) {
                ADLog.logVerbose("unblockScreenshots() called")
                b_2.v = false
            }
        } else if (!beaconCheckStatus && initialized) {
            // The level forced to 4 here is restored from b_2.t when monitoring is enabled again.
            b_2.s = true
            b_2.i.paused = true
            ADLog.setLoggingLevel(4)
            val collector = b_2.r.collector
            collector.enabled = false
            // Pending items in both queues are drained into a local list that is then dropped, so
            // they are discarded.
            val queues = collector.queues
            val list = ArrayList<Any>()
            queues.primary.drainTo(list)
            queues.secondary.drainTo(list)
            if (!b_2.s) {
                ADLog.logVerbose("blockScreenshots() called")
                b_2.v = true
            }
        }

    }

}
