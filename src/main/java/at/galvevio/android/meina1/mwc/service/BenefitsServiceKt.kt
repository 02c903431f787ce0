/*
 * Holds the BENEFITS service id and version as file-private constants.
 */
@file:JvmName("BenefitsServiceKt")

package at.galvevio.android.meina1.mwc.service

private const val SERVICE_ID = "BENEFITS"
private const val DEFAULT_SERVICE_VERSION = "1.0"
