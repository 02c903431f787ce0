package at.galvevio.android.meina1.analytics

/** The name other callers use. */
typealias AnalyticsParameter = analytics2.AnalyticsStringParameter
