package at.galvevio.android.meina1.providers.mobile.model.my.mobilpoints

/**
 * Indicates whether the next usage date is in the future, in the past or missing.
 */
enum class NextUsageDateState {
    DATE_IN_FUTURE,
    DATE_IN_PAST,
    /**
     * Default for MobilPointsModel.nextUsageDateState until another state is assigned.
     */
    DATE_MISSING
}
