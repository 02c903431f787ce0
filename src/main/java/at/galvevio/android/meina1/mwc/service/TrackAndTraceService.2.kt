package at.galvevio.android.meina1.mwc.service

/**
 * File-private, so each service file can declare its own SERVICE_ID.
 */
private const val SERVICE_ID = "TNT"

private const val DEFAULT_SERVICE_VERSION = "1.0"
