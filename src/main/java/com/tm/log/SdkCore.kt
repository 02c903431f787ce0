/*
 * Holds the process-wide core of the measurement SDK. init() builds the platform service locator
 * and a single SdkCore, whose constructor wires the lifecycle state machine, the preferences and
 * the alarm scheduler; initialize() then creates the task, trace, database, consent and metadata
 * parts. Lifecycle events go to the state machine, which calls back onStateEnter and onStateExit:
 * entering STARTING starts the shared schedulers and monitoring, leaving ACTIVE stops observers
 * and flushes the schedulers, and entering INACTIVE wipes stored measurement data according to
 * config switches. Alarms, HTTP results and remote task batches arrive through the listener
 * callbacks, and the static helpers read the single instance, several of them dereferencing it
 * with !!.
 */
package com.tm.log

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.telephony.ServiceState
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import at.galvevio.android.meina1.ui.core.MeinA1Application

import android.app.Application

import com.tm.alarm.AlarmScheduler
import com.tm.alarm.AlarmTask
import com.tm.alarm.JobAlarmScheduler
import com.tm.battery.BatteryMonitor
import com.tm.battery.BatteryState
import com.tm.callback.JsonObject
import com.tm.cell.DeviceUtils
import com.tm.cell.NetworkUtils
import com.tm.cell2.CellState
import com.tm.collect.PersistentCipher
import com.tm.config.Config
import com.tm.config.ConfigDecoder
import com.tm.config.ConfigRepository
import com.tm.config.RemoteConfigCleaner
import com.tm.config.RemoteConfigLoader
import com.tm.consent.AnonymisationConsent
import com.tm.consent.ConsentStore
import com.tm.consent.FeatureFlags
import com.tm.consent.GroupConsent
import com.tm.consent.PermissionState
import com.tm.consent.UserConsent
import com.tm.core2.ActivityProcessProvider
import com.tm.core2.AppComponents
import com.tm.core2.AudioModeProvider
import com.tm.core2.ConnectivityProvider
import com.tm.core2.ContextSettingsReader
import com.tm.core2.ImsMmTelController
import com.tm.core2.JobSchedulerHelper
import com.tm.core2.LazyContextHolder
import com.tm.core2.LocationHelper
import com.tm.core2.MonitorCapability
import com.tm.core2.NetworkStatsHelper
import com.tm.core2.PackageLookup
import com.tm.core2.PowerStateProvider
import com.tm.core2.SensorProvider
import com.tm.core2.ServiceLocator
import com.tm.core2.ServiceProvider
import com.tm.core2.StorageStatsProvider
import com.tm.core2.SubscriptionProvider
import com.tm.core2.TelephonyProvider
import com.tm.core2.TelephonyManagerWrapper
import com.tm.core2.UsageStatsProvider
import com.tm.core2.WifiProvider
import com.tm.counters.ServiceStateInfo
import com.tm.diagnostics2.DataListener
import com.tm.diagnostics2.HttpUtils
import com.tm.diagnostics2.JsonPayload
import com.tm.events.CorePrefs
import com.tm.events.PersistedStatsStore
import com.tm.events.PreferencesWriter
import com.tm.events.PushIdentityPrefs
import com.tm.events.SharedPrefs
import com.tm.heartbeat.HeartbeatReceiver
import com.tm.ims.MainHandlerScheduler
import com.tm.ims.Schedulers
import com.tm.location.LocationFixListener
import com.tm.netapi.TelephonyProvider as NetTelephonyProvider
import com.tm.physicalchannel.SignalHistoryCollector
import com.tm.power.AppOptimizer
import com.tm.power.MobileDataChecker
import com.tm.remotetask.RemoteTask
import com.tm.remotetask.RemoteTaskStore
import com.tm.roaming.RoamingDetector
import com.tm.runtime.Services
import com.tm.simdata.SimInfo
import com.tm.speedtest2.SpeedTestBase
import com.tm.statemachine.LifecycleHandler
import com.tm.statemachine.StateMachine
import com.tm.task.ConfigTaskSource
import com.tm.task.TaskDispatcher
import com.tm.taskscheduler.TaskScheduler
import com.tm.telephony.listener.TelephonyObservers
import com.tm.trace.TmsTrace
import com.tm.util.BinaryUtils
import com.tm.util.CacheFiles
import com.tm.util.ConnTestDb
import com.tm.util.ExtMetaLoader
import com.tm.util.ExtMetaStore
import com.tm.util.MapHolder
import com.tm.util.NetPerformBootstrap
import com.tm.util.OptInOutManager
import com.ixvoza.netperform.NetPerformException
import com.ixvoza.netperform.runtime.NetPerformService

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import tasks.RemoteTaskLoader

/**
 * Listens to the state machine, to HTTP data results and to alarms. The init block reads the SDK
 * level through ServiceLocator, so the constructor is meant to run from init(), after the locator
 * exists. The declared exceptions propagate out of init(), which then leaves the instance null.
 */
