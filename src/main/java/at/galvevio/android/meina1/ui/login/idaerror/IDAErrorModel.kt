/*
 * Pairs a fallback ErrorModel with further ErrorModels keyed by string.
 */
package at.galvevio.android.meina1.ui.login.idaerror

import at.galvevio.android.meina1.mwc.core.ServiceData

data class IDAErrorModel(
    val fallback: ErrorModel,
    val mapping: Map<String, ErrorModel>
) : ServiceData()
