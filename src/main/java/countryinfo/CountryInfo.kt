package countryinfo

/**
 * The country a roaming info belongs to; the name is absent when the response carries no country.
 */
data class CountryInfo(val name: String?)
