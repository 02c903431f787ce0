package app.init

import android.content.Context
import com.facebook.FacebookSdk
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Starts or stops the Meta (Facebook) SDK as the user's Meta consent allows.
 */
class AppInitializer : KoinComponent {
    private val context: Context by inject()

    /** The SDK's settings may be changed only once it is initialised. */
    @Suppress("DEPRECATION")
    private fun ensureInitialized() {
        if (!FacebookSdk.isInitialized()) FacebookSdk.sdkInitialize(context.applicationContext)
    }

    /** Consent given: the SDK initialises and sends app events with the advertiser id. */
    fun initFacebook() {
        ensureInitialized()
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        FacebookSdk.fullyInitialize()
    }

    /** Consent withdrawn: no more automatic events, no advertiser id, no auto init on next start. */
    fun disableFacebook() {
        ensureInitialized()
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.setAdvertiserIDCollectionEnabled(false)
        FacebookSdk.setAutoInitEnabled(false)
    }
}
