/*
 * Declares file-private service id and default version constants for the security service.
 */
@file:JvmName("SecurityServiceKt")

package at.galvevio.android.meina1.mwc.service

private const val DEFAULT_SERVICE_VERSION = "1.0"
private const val SERVICE_ID = "SEC"
