/*
 * Starts the monitor's telemetry. run builds a TelemetryController, makes it the SdkCore's
 * coreState, and subscribes it to the module registry's observers: signal, WiFi, sensor,
 * Bluetooth, call, data connection, cell location, IMS, traffic, network type, phone state and,
 * when present, service state. It then requests passive location updates, posts a delayed message
 * to the controller's handler, attaches a ConnTestManager and schedules a periodic job. Finally it
 * runs the upgrade check, reports an app update when the state is UPDATED, and sends
 * MONITOR_STARTED to the state machine.
 */
package com.tm.log;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.ixvoza.netperform.runtime.NetPerformJobService;
import com.tm.connectiontest.ConnTestManager;
import com.tm.runtime.Services;
import com.tm.core2.LocationHelper;
import com.tm.core2.ServiceLocator;
import com.tm.diagnostics2.SdkSettings;
import com.tm.statemachine.StateMachine;
import com.tm.telephony.listener.ListenerRegistry;
import com.tm.telephony.listener.TelephonyObservers;

public final class MonitorStartTask implements Runnable {
    public final SdkCore monitor;

	public MonitorStartTask(SdkCore monitor) {
		this.monitor = monitor;
	}

	@Override
	public final void run() {
        SdkCore sdkCore = this.monitor;
        TelemetryController controller = new TelemetryController(sdkCore);
        // coreState is set before any registration, so the controller is reachable from SdkCore
        // even if a later step throws.
        sdkCore.coreState = controller;

        // Any exception here is logged and skips the remaining registrations and the job
        // scheduling; the upgrade handling and MONITOR_STARTED below still run.
        try {
            TelephonyObservers observers = sdkCore.moduleRegistry;
            observers.getSignalObserver().add(controller);
            observers.addWifiListener(controller);
            observers.sensorObserver.add(controller);
            observers.getBluetoothObserver().add(controller);
            observers.addCallListener(controller);
            observers.getDataConnectionObserver().add(controller);
            observers.cellLocationObserver.add(controller);
            observers.getImsObserver().add(controller);
            observers.addTrafficListener(controller);
            observers.getNetworkTypeObserver().add(controller);
            observers.getPhoneStateObserver().add(controller);
            // The service state observer can be null, so it is the one subscription guarded by a
            // check.
            ListenerRegistry optionalListeners = observers.getServiceStateObserver();
            if (optionalListeners != null) {
                optionalListeners.add(controller);
            }

            ((LocationHelper) ServiceLocator.getSignalProvider()).requestLocationUpdates("passive",
                    60000L, controller);
            // After the passive location request (minimum interval 60000 ms), the controller's
            // handler gets message 12 after 3000 ms.
            controller.handler.sendEmptyMessageDelayed(12, 3000L);

            // The connection test (and the traceroute or latency scan queued after it) runs when
            // the job service starts job 27040210, which repeats at the configured test interval.
            controller.traceWriter = new ConnTestManager(sdkCore);
            // JobUpdateCallback wraps the controller so job service updates reach it; it is
            // registered before the job is scheduled.
            NetPerformJobService.registerListener(new JobUpdateCallback(controller));
            JobInfo job = new JobInfo.Builder(27040210, new ComponentName(sdkCore.context,
                    Services.INSTANCE.getNetPerformJobServiceClass())).setPeriodic(ConnTestManager.Companion.getINTERVAL()).build();
            ServiceLocator.Accessors.getInstance().locationProvider.scheduleJob(job);
        } catch (Exception ex) {
            SdkCore.logException(ex);
        }
        // coreState is read back after the try, so the controller set above is used even when
        // setup threw.
        TelemetryController telemetryController3 = sdkCore.coreState;
        UpgradeDetector.handleUpgrade();
        // detectState is evaluated again after handleUpgrade; an UPDATED result calls
        // onReportTrigger with true and APP_UPDATE.
        if (UpgradeDetector.detectState ( ) == UpgradeDetector.UpgradeState.UPDATED) {
            telemetryController3.onReportTrigger(true, SdkSettings.TaskType.APP_UPDATE);
        }
        // Sent last, after setup and upgrade handling, whether or not setup threw.
        sdkCore.stateMachine.handleEvent(StateMachine.EventType.MONITOR_STARTED);
    }
}
