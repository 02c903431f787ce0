package com.ixvoza.netperform

import android.content.pm.PackageManager
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import android.os.Build
import com.tm.config.RemoteConfigLoader
import com.tm.consent.AnonymisationConsent.ConsentCategory
import com.tm.consent.AnonymisationConsent.ConsentState
import com.tm.consent.UserConsent
import com.tm.core2.PackageLookup
import com.tm.diagnostics2.HttpUtils
import com.tm.diagnostics2.SdkSettings
import com.tm.core2.ServiceLocator
import com.tm.events.AutoTestPrefs
import com.tm.events.DeviceIdentity
import com.tm.log.SdkCore
import com.tm.cellinfo.PackageDetails
import com.tm.perf.LogWriter.ApiCallTracker
import com.tm.runtime.Services
import com.tm.statemachine.LifecycleListener
import com.tm.statemachine.StateMachine
import com.tm.util.ClassRegistryChecker
import com.tm.util.NetPerformBootstrap
import com.tm.util.OptInOutManager.OptInOutHelper
import com.tm.util.Preconditions
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

class NetPerformContext @Throws(
    IOException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    CertificateException::class
) constructor(context: Application, environment: NetPerformEnvironment) {
    interface UserIdChangeListener {
        enum class Error {
            DISABLED_REMOTELY,
            PERSONALIZED,
            INACTIVE
        }
    }

    /**
     * Listener on the state of the data forwarding progress.
     */
    interface MessageTransmissionListener {
        fun onTransmissionFailed(reason: TransmissionFailedReason, details: String)
    }

    /**
     * Enumeration of possible failure reasons of transmission attempts.
     */
    enum class TransmissionFailedReason {
        NO_DATA_COVERAGE, SERVER_ERROR, INACTIVE
    }

    /**
     * Possible states of the SDK.
     */
    enum class State {
        ACTIVE,

        INACTIVE,

        DEANONYMIZED,

        DISABLED
    }

    /**
     * Enumeration of target environments.
     */
    enum class NetPerformEnvironment {
        PRE_PRODUCTION, PRODUCTION
    }

    /**
     * Contains information about Permission management and operations for the NetPerform library.
     */
    object Permissions {
        /**
         * Enumerates states of the user right to access usage data.
         */
        enum class UsageAccessState {
            /**
             * Services have required permissions or device SDK version at lower than 23.
             */
            GRANTED,

            /**
             * Required manifest declaration is not given by the app
             */
            MISSING_MANIFEST_DECLARATION,

            /**
             * Permission is not granted for the app, user needs to allow usage access from settings for the app
             */
            PERMISSION_NOT_GRANTED
        }

        /**
         * Returns the permissions missing for the library.
         *
         * @return permissions not granted, or null if an exception is encountered.
         */
        @JvmStatic
        val requiredPermissionsNotGranted: Array<String>?
            get() {
                val tracker = ApiCallTracker
                val time = ApiCallTracker.currentElapsedTime()
                return try {
                    // A null missingPermissions throws here, and the catch turns that into a null
                    // result.
                    SdkCore.getConnectionState()!!.missingPermissions!!.toTypedArray()
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    null
                } finally {
                    // Runs on both the success and failure paths, so every call is timed.
                    tracker.recordTimed(
                        "NetPerform.Permissions",
                        "getRequiredPermissionsNotGranted",
                        time,
                        ApiCallTracker.currentElapsedTime()
                    )
                }
            }

        /**
         * Checks if required permissions necessary for library operations are granted for the application.
         *
         * @return true if all required permissions are granted, false otherwise.
         */
        @JvmStatic
        fun hasRequiredPermissionsGranted(): Boolean {
            val tracker = ApiCallTracker
            val time = ApiCallTracker.currentElapsedTime()
            return try {
                SdkCore.getConnectionState()!!.checkRequiredPermissions()
            } catch (e: Exception) {
                SdkCore.logException(e)
                false
            } finally {
                tracker.recordTimed(
                    "NetPerform.Permissions",
                    "hasRequiredPermissionsGranted",
                    time,
                    ApiCallTracker.currentElapsedTime()
                )
            }
        }

        /**
         * Returns the state of the application's right to acquire usage data.
         *
         * @return [UsageAccessState] indicating the grant state for the application.
         */
        @JvmStatic
        fun getUsageAccessState(): UsageAccessState {
            val sdkVersion = ServiceLocator.Accessors.getSdkVersion()
            // Below API 23 this check is skipped and the result is always GRANTED.
            if (sdkVersion >= Build.VERSION_CODES.M) {
                val hasUsageAccess = SdkCore.getConnectionState()!!.hasUsageStatsAccess()
                // From API 24 on, the manifest declarations are checked before the runtime grant,
                // so a missing declaration is reported first.
                if (sdkVersion >= Build.VERSION_CODES.N && !hasUsageAccess) {
                    val connectionState = SdkCore.getConnectionState()!!
                    if (!(connectionState.hasUsageStatsPermissionDeclared && connectionState.hasUsageAccessDeclared)) {
                        return UsageAccessState.MISSING_MANIFEST_DECLARATION
                    } else if (!connectionState.hasUsageStatsAccess()) {
                        return UsageAccessState.PERMISSION_NOT_GRANTED
                    }
                } else if (!hasUsageAccess) {
                    // On API 23 without access, the app-op check decides the result.
                    if (!SdkCore.getConnectionState()!!.isAppOpAllowed(true)) {
                        return UsageAccessState.PERMISSION_NOT_GRANTED
                    }
                }
            }
            return UsageAccessState.GRANTED
        }
    }

    companion object {
        /**
         * Test if NetPerform is Active.
         *
         * @return true if the state machine is in the active state
         */
        @JvmStatic
        val isDataCollectionActive: Boolean
            get() = try {
                val cm = SdkCore.getStateMachine()
                // A null SdkCore state machine or inner machine compares unequal to ACTIVE, so the
                // result is false.
                cm?.stateMachine?.currentState == StateMachine.State.ACTIVE
            } catch (e: Exception) {
                SdkCore.logException(e)
                false
            }

        /**
         * Test if NetPerform is on Heart Beat.
         *
         * @return true if the state machine is in the heartbeat state
         */
        @JvmStatic
        val isDisabledRemotely: Boolean
            get() = try {
                val cm = SdkCore.getStateMachine()
                cm?.stateMachine?.currentState == StateMachine.State.HEARTBEAT
            } catch (e: Exception) {
                SdkCore.logException(e)
                false
            }

        /**
         * User identifier of the SDK.
         * <p>
         * In heartbeat state or if the identifier cannot be read, null will be returned.
         *
         * @return user id
         */
        @JvmStatic
        val userID: String?
            get() = if (isDisabledRemotely) null else {
                val tracker = ApiCallTracker
                val time = ApiCallTracker.currentElapsedTime()
                try {
                    DeviceIdentity.randomId
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    null
                } finally {
                    tracker.recordTimed(
                        "NetPerformContext",
                        "getUserID",
                        time,
                        ApiCallTracker.currentElapsedTime()
                    )
                }
            }

        /**
         * Check if the SDK is opted in.
         *
         * @return true if opted in, false otherwise or on error
         */
        @JvmStatic
        val isOptedIn: Boolean
            get() = try {
                OptInOutHelper.isOptedIn()
            } catch (e: Exception) {
                SdkCore.logException(e)
                false
            }

        /**
         * Check if SDK has explicit consent from User to personalized operation.
         *
         * @return true if a user-only consent is present
         */
        @JvmStatic
        val isPersonalized: Boolean
            get() {
                // Heartbeat short-circuits to false before timing starts, so no call is recorded.
                if (isDisabledRemotely) {
                    return false
                }
                val tracker = ApiCallTracker
                val time = ApiCallTracker.currentElapsedTime()
                return try {
                    val sdkCore = SdkCore.getInstance()
                    // Personalized means a USER_ONLY rule exists, whatever that rule's state is.
                    sdkCore?.userRules?.findByCategory(ConsentCategory.USER_ONLY) != null
                } catch (e: Exception) {
                    SdkCore.logException(e)
                    false
                } finally {
                    tracker.recordTimed(
                        "NetPerformContext",
                        "isPersonalized",
                        time,
                        ApiCallTracker.currentElapsedTime()
                    )
                }
            }

        /**
         * Verifies the manifest declarations and starts the SDK.
         *
         * @throws NetPerformException if the library is not initialized or required services are not declared
         */
        @JvmStatic
        public fun init() {
            // Requires that the NetPerformContext constructor has already run SdkCore.init.
            val sdkCore =
                SdkCore.getInstance() ?: throw NetPerformException("Invalid NetPerform initialization.")
            val app = sdkCore.context
            val cre = ClassRegistryChecker
            val packageName = app.packageName
            val packageLookup = ServiceLocator.Accessors.getInstance().telephonyServices
            var packageInfo: PackageDetails? = null
            // A lookup failure is only logged; packageInfo stays null and the service check below
            // then fails.
            try {
                packageInfo = packageLookup.getPackageInfoWithFlags(
                    PackageManager.GET_SERVICES,
                    packageName!!
                )
            } catch (e: Exception) {
                SdkCore.logException(e)
            }
            var allDeclarationsPresent =
                packageInfo != null && cre.containsClass(
                    packageInfo,
                    Services.netPerformServiceClass
                )
            // On API 21 and above the job service must also be declared.
            if (ServiceLocator.Accessors.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                allDeclarationsPresent =
                    allDeclarationsPresent && cre.containsClass(
                        packageInfo!!,
                        Services.netPerformJobServiceClass
                    )
            }
            // A missing service aborts init before any SDK component is started.
            if (!allDeclarationsPresent) {
                val tracker = ApiCallTracker
                val time = ApiCallTracker.currentElapsedTime()
                tracker.recordWithDetail(
                    "NetPerformContext",
                    "init",
                    time,
                    "missing service"
                )
                throw NetPerformException("Missing service declaration(s), Check if all required services are declared in your Manifest file.")
            }

            val connectionState = SdkCore.getConnectionState()!!
            var hasGrantedAllPermissions: Boolean
            try {
                val hostPackage = connectionState.application.packageName
                val hostPackageInfo =
                    (ServiceLocator.getTelephonyServices() as PackageLookup).getPackageInfoWithFlags(
                        PackageManager.GET_PERMISSIONS,
                        hostPackage
                    )
                val grantedPermissionsOfHostApp = hostPackageInfo.requestedPermissions
                val requiredPermissions = connectionState.permissionList
                hasGrantedAllPermissions = true
                // Stops at the first required permission absent from the host's requested list; an
                // empty required list passes.
                for (permission in requiredPermissions) {
                    if (!grantedPermissionsOfHostApp.contains(permission)) {
                        hasGrantedAllPermissions = false
                        break
                    }
                }
            } catch (e: Exception) {
                // Any failure while reading permissions counts as missing.
                hasGrantedAllPermissions = false
            }
            // Missing permissions are only recorded and reported as an error; init still
            // continues.
            if (!hasGrantedAllPermissions) {
                val tracker = ApiCallTracker
                val time = ApiCallTracker.currentElapsedTime()
                tracker.recordWithDetail(
                    "NetPerformContext",
                    "init",
                    time,
                    "missing permission"
                )
                NetPerformBootstrap.DiagnosticLog.log(NetPerformBootstrap.DiagnosticLog.LogCategory.ERROR)
            }
            // The body runs exactly once.
            do {
                val tracker = ApiCallTracker
                val time = ApiCallTracker.currentElapsedTime()
                tracker.recordMethodCall(
                    "init",
                    time
                )
            } while (false)
            // Order: core, opt-in state, alarms, service, then diagnostics.
            sdkCore.initialize()
            OptInOutHelper.initOptState()
            sdkCore.networkMonitor.start()
            sdkCore.startNetPerformService()
            NetPerformBootstrap.initialize()
        }

        /**
         * Upgrades the Users NetPerform consent state to include analytics data.
         */
        @JvmStatic
        fun startPersonalized(
            callback: NetPerformStateListener,
            personalizationId: String?
        ) {
            // Without an SdkCore instance this returns without calling the callback.
            val sdkCore = SdkCore.getInstance()
            if (sdkCore != null) {
                // When already personalized, no new consent is built and the queue is processed at
                // once.
                if (isPersonalized) {
                    callback.onActive()
                } else {
                    val consent = UserConsent()
                    // A null personalizationId is stored as an empty string.
                    consent.extra = personalizationId ?: ""
                    consent.hasY1 = true
                    consent.hasY2 = true
                    consent.hasY3 = true
                    consent.state = ConsentState.ON
                    val rules = sdkCore.userRules
                    // A new consent is only written when none is found for its category; otherwise
                    // nothing happens and the callback is not called.
                    if (rules.findByCategory(consent.category) == null) {
                        // replace any consent of the same category with the new one
                        val category = consent.category
                        val consents = rules.consents
                        val iterator = consents.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next().category == category) {
                                iterator.remove()
                            }
                        }
                        consents.add(consent)
                        // The rules are persisted before listeners are notified, so notified code
                        // sees the stored state.
                        rules.save()
                        rules.submitChange(consent, callback)
                    }
                }
            }
        }

        /**
         * Set possibility to provide analytics data to the app.
         *
         * @return true if the setting was applied, false otherwise
         */
        @JvmStatic
        fun setPersonalizationEnabled(callableName: String, enabled: Boolean): Boolean {
            val tracker = ApiCallTracker
            val time = ApiCallTracker.currentElapsedTime()
            return try {
                // Only applies the setting while auto-test is enabled; otherwise nothing changes
                // and false is returned.
                if (SdkCore.getFeatureFlags() != null && SdkCore.getFeatureFlags()!!.speedtestAuto) {
                    val autoTest = AutoTestPrefs.INSTANCE
                    autoTest.setAutoTestOptIn(enabled)
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                SdkCore.logException(e)
                false
            } finally {
                // The timing entry uses the caller-supplied name rather than this method's name.
                tracker.recordTimed(
                    "NetPerformContext",
                    callableName,
                    time,
                    ApiCallTracker.currentElapsedTime()
                )
            }
        }

        /**
         * This is the entry point for the library lifecycle, it enables the library to perform it's operations.
         *
         * @param stateListener [NetPerformStateListener] implementation to listen to state transitions of the library.
         */
        @JvmStatic
        fun start(stateListener: NetPerformStateListener) {
            val tracker = ApiCallTracker
            tracker.recordMethodCall("start", ApiCallTracker.currentElapsedTime())
            val sdkCoreStateMachine = SdkCore.getStateMachine()
            if (sdkCoreStateMachine != null) {
                val gStateMachineState = sdkCoreStateMachine.stateMachine.currentState
                // Any state other than UNKNOWN or INACTIVE counts as started, including HEARTBEAT;
                // onActive fires at once and the listener is not registered.
                if (gStateMachineState != StateMachine.State.UNKNOWN && gStateMachineState != StateMachine.State.INACTIVE) {
                    stateListener.onActive()
                    return
                }
            }
            // Unlike the check above, this assumes SdkCore has been initialized.
            val sdkCore = SdkCore.getInstance()!!
            val lock = sdkCore.lock
            // If another start holds the lock, this call returns without registering its listener
            // or starting the service, so that listener is never notified.
            if (lock.tryLock()) {
                try {
                    val gStateMachine = sdkCore.stateMachine
                    // The listener is registered before opt-in and service start, so it can
                    // observe transitions they trigger.
                    gStateMachine.addListener(LifecycleListener(gStateMachine, stateListener))
                    OptInOutHelper.autoOptIn()
                    sdkCore.startNetPerformService()
                } finally {
                    lock.unlock()
                }
            }
        }
        /**
         * Stops the library operations; the listener learns of the INACTIVE state.
         */
        @JvmStatic
        fun stop(stateListener: NetPerformStateListener) {
            ApiCallTracker.recordMethodCall("stop", ApiCallTracker.currentElapsedTime())
            val sdkCoreStateMachine = SdkCore.getStateMachine()
            if (sdkCoreStateMachine != null) {
                val currentState = sdkCoreStateMachine.stateMachine.currentState
                // In UNKNOWN or INACTIVE there is nothing to deactivate.
                if (currentState != StateMachine.State.UNKNOWN && currentState != StateMachine.State.INACTIVE) {
                    val lock = SdkCore.getInstance()!!.lock
                    // If another start or stop holds the lock, no deactivation is sent.
                    if (lock.tryLock()) {
                        try {
                            sdkCoreStateMachine.addListener(LifecycleListener(sdkCoreStateMachine, stateListener))
                            OptInOutHelper.autoOptOut()
                            sdkCoreStateMachine.handleEvent(StateMachine.EventType.DEACTIVATE)
                        } finally {
                            lock.unlock()
                        }
                    }
                    return
                }
            }
            stateListener.onInactive()
        }

        /**
         * Withdraws the personalized consent; the user id is kept.
         */
        @JvmStatic
        fun stopPersonalized(stateListener: NetPerformStateListener) {
            ApiCallTracker.recordWithDetail(
                "NetPerformContext",
                "stopPersonalized",
                ApiCallTracker.currentElapsedTime(),
                "keep ID"
            )
            if (isDisabledRemotely) {
                stateListener.onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
                return
            }
            if (!isPersonalized) {
                stateListener.onInactive()
                return
            }
            val userRules = SdkCore.getInstance()?.userRules
            val consent = userRules?.findByCategory(ConsentCategory.USER_ONLY)
            if (consent != null) {
                consent.state = ConsentState.OFF_MANUAL
                consent.hasResult = false
                userRules.submitChange(consent, stateListener)
            }
        }

        /**
         * Sends the stored measurements now; the listener hears of a failed transmission.
         */
        @JvmStatic
        fun uploadMeasurements(listener: MessageTransmissionListener) {
            ApiCallTracker.recordMethodCall("uploadMeasurements", ApiCallTracker.currentElapsedTime())
            if (!isDataCollectionActive) {
                listener.onTransmissionFailed(TransmissionFailedReason.INACTIVE, "")
                return
            }
            // A request without a message only drains the stored queue.
            HttpUtils.runInBackground(SdkSettings(UploadTransmissionListener(listener)))
        }
    }

    init {
        val tracker = ApiCallTracker
        val time = ApiCallTracker.currentElapsedTime()
        try {
            // A null environment fails here before any config is loaded.
            Preconditions.requireNonNull(environment, "environment")
            val config =
                if (environment == NetPerformEnvironment.PRE_PRODUCTION || environment == NetPerformEnvironment.PRODUCTION) RemoteConfigLoader.loadConfig(
                    context, environment
                ) else null
            // A null config from the loader is rejected with an environment-specific message.
            if (config == null) {
                when (environment) {
                    NetPerformEnvironment.PRE_PRODUCTION -> throw NetPerformException("Invalid NetPerform initialization for PRE_PRODUCTION environment, please verify that your app's package name and debug build settings are in line with the pre-prod initialization policies.")
                    NetPerformEnvironment.PRODUCTION -> throw NetPerformException("Invalid NetPerform initialization for PRODUCTION environment, please set your app's PlayStore package name in your build environment.")
                    else -> throw NetPerformException("Invalid NetPerform initialization, please choose a proper environment.")
                }
            }
            // Only reached with a non-null config.
            SdkCore.init(context, config)
        } finally {
            // The constructor is timed even when it throws.
            tracker.recordTimed(
                "NetPerformContext",
                "NetPerformContext",
                time,
                ApiCallTracker.currentElapsedTime()
            )
        }
    }
}
