package entity

/**
 * A row of `fonts`: the font a widget uses for one configuration property.
 */
data class FontConfig(
    @JvmField val widgetId: Long,
    @JvmField val configProperty: String,
    @JvmField val type: String,
    @JvmField val family: String,
    @JvmField val fontId: String?
)
