// Stand-in for the AppDynamics EUM agent's Instrumentation (the agent is not served here): the
// calls the app makes to start, pause and resume monitoring. No agent runs: starting records the
// configuration and writes it to the agent's log (android.util.Log, tag AppDynamics); pausing and
// resuming are logged the same way.
package com.appdynamics.eumagent.runtime;

import android.util.Log;

public final class Instrumentation {
    private static final String TAG = "AppDynamics";
    private static AgentConfiguration configuration;

    private Instrumentation() {
    }

    public static synchronized void start(AgentConfiguration config) {
        if (configuration != null) {
            Log.v(TAG, "start called again, agent already initialized");
            return;
        }
        configuration = config;
        if (config.loggingLevel <= 2) {
            Log.i(TAG, "Agent starting up with configuration [" + config + "]");
        }
    }

    public static synchronized void shutdownAgent() {
        Log.i(TAG, "Agent paused");
    }

    public static synchronized void restartAgent() {
        Log.i(TAG, "Agent resumed" + (configuration != null ? " with configuration [" + configuration + "]" : ""));
    }
}
