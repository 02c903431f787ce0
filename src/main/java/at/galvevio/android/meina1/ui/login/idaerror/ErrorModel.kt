/*
 * Describes one error screen: an optional title, a required message and a flag for button order.
 */
package at.galvevio.android.meina1.ui.login.idaerror

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ErrorModel(val title: String? = null, val message: String, val isRegisterButtonPrimary: Boolean = false) : ServiceData()
