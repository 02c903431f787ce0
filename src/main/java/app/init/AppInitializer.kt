package app.init

import com.facebook.FacebookSdk

/**
 * Starts or stops the Meta (Facebook) SDK as the user's Meta consent allows.
 */
class AppInitializer {
    /** Consent given: the SDK initialises and sends app events with the advertiser id. */
    fun initFacebook() {
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAdvertiserIDCollectionEnabled(true)
        FacebookSdk.fullyInitialize()
    }

    /** Consent withdrawn: no more automatic events, no advertiser id, no auto init on next start. */
    fun disableFacebook() {
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.setAdvertiserIDCollectionEnabled(false)
        FacebookSdk.setAutoInitEnabled(false)
    }
}
