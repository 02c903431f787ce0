package com.tm.log;

import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tm.autotest.SpeedTestManager;
import com.tm.battery.BatteryMonitor;
import com.tm.cell.DeviceUtils;
import com.tm.cell2.CellState;
import com.tm.counters.DisplayInfoSnapshot;
import com.tm.counters.QosMonitor;
import com.tm.counters.ServiceStateInfo;
import com.tm.datalimit.LimitManager;
import com.tm.diagnostics2.HttpUtils;
import com.tm.diagnostics2.SdkSettings;
import com.tm.location.LocationFixListener;
import com.tm.physicalchannel.SignalHistoryCollector;
import com.tm.power.NetworkStatusTracker;
import com.tm.signal.CellSignalInfo;
import com.tm.simdata.SimInfo;
import com.tm.telephony.listener.BackgroundStateListener;
import com.tm.telephony.listener.CellInfoListener;
import com.tm.telephony.listener.DisplayStateReceiver;
import com.tm.telephony.listener.ListListener;
import com.tm.telephony.listener.ReceiverStateListener;
import com.tm.telephony.listener.ServiceStateListener;
import com.tm.telephony.listener.StateChangeListener;
import com.tm.trace.MemoryTrace;
import com.tm.trace.RatDurationRecorder;
import com.tm.traffic.TrafficCollector;

import java.util.ArrayList;

/**
 * The monitoring hub, built by MonitorStartTask once the core is STARTING. It is registered with
 * the telephony, Wi-Fi, foreground and location observers and keeps the latest state they report
 * together with the trackers the reports and resets read. Its handler runs on the main looper:
 * message 12 runs a measurement cycle, message 50 stops the controller.
 */
public class TelemetryController implements LocationListener, CellInfoListener, ReceiverStateListener,
        BackgroundStateListener, ServiceStateListener, StateChangeListener, ListListener {

    public static final int MSG_REFRESH = 12;
    public static final int MSG_STOP = 50;

    public final SdkCore core;
    /** Elapsed realtime at construction; SdkCore.getUptimeSeconds counts from here. */
    public final long startTime = DeviceUtils.getElapsedRealtime();
    public volatile boolean stopped = false;
    /** Set while a measurement cycle is queued and not yet run. */
    public volatile boolean refreshPending = false;

    public final ServiceStateStore processMonitor = new ServiceStateStore();
    public final DisplayInfoStore serviceStateHandler = new DisplayInfoStore();
    public final ChannelConfigStore cellEventHandler = new ChannelConfigStore();
    public final LocationFixListener location = new LocationFixListener();
    public final NetworkStatusTracker screenState = new NetworkStatusTracker();
    public final MemoryTrace networkRecorder = new MemoryTrace();
    public final QosMonitor signalCollector = new QosMonitor();
    public final RatDurationRecorder usageTracker = new RatDurationRecorder();
    public final TrafficCollector usageSampler = new TrafficCollector();
    public final LimitManager traceQueue = new LimitManager();
    public final SignalHistoryCollector signalHistogram = new SignalHistoryCollector();
    public final SpeedTestManager speedTestManager = new SpeedTestManager();
    /** The traceroute manager, made on the first traceroute a connection test asks for. */
    public com.tm.traceroute.TraceRouteManager dataCollector;
    /** The connection test, set up when monitoring starts. */
    public com.tm.connectiontest.ConnTestManager traceWriter;
    public final BatteryMonitor batteryMonitor;
    public SimInfo sessionRecord;

    /** Latest signal reported by the cell observers. */
    public volatile CellSignalInfo currentSnapshot;
    public volatile boolean foreground = false;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH) {
                refresh();
            } else if (msg.what == MSG_STOP) {
                stop();
            }
        }
    };

    public TelemetryController(SdkCore core) {
        this.core = core;
        this.batteryMonitor = new BatteryMonitor();
    }

    public ServiceStateStore getProcessMonitor() {
        return processMonitor;
    }

    public DisplayInfoStore getServiceStateHandler() {
        return serviceStateHandler;
    }

    public ChannelConfigStore getCellEventHandler() {
        return cellEventHandler;
    }

    /** One measurement cycle: a memory sample. */
    public final void refresh() {
        refreshPending = false;
        if (stopped) {
            return;
        }
        try {
            networkRecorder.collectMemory();
        } catch (Exception e) {
            SdkCore.logException(e);
        }
    }

    /** Drops queued work and the passive location updates. */
    public final void stop() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        location.unregister();
        signalCollector.finish();
        usageTracker.finish();
    }

    /** Queues a measurement cycle unless one is already pending. */
    public final void requestRefresh() {
        if (!stopped && !refreshPending) {
            refreshPending = true;
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * A report is due (app update, daily …): the status text goes to the server as a message of
     * that type, sent now or, when not immediate, only stored for the next upload.
     */
    public final void onReportTrigger(boolean immediate, SdkSettings.TaskType type) {
        if (stopped) {
            return;
        }
        StringBuilder sb = new StringBuilder(50000);
        appendStatus(sb);
        SdkSettings settings = new SdkSettings();
        settings.type = type;
        settings.mode = SdkSettings.Mode.DEFAULT;
        settings.token = sb.toString();
        settings.autoUpdate = true;
        settings.flag = !immediate;
        HttpUtils.runInBackground(settings);
    }

    public final void triggerDailyReport() {
        signalCollector.saveDaySnapshot();
        onReportTrigger(true, SdkSettings.TaskType.DAILY);
    }

    /** Appends the stored measurement records and the daily QoS counters. */
    public final void appendStatus(StringBuilder sb) {
        new DataExporter(core, this).writeMetadata(sb);
        signalCollector.appendDailyReport(sb);
    }

    /** Drops a queued measurement cycle. */
    public final void flushQueue() {
        handler.removeMessages(MSG_REFRESH);
        refreshPending = false;
    }

    @Override
    public void onLocationChanged(Location loc) {
        location.onLocationChanged(loc);
    }

    @Override
    public void onCellLocation(CellState cellLocation, int notifyId) {
        requestRefresh();
    }

    @Override
    public void onSignalChanged(CellSignalInfo cellSignalInfo, int notifyId) {
        currentSnapshot = cellSignalInfo;
    }

    @Override
    public void onExit(DisplayStateReceiver.DisplayState state) {
    }

    @Override
    public void onEnter(DisplayStateReceiver.DisplayState state) {
        requestRefresh();
    }

    @Override
    public void onForeground() {
        foreground = true;
    }

    @Override
    public void onBackground() {
        foreground = false;
    }

    @Override
    public void onServiceState(ServiceStateInfo serviceStateInfo, int notifyId) {
        processMonitor.onServiceState(serviceStateInfo, notifyId);
        signalCollector.onServiceStateChanged(serviceStateInfo.getServiceStateInternal());
    }

    @Override
    public void onStateChanged(DisplayInfoSnapshot diSnapshot, int simId) {
        serviceStateHandler.onStateChanged(diSnapshot, simId);
    }

    @Override
    public void onListChanged(int type, ArrayList list) {
        cellEventHandler.onListChanged(type, list);
    }
}
