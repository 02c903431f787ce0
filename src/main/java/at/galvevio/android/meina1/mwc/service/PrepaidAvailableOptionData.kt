package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData

/**
 * An available option.
 */
data class PrepaidAvailableOptionData(
        /**
         * The option' ID.
         */
        val optionId: String,

        /**
         * The option's name.
         */
        val name: String,

        /**
         * If this is a recurring option.
         */
        val recurring: Boolean,

        /**
         * The service period.
         */
        val period: Period?,

        /**
         * The long description.
         */
        val description: String?,

        /**
         * A link that provides more information on this option.
         */
        val descriptionUrl: String?,

        /**
         * An option's recurring charge information.
         */
        val recurringCharge: RecurringChargeData?,

        /**
         * Facts about the option.
         */
        val facts: OptionFactsData?

) : ServiceData()
