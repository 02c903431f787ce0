package analytics2

/**
 * Equality compares both key and value. Neither is checked for blank or format.
 */
data class GA4EventParameterStringModel(
    val key: String,
    val value: String
)
