package at.galvevio.android.meina1.ui.tariff

import java.io.Serializable

/**
 * Result of the identity-admin login overlay: the KKW (kirkwert) it obtained, null if none.
 */
class KirkResponse(val kirkwert: String?) : Serializable
