/*
 * ServiceModel carrying an id and an optional URL, null by default.
 */
package at.galvevio.android.meina1.providers.common.model

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

class OrderOrCasesModel(val id: String, val url: String? = null): ServiceModel()
