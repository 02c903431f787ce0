package at.galvevio.android.meina1.mwc.service

private const val SERVICE_ID = "UNIINV"

/**
 * This service defaults to version 2.0, unlike the 1.0 services.
 */
private const val DEFAULT_SERVICE_VERSION = "2.0"
