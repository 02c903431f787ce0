/*
 * Runs requests to start, stop or update network measurement one at a time. Callers add statuses
 * with enqueueStatus. applyConsent turns a consent string into statuses, and stopAllTracking
 * queues the two stop statuses. processQueue takes the oldest status. A branch that hands work to
 * the SDK returns and waits for onActive, onError or onInactive to call it again. A branch with
 * nothing to wait for calls processQueue again at once. The busy flag is set by the enqueue that
 * starts processing and is cleared only when processQueue finds the queue empty. The permission
 * helpers at the end only read SDK and platform permission state.
 */
package at.galvevio.android.meina1.netperform

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import at.galvevio.android.meina1.util.PhoneNumbers
import com.google.i18n.phonenumbers.NumberParseException
import com.ixvoza.netperform.NetPerformContext
import com.ixvoza.netperform.NetPerformStateListener
import com.ixvoza.netperform.PersonalizedStateListener
import com.tm.consent.AnonymisationConsent.ConsentCategory
import com.tm.consent.AnonymisationConsent.ConsentState
import com.tm.events.AutoTestPrefs
import com.tm.log.SdkCore
import com.tm.perf.LogWriter.ApiCallTracker
import com.tm.statemachine.ActivationStateListener
import com.tm.statemachine.LifecycleListener
import com.tm.statemachine.StateMachine
import com.tm.util.OptInOutManager.OptInOutHelper
import logging.ErrorLogger
import org.koin.java.KoinJavaComponent
import strings.StringUtils
import java.util.Arrays
import java.util.LinkedList

class NetPerformStatusDispatcher : NetPerformStateListener {

    /**
     * Resolved from Koin when the dispatcher is constructed, so Koin must already provide a
     * Context by then. It is used only for the background location permission checks.
     */
    val context: Context = KoinJavaComponent.get(Context::class.java)
    /**
     * Pending statuses in arrival order. enqueueStatus appends at the back and processQueue
     * removes from the front.
     */
    private val statusQueue = LinkedList<NetPerformStatus>()
    /**
     * While this is true, enqueueStatus only appends. The chain of processQueue calls already
     * running then reaches the new entry.
     */
    private var busy = false
    var prefs: SharedPreferences? = null
    /**
     * Set by applyConsent for the PERSONALIZED state: in E.164 form when the number parses, and as
     * given otherwise. The personalization branches read it when they run, not when they were
     * queued.
     */
    private var phoneNumber: String? = null

    /**
     * Only the first status after an idle period starts processing. For example, STOP_PERSONALIZED
     * followed by STOP while idle runs the first at once. The second runs when the first recurses
     * or reports back.
     */
    fun enqueueStatus(status: NetPerformStatus) {
        statusQueue.addLast(status)
        if (!busy) {
            busy = true
            processQueue()
        }
    }

