package entity

/**
 * A row of `base_templates`: the HTML the story viewer is built on. The repository stores it with
 * id 1.
 */
data class BaseTemplateEntity(@JvmField val id: Long, @JvmField val html: String)
