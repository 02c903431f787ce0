/*
 * Holds an option id and its subscribers, either of which may be null.
 */
package app.model

data class OptionSubscribersModel(
    val optionId: String?,
    val subscribers: List<*>?
)
