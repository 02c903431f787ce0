package analytics2

import android.app.Activity
import android.content.Context
import com.appdynamics.eumagent.runtime.AgentConfiguration
import tracking.ViewClickBinder
import com.appdynamics.eumagent.runtime.Instrumentation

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
                    // The agent's start holds its own lock and ignores a second start.
                    Instrumentation.start(it)
                    // This is set even when the agent ignored the start as a repeat, so every
                    // later call only toggles.
                    initialized = true
                }
        } else if (beaconCheckStatus && initialized) {
            Instrumentation.restartAgent()
        } else if (!beaconCheckStatus && initialized) {
            // The agent drops what it has queued and logs only errors until it is restarted.
            Instrumentation.shutdownAgent()
        }

    }

}
