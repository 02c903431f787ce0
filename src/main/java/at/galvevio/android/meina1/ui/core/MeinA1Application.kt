/*
 * Sets up process-wide state once when the app process starts. onCreate runs these steps in order:
 * dependency injection, stored environment and privacy settings, crash collection, cache cleanup,
 * push setup, WorkManager with a custom worker factory, the daily guided-contact job, network
 * performance measurement and the Places client. The injected properties are looked up lazily, so
 * Koin must be started before any of them is read. Failures during NetPerform setup are logged and
 * startup continues; a missing package or Places key is ignored and leaves placesClient null.
 */
package at.galvevio.android.meina1.ui.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import msgcenter.AppComponentHolder
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.AnalyticsLogger
import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.onesignal.PushController
import at.galvevio.android.meina1.schedule.GuidedContactScheduler
import at.galvevio.android.meina1.schedule.GuidedContactWorker
import at.galvevio.android.meina1.schedule.ReflectiveWorkerFactory
import at.galvevio.android.meina1.util.AndroidType
import at.galvevio.android.meina1.util.DeviceTypeDetector
import at.galvevio.android.meina1.util.EnvironmentConfig
import at.galvevio.android.meina1.util.AppModules.appModule as KoinModules
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.huawei.agconnect.crash.AGConnectCrash
import com.ixvoza.netperform.NetPerformContext
import com.tm.events.AutoTestPrefs
import com.tm.util.NetPerformBootstrap
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MeinA1Application : Application() {

    companion object {

        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException, which appContext avoids by returning null.
         */
        @JvmStatic
        lateinit var instance: MeinA1Application

        /**
         * The application as a Context, or null before onCreate has set [instance].
         */
        @JvmStatic
        val appContext: Context?
            get() = if (this::instance.isInitialized) instance else null
    }

    /**
     * Each injected property is resolved by Koin on first access, so none may be read before
     * startKoin has run in onCreate.
     */
    private val workerFactory: ReflectiveWorkerFactory by inject()
    private val featureFlags: MeinA1RemoteConfig by inject()
    private val netPerformManager: NetPerformStatusDispatcher by inject()
    private val oneSignalManager: PushController by inject()

    var loginResult: LoginResult? = null

    /**
     * The message-center counter of the logged-in user (MessageCenterProvider); reset at logout.
     */
    var componentHolder: AppComponentHolder? = null

    /**
     * Left null when Places setup throws one of the exceptions caught at the end of onCreate.
     */
    var placesClient: PlacesClient? = null

    /**
     * Opened early in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var privacySharedPref: SharedPreferences

    override fun onCreate() {
        super.onCreate()
        instance = this

        // Must come before the first read of workerFactory, featureFlags, netPerformManager or
        // oneSignalManager, because their lazy lookup needs a started Koin context.
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MeinA1Application)
            modules(listOf(KoinModules))
        }

        privacySharedPref = getSharedPreferences("PrivacyPreferences", MODE_PRIVATE)

        // initialize the environment
        EnvironmentConfig.initialize(
            getSharedPreferences(
                "MyPref",
                MODE_PRIVATE
            ).getInt("ENVIRONMENT", 3),
            this
        )

        // saves the android type (HMS or GMS), set in AnalyticsLogger class
        AnalyticsLogger.androidType = DeviceTypeDetector.getAndroidType(this)

        // Defaults to false when the key was never written, so crash collection stays off until
        // the user opts in.
        val withPerformance = getSharedPreferences(
            "PrivacyPreferences",
            MODE_PRIVATE
        ).getBoolean("privacySettingPerformance", false)

        // configuration depending on Huawei or Google device
        if (AnalyticsLogger.androidType == AndroidType.HMS_DEVICE) {
            // Firebase Crashlytics follows the performance opt-in on both device types; only the
            // AGConnect setting differs between the branches.
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(withPerformance)
            // AGConnect crash collection follows the opt-in on HMS devices and is off on all others.
            AGConnectCrash.getInstance().enableCrashCollection(withPerformance)
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(withPerformance)
            AGConnectCrash.getInstance().enableCrashCollection(false)
        }

        /*
         *  deletes the files in the cache directory
         */
        val fileArray = cacheDir.listFiles()
        // listFiles returns null when the cache path is not a readable directory, and the cleanup
        // is then skipped.
        if (fileArray != null) {

            // emptying cache
            for (file in fileArray) {
                // Only top-level files are removed; subdirectories and their contents are kept,
                // and a failed delete just returns false.
                if (file.isFile)
                    file.delete()
            }
        }

        // library initialization with the application context
        FirebaseApp.initializeApp(applicationContext)

        // initialize runs on every start, while configure runs only when the messages opt-in is
        // stored as true (default false).
        oneSignalManager.initialize()
        if (privacySharedPref.getBoolean("privacySettingMessages", false)) {
            oneSignalManager.configure(true, false)
        }

        // WorkManager is initialized by hand with the injected factory, so the workers it creates
        // come from ReflectiveWorkerFactory; this has to happen before the getInstance calls
        // below.
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
            .apply {
                WorkManager.initialize(this@MeinA1Application, this)
            }
        // The scheduler instance is not stored, so any effect comes from its constructor.
        GuidedContactScheduler(this)

        // The remote flag decides the job's fate on each start: enabled enqueues it, disabled
        // cancels the same unique name, so a job scheduled earlier is removed once the flag turns
        // off.
        if (featureFlags.isEnabled("guided_contact_worker_enabled")) {
            // 1-day interval with a 6-hour flex: WorkManager may run the job within the last 6
            // hours of each 24-hour period, and only with a network connection and a battery that
            // is not low.
            val refreshRequest =
                PeriodicWorkRequestBuilder<GuidedContactWorker>(1, TimeUnit.DAYS, 6, TimeUnit.HOURS)
                    .setConstraints(
                        Constraints(
                            requiredNetworkType = NetworkType.CONNECTED,
                            requiresCharging = false,
                            requiresBatteryNotLow = true,
                            requiresStorageNotLow = false
                        )
                    )
            // The tag and the unique work name are both the worker's class name, so either can be
            // used to look the job up.
            refreshRequest.addTag(GuidedContactWorker::class.java.name)
            // With KEEP, an already enqueued job of this name keeps its schedule, so calling this
            // on every start does not reset the daily timer.
            WorkManager
                .getInstance(this)
                .enqueueUniquePeriodicWork(
                    GuidedContactWorker::class.java.name,
                    ExistingPeriodicWorkPolicy.KEEP,
                    refreshRequest.build()
                )
        } else {
            WorkManager
                .getInstance(this)
                .cancelUniqueWork(GuidedContactWorker::class.java.name)
        }

        //netPerform status recorder starten
        // resolves the injected NetPerformManager
        netPerformManager
        // Any Exception from NetPerform setup is logged through AnalyticsLogger and startup
        // continues; Errors are not caught here.
        try {
            run {
                NetPerformContext(this, NetPerformContext.NetPerformEnvironment.PRODUCTION).apply {
                    // Logging is turned off before init runs.
                    NetPerformBootstrap.loggingEnabled = false
                    NetPerformContext.init()
                    // The auto speed test personalization is switched on only while data
                    // collection is active and no auto-test opt-in is stored yet.
                    if (NetPerformContext.isDataCollectionActive) {
                        if (!AutoTestPrefs.INSTANCE.hasAutoTestOptIn()) {
                            NetPerformContext.setPersonalizationEnabled("enableAutoSpeedTest", true)
                        }
                    }
                    NetPerformContext.isDisabledRemotely
                    NetPerformContext.isOptedIn
                    NetPerformContext.isDataCollectionActive
                    NetPerformContext.isPersonalized
                    AutoTestPrefs.INSTANCE.hasAutoTestOptIn()
                    NetPerformContext.userID
                }
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException(e)
            e.message
        }

        try{
            // Places is initialized only once per process, but a fresh client is created on every
            // onCreate.
            if(!Places.isInitialized()){
                val applicationInfo : ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                // The key is read from manifest meta-data under the name given by the
                // places_api_key string resource; missing meta-data or a missing key ends in a
                // NullPointerException.
                val value = applicationInfo.metaData.getString(
                    instance.getString(
                    R.string.places_api_key))
                val apiKey = value!!
                Places.initialize(
                    applicationContext, apiKey)
            }
            placesClient = Places.createClient(this)

        } catch (e: PackageManager.NameNotFoundException) {
            // In both caught cases, nothing is logged, startup continues and placesClient stays
            // null; other exception types are not caught here.
            e.message
        } catch (e: NullPointerException) {
            e.message
        }

    }
}