class SdkCore @Throws(
    IOException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class
) constructor(application: Application, config: Config) : StateMachine.Listener, DataListener, AlarmTask.Listener {
    /**
     * The application context, never an activity context; it is assigned in the init block.
     */
    @JvmField val context: Context

    /**
     * Registered with EventListenerRegistry during initialize().
     */
    val lifecycleHelper: OptInOutManager = OptInOutManager()
    /**
     * Refers to the shared MobileDataChecker singleton rather than creating its own.
     */
    val dataProvider = MobileDataChecker.INSTANCE

    val lock: ReentrantLock = ReentrantLock()
    /**
     * Created last in the init block, after SharedPrefs.preferences has been published.
     */
    @JvmField val sessionTracker: PersistentCipher
    /**
     * Set in initialize() from taskQueue. Entering INACTIVE clears its tasks through instance!!,
     * and reading it before initialize() throws UninitializedPropertyAccessException.
     */
    lateinit var taskDispatcher: TaskScheduler
    /**
     * Loaded from PersistedStatsStore in initialize() and null before that.
     */
    @JvmField var sessionStore: TimingTracker? = null
    /**
     * Assigned at the end of the metadata block in initialize(), while its loader thread may still
     * be filling the entries.
     */
    lateinit var crashLog: ExtMetaStore
    /**
     * Permission snapshot built from the application; isMeasurementActive and the STARTING
     * transition read it.
     */
    @JvmField
    val connectionState: PermissionState
    /**
     * Feature flags taken from config.store; tmsTrace and locationCell are read from it.
     */
    val settings: FeatureFlags
    /**
     * Registered with EventListenerRegistry in initialize(), after the remote config cleaner.
     */
    val listenerCallback: DataCleanupListener
    /**
     * Wrapper around the StateMachine that the init block builds with this object as its listener.
     */
    @JvmField
    val stateMachine: LifecycleHandler
    /**
     * AlarmScheduler below Android O and JobAlarmScheduler from O on. initialize() adds this
     * object as a listener, entering STARTING restarts it and entering INACTIVE stops it.
     */
    val networkMonitor: AlarmTask
    val monitorStore: AppOptimizer
    @JvmField val pendingStore: RoamingDetector
    /**
     * A single listener instance, reused by every startLocationUpdates call and unregistered 10 s
     * after each request.
     */
    val locationUpdater = LocationFixListener()
    /**
     * Fed by logException and drained by appendExceptionLog.
     */
    val exceptionRecorder: ExceptionCollector = ExceptionCollector()
    lateinit var appInfo: AppInfo
    /**
     * Consents rebuilt from the encoded prefs in initialize(); onDurationReported changes the
     * USER_ONLY entry in place.
     */
    @JvmField val userRules: ConsentStore = ConsentStore()
    /**
     * Defaults to true until initialize() recomputes it from the SDK level and the running
     * processes.
     */
    var isBackgroundProcess: Boolean = true
    /**
     * Telephony observer registry; stopAllModules clears every list in it, so that method needs
     * initialize() to have run first.
     */
    lateinit var moduleRegistry: TelephonyObservers
    /**
     * Header providers keyed by reportId. Every access shown here synchronizes on this object.
     */
    val headerMessages: MapHolder = MapHolder()
    /**
     * Created in initialize() with the tmsTrace flag; onAlarm logs scheduler starts through it.
     */
    lateinit var eventTracker: TmsTrace
    /**
     * Null until it is assigned elsewhere, and set back to null on entering INACTIVE. Each reader
     * here null-checks it, and most fall back to a default value.
     */
    @JvmField var coreState: TelemetryController? = null
    val listenerRegistry: EventListenerRegistry = EventListenerRegistry()
    /**
     * Holds the config repository, the context and the current configuration that
     * onDurationReported uses to fetch and apply remote configs.
     */
    lateinit var remoteConfigManager: RemoteConfigCleaner
    /**
     * Created in initialize() over taskDispatcher. sendEvent and stopAllModules do nothing while
     * it is null.
     */
    var eventHandler: DelayedEventEngine? = null
    lateinit var database: ConnTestDb
    /**
     * Reconciles incoming remote task batches against the ones stored in the database.
     */
    lateinit var remoteTaskManager: RemoteTaskStore
    /**
     * Dispatcher built from the config task source; taskDispatcher wraps it and each
     * RemoteTaskLoader receives it.
     */
    lateinit var taskQueue: TaskDispatcher
    @JvmField
    val config: Config
    /**
     * Returns the battery monitor's last recorded state when a controller, its monitor and a last
     * state all exist, and otherwise reads a fresh state through
     * BatteryMonitor.fetchCurrentState().
     */
    val lastCellInfo: BatteryState
        get() {
            val t = this.coreState
            if (t != null) {
                val v = t.batteryMonitor
                if (v != null) {
                    val last = v.last
                    return last ?: BatteryMonitor.fetchCurrentState()
                }
                return BatteryMonitor.fetchCurrentState()
            }
            return BatteryMonitor.fetchCurrentState()
        }

    companion object {
        /**
         * Set once by init() and not cleared anywhere in this class, so later init() calls are
         * no-ops.
         */
        @JvmField
        var instance: SdkCore? = null

        @JvmStatic
        fun getInstance(): SdkCore? = instance

        /**
         * No-op until an instance exists. Once one does, crashLog must already be set by
         * initialize(), because reading it before that throws. Serializing and flushing both
         * happen under ExtMetaStore.LOCK, so no entry can be added between them and then dropped.
         * The store is flushed even when it serialized to an empty string.
         */
        @JvmStatic
        fun appendStoredLogs(builder: StringBuilder) {
            val sdkCore: SdkCore? = instance
            if (sdkCore != null) {
                val storedReports = sdkCore.crashLog
                synchronized(ExtMetaStore.LOCK) {
                    val serialize = storedReports.serialize()
                    // TextUtils.isEmpty treats both null and "" as empty, so nothing is appended
                    // for either.
                    if (!TextUtils.isEmpty(serialize)) {
                        builder.append(serialize)
                    }
                    storedReports.flush()
                }
            }
        }

        /**
         * Whole seconds since the controller started, computed with integer division. For example,
         * now 125400 ms and startTime 5000 ms give 120400 / 1000 = 120. Returns 0 without an
         * instance or a controller.
         */
        @JvmStatic
        fun getUptimeSeconds(): Long {
            val now: Long = DeviceUtils.getElapsedRealtime()
            val sdkCore = instance
            if (sdkCore != null) {
                val controller = sdkCore.coreState
                if (controller != null) {
                    return (now - controller.startTime) / 1000L
                }
            }
            return 0L
        }
        @JvmStatic
        fun getStateMachine(): LifecycleHandler? {
            val sdkCore = instance
            return sdkCore?.stateMachine
        }
        @JvmStatic
        fun getConnectionState(): PermissionState? {
            val sdkCore = instance
            return sdkCore?.connectionState
        }
        /**
         * Returns appInfo.packageName, which comes from PackageInfo or is "unknown" after a lookup
         * failure. Returns "" without an instance, and throws if the instance exists but
         * initialize() has not set appInfo.
         */
        @JvmStatic
        fun getPackageVersion(): String? {
            val sdkCore = instance
            if (sdkCore != null) {
                return sdkCore.appInfo.packageName
            }
            return ""
        }
        @JvmStatic
        fun getFeatureFlags(): FeatureFlags? {
            val sdkCore = instance
            return sdkCore?.settings
        }
        /** Prefix of the library's broadcast actions: the host app's package name. */
        @JvmStatic
        fun getPrefix(): String = instance?.context?.packageName ?: ""

        @JvmStatic
        fun getConfig(): Config? {
            val sdkCore = instance
            return sdkCore?.config
        }
        /**
         * Reads KEY_LAST_VERSION_CODE, a different key from the KEY_LAST_CORELIB_VERSION_CODE that
         * initialize() writes.
         */
        @JvmStatic
        fun getLastVersionCode(): Int =
            CorePrefs.getIntPref("KEY_LAST_VERSION_CODE", 0)

        /**
         * True when full location permission is held. Without it, the result is true only when
         * fine or coarse location is granted without background location and the controller has a
         * refresh pending. Each branch dereferences the instance with !!, so a call before init()
         * throws.
         */
        @JvmStatic
        fun isMeasurementActive(): Boolean {
            if (!instance!!.connectionState.hasLocationPermission()) {
                val permissions = instance!!.connectionState
                if ((permissions.hasFineLocation() || permissions.hasCoarseLocation()) && !permissions.hasBackgroundLocation()) {
                    val controller = instance!!.coreState
                    if (controller != null && controller.refreshPending) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        @JvmStatic
        fun getLastCellInfo(provider: NetTelephonyProvider): CellState? {
            // The serving cell state is exposed only while the locationCell flag is on; otherwise
            // the result is null.
            if (instance!!.settings.locationCell) {
                return provider.servingCellState
            }
            return null
        }

        @Throws(
            IOException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        @JvmStatic
        fun init(application: Application, config: Config) {
            if (SdkCore.instance == null) {
                val appComponents = AppComponents()
                appComponents.application = application
                appComponents.capabilityMonitor = MonitorCapability()
                appComponents.signalMonitor = WifiProvider(application)
                // Starts with subscription id -1, and the telephony service is looked up by its
                // platform name "phone".
                appComponents.cellMonitor = TelephonyManagerWrapper().also {
                    it.subscriptionId = -1
                    it.telephonyManager = application.getSystemService("phone") as TelephonyManager
                }
                appComponents.dataMonitor = ServiceProvider(application)
                appComponents.serviceMonitor = SubscriptionProvider(application)
                appComponents.appStateTracker = AudioModeProvider(application)
                appComponents.callTracker = ConnectivityProvider(application)
                appComponents.batteryMonitor = com.tm.core2.AlarmScheduler(application)
                appComponents.thermalMonitor = PowerStateProvider(application)
                appComponents.networkMonitor = LocationHelper(application)
                appComponents.simMonitor = UsageStatsProvider(application)
                appComponents.radioProbe = ActivityProcessProvider(application)
                appComponents.wifiMonitor = ContextSettingsReader(application)
                appComponents.locationMonitor = NetworkStatsHelper(application)
                appComponents.powerMonitor = SensorProvider(application)
                appComponents.sensorMonitor = LazyContextHolder(application)
                appComponents.permissionChecker = TelephonyProvider(application)
                appComponents.imsMonitor = JobSchedulerHelper(application)
                appComponents.voiceMonitor = StorageStatsProvider(application)
                appComponents.roamingMonitor = PackageLookup(application)
                appComponents.trafficMonitor = ImsMmTelController(application, -1)
                // An existing locator is kept, so on a later call the components built above go
                // unused.
                if (ServiceLocator.instance == null) {
                    ServiceLocator.instance = ServiceLocator(appComponents)
                }
                // initialize() and stopAllModules() reach platform services through
                // ServiceLocator.getInstance(), so the locator must exist before the core is
                // built.
                checkNotNull(ServiceLocator.instance)

                // If the constructor throws, instance stays null and a later init() call tries
                // again.
                SdkCore.instance = SdkCore(application, config)
            }
        }

        @JvmStatic
        fun logException(e: Exception) {
            try {
                if (SdkCore.instance != null) {
                    val category = NetPerformBootstrap.DiagnosticLog.LogCategory.ERROR
                    e.toString()
                    NetPerformBootstrap.DiagnosticLog.log(category)
                    val errorRecorder: ExceptionCollector = SdkCore.instance!!.exceptionRecorder
                    errorRecorder.recordException(e)
                }
            } catch (ignored: Exception) {
            }
        }

        @JvmStatic
        fun writeMetadataFile(tag: String?, message: String?) {
            if (tag != null && message != null) {
                val tagBytes: ByteArray = tag.toByteArray()
                val messageBytes: ByteArray = message.toByteArray()
                val encoded: ByteArray? = CacheFiles.encodeEntry(tagBytes, messageBytes)
                if (encoded != null) {
                    Schedulers.ioScheduler.submit(FileWriteTask(encoded, "ro_metadata.dat"))
                }
            }
        }

        @JvmStatic
        fun logThrowable(t: Throwable?) {
            if (t != null) {
                try {
                    if (t !is Exception) {
                        val message = StringBuilder()
                        message.append("RO.caughtError: ")
                        message.append(t.toString())
                        logException(Exception(message.toString()))
                    } else {
                        logException(t)
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }
        }

        @JvmStatic
        fun appendExceptionLog(builder: StringBuilder) {
            val sdkCore = instance
            if (sdkCore != null) {
                val errorRecorder = sdkCore.exceptionRecorder
                synchronized(ExceptionCollector.lock) {
                    if (errorRecorder.exceptions.size > 0) {
                        val entries = JsonObject()
                        errorRecorder.onResult(entries)
                        val key: String = if (errorRecorder.errorsEnabled) {
                            "exception_obfuscated"
                        } else {
                            "exception"
                        }
                        val json = JsonObject()
                        json.put(entries, key)
                        builder.append(json.toString())
                        errorRecorder.exceptions.clear()
                    }
                }
            }
        }
    }

    // 10121984: start from the scheduler, 26031989: start scheduled after a reboot
    /**
     * Sends one measurement message (traceroute, latency scan …) to the server in the background;
     * when it cannot be sent now it is stored for the next upload. The tag names its source.
     */
    fun sendMessageToServer(tag: String, message: String) {
        // Only the message goes into the request, as its token, and autoUpdate is set before
        // HttpUtils.runInBackground takes the request.
        val request = com.tm.diagnostics2.SdkSettings()
        request.token = message
        request.autoUpdate = true
        HttpUtils.runInBackground(request)
    }

    override fun onAlarm(messageType: Int) {
        // A scheduler start pokes the controller handler with message 12, but only while a
        // controller exists and is not stopped. A start after reboot is only traced, and any other
        // type is ignored.
        if (messageType == 10121984) {
            eventTracker.logEvent(TmsTrace.EventType.OnStartFromScheduler, "")
            val controller = coreState
            if (controller != null && !controller.stopped) {
                DeviceUtils.getElapsedRealtime()
                controller.handler.sendEmptyMessage(12)
            }
        } else if (messageType == 26031989) {
            eventTracker.logEvent(TmsTrace.EventType.OnStartScheduledAfterReboot, "")
        }
    }

    override fun onBatchReceived(list: List<*>) {
        // Entries that are not RemoteTask are dropped. The store reconciles the batch under its
        // own monitor and returns the tasks to run.
        val tasks = list.filterIsInstance<RemoteTask>()
        val store = this.remoteTaskManager
        val currentActiveTasks: List<RemoteTask> = synchronized(store) {
            store.reconcile(tasks)
        }
        // Each reconciled task is loaded asynchronously on the IO scheduler.
        for (reconciledTask in currentActiveTasks) {
            val loader = RemoteTaskLoader(this.taskQueue, reconciledTask)
            Schedulers.ioScheduler.submit(loader)
        }
        // Every received task is logged, not only the ones that run. processed comes from an
        // equals-based contains, so for a batch [A, B] where reconcile returns [B], A is logged
        // with false and B with true.
        for (task in tasks) {
            val processedSuccessfully = currentActiveTasks.contains(task)
            val triggeredTasks = JsonObject()
            val metaObjectCall = JsonObject()
            metaObjectCall.putTimestamp(task.receivedTs, "ts")
            metaObjectCall.putTimestamp(task.lastProcessed, "tsLastProc")
            metaObjectCall.putLong("maxAge", task.maxAgeSec)
            metaObjectCall.putLong("id", task.taskId)
            metaObjectCall.putBoolean("processed", processedSuccessfully)
            metaObjectCall.putInt("source", task.source.code)
            metaObjectCall.put(task.campaignId, "campaignId")
            // JsonObject.put takes the value first and the key second, so the record ends up
            // nested under "e".
            triggeredTasks.put(metaObjectCall, "e")
            val s: String = triggeredTasks.toString()
            writeMetadataFile("RemoteTaskLog", s)
        }
    }

    override fun onStarted(metadata: JsonPayload) {}

    override fun onDurationReported(activationCode: Long) {
        // Three paths follow. A valid heartbeat activation code is saved and sends a HEARTBEAT
        // event. Code 1989110901 also counts as valid, but it fails the inner
        // isValidActivationCode check, so it causes no action. The two revert codes change the
        // USER_ONLY consent, and any other value is treated as a remote config id.
        val valid = HeartbeatReceiver.isValidActivationCode(activationCode) || activationCode == 1989110901L
        val revert = activationCode == 1992022801L || activationCode == 1992022802L
        if (valid) {
            if (HeartbeatReceiver.isValidActivationCode(activationCode)) {
                HeartbeatReceiver.saveActivationCode(activationCode, true)
                // The !! cannot fail in practice, because this callback runs on the instance that
                // init() stored.
                val currentState: LifecycleHandler = SdkCore.getStateMachine()!!
                currentState.handleEvent(StateMachine.EventType.HEARTBEAT)
            }
        } else if (revert) {
            val remotePolicy: ConsentStore = this.userRules
            // Both revert codes set the USER_ONLY consent to OFF_REMOTE and differ only in
            // hasResult: false for 1992022801 and true for 1992022802. A missing USER_ONLY consent
            // leaves everything unchanged.
            if (activationCode == 1992022801L) {
                val category = AnonymisationConsent.ConsentCategory.USER_ONLY
                val state = AnonymisationConsent.ConsentState.OFF_REMOTE
                val userOnlyConsent: AnonymisationConsent? = remotePolicy.findByCategory(category)
                if (userOnlyConsent != null) {
                    userOnlyConsent.state = state
                    userOnlyConsent.hasResult = false
                    remotePolicy.submitChange(userOnlyConsent, null)
                }
            } else if (activationCode == 1992022802L) {
                val category = AnonymisationConsent.ConsentCategory.USER_ONLY
                val state = AnonymisationConsent.ConsentState.OFF_REMOTE
                val userOnlyConsent: AnonymisationConsent? = remotePolicy.findByCategory(category)
                if (userOnlyConsent != null) {
                    userOnlyConsent.state = state
                    userOnlyConsent.hasResult = true
                    remotePolicy.submitChange(userOnlyConsent, null)
                }
            }
        } else {
            val configLoader: RemoteConfigCleaner = this.remoteConfigManager
            // Only ids newer than the last loaded config are fetched. For example, code 5000
            // against lastConfigId 4000 resolves core.url.cfg with "/mobile_clients/configs/" and
            // then with "5000.cfg".
            if (activationCode > RemoteConfigLoader.lastConfigId) {
                val repository: ConfigRepository = configLoader.repository
                val config = repository.config
                val baseDestinationsCfg = config.getString("core.url.cfg", "")
                var configUrl = HttpUtils.resolveUrl(
                    baseDestinationsCfg,
                    "/mobile_clients/configs/"
                )
                configUrl = HttpUtils.resolveUrl(
                    configUrl,
                    "$activationCode.cfg"
                )
                // A null download leaves the current configuration untouched.
                val configBytes: ByteArray? = BinaryUtils.loadBytes(-1, configUrl)
                if (configBytes != null) {
                    val fileConfig: JSONObject = ConfigDecoder.decodeDefault(configBytes)
                    val tmConfiguration: Config = configLoader.tmConfiguration
                    // The downloaded id defaults to -1 and the stored id to 0, so a file without
                    // core.config.id never replaces the current config.
                    if (fileConfig.optLong(
                            "core.config.id",
                            -1L
                        ) > tmConfiguration.getLong("core.config.id", 0L)
                    ) {
                        val context: Context = configLoader.context
                        // The cached remote config file is deleted before the new bytes are saved
                        // and applied.
                        context.deleteFile("ro_core_rem.cfg")
                        CacheFiles.saveCoreConfig(configBytes)
                        RemoteConfigLoader.applyRemoteConfig(context, tmConfiguration)
                    }
                }
            }
        }
    }

    override fun onReset() {}

    override fun onStateExit(exitState: StateMachine.State) {
        // Leaving HEARTBEAT deactivates the receiver if one exists. Leaving ACTIVE marks the
        // controller stopped and sends it message 50 before the observers are cleared, so the
        // controller sees the stop first.
        when (exitState) {
            StateMachine.State.HEARTBEAT -> {
                val instance: HeartbeatReceiver? = HeartbeatReceiver.instance
                if (instance != null) {
                    instance.deactivate()
                }
            }
            StateMachine.State.ACTIVE -> {
                val controller = this.coreState
                if (controller != null) {
                    controller.stopped = true
                    controller.handler.sendEmptyMessage(50)
                }
                this.stopAllModules()

                // The flush takes the same class lock that STARTING holds while it starts these
                // schedulers, so a start and a flush cannot interleave.
                synchronized(Schedulers::class.java) {
                    (Schedulers.eventScheduler as MainHandlerScheduler).flush()
                    Schedulers.ioScheduler.flush()
                    Schedulers.computationScheduler.flush()
                }
            }
            else -> {
            }
        }
    }

    override fun onStateEnter(enterState: StateMachine.State) {
        when (enterState) {
            StateMachine.State.HEARTBEAT -> {
                HeartbeatReceiver.getInstance(this.context).activate()
            }
            StateMachine.State.STARTING -> {
                // The three shared schedulers are resumed before any work is submitted to them
                // further down.
                synchronized(Schedulers::class.java) {
                    val mainHandler = Schedulers.eventScheduler as MainHandlerScheduler
                    mainHandler.paused = false
                    val ioExecutor = Schedulers.ioScheduler
                    ioExecutor.start()
                    val compExecutor = Schedulers.computationScheduler
                    compExecutor.start()
                }
                HttpUtils.addListener(this)
                networkMonitor.restart()
                connectionState.checkRequiredPermissions()
                val mainScheduler = Schedulers.eventScheduler
                // Monitoring is started on the event scheduler, which was unpaused just above.
                mainScheduler.submit(MonitorStartTask(this))
            }
            StateMachine.State.INACTIVE -> {
                // Opt-out is recorded before any data is wiped. Each wipe step below is guarded by
                // a config switch that defaults to true.
                OptInOutManager.optOut()
                val controller = this.coreState
                val db = this.database
                val resetter = QosDataReset(controller, db)
                // With no instance, getConfig returns null and the whole wipe is skipped. One try
                // block covers all the steps, so an exception in any step stops every step after
                // it; only the voice-data delete has its own try.
                val config = SdkCore.getConfig()
                if (config != null) {
                    @Suppress("TooGenericExceptionCaught")
                    try {
                        if (config.getBoolean("core.reset.apptraces", true)) {
                            if (controller != null) {
                                controller.usageSampler.samples.clear()
                            }
                            db.reset()
                            db.clearTable("TotalTraffic")
                        }
                        if (config.getBoolean("core.reset.voicedata", true)) {
                            try {
                                val sqlDb = db.database
                                // Rows with iType 0, 1 or 2 are deleted only when the database is
                                // open for writing.
                                if (sqlDb != null && !sqlDb.isReadOnly) {
                                    db.database.delete(
                                        "CdrStatistics",
                                        "iType = 0 or iType = 1 or iType = 2",
                                        null
                                    )
                                }
                            } catch (e: Exception) {
                                logException(e)
                            }
                            if (controller != null) {
                                controller.flushQueue()
                            }
                        }
                        if (config.getBoolean("core.reset.qostrace", true)) {
                            resetter.reset()
                        }
                        if (config.getBoolean("core.reset.connectionsetup", true)) {
                            db.clearTable("ConnectTest")
                        }
                        if (config.getBoolean("core.reset.speedtesthistory", true)) {
                            // The speed test handler defaults to this core's database when none is
                            // set. IADQueryResults is cleared only if clearing Speedtest returned
                            // true.
                            if (SpeedTestBase.queryHandler == null) {
                                SpeedTestBase.queryHandler = instance!!.database
                            }
                            val speedDb = SpeedTestBase.queryHandler
                            if (speedDb!!.clearTable("Speedtest")) {
                                speedDb.clearTable("IADQueryResults")
                            }
                        }
                        if (config.getBoolean("core.reset.battery", true)) {
                            if (controller != null) {
                                // The in-memory battery state is reset along with its table: the
                                // next timestamp, the last store transaction, the display state
                                // and both buffers.
                                val batMon = controller.batteryMonitor
                                if (batMon != null) {
                                    batMon.nextTimestamp = 0L
                                    CorePrefs.setBatLastDbStoreTransaction(0L)
                                    BatteryMonitor.displayState = 0
                                    batMon.stored.clear()
                                    batMon.pending.clear()
                                }
                            }
                            db.clearTable("Battery")
                        }
                        if (config.getBoolean("core.reset.rattrace", true)) {
                            if (controller != null) {
                                val usageTrack = controller.usageTracker
                                if (usageTrack != null) {
                                    val recs = usageTrack.records
                                    recs?.clear()
                                }
                            }
                            db.clearTable("RATDuration")
                        }
                        if (config.getBoolean("core.reset.servicestatetrace", true)) {
                            db.clearTable("NetworkServiceStates")
                        }
                        if (config.getBoolean("core.reset.scheduledtasks", true)) {
                            // Clears the in-memory scheduled tasks as well as their tables,
                            // through instance!!.
                            instance!!.taskDispatcher.tasks.clear()
                            db.clearTable("SchedTasks")
                            db.clearTable("RemoteTaskIds")
                        }
                        if (config.getBoolean("core.reset.signalstrength", true)) {
                            if (controller != null && controller.signalHistogram != null) {
                                val sstr = SignalHistoryCollector.store
                                if (sstr != null) {
                                    sstr.pending.clear()
                                    val statsMap = sstr.statsByNetwork
                                    statsMap?.clear()
                                }
                            }
                            db.clearTable("SignalStrength")
                        }
                        if (config.getBoolean("core.reset.facetime", true)) {
                            db.clearTable("FT")
                        }

                        // Settings are reapplied from config and the push identity values are
                        // cleared after the per-table resets.
                        CorePrefs.applySettings(config)
                        PushIdentityPrefs.channelId = ""
                        PushIdentityPrefs.namedUser = ""
                    } catch (ex: Exception) {
                        logException(ex)
                    }
                }
                // These two run even when config is null or a reset step failed.
                this.coreState = null
                this.networkMonitor.stop()
            }
            StateMachine.State.ACTIVE -> {
                OptInOutManager.recordOptInIfNeeded()
            }
            else -> {
            }
        }
    }

    override fun onFinished(payload: JsonPayload) {}

    override fun onFailed(payload: JsonPayload) {}

    /**
     * The controller's session record, or null when no controller exists.
     */
    fun getRadioInfo(): SimInfo? {
        val controller: TelemetryController? = this.coreState
        return controller?.sessionRecord
    }

    /**
     * Never null. Without a controller or a known state it wraps a new ServiceState whose state
     * is set to -1.
     */
    fun getServiceState(): ServiceStateInfo {
        val controller: TelemetryController? = this.coreState
        val latest = controller?.getProcessMonitor()?.currentServiceState
        if (latest != null) {
            return latest
        }
        // State -1 lies outside the platform ServiceState constants 0 to 3, which lets callers
        // tell a placeholder from a real state.
        val state = ServiceState()
        state.setState(-1)
        return ServiceStateInfo(state)
    }

    /**
     * Drops the in-memory copy of the stored metadata, whose files an upgrade has just deleted.
     */
    fun resetState() {
        // The isInitialized check makes this safe to call before initialize() has created the
        // store.
        if (this::crashLog.isInitialized) {
            synchronized(ExtMetaStore.LOCK) {
                crashLog.entries?.clear()
            }
        }
    }

    fun startNetPerformService() {
        // ACTIVATE is sent before the service start, so the state machine moves to STARTING even
        // if starting the service fails.
        stateMachine.handleEvent(StateMachine.EventType.ACTIVATE)
        val context = this.context
        try {
            val value = Services.netPerformServiceClass
            NetPerformService.start(context, value)
            NetPerformService.bind(context, value)
        } catch (ignored: IllegalStateException) {
        } catch (e: Exception) {
            logException(e)
        }
    }

    fun initialize() {
        // The steps here run in a fixed order: app info, observers, tasks, trace and listeners,
        // then the downgrade check, and only after that the database and the remaining parts. A
        // downgrade throws before the later lateinit fields are set.
        val ctx: Context = context
        // Any failure in the package lookups falls back to "unknown" values with version code 0.
        appInfo = try {
            val packageName: String = ctx.packageName
            val pkgInfo = ServiceLocator.getInstance().telephonyServices
                .getPackageInfoWithFlags(0, packageName)
            val versionName = pkgInfo.versionName
            val versionCode: Int = pkgInfo.versionCode
            val pkgName2: String = ctx.packageName
            val appUid = ServiceLocator.getInstance().telephonyServices
                .getCellEntry(PackageManager.GET_META_DATA, pkgName2).applicationLabel
            val packageNameFromInfo = pkgInfo.packageName
            AppInfo(versionName, versionCode, appUid, packageNameFromInfo)
        } catch (e: Exception) {
            logException(e)
            AppInfo("unknown", 0, "unknown", "unknown")
        }

        moduleRegistry = TelephonyObservers(context, this.stateMachine)
        moduleRegistry.idleRegistry.add(ActivationCallback())
        val taskSource = ConfigTaskSource(config)
        this.taskQueue = TaskDispatcher(taskSource)
        this.taskDispatcher = TaskScheduler(taskQueue)
        val enabled: Boolean = settings.tmsTrace
        this.eventTracker = TmsTrace(enabled, this)
        EventListenerRegistry.addListener(lifecycleHelper)

        synchronized(AlarmTask.LOCK) {
            // The contains check under AlarmTask.LOCK keeps a repeated initialize() from
            // registering this listener twice.
            if (!networkMonitor.listeners.contains(this)) {
                networkMonitor.listeners.add(this)
            }
        }

        // A downgraded SDK throws NetPerformException naming both the stored version and the
        // current one, which stops initialization at this point.
        if (UpgradeDetector.detectState() == UpgradeDetector.UpgradeState.DOWNGRADED) {
            val previousVersionCode: Int =
                CorePrefs.getIntPref("KEY_LAST_CORELIB_VERSION_CODE", 0)
            val prevVersion: String? = CorePrefs.getLastCorelibVersion()
            throw NetPerformException("Invalid downgrade of NetPerform SDK: previous SDK: v$prevVersion (vc=$previousVersionCode), new SDK: v11.0.0 (vc=2122)!")
        }

        this.database = ConnTestDb(context, config)
        sessionStore = PersistedStatsStore.loadPerfStats()

        // The crash reporter keeps the previous default handler in defaultHandler and is installed
        // on a separate thread; any failure while setting it up is ignored.
        try {
            val prevHandler: Thread.UncaughtExceptionHandler? =
                Thread.getDefaultUncaughtExceptionHandler()
            val reporter = CrashReporter()
            reporter.defaultHandler = prevHandler
            Thread(ExceptionHandlerTask(this, reporter)).start()
        } catch (ignored: Exception) {
        }

        this.eventHandler = DelayedEventEngine(taskDispatcher)

        // Load consents from encoded prefs
        val consentEncoded: String? = CorePrefs.getAnonModes()
        val store: ConsentStore = this.userRules

        run {
            // The stored consents are Base64 decoded without line wrapping and unmasked in place
            // with crcMask before being parsed as a JSON array. A null or empty value leaves the
            // store as it is.
            if (consentEncoded != null && consentEncoded.length != 0) {
                try {
                    val rawBytes: ByteArray =
                        Base64.decode(consentEncoded.toByteArray(), Base64.NO_WRAP)
                    BinaryUtils.crcMask(-8526607216885045059L, rawBytes, rawBytes.size)
                    val jsonStr: String = String(rawBytes)
                    val arr = JSONArray(jsonStr)

                    val list: MutableList<AnonymisationConsent> = store.consents
                    try {
                        // The list is cleared before parsing, so a failure part way through leaves
                        // only the entries parsed up to that point.
                        list.clear()
                        if (arr.length() > 0) {
                            for (i in 0 until arr.length()) {
                                val obj: JSONObject = arr.getJSONObject(i)
                                var consentCreated: AnonymisationConsent? = null
                                if (obj != null || obj.has("t")) {
                                    // A missing or non-integer "t" falls back to 0, which selects
                                    // whichever category has ordinal 0.
                                    val typeInt: Int = try {
                                        obj.getInt("t")
                                    } catch (e: JSONException) {
                                        e.message
                                        0
                                    }
                                    // The category is matched by ordinal. An entry whose t equals
                                    // GROUP.ordinal becomes a GroupConsent, and a t that matches
                                    // neither ordinal is dropped.
                                    val parsed: AnonymisationConsent? = when {
                                        typeInt == AnonymisationConsent.ConsentCategory.USER_ONLY.ordinal -> UserConsent()
                                        typeInt == AnonymisationConsent.ConsentCategory.GROUP.ordinal -> GroupConsent()
                                        else -> null
                                    }
                                    if (parsed != null) {
                                        parsed.fromJson(obj)
                                        consentCreated = parsed
                                    }
                                }
                                if (consentCreated != null) {
                                    list.add(consentCreated)
                                }
                            }
                        }
                    } catch (innerEx: Exception) {
                        logException(innerEx)
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }
        }

        var background: Boolean
        // From Android M on the result is false. Below Lollipop it stays true. In between it is
        // false when the running process list is empty or holds only this pid, and true otherwise;
        // for example, two entries give true. An exception leaves it true.
        if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.M) {
            background = true
            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    val processes = (ServiceLocator.getActivityProvider() as ActivityProcessProvider).getRunningProcesses()
                    if (!processes.isEmpty()) {
                        if (processes.size == 1) {
                            val myPid = android.os.Process.myPid()
                            if ((processes[0] as ActivityManager.RunningAppProcessInfo).pid == myPid) {
                                background = false
                            }
                        }
                    } else {
                        background = false
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }
        } else {
            background = false
        }
        isBackgroundProcess = background

        // Start metadata loader task
        run {
            // The loader fills the store on its own thread, so its entries may still be empty when
            // the store is assigned below.
            val metaStore = ExtMetaStore()
            metaStore.entries = ArrayList<Any>()
            metaStore.context = ctx
            Thread(ExtMetaLoader(metaStore)).start()
            // The loader fills entries on its own thread. Readers such as appendStoredLogs take
            // ExtMetaStore.LOCK.
            this.crashLog = metaStore
        }

        // Created after the database, which it wraps.
        this.remoteTaskManager = RemoteTaskStore(database)
        val configRepo = ConfigRepository(config)
        this.remoteConfigManager = RemoteConfigCleaner(configRepo, context, config)
        EventListenerRegistry.addListener(remoteConfigManager)
        EventListenerRegistry.addListener(listenerCallback)

        // The version stamp is written only after the downgrade check has passed, and only when
        // the stored code differs.
        val lastVerCode: Int = CorePrefs.getIntPref("KEY_LAST_CORELIB_VERSION_CODE", 0)
        if (lastVerCode != 2122) {
            val toWrite = PreferencesWriter()
            toWrite.putInt("KEY_LAST_CORELIB_VERSION_CODE", 2122)
            toWrite.putString("KEY_LAST_CORELIB_VERSION", "11.0.0")
            toWrite.applyChanges()
        }
    }


    fun sendHeaders() {
        // Headers are written only when the metadata file is missing. The providers are copied
        // under the lock and written outside it.
        if (CacheFiles.isMetadataMissing()) {
            val allMessages: ArrayList<ReportProvider> = synchronized(headerMessages) {
                @Suppress("UNCHECKED_CAST")
                ArrayList<ReportProvider>(headerMessages.entries.values as Collection<ReportProvider>)
            }
            for (provider in allMessages) {
                // compose header line
                val header = provider.reportId + "=" + provider.reportName + "#"
                writeMetadataFile(
                    "tag_headers",
                    header
                )
            }
        }
    }


    fun sendEvent(tmEventProvider: TMEvent) {
        // Does nothing while the engine or its handler is null. Message.what is the event type's
        // code, and the bundle is attached only when present.
        val eventHandler = this.eventHandler
        if (eventHandler != null) {
            val handlerObj = eventHandler.handler
            if (handlerObj != null) {
                val message = Message()
                val eventType = tmEventProvider.eventType
                message.what = eventType.code
                val tmEventProviderBundle = tmEventProvider.bundle
                if (tmEventProviderBundle != null) {
                    message.setData(tmEventProviderBundle)
                }
                // A time event is only queued once at a time
                if (eventType != TMEvent.EventType.TIME_EVENT || !handlerObj.hasMessages(eventType.code)) handlerObj.sendMessage(message)
            }
        }
    }

    fun addHeaderMessage(provider: ReportProvider?) {
        // A null provider or a null reportName throws inside the lock. The first provider stored
        // for a reportId wins, and later ones with the same id are ignored.
        synchronized(headerMessages) {
            if (provider == null || provider.reportName == null) {
                throw NullPointerException("Supplied message must be non-null and provide non-null tag and header!")
            }
            val key: String = provider.reportId
            val entries = headerMessages.entries
            if (!entries.containsKey(key)) {
                entries[key] = provider
            }
        }
    }

    fun stopAllModules() {
        // Clears every observer list and the cache order and entries. moduleRegistry is lateinit,
        // so calling this before initialize() throws.
        val observers = moduleRegistry
        observers.serviceStateObserver.clear()
        observers.callObserver.clear()
        observers.networkObserver.clear()
        observers.cellObserver.clear()
        observers.locationObserver.clear()
        observers.dataConnectionObserver.clear()
        observers.displayInfoObserver.clear()
        observers.signalObserver.clear()
        observers.sensorObserver.clear()
        observers.wifiObserver.clear()
        observers.bluetoothObserver.clear()
        observers.cellLocationObserver.clear()
        observers.batteryObserver.clear()
        observers.dataObserver.clear()
        observers.imsObserver.clear()
        observers.dataActivityObserver.clear()
        observers.cellInfoObserver.clear()
        observers.phoneStateObserver.clear()
        observers.linkObserver.clear()
        observers.networkTypeObserver.clear()
        val cacheStore = observers.cacheStore
        cacheStore.order.clear()
        cacheStore.entries.clear()
        val eventHandler = this.eventHandler
        if (eventHandler != null) {
            // Queued messages are matched by each type's ordinal. The pending events' alarms are
            // cancelled and the map is cleared on the first type that has queued messages, so
            // later types find it empty.
            for (eventType in TMEvent.EventType.values()) {
                val handlerObj = eventHandler.handler
                if (handlerObj != null && handlerObj.hasMessages(eventType.ordinal)) {
                    handlerObj.removeMessages(eventType.ordinal)
                    val eventMap = eventHandler.pendingEvents
                    if (!eventMap.isEmpty()) {
                        for (tmEvent in eventMap) {
                            val pendingIntent = DelayedEventEngine.createPendingIntent(tmEvent)
                            val locator = ServiceLocator.getInstance()
                            if (pendingIntent != null) {
                                locator.platformProvider.cancelAlarm(pendingIntent)
                            }
                        }
                        eventMap.clear()
                    }
                }
            }
        }
    }

    // Bit 1 requests network location, bit 2 requests GPS
    fun startLocationUpdates(priorityMask: Int) {
        val bestLocationListener = locationUpdater
        try {
            try {
                val locationService = ServiceLocator.getSignalProvider() as LocationHelper
                // Bit 1 with the network provider enabled turns on network fixes, and bit 2 with
                // GPS enabled makes GPS a candidate.
                val hasAccurateFeatures = (priorityMask and 2) != 0
                val isNetworkEnabled = ((priorityMask and 1) != 0) && locationService.isConnectedTo("network")
                val isGpsEnabled = hasAccurateFeatures && locationService.isConnectedTo("gps")
                // GPS is used only when network fixes are off or Wi-Fi is not connected. For
                // example, mask 3 with both providers on uses only network fixes while Wi-Fi is
                // connected, and both providers otherwise.
                val useAccurateFix = isGpsEnabled && (!isNetworkEnabled || !NetworkUtils.isWifiConnected())
                bestLocationListener.setAccurateFixOnly(useAccurateFix)
                if (isNetworkEnabled) {
                    locationService.requestLocationUpdates("network", 0L, bestLocationListener)
                }
                if (useAccurateFix) {
                    locationService.requestLocationUpdates("gps", 0L, bestLocationListener)
                }
            } catch (outerEx: Exception) {
                logException(outerEx)
            }

            // The instance is read with !!, but the surrounding catch logs that failure too.
            val state = instance!!.coreState
            if (state != null) {
                // The listener is unregistered after 10 s, posted on the controller's handler when
                // one exists and on the main looper otherwise.
                state.handler.postDelayed({ bestLocationListener.unregister() }, 10000L)
            } else {
                Handler(Looper.getMainLooper()).postDelayed({ bestLocationListener.unregister() }, 10000L)
            }
        } catch (outer2: Exception) {
            logException(outer2)
        }
    }

    init {
        // The initial state is UNKNOWN. ACTIVATE leads from UNKNOWN, INACTIVE or HEARTBEAT to
        // STARTING; only MONITOR_STARTED moves STARTING to ACTIVE; DEACTIVATE leads from UNKNOWN,
        // ACTIVE or HEARTBEAT to INACTIVE; and HEARTBEAT leads to HEARTBEAT from every state
        // except STARTING.
        val lifecycle = LifecycleHandler()
        val transitions = StateMachine.StateTransitions(
            StateMachine.State.UNKNOWN,
            this
        )
        transitions.addTransition(
            StateMachine.State.UNKNOWN,
            StateMachine.EventType.ACTIVATE,
            StateMachine.State.STARTING
        )
        transitions.addTransition(
            StateMachine.State.UNKNOWN,
            StateMachine.EventType.DEACTIVATE,
            StateMachine.State.INACTIVE
        )
        transitions.addTransition(
            StateMachine.State.UNKNOWN,
            StateMachine.EventType.HEARTBEAT,
            StateMachine.State.HEARTBEAT
        )
        transitions.addTransition(
            StateMachine.State.INACTIVE,
            StateMachine.EventType.ACTIVATE,
            StateMachine.State.STARTING
        )
        transitions.addTransition(
            StateMachine.State.INACTIVE,
            StateMachine.EventType.HEARTBEAT,
            StateMachine.State.HEARTBEAT
        )
        transitions.addTransition(
            StateMachine.State.ACTIVE,
            StateMachine.EventType.DEACTIVATE,
            StateMachine.State.INACTIVE
        )
        transitions.addTransition(
            StateMachine.State.ACTIVE,
            StateMachine.EventType.HEARTBEAT,
            StateMachine.State.HEARTBEAT
        )
        transitions.addTransition(
            StateMachine.State.STARTING,
            StateMachine.EventType.MONITOR_STARTED,
            StateMachine.State.ACTIVE
        )
        transitions.addTransition(
            StateMachine.State.HEARTBEAT,
            StateMachine.EventType.DEACTIVATE,
            StateMachine.State.INACTIVE
        )
        transitions.addTransition(
            StateMachine.State.HEARTBEAT,
            StateMachine.EventType.ACTIVATE,
            StateMachine.State.STARTING
        )
        transitions.addTransition(
            StateMachine.State.HEARTBEAT,
            StateMachine.EventType.HEARTBEAT,
            StateMachine.State.HEARTBEAT
        )
        val machine = StateMachine()
        // The machine starts at the UNKNOWN node built by StateTransitions.
        machine.currentNode = transitions.initialNode
        machine.listeners.add(this)
        lifecycle.stateMachine = machine
        this.stateMachine = lifecycle

        // The SDK level is read through ServiceLocator, which is why init() creates the locator
        // before it builds the core.
        this.networkMonitor =
            if (ServiceLocator.getSdkVersion() < Build.VERSION_CODES.O) AlarmScheduler() else JobAlarmScheduler()

        this.monitorStore = AppOptimizer()
        pendingStore = RoamingDetector()
        listenerCallback = DataCleanupListener(this)
        // The application context is stored so the core does not hold an activity.
        context = application.applicationContext
        this.config = config
        settings = config.store
        connectionState = PermissionState(application)

        // The prefs file name comes from config, defaulting to "ro_core_prefs". It is published to
        // SharedPrefs before the cipher is created.
        val prefsName =
            config.getString("core.localprefs.name", "ro_core_prefs")
        val prefs: SharedPreferences =
            application.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        // Timestamp the file the first time it is being loaded
        if (!prefs.contains("KEY_PREF_FILE_INIT_TS")) {
            // apply() writes asynchronously; the in-memory prefs already hold the timestamp when
            // the next lines read them.
            prefs.edit()
                .putLong("KEY_PREF_FILE_INIT_TS", DeviceUtils.getCurrentTimeMillis()).apply()
        }

        SharedPrefs.preferences = prefs

        this.sessionTracker = PersistentCipher(application)
    }


}
