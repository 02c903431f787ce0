package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Wrapper for a option group.
 */
data class PrepaidAvailableOptionGroupData(

        /**
         * The name of the group.
         */
        val name: String,

        /**
         * All available options within the group.
         */
        val options: MutableList<PrepaidAvailableOptionData>

) : ServiceData()
