package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * One active option as the cancel screen shows it; the cancellation date is already formatted.
 */
data class MyOptionDetailModel(
    val optionId: String,
    val name: String,
    val isCancelable: Boolean,
    val nonCancelableDisplayMessage: String?,
    val cancellationDate: String?
) : ServiceModel()
