package at.galvevio.android.meina1.ui.product

/** The name fc callers use. */
typealias AnalyticsStringParam = analytics2.AnalyticsStringParameter
