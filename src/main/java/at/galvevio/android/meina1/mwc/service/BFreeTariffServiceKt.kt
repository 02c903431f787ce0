/*
 * Holds the BFREETRF service id and version as file-private constants.
 */
@file:JvmName("BFreeTariffServiceKt")

package at.galvevio.android.meina1.mwc.service

private const val SERVICE_ID = "BFREETRF"
private const val DEFAULT_SERVICE_VERSION = "2.0"
