/*
 * Holds file-private defaults for the partial payment service's ID and version.
 */
@file:JvmName("PartialPaymentServiceKt")

package at.galvevio.android.meina1.mwc.service

private const val SERVICE_ID = "PPY"

private const val DEFAULT_SERVICE_VERSION = "1.0"
