/*
 * Once the SDK reports active, calls startPersonalized with the stored callback and id. Errors are
 * passed straight to the callback, and inactive transitions are ignored through the no-op base
 * class.
 */
package com.ixvoza.netperform

import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import com.ixvoza.netperform.NetPerformStateListener

internal class PersonalizedStateListener(
    private val callback: NetPerformStateListener,
    private val personalizationId: String?
) : SimpleNetPerformStateListener() {
    override fun onActive() {
        NetPerformContext.startPersonalized(callback, personalizationId)
    }

    override fun onError(error: NetPerformStateListener.Error) {
        callback.onError(error)
    }
}
