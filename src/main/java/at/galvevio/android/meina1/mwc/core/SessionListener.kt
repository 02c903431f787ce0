package at.galvevio.android.meina1.mwc.core

/**
 * Told when the middleware session comes back or runs out.
 */
interface SessionListener {
    fun onSessionRestored()

    fun onSessionExpired()
}
