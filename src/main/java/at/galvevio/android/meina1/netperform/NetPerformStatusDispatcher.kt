package at.galvevio.android.meina1.netperform

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import at.galvevio.android.meina1.util.PhoneNumbers
import com.google.i18n.phonenumbers.NumberParseException
import com.ixvoza.netperform.NetPerformContext
import com.ixvoza.netperform.NetPerformStateListener
import common.ErrorLogger
import common.StringUtils
import di.ServiceLocator
import java.util.Arrays
import java.util.LinkedList

/**
 * Runs NetPerform state changes one at a time. A step that waits on the SDK returns without taking
 * the next status, and the listener callbacks below resume the queue.
 */
class NetPerformStatusDispatcher : NetPerformStateListener {

    val context = ServiceLocator.get(Context::class.java)
    private val statusQueue = LinkedList<NetPerformStatus>()
    /**
     * True while a step runs or is being waited on. It is cleared only when processQueue finds the
     * queue empty, so statuses added in the meantime wait their turn.
     */
    private var busy = false
    var prefs: SharedPreferences? = null
    private var phoneNumber: String? = null

    fun enqueueStatus(status: NetPerformStatus) {
        statusQueue.addLast(status)
        // Only the first caller starts processing. Later calls just append, so order is kept and
        // processQueue never runs twice at once from here.
        if (!busy) {
            busy = true
            processQueue()
        }
    }

