/*
 * Reads SIM subscription data through SubscriptionManager and the telephony wrapper held by
 * ServiceLocator. getCells returns the full active subscription list when phone-state permission
 * or carrier privileges are present. Otherwise it builds partial snapshots for just the default
 * voice and data ids. Failures in the id and list methods are logged through SdkCore and replaced
 * with -1 or an empty list.
 */
package com.tm.core2

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import at.galvevio.android.meina1.ui.core.MeinA1Application

import android.app.Application

import com.tm.cell.DeviceUtils
import com.tm.log.SdkCore
import com.tm.netapi.CellListProvider
import com.tm.simdata.SubscriptionSnapshot
import com.tm.util.SafeInvoker
import com.tm.util.TypedBinding

/**
 * Subscription manager access.
 */
class SubscriptionProvider(private val context: Application) : CellListProvider {
    private val subscriptionManager = lazy {
        context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
    }
    /**
     * Reflection call used only below API 24, for the default voice and data sub ids.
     */
    private fun invokeHidden(name: String): Int? =
        SubscriptionManager::class.java.getMethod(name).invoke(getSubscriptionManager()) as Int?

    fun getSubscriptionManager(): SubscriptionManager? = subscriptionManager.value

    /**
     * Returns the default voice subscription id. On Android 7 (N) and above this is a public
     * static call; below it, the hidden getter is called by reflection. A null reflective result
     * or any exception maps to -1.
     */
    override fun getCellType(): Int {
        return try {
            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.N) {
                SubscriptionManager.getDefaultVoiceSubscriptionId()
            } else {
                invokeHidden("getDefaultVoiceSubId") ?: -1
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
            -1
        }
    }

    override fun getCellCount(): Int {
        return try {
            if (ServiceLocator.getSdkVersion() >= Build.VERSION_CODES.N) {
                SubscriptionManager.getDefaultDataSubscriptionId()
            } else {
                invokeHidden("getDefaultDataSubId") ?: -1
            }
        } catch (e: Exception) {
            SdkCore.logException(e)
            -1
        }
    }

    override fun getCells(): List<SubscriptionSnapshot> = try {
        // If no connection state is available the !! throws, and like any failure here it is
        // logged and turned into an empty list.
        if (SdkCore.getConnectionState()!!.hasPhoneStatePermission()
            || ServiceLocator.getInstance().cellProvider.hasCarrierPrivileges()
        ) {
            getSubscriptionManager()?.activeSubscriptionInfoList
                ?.map { SubscriptionSnapshot.fromSubscriptionInfo(it) }
                .orEmpty()
        } else {
            getDefaultSubscriptions()
        }
    } catch (e: Exception) {
        SdkCore.logException(e)
        emptyList()
    }

    fun getDefaultSubscriptions(): ArrayList<SubscriptionSnapshot> {
        // The set drops duplicates: if voice and data both use subscription 3, one snapshot is
        // built; if they differ, two.
        val subIds = setOf(
            SubscriptionManager.getDefaultVoiceSubscriptionId(),
            SubscriptionManager.getDefaultDataSubscriptionId(),
        )
        return ArrayList<SubscriptionSnapshot>(subIds.size).apply {
            subIds.forEach { subId ->
                val simSlot = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Only queried on Android 10 (Q) and above; earlier levels store slot -1.
                    SubscriptionManager.getSlotIndex(subId)
                } else {
                    -1
                }
                // The cast needs the ServiceLocator's cell provider to be a
                // TelephonyManagerWrapper; otherwise the ClassCastException reaches the catch in
                // getCells and the whole result becomes empty.
                val providerSim =
                    (ServiceLocator.getCellProvider() as TelephonyManagerWrapper)
                        .forSubscription(subId)
                val providerIdChangeTime = DeviceUtils.getCurrentTimeMillis()
                // The carrier id name is read only on Android 9 (P) and above; older levels keep
                // the empty-string default.
                val providerId = SafeInvoker.safeInvokeIfSdkAtLeast(
                    providerSim.telephonyManager,
                    Build.VERSION_CODES.P,
                    "",
                ) { it?.simCarrierIdName }.toString()
                // Values are passed on as read: the SIM country ISO becomes the third constructor
                // argument and the SIM operator name the fifth.
                val simSerial =
                    providerSim.simCountryIso
                val imei =
                    providerSim.getSimOperatorName()
                // The operator code is split after its third character, so "23201" gives mcc 232
                // and mnc 1. A code shorter than four characters, or one with non-digits, gives 0.
                val mcc = try {
                    providerSim.getSimOperator().let { op ->
                        if (op.length >= 4) op.substring(0, 3).toInt() else 0
                    }
                } catch (e: Exception) {
                    0
                }
                val mnc = try {
                    providerSim.getSimOperator().let { op ->
                        if (op.length >= 4) op.substring(3).toInt() else 0
                    }
                } catch (e: Exception) {
                    0
                }

                add(
                    SubscriptionSnapshot(
                        providerIdChangeTime,
                        providerId,
                        simSerial,
                        -1,
                        imei,
                        mcc,
                        mnc,
                        simSlot,
                        subId,
                        false,
                        "",
                    ),
                )
            }
        }
    }
}
