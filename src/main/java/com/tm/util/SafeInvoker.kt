package com.tm.util

import com.tm.core2.ServiceLocator
import com.tm.log.SdkCore

object SafeInvoker {
    // Runs [safeSource] only when [condition] holds and [value] is set; failures are logged and yield [defaultValue].
    fun safeInvokeIf(
        value: Any?,
        condition: Boolean,
        defaultValue: Any?,
        safeSource: (Any) -> Any?
    ): Any? {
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
    fun safeInvokeIfSdkAtLeast(
        value: Any?,
        sdkLevel: Int,
        default: Any?,
        safeSource: (Any) -> Any?
    ): Any? {
        return safeInvokeIf(
            value,
            isSdkAtLeast(sdkLevel),
            default,
            safeSource
        )
    }

    fun safeRunIfSdkAtLeast(
        safeSource: (Any) -> Any?,
        sdkLevel: Int,
        value: Any?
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
    fun safeRunIf(
        value: Any?,
        condition: Boolean,
        safeSource: (Any) -> Any?
    ) {
        if (condition && value != null) {
            try {
                safeSource(value)
            } catch (th: Throwable) {
                SdkCore.logThrowable(th)
            }
        }
    }

    fun isFeatureEnabled(): Boolean {
        return ServiceLocator.Accessors.getInstance().cellProvider.isDataEnabled()
    }

    fun isSdkAtLeast(level: Int): Boolean {
        return ServiceLocator.Accessors.getSdkVersion() >= level
    }
}
