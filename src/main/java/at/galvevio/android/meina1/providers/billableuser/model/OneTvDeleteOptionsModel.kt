/*
 * Carries an already formatted end date string for deleting a OneTV option, as a ServiceModel.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class OneTvDeleteOptionsModel(val endDateFormatted : String) : ServiceModel()
