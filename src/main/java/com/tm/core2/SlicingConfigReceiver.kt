/*
 * Hands the platform's asynchronous slicing-config result to
 * TelephonyManagerWrapper.SlicingConfigCallback, together with the result holder and latch it was
 * created with. Only onResult is overridden here.
 */
package com.tm.core2

import android.annotation.TargetApi
import android.os.OutcomeReceiver
import android.telephony.data.NetworkSlicingConfig
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

@TargetApi(31)
private class SlicingConfigReceiver(
    private val result: Ref.ObjectRef<Any?>,
    private val latch: CountDownLatch
) : OutcomeReceiver<NetworkSlicingConfig, Exception> {
    override fun onResult(config: NetworkSlicingConfig) {
        TelephonyManagerWrapper.SlicingConfigCallback.onConfigReceived(result, latch, config)
    }
}
