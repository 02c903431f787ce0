package at.galvevio.android.meina1.providers.common.model.sec

import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAccessData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import org.joda.time.DateTime

/**
 * Stores only a single SecurityHub product.
 *
 * @param name of the product.
 * @param id of the product.
 * @param type of the product.
 * @param icon of the product.
 * @param bundledProducts that are included.
 * @param recurringCharge data of this product.
 * @param commitmentEnd date defines the end of the duration of this product.
 * @param startDate defines the begin of the duration of this product.
 * @param endDate defines the begin of the termination of this product.
 * @param access data of this product.
 * @param partOfBundle defines the SecurityHub product this item is included in.
 * @param dashboardLink links to the dashboard.
 * @param downloadLink links to the product.
 * @param description of the product.
 * @param facts listed inside the description.
 * @param cancelable defines if this product can be cancelled.
 */
data class SecurityHubDetailModel(
		val name: String,
		val id: String,
		val type: SecurityHubType?,
		val icon: String?,
		val bundledProducts: List<SecurityHubProductModel>?,
		val recurringCharge: RecurringChargeData?,
		val commitmentEnd: DateTime?,
		val startDate: DateTime?,
		val endDate: DateTime?,
		val access: SecurityHubAccessData,
		val partOfBundle : String?,
		val dashboardLink: String?,
		val downloadLink: String?,
		val description: String?,
		val facts: List<String>?,

		val cancelable : Boolean
) : ServiceModel()
