// Stand-in for the AppDynamics EUM agent's Instrumentation (the agent is not served here): the
// calls the app makes to start, pause and resume monitoring. No agent runs: starting only records
// the configuration and logs it; pausing and resuming switch the flag and the log level the way
// the agent does (level 4 while paused, the configured level again when resumed).
package com.appdynamics.eumagent.runtime;

import com.appdynamics.eumagent.runtime.logging.ADLog;

public final class Instrumentation {
    private static AgentConfiguration configuration;
    private static volatile boolean paused;

    private Instrumentation() {
    }

    public static synchronized void start(AgentConfiguration config) {
        ADLog.setLoggingLevel(config.loggingLevel);
        if (configuration != null) {
            ADLog.logVerbose("start called again, agent already initialized");
            return;
        }
        configuration = config;
        ADLog.logInfo("Agent starting up with configuration [" + config + "]");
    }

    public static synchronized void shutdownAgent() {
        paused = true;
        ADLog.setLoggingLevel(4);
    }

    public static synchronized void restartAgent() {
        paused = false;
        if (configuration != null) {
            ADLog.setLoggingLevel(configuration.loggingLevel);
        }
    }

    public static boolean isPaused() {
        return paused;
    }
}
