/*
 * Data class holding one optional cancellation date, which is null by default.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class MyOptionDeleteModel(
    var cancellationDate: String? = null
) : ServiceModel()
