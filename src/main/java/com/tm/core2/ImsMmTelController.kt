/*
 * Exposes IMS MMTEL settings and callback registration for one subscription through the
 * ImsRegistry interface. Every method first obtains the cached ImsMmTelManager from
 * getMmTelManager, then hands it to SafeInvoker together with a gate made of the SDK level and
 * SafeInvoker.isImsAccessAllowed(). Queries also pass a fallback value. The manager field is the
 * only state and is filled on the first successful lookup, so callers need no particular call
 * order.
 */
package com.tm.core2

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.telephony.SubscriptionManager
import android.telephony.ims.ImsManager
import android.telephony.ims.ImsMmTelManager
import android.telephony.ims.RegistrationManager.RegistrationCallback
import at.galvevio.android.meina1.ui.core.MeinA1Application
import android.app.Application
import com.tm.ims.DirectExecutor
import com.tm.log.SdkCore
import com.tm.netapi.ImsRegistry
import com.tm.util.SafeInvoker

internal class ImsMmTelController(
    private val context: Application,
    private val subscriptionId: Int,
) : ImsRegistry {
    /**
     * Cached manager; stays null until a lookup for a valid subscription on API 30 or later
     * succeeds, and is never cleared afterwards.
     */
    private var mmTelManager: ImsMmTelManager? = null
    /**
     * getMmTelManager() runs as an argument before SafeInvoker sees the gate, so the lookup is
     * attempted even when IMS access is not allowed.
     */
    override fun isServiceReady(): Boolean =
        SafeInvoker.getSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed(),
            false
        ) { isVtSettingEnabled }

    override fun isImsRegistered(): Boolean =
        SafeInvoker.getSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed(),
            false
        ) { isTtyOverVolteEnabled }

    override fun isVolteEnabled(): Boolean =
        SafeInvoker.getSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed(),
            false
        ) { isAdvancedCallingSettingEnabled }

    /**
     * This query alone is gated on API 31 (S); every other method here gates on API 30 (R).
     */
    override fun isVowifiEnabled(): Boolean =
        SafeInvoker.getSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.S) && SafeInvoker.isImsAccessAllowed(),
            false
        ) { isCrossSimCallingEnabled }

    override fun isVtEnabled(): Boolean =
        SafeInvoker.getSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed(),
            false
        ) { isVoWiFiSettingEnabled }

    /**
     * Passes -1 as the fallback where the boolean queries pass false.
     */
    override fun getRegistrationTech(): Int =
        SafeInvoker.getSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed(),
            -1
        ) { voWiFiModeSetting }

    override fun isImsAvailable(): Boolean =
        SafeInvoker.getSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed(),
            false
        ) { isVoWiFiRoamingSettingEnabled }

    /**
     * Registration depends on the same gate and cached manager as the queries; unregister with the
     * same callback object to remove it.
     */
    override fun registerRegistrationCallback(
        executor: DirectExecutor,
        c: RegistrationCallback
    ) {
        SafeInvoker.runSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed()
        ) {
            registerImsRegistrationCallback(
                executor,
                c
            )
        }
    }

    override fun unregisterRegistrationCallback(c: RegistrationCallback) {
        SafeInvoker.runSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed()
        ) {
            unregisterImsRegistrationCallback(c)
        }
    }

    override fun registerCapabilityCallback(
        executor: DirectExecutor,
        c: ImsMmTelManager.CapabilityCallback
    ) {
        SafeInvoker.runSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed()
        ) {
            registerMmTelCapabilityCallback(executor, c)
        }
    }

    override fun unregisterCapabilityCallback(c: ImsMmTelManager.CapabilityCallback) {
        SafeInvoker.runSafe(
            getMmTelManager(),
            SafeInvoker.isSdkAtLeast(Build.VERSION_CODES.R) && SafeInvoker.isImsAccessAllowed()
        ) {
            unregisterMmTelCapabilityCallback(c)
        }
    }

    /**
     * Returns the cached manager or tries to create it on each call. Below API 30 or with an
     * invalid subscription id nothing is stored, so a later call retries. A failed lookup is
     * logged and leaves null, so it is also retried.
     */
    private fun getMmTelManager(): ImsMmTelManager? {
        if (mmTelManager == null && SDK_INT >= Build.VERSION_CODES.R) {
            if (SubscriptionManager.isValidSubscriptionId(subscriptionId)) {
                var mgr: ImsMmTelManager? = null
                try {
                    mgr =
                        (context.getSystemService(Context.TELEPHONY_IMS_SERVICE) as ImsManager)
                            .getImsMmTelManager(subscriptionId)
                } catch (e: Exception) {
                    SdkCore.logException(e)
                }
                mmTelManager = mgr
            }
        }
        return mmTelManager
    }
}