    private fun processQueue() {
        if (statusQueue.size > 0) {
            // Oldest status first. Branches that recurse need no callback; branches that return
            // wait for a, b or c to call processQueue again.
            when (statusQueue.removeAt(0)) {
                NetPerformStatus.STOP_PERSONALIZED -> {
                    com.tm.n1.c_2.c.d(
                        NetPerformContext::class.java.simpleName,
                        "stopPersonalized",
                        com.tm.n1.c_2.a_2.f(),
                        "keep ID")
                    if (NetPerformContext.Companion.d()) {
                        // Reported through b, which goes straight back into processQueue, so the
                        // next status still runs.
                        b(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
                        return
                    }

                    if (!NetPerformContext.Companion.f()) {
                        // Nothing personalized to stop, so go on with the next status at once.
                        processQueue()
                        return
                    }

                    val sdk = com.tm.u.l_2.M
                    val userRules = sdk?.m
                    if (userRules != null) {
                        val consent = userRules.a(com.tm.f0.b_2.b_3.USER_ONLY)
                        if (consent != null) {
                            consent.c = com.tm.f0.b_2.a_2.OFF_MANUAL
                            consent.d = false
                            userRules.d(consent, this)
                        }
                    }
                }

                NetPerformStatus.UPDATE_PERZONALIZATION -> {
                    val cachedPhoneNumber = phoneNumber
                    val callSummary = if (cachedPhoneNumber?.isNotEmpty() == true)
                        "with MSISDN" else "no MSISDN"
                    com.tm.n1.c_2.c.d(
                        NetPerformContext::class.java.simpleName,
                        "updatePhoneNumber",
                        com.tm.n1.c_2.a_2.f(),
                        callSummary)
                    if (NetPerformContext.Companion.d()) {
                        b(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
                        return
                    }

                    if (!NetPerformContext.Companion.f()) {
                        return
                    }

                    val sdk = com.tm.u.l_2.M
                    if (sdk != null) {
                        val category = com.tm.f0.b_2.b_3.USER_ONLY
                        val rules = sdk.m
                        val cons = rules.a(category)
                        if (cons != null) {
                            // A null number is stored as an empty string.
                            cons.h = cachedPhoneNumber ?: ""
                            // force update
                            if (rules.a(cons.a) != null) {
                                val consents = rules.a
                                if (consents.isEmpty()) return
                                for (c in consents) {
                                    // Only the consent found in the rules' current list is marked
                                    // UPDATED and resubmitted with this listener, so the queue
                                    // resumes through its callback.
                                    if (c == cons) {
                                        cons.c = com.tm.f0.b_2.a_2.UPDATED
                                        rules.d(cons, this)
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                NetPerformStatus.START_PERSONALIZED -> {
                    val cachedPhoneNumber = phoneNumber
                    com.tm.n1.c_2.c.b(
                        "startPersonalized",
                        com.tm.n1.c_2.a_2.f())
                    if (NetPerformContext.Companion.d()) {
                        b(NetPerformStateListener.Error.DEACTIVATED_REMOTELY)
                        return
                    }

                    // When e() is false, the start goes through g with a listener that carries the
                    // cached number, and nothing else in this branch runs.
                    if (!NetPerformContext.Companion.e()) {
                        NetPerformContext.Companion.g(
                            com.ixvoza.netperform.`NetPerformContext$Companion$startPersonalized$1`(
                                this, cachedPhoneNumber))
                        return
                    }

                    val sdk = com.tm.u.l_2.I()
                    if (sdk != null) {
                        // The lock keeps the callback swap atomic. The one held in d is removed
                        // before the new one is added and stored, so at most one from here stays
                        // registered.
                        synchronized(com.tm.q.b_2.c) {
                            val cbActivation = Fa.a_2(
                                this@NetPerformStatusDispatcher, cachedPhoneNumber)
                            val cb = com.tm.q.b_2.d
                            if (cb != null) {
                                sdk.d(cb)
                            }
                            val newCb = com.tm.q.b_2(sdk, cbActivation)
                            sdk.c(newCb)
                            newCb.g(sdk.a.c())
                            com.tm.q.b_2.d = newCb
                        }
                    }
                }

                // Passes this dispatcher as the listener. The queue advances only on its callback.
                NetPerformStatus.START -> NetPerformContext.Companion.g(this)

                NetPerformStatus.STOP -> {
                    com.tm.n1.c_2.c.b(
                        "stop",
                        com.tm.n1.c_2.a_2.f())
                    var sdk = com.tm.u.l_2.I()
                    if (sdk != null) {
                        val currentState = sdk.a.c()
                        // In UNKNOWN or INACTIVE there is nothing to deactivate, so it falls
                        // through to the next status.
                        if (currentState != com.tm.q.a_2.g_2.UNKNOWN
                            && currentState != com.tm.q.a_2.g_2.INACTIVE) {
                            val sdkCore = com.tm.u.l_2.M
                            val lock = sdkCore.x
                            // tryLock does not block. If the lock is held, no deactivation is sent
                            // and the branch still returns without recursing.
                            if (lock.tryLock()) {
                                sdk = sdkCore.v
                                try {
                                    sdk.c(com.tm.q.d_2(sdk, this))

                                    com.tm.l1.y_2.f()
                                    sdk.b(com.tm.q.a_2.c_2.DEACTIVATE)
                                } finally {
                                    // Released in finally, so an exception from c or b cannot
                                    // leave the lock held.
                                    lock.unlock()
                                }
                            }
                            return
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
     * STOP_PERSONALIZED is queued before STOP, so the personalized consent is withdrawn before the
     * SDK is deactivated.
     */
    fun stopAllTracking() {
        // call only if tracking is active
        if (!NetPerformContext.Companion.e() && !NetPerformContext.Companion.f()) {
            return
        }
        if (com.tm.g0.b_2.d.getValue(com.tm.g0.b_2.a, com.tm.g0.b_2.b[1]) as Boolean) {
            NetPerformContext.Companion.a("disableAutoSpeedTest", false)
        }
        if (NetPerformContext.Companion.f()) {
            enqueueStatus(NetPerformStatus.STOP_PERSONALIZED)
        }
        enqueueStatus(NetPerformStatus.STOP)
    }

    internal fun applyConsent(consentState: String?, msisdn: String?) {
        val isHeartbeat = NetPerformContext.Companion.d()
        NetPerformContext.Companion.e()
        // A true d() or a null or empty state stops all tracking. Exceptions are only logged so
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
            // Unrecognized state strings do nothing.
            when (consentState) {
                "ANONYMOUS" -> {
                    if (NetPerformContext.Companion.f()) {
                        enqueueStatus(NetPerformStatus.STOP_PERSONALIZED)
                    }
                    if (!NetPerformContext.Companion.e()) {
                        enqueueStatus(NetPerformStatus.START)
                        if (!(com.tm.g0.b_2.d.getValue(com.tm.g0.b_2.a, com.tm.g0.b_2.b[1]) as Boolean)) {
                            NetPerformContext.Companion.a("enableAutoSpeedTest", true)
                        }
                    }
                }
                "PERSONALIZED" -> {
                    var normalizedNumber = msisdn
                    try {
                        // If parsing fails the raw msisdn is kept, so phoneNumber can hold an
                        // unformatted or null value.
                        normalizedNumber = PhoneNumbers.formatE164(
                            PhoneNumbers.parse2(msisdn))
                    } catch (ignored: NumberParseException) {
                    }
                    // Set before enqueueing, because the queued step reads phoneNumber and may run
                    // inside enqueueStatus.
                    phoneNumber = normalizedNumber
                    if (!NetPerformContext.Companion.f()) {
                        enqueueStatus(NetPerformStatus.START_PERSONALIZED)
                        if (!(com.tm.g0.b_2.d.getValue(com.tm.g0.b_2.a, com.tm.g0.b_2.b[1]) as Boolean)) {
                            NetPerformContext.Companion.a("enableAutoSpeedTest", true)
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
     * An error also advances the queue, so one failed step does not stop the statuses after it.
     */
    override fun b(error: NetPerformStateListener.Error) {
        processQueue()
    }

    override fun a() {
        processQueue()
    }

    override fun c() {
        processQueue()
    }

    internal fun hasLocationPermission(): Boolean {
        // Above Q, background location must be granted on top of Permissions.c(). On Q and below
        // only Permissions.c() counts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return (NetPerformContext.Permissions.c()
                    && (PackageManager.PERMISSION_GRANTED
                    == I.h_2.a(context, "android.permission.ACCESS_BACKGROUND_LOCATION")))
        }
        return NetPerformContext.Permissions.c()
    }

    internal fun needsBackgroundLocation(): Boolean {
        val missingPermissions: Array<String> =
            NetPerformContext.Permissions.a()
        // On Q exactly, background location counts as needed when it is the only permission
        // reported missing. On other versions it counts when nothing is reported missing but
        // background location is denied.
        return if (Build.VERSION_CODES.Q == Build.VERSION.SDK_INT) {
            (1 == missingPermissions.size
                    && Arrays.asList(*missingPermissions)
                .contains("android.permission.ACCESS_BACKGROUND_LOCATION"))
        } else {
            (missingPermissions.isEmpty()
                    && PackageManager.PERMISSION_DENIED
                    == I.h_2.a(context, "android.permission.ACCESS_BACKGROUND_LOCATION"))
        }
    }
}
