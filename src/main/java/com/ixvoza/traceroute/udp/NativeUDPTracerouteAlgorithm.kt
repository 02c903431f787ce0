/*
 * Runs a traceroute through a native library, reached by JNI. awaitCancellation makes one attempt
 * to load the library, reports a load failure through the stored error callback and then sets
 * cancelled. beginExecution stores the callbacks and starts nativeTraceroute on an IO coroutine in
 * this instance's own scope.
 */
package com.ixvoza.traceroute.udp

import android.os.Parcelable
import com.ixvoza.traceroute.ErrorCallback
import com.ixvoza.traceroute.ErrorCallbackHolder
import com.ixvoza.traceroute.StepsCallback
import com.ixvoza.traceroute.TracerouteAlgorithm
import com.ixvoza.traceroute.TracerouteErrorType
import com.ixvoza.traceroute.TracerouteParameters
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class NativeUDPTracerouteAlgorithm : TracerouteAlgorithm {
    /**
     * An external function: its body must come from the loaded native library, so calling it
     * before a successful System.loadLibrary throws UnsatisfiedLinkError.
     */
    private external fun nativeTraceroute(
        destination: String,
        totalTimeoutSec: Int,
        hopTimeoutSec: Int,
        maxTtl: Int, disableDnsLookup: Boolean,
        ipV6: Boolean
    )
    /**
     * returnDelegate is handed to the native side, which decides when it is invoked.
     */
    private external fun nativeCancelTraceroute(returnDelegate: () -> Unit)

    /**
     * Only beginExecution assigns this, so awaitCancellation checks isInitialized before reporting
     * through it.
     */
    private lateinit var errorCallback: ErrorCallbackHolder
    private var stateCallback: ((Parcelable?) -> Unit)? = null
    /**
     * Set once the library load attempt ends, whether it succeeded or failed.
     */
    private val cancelled = AtomicBoolean(false)
    private val libraryLoadAttempted = AtomicBoolean(false)
    private val contextScope = CoroutineScope(Dispatchers.IO)

    override suspend fun awaitCancellation(
        scope: CoroutineScope,
        onCancellationFinished: () -> Unit
    ) {
        if (cancelled.get().not()) {

            // Only the first caller tries to load the native library
            if (libraryLoadAttempted.getAndSet(true) == false) {

                try {
                    System.loadLibrary("nptraceroute")
                } catch (ex: Throwable) {
                    // If beginExecution has not run yet, the load failure is not reported.
                    if (this::errorCallback.isInitialized) {

                        scope.launch(Dispatchers.Main) {
                            (errorCallback as ErrorCallback).onError(
                                TracerouteErrorType.LIBRARY_LOADING_ERROR,
                                ex.toString()
                            )
                        }

                    }
                }
                // Set even when loading threw, so callers polling in the else branch always stop.
                cancelled.set(true)

            } else {
                // Later callers do not load the library; they suspend, polling every 100 ms, until
                // the first caller's load attempt sets cancelled to true.
                while (cancelled.get().not()) {
                    delay(100)
                }


            }

        }

        // Runs on every path, including when cancelled was already true on entry.
        scope.launch(Dispatchers.Main) {
            onCancellationFinished()
        }
    }

    override fun cancelExecution(returnDelegate: () -> Unit) {
        nativeCancelTraceroute(returnDelegate)
    }

    override fun beginExecution(
        parameters: TracerouteParameters,
        stateCallback: (Parcelable?) -> Unit,
        errorCallback: ErrorCallback,
        stepsCallback: StepsCallback
    ) {
        this.stateCallback = stateCallback
        this.errorCallback = errorCallback

        contextScope.launch(Dispatchers.IO) {
            // Named arguments match each parameter correctly, even though the two timeouts appear
            // in a different order than in the declaration.
            nativeTraceroute(
                destination = parameters.endpoint,
                hopTimeoutSec = parameters.hopTimeout,
                totalTimeoutSec = parameters.totalTimeout,
                maxTtl = parameters.maxHops,
                disableDnsLookup = parameters.disableDnsLookup,
                ipV6 = parameters.preferIpV6,
            )
        }
    }
}
