package at.galvevio.android.meina1.util

import com.calbedex.android_sdk.shared.CyteZoLinkTriggerCompletion

interface LinkOpenCompletion {
    fun onHandled(completion: CyteZoLinkTriggerCompletion)
    fun onFailed()
}
