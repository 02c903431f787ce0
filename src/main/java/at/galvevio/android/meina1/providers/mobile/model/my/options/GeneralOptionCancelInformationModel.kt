/*
 * Immutable cancel details for one option; only name is required, and the date may be null.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class GeneralOptionCancelInformationModel(
    val name: String,
    val cancellationDate: String? = null,
    val isNetflix: Boolean = false
): ServiceModel()
