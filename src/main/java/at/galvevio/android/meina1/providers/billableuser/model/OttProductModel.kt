/*
 * Holds one billable user's OTT product data as a ServiceModel value; every field except
 * billableUser may be null.
 */
package at.galvevio.android.meina1.providers.billableuser.model

import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.ott.OttProductFacts
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import org.joda.time.DateTime

/**
 * Being a data class, equals and copy cover only these seven constructor fields; needsActivation
 * is nullable, so null is a third state apart from false.
 */
data class OttProductModel (
    val billableUser: String,
    val partyEmailAddress: String?,
    val recurringCharge: RecurringChargeData?,
    val commitmentEnd: DateTime?,
    val needsActivation: Boolean?,
    val emailAddress: String?,
    val facts: List<OttProductFacts>?,
) : ServiceModel()
