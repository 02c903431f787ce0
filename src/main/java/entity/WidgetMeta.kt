package entity

/**
 * A cached widget with the rows that belong to it: its configuration, its ad configuration and
 * its fonts.
 */
data class WidgetMeta(
    val widget: WidgetEntity,
    val configuration: ConfigurationEntity?,
    val adConfig: AdConfigEntity?,
    val fonts: List<FontConfig>?
)
