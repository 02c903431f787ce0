/*
 * Defines three constants that classify a device as GMS, HMS or undefined.
 */
package at.galvevio.android.meina1.util

enum class AndroidType {
    GMS_DEVICE,
    HMS_DEVICE,
    UNDEFINED
}
