/*
 * Holds file-private service id and default version constants under a fixed JVM class name.
 */
@file:JvmName("MessageCenterServiceKt")

package at.galvevio.android.meina1.mwc.service

private const val DEFAULT_SERVICE_VERSION = "1.0"
private const val SERVICE_ID = "MSGC"