    private fun processQueue() {
        if (statusQueue.size > 0) {
            // Oldest status first. Branches that recurse need no callback; branches that return
            // wait for onActive, onError or onInactive to call processQueue again.
            when (statusQueue.removeAt(0)) {
                NetPerformStatus.STOP_PERSONALIZED -> {
                    ApiCallTracker.recordWithDetail(
                        NetPerformContext::class.java.simpleName,
                        "stopPersonalized",
                        ApiCallTracker.currentElapsedTime(),
                        "keep ID")
                    if (NetPerformContext.isDisabledRemotely) {
                        // Reported through onError, which goes straight back into processQueue, so the
                        // next status still runs.
                        onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
                        return
                    }

                    if (!NetPerformContext.isPersonalized) {
                        processQueue()
                        return
                    }

                    val sdk = SdkCore.instance
                    val userRules = sdk?.userRules
                    if (userRules != null) {
                        // The user-only consent is switched off manually and its result is
                        // cleared. This dispatcher is passed to submitChange as the listener, and
                        // the branch then returns and waits for a callback.
                        val consent = userRules.findByCategory(ConsentCategory.USER_ONLY)
                        if (consent != null) {
                            consent.state = ConsentState.OFF_MANUAL
                            consent.hasResult = false
                            userRules.submitChange(consent, this)
                        }
                    }
                }

                NetPerformStatus.UPDATE_PERZONALIZATION -> {
                    val cachedPhoneNumber = phoneNumber
                    // Used only for the tracker detail. A null or empty cached number is recorded
                    // as "no MSISDN".
                    val callSummary = if (cachedPhoneNumber?.isNotEmpty() == true)
                        "with MSISDN" else "no MSISDN"
                    ApiCallTracker.recordWithDetail(
                        NetPerformContext::class.java.simpleName,
                        "updatePhoneNumber",
                        ApiCallTracker.currentElapsedTime(),
                        callSummary)
                    if (NetPerformContext.isDisabledRemotely) {
                        onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
                        return
                    }

                    if (!NetPerformContext.isPersonalized) {
                        processQueue()
                        return
                    }

                    val sdk = SdkCore.instance
                    if (sdk != null) {
                        val category = ConsentCategory.USER_ONLY
                        val rules = sdk.userRules
                        val cons = rules.findByCategory(category)
                        if (cons != null) {
                            // A null number is stored as an empty string, so extra is always set
                            // before the consent is submitted.
                            cons.extra = cachedPhoneNumber ?: ""
                            // force update
                            if (rules.findByCategory(cons.category) != null) {
                                val consents = rules.consents
                                if (consents.isEmpty()) return
                                // The consent is submitted only if an entry equal to it is in the
                                // rules' list. It is then marked UPDATED and sent with this
                                // dispatcher as the listener.
                                for (c in consents) {
                                    if (c == cons) {
                                        cons.state = ConsentState.UPDATED
                                        rules.submitChange(cons, this)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                NetPerformStatus.START_PERSONALIZED -> {
                    // Copied into a local before the callback below captures it. A later
                    // applyConsent that changes phoneNumber does not alter the number this start
                    // uses.
                    val cachedPhoneNumber = phoneNumber
                    ApiCallTracker.recordMethodCall(
                        "startPersonalized",
                        ApiCallTracker.currentElapsedTime())
                    if (NetPerformContext.isDisabledRemotely) {
                        onError(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
                        return
                    }

                    // When data collection is not active, the start goes through start() with a listener that carries the
                    // cached number, and nothing else in this branch runs.
                    if (!NetPerformContext.isDataCollectionActive) {
                        NetPerformContext.start(
                            PersonalizedStateListener(this, cachedPhoneNumber))
                        return
                    }

                    val sdk = SdkCore.getStateMachine()
                    if (sdk != null) {
                        // The lock keeps the callback swap atomic. The one held in instance is
                        // removed before the new one is added and stored, so at most one from
                        // here stays registered.
                        synchronized(ActivationStateListener) {
                            // Not run here. It goes to the ActivationStateListener built below,
                            // and that listener decides when startPersonalized is called.
                            val cbActivation = Runnable {
                                NetPerformContext.startPersonalized(
                                    this@NetPerformStatusDispatcher, cachedPhoneNumber)
                            }
                            val cb = ActivationStateListener.instance
                            if (cb != null) {
                                sdk.removeListener(cb)
                            }
                            val newCb = ActivationStateListener(sdk, cbActivation)
                            sdk.addListener(newCb)
                            // The listener gets the current state right away, so it does not have
                            // to wait for the next transition to learn where the machine is.
                            newCb.onStateEnter(sdk.stateMachine.currentState)
                            ActivationStateListener.instance = newCb
                        }
                    }
                }

                // This dispatcher is passed as the listener, so the queue waits for one of its
                // three callbacks before moving on.
                NetPerformStatus.START -> NetPerformContext.start(this)

                NetPerformStatus.STOP -> {
                    ApiCallTracker.recordMethodCall(
                        "stop",
                        ApiCallTracker.currentElapsedTime())
                    var sdk = SdkCore.getStateMachine()
                    if (sdk != null) {
                        // Deactivation is tried only from a known, non-inactive state. Otherwise,
                        // or when there is no state machine, the branch falls through to
                        // processQueue and the next status runs at once.
                        val currentState = sdk.stateMachine.currentState
                        if (currentState != StateMachine.State.UNKNOWN
                            && currentState != StateMachine.State.INACTIVE) {
                            val sdkCore = SdkCore.instance!!
                            val lock = sdkCore.lock
                            // tryLock does not block. If the lock is held, no deactivation is sent
                            // and the queue goes on with the next status.
                            if (lock.tryLock()) {
                                sdk = sdkCore.stateMachine
                                try {
                                    // The lifecycle listener is registered before DEACTIVATE is
                                    // handled, so it is already in place for the transition that
                                    // follows. The return below leaves resuming the queue to its
                                    // callback.
                                    sdk.addListener(LifecycleListener(sdk, this))

                                    OptInOutHelper.autoOptOut()
                                    sdk.handleEvent(StateMachine.EventType.DEACTIVATE)
                                } finally {
                                    // Released in finally, so an exception from addListener or
                                // handleEvent cannot
                                    // leave the lock held.
                                    lock.unlock()
                                }
                                return
                            }
                        }
                    }
                    processQueue()
                }
                else -> {
                }
            }
        } else {
            busy = false
        }
    }

    /**
     * STOP_PERSONALIZED is queued before STOP, so personalization ends before data collection
     * does. When neither is active, nothing is queued and the auto speed test setting is left
     * untouched.
     */
    fun stopAllTracking() {
        // call only if tracking is active
        if (!NetPerformContext.isDataCollectionActive && !NetPerformContext.isPersonalized) {
            return
        }
        if (AutoTestPrefs.INSTANCE.hasAutoTestOptIn()) {
            NetPerformContext.setPersonalizationEnabled("disableAutoSpeedTest", false)
        }
        if (NetPerformContext.isPersonalized) {
            enqueueStatus(NetPerformStatus.STOP_PERSONALIZED)
        }
        enqueueStatus(NetPerformStatus.STOP)
    }

    /**
     * ANONYMOUS drops personalization and starts plain collection if it is not already running.
     * PERSONALIZED stores the number, then starts personalization or updates it if already
     * personalized. NO_CONSENT stops everything. Any other non-empty string queues nothing.
     */
    internal fun applyConsent(consentState: String?, msisdn: String?) {
        val isHeartbeat = NetPerformContext.isDisabledRemotely
        NetPerformContext.isDataCollectionActive
        // Remote deactivation or a null or empty state stops all tracking. Exceptions are only logged so
        // callers are not interrupted.
        if (isHeartbeat || StringUtils.isEmpty(consentState)) {
            try {
                stopAllTracking()
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.logException(e)
            }
            return
        }

        try {
            when (consentState) {
                "ANONYMOUS" -> {
                    // Queued before START, so personalization is stopped before plain collection
                    // starts.
                    if (NetPerformContext.isPersonalized) {
                        enqueueStatus(NetPerformStatus.STOP_PERSONALIZED)
                    }
                    if (!NetPerformContext.isDataCollectionActive) {
                        enqueueStatus(NetPerformStatus.START)
                        if (!AutoTestPrefs.INSTANCE.hasAutoTestOptIn()) {
                            NetPerformContext.setPersonalizationEnabled("enableAutoSpeedTest", true)
                        }
                    }
                }
                "PERSONALIZED" -> {
                    var normalizedNumber = msisdn
                    // A number that fails to parse is kept as given, and null stays null.
                    try {
                        normalizedNumber = if (msisdn == null) null else PhoneNumbers.formatE164(
                            PhoneNumbers.parse(msisdn))
                    } catch (ignored: NumberParseException) {
                    }
                    // Stored before the status is queued, because the queued branch reads
                    // phoneNumber only when it runs.
                    phoneNumber = normalizedNumber
                    if (!NetPerformContext.isPersonalized) {
                        enqueueStatus(NetPerformStatus.START_PERSONALIZED)
                        if (!AutoTestPrefs.INSTANCE.hasAutoTestOptIn()) {
                            NetPerformContext.setPersonalizationEnabled("enableAutoSpeedTest", true)
                        }
                    } else {
                        enqueueStatus(NetPerformStatus.UPDATE_PERZONALIZATION)
                    }
                }
                "NO_CONSENT" -> stopAllTracking()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logException(e)
        }
    }

    /**
     * All three callbacks advance the queue in the same way. An error never blocks later statuses,
     * and the error value itself is not used.
     */
    override fun onError(error: NetPerformStateListener.Error) {
        processQueue()
    }

    override fun onActive() {
        processQueue()
    }

    override fun onInactive() {
        processQueue()
    }

    /**
     * Above API level Q (29), background location must also be granted. At Q and below, only the
     * SDK's required permissions are checked.
     */
    internal fun hasLocationPermission(): Boolean {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return (NetPerformContext.Permissions.hasRequiredPermissionsGranted()
                    && (PackageManager.PERMISSION_GRANTED
                    == ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION")))
        }
        return NetPerformContext.Permissions.hasRequiredPermissionsGranted()
    }

    /**
     * The permissions the SDK still lacks; empty when it reports none.
     */
    val requiredPermissionsNotGranted: Array<String>
        get() = NetPerformContext.Permissions.requiredPermissionsNotGranted ?: emptyArray()

    /**
     * Consent to the network measurement counts as given once its permissions are granted.
     */
    val isConsentGiven: Boolean
        get() = hasLocationPermission()

    /**
     * True when background location is the only thing missing. On Q, the SDK's missing list must
     * hold exactly that one permission: [ACCESS_BACKGROUND_LOCATION] gives true, but adding a
     * second entry gives false. On other levels, the SDK must report nothing missing while the
     * platform still denies background location.
     */
    internal fun needsBackgroundLocation(): Boolean {
        val missingPermissions: Array<String> =
            requiredPermissionsNotGranted
        return if (Build.VERSION_CODES.Q == Build.VERSION.SDK_INT) {
            (1 == missingPermissions.size
                    && Arrays.asList(*missingPermissions)
                .contains("android.permission.ACCESS_BACKGROUND_LOCATION"))
        } else {
            (missingPermissions.isEmpty()
                    && PackageManager.PERMISSION_DENIED
                    == ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION"))
        }
    }
}
