/*
 * Immutable pair of a token string and an optional Long delay.
 */
package app.velronor

data class RywData(
    val rywToken: String, val rywDelay: Long?
)
