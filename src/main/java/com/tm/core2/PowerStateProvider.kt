/*
 * Serves PowerManager queries through the CallStateProvider interface plus a few extra helpers,
 * resolving the manager lazily from the Application. The interface methods report power states:
 * isCallActive returns power-save mode, isRoaming returns light device-idle mode and isInCall
 * returns full device-idle mode. Thermal status listeners are added to and removed from that same
 * manager. Every boolean query answers false, and newWakeLock answers null, when the power service
 * cannot be obtained.
 */
package com.tm.core2

import android.content.Context
import android.os.Build
import android.os.PowerManager
import at.galvevio.android.meina1.ui.core.MeinA1Application

import android.app.Application

import com.tm.battery.ThermalStatus
import com.tm.log.SdkCore
import com.tm.netapi.CallStateProvider
import com.tm.telephony.listener.ThermalStatusListener
import com.tm.util.SafeInvoker

class PowerStateProvider(private val context: Application) : CallStateProvider {

    private val powerManager = lazy {
        context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    }

    fun getPowerManager(): PowerManager? = powerManager.value

    override fun addCallListener(listener: ThermalStatusListener) {
        getPowerManager()?.addThermalStatusListener(listener)
    }

    override fun removeCallListener(listener: ThermalStatusListener) {
        getPowerManager()?.removeThermalStatusListener(listener)
    }

    override fun isCallActive(): Boolean = getPowerManager()?.isPowerSaveMode() ?: false

    override fun isRoaming(): Boolean {
        // Below Android 13 the light-idle state is read by reflection on isLightDeviceIdleMode; a
        // missing method, a null manager or any other failure is logged and answered with false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return try {
                val method = PowerManager::class.java.getMethod("isLightDeviceIdleMode")
                method.invoke(getPowerManager()) as Boolean
            } catch (e: Exception) {
                SdkCore.logException(e)
                false
            }
        }
        return getPowerManager()?.isDeviceLightIdleMode() ?: false
    }

    override fun isInCall(): Boolean = getPowerManager()?.isDeviceIdleMode() ?: false

    fun isScreenOn(): Boolean = getPowerManager()?.isScreenOn() ?: false

    fun newWakeLock(levelAndFlags: Int, tag: String): PowerManager.WakeLock? =
        getPowerManager()?.newWakeLock(levelAndFlags, tag)

    /**
     * Read only on Android Q and above; older levels get UNKNOWN. A missing manager passes 0 to
     * fromCode.
     */
    val thermalStatus: ThermalStatus
        get() = SafeInvoker.safeInvokeIfSdkAtLeast(this, Build.VERSION_CODES.Q, ThermalStatus.UNKNOWN) { provider: PowerStateProvider ->
            ThermalStatus.fromCode(provider.getPowerManager()?.currentThermalStatus ?: 0)
        }

    fun isInteractive(): Boolean = getPowerManager()?.isInteractive() ?: false
}
