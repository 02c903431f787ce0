/*
 * Holds only file-private version and identifier constants for the CTR service.
 */
@file:JvmName("ContractServiceKt")

package at.galvevio.android.meina1.mwc.service

private const val DEFAULT_SERVICE_VERSION: String = "4.0"
private const val SERVICE_ID: String = "CTR"
