/*
 * Holds the collaborators used for sending beacons and decides whether the current connection
 * allows a send. Building a scheduler at once queues a PeriodicCheckTask on the given executor, so
 * that executor must accept tasks before this object is built.
 */
package app.beacon;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BeaconScheduler {
    public final BeaconConfig config;
    public final ScheduledThreadPoolExecutor executor;
    public final NetworkMonitor sender;
    public final JsAgentConfig network;
    public final ConnectionProvider connectionInfo;

    public BeaconScheduler(ScheduledThreadPoolExecutor executor, BeaconConfig config, NetworkMonitor sender, JsAgentConfig network, ConnectionProvider connectionInfo) {
        this.config = config;
        this.executor = executor;
        this.sender = sender;
        this.network = network;
        this.connectionInfo = connectionInfo;
        // schedule runs the task once, 30 seconds from now; the task is given this scheduler, so
        // every field is assigned before it is queued.
        executor.schedule(new PeriodicCheckTask(this), 30, TimeUnit.SECONDS);
    }

    /**
     * Refuses to send when there is no connection info or the type is offline, unknown or
     * unavailable; any other type passes unless wifiOnly is set and the type is 2g, 3g, 4g, 5g or
     * mobile. Example: with wifiOnly true, "4g" gives false and "wifi" gives true.
     */
    public static boolean isSendAllowed(BeaconScheduler scheduler) {
        ConnectionInfo info = scheduler.connectionInfo.currentConnection();
        if (info == null) {
            return false;
        }
        String connType = info.connectionType;
        if ("offline".equals(connType)) {
            return false;
        }
        if ("unknown".equals(connType) || "unavailable".equals(connType)) {
            return false;
        }
        // Mobile connections are only used when the config flag permits it
        if (!scheduler.network.settings.wifiOnly || (
                !"2g".equals(connType)
                && !"3g".equals(connType)
                && !"4g".equals(connType)
                && !"5g".equals(connType)
                && !"mobile".equals(connType)
        )) {
            return true;
        }
        return false;
    }
}
