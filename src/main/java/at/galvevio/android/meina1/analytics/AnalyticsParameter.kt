package at.galvevio.android.meina1.analytics

/** The name fc callers use. */
typealias AnalyticsParameter = analytics2.AnalyticsStringParameter
