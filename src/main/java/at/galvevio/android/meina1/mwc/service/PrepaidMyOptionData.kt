package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

/**
 * A purchased option.
 */
data class PrepaidMyOptionData(
        /**
         * The service order's entry ID.
         */
        val orderId: Int,

        /**
         * The option' ID.
         */
        val optionId: String,

        /**
         * The option's name.
         */
        val name: String,

        /**
         * The long description.
         */
        val description: String?,

        /**
         * A link that provides more information on this option.
         */
        val descriptionUrl: String?,

        /**
         * When this option will be started.
         */
        @JsonFormat(
                shape = JsonFormat.Shape.STRING,
                pattern = "yyyy-MM-dd"
        ) val serviceStart: Date?,

        /**
         * When this option will be started, formatted as string.
         */
        @JsonFormat(
                shape = JsonFormat.Shape.STRING,
                pattern = "dd. MMM yyyy"
        ) val serviceStartFormatted: String?,

        /**
         * When the service of this option will be ended.
         */
        @JsonFormat(
                shape = JsonFormat.Shape.STRING,
                pattern = "yyyy-MM-dd"
        ) val serviceEnd: Date?,

        /**
         * When the service of this option will be ended, formatted as string.
         */
        @JsonFormat(
                shape = JsonFormat.Shape.STRING,
                pattern = "dd. MMM yyyy"
        ) val serviceEndFormatted: String?,

        /**
         * An option's recurring charge information.
         */
        val recurringCharge: RecurringChargeData?,

        /**
         * Facts about the option.
         */
        val facts: OptionFactsData?,

        /**
         * If this is cancelable or not.
         */
        val isCancelable: Boolean
) : ServiceData()
