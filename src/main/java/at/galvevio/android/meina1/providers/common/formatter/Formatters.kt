package at.galvevio.android.meina1.providers.common.formatter

/** The price and duration formatters under the names this package's callers import. */
typealias PriceFormatter = app.format.PriceFormatter
typealias DurationFormatter = app.format.DurationFormatter
