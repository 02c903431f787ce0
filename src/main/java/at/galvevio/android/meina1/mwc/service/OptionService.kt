package at.galvevio.android.meina1.mwc.service

/**
 * Version "3.0", higher than the other service files.
 */
private const val SERVICE_ID = "OPT"
private const val DEFAULT_SERVICE_VERSION = "3.0"
