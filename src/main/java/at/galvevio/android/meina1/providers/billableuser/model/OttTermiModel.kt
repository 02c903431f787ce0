/*
 * Carries whether a product is terminated, with an optional date and name, as a ServiceModel data
 * value.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import org.joda.time.DateTime

data class OttTermiModel (
    val terminated: Boolean,
    val terminationDate: DateTime?,
    val productName: String?,

    ) : ServiceModel()
