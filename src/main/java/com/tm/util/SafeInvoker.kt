package com.tm.util

import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore

object SafeInvoker {
    // Runs [safeSource] only when [condition] holds and [value] is set; failures are logged and yield [defaultValue].
    fun <T, R> safeInvokeIf(
        value: T?,
        condition: Boolean,
        defaultValue: R,
        safeSource: (T) -> R
    ): R {
        // A null [value] short-circuits here, so [safeSource] never receives null.
        return if (condition && value != null) {
            try {
                safeSource(value)
            } catch (th: Throwable) {
                SdkCore.logThrowable(th)
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    /**
     * The check is inclusive, so a device exactly at [sdkLevel] runs [safeSource].
     */
    fun <T, R> safeInvokeIfSdkAtLeast(
        value: T?,
        sdkLevel: Int,
        default: R,
        safeSource: (T) -> R
    ): R {
        return safeInvokeIf(
            value,
            isSdkAtLeast(sdkLevel),
            default,
            safeSource
        )
    }

    fun <T> safeRunIfSdkAtLeast(
        safeSource: (T) -> Any?,
        sdkLevel: Int,
        value: T?
    ) {
        safeRunIf(
            value,
            isSdkAtLeast(sdkLevel),
            safeSource
        )
    }

    /**
     * Like safeInvokeIf, but the result is discarded and nothing runs when [value] is null.
     */
    fun <T> safeRunIf(
        value: T?,
        condition: Boolean,
        safeSource: (T) -> Any?
    ) {
        if (condition && value != null) {
            try {
                safeSource(value)
            } catch (th: Throwable) {
                SdkCore.logThrowable(th)
            }
        }
    }

    /**
     * Like safeInvokeIf, with [safeSource] run on [value] as its receiver.
     */
    fun <T, R> getSafe(value: T?, condition: Boolean, defaultValue: R, safeSource: T.() -> R): R =
        safeInvokeIf(value, condition, defaultValue) { it.safeSource() }

    /**
     * Like safeRunIf, with [safeSource] run on [value] as its receiver.
     */
    fun <T> runSafe(value: T?, condition: Boolean, safeSource: T.() -> Unit) {
        safeRunIf(value, condition) { it.safeSource() }
    }

    /**
     * IMS settings are readable with the privileged phone-state grant.
     */
    fun isImsAccessAllowed(): Boolean = SdkCore.getConnectionState()?.hasDeviceIdAccess() == true

    fun isFeatureEnabled(): Boolean {
        return ServiceLocator.Accessors.getInstance().cellProvider.hasCarrierPrivileges()
    }

    fun isSdkAtLeast(level: Int): Boolean {
        return ServiceLocator.Accessors.getSdkVersion() >= level
    }
}

/**
 * Runs [safeSource] on the receiver from API [sdkLevel] on; below it, or on failure, [default].
 */
fun <T : Any, R> T?.safeInvokeIfSdkAtLeast(sdkLevel: Int, default: R, safeSource: (T) -> R): R =
    SafeInvoker.safeInvokeIfSdkAtLeast(this, sdkLevel, default, safeSource)

fun <T> safeRunIfSdkAtLeast(safeSource: (T) -> Any?, sdkLevel: Int, value: T?) =
    SafeInvoker.safeRunIfSdkAtLeast(safeSource, sdkLevel, value)
