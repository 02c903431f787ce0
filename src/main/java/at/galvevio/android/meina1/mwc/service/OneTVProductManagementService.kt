package at.galvevio.android.meina1.mwc.service

/**
 * File-private, so these names do not clash with other service files.
 */
private const val SERVICE_ID = "ONETV"
private const val DEFAULT_SERVICE_VERSION = "1.0"
