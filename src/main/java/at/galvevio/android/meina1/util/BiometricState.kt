package at.galvevio.android.meina1.util

/**
 * Enumeration of biometric authentication availability states.
 *
 */
enum class BiometricState {
    /**
     * Biometric authentication is available and ready to use.
     */
    AVAILABLE,

    /**
     * Biometric authentication is not available on this device.
     */
    UNAVAILABLE,

    /**
     * Biometric authentication is available but no biometrics are enrolled.
     */
    NONE_ENROLLED
}
