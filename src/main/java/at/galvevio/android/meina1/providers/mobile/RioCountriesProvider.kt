/*
 * Builds a list of countries and their network providers from RIOService and serves it as
 * single-select lists, either in full or filtered by a search text. loadModel fills the
 * ModelCacheProvider cache and records favourite country names as a side effect. getCountries and
 * searchCountries read the cached model and need it to be non-null. Both readers overwrite
 * isFavorite on the shared cached country models, so favoriteCountryNames keeps the service's
 * favourite flags apart from whatever the last call set.
 */
package at.galvevio.android.meina1.providers.mobile

import app.util.TelephonyUtils
import at.galvevio.android.meina1.mwc.service.RIOService
import at.galvevio.android.meina1.providers.common.ModelCacheProvider
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOCountriesModel
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOCountryModel
import at.galvevio.android.meina1.providers.mobile.model.rio.RIOProviderModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Provides information about all countries and its providers.
 */
class RioCountriesProvider : ModelCacheProvider(), KoinComponent {
    /**
     * Resolved lazily through Koin; only loadModel calls it.
     */
    private val service by inject<RIOService>()

    /** The last search query, kept for analytics; screens clear it when they open. */
    var searchQueryGA: String? = null

    /** Names of the countries the service marks as favourites. */
    private val favoriteCountryNames = HashSet<String?>()

    /**
     * Rebuilds the whole model on each load; the favourite set is cleared first so names from an
     * earlier load do not survive.
     */
    override suspend fun loadModel(): RIOCountriesModel =
        service.getCountries()
            .countries
            .let { countries ->
                favoriteCountryNames.clear()
                RIOCountriesModel().apply {
                    countries.forEach { country ->
                        addCountry(
                            RIOCountryModel().apply {
                                name = country.name
                                isEu = country.isEu
                                isFavorite = country.isFavorite
                                if (isFavorite) favoriteCountryNames.add(name)
                                // The first mccs entry gives the country's mcc, so every country
                                // needs at least one entry; providers are then gathered from all
                                // entries.
                                mcc = country.mccs[0].mcc
                                country.mccs.forEach { mccs ->
                                    mccs.providers?.forEach { netProvider ->
                                        val providerModel = RIOProviderModel().apply {
                                            name = netProvider.name
                                            // Only the first mncs entry of a provider is kept as
                                            // its mnc.
                                            mnc = netProvider.mncs[0].mnc
                                            partnerType = netProvider.partnerType
                                        }
                                        addProvider(
                                            SingleSelectItemModel(
                                                providerModel,
                                                StringBuilder(providerModel.name)
                                                    .also { nameText ->
                                                        if (providerModel.partnerType != null) {
                                                            // With a partner type, the display text becomes the
                                                            // name plus the type in brackets; e.g. a provider
                                                            // named Net whose partner type displays as Roaming
                                                            // is listed as Net (Roaming). Without a partner type
                                                            // it is the bare name.
                                                            nameText.append(" (")
                                                            nameText.append(providerModel.partnerType.displayName)
                                                            nameText.append(")")
                                                        }
                                                    }.toString(),
                                                false
                                            )
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }

    /**
     * Returns all countries.
     * @param showFavoritesOnTop If [true] favorites will be listed on top - Otherwise not.
     */
    suspend fun getCountries(showFavoritesOnTop: Boolean) =
        (getModel() as RIOCountriesModel?).let { model ->
            SingleSelectListModel<RIOCountryModel>().apply {
                // Fails with a NullPointerException when the cache returns no model.
                model!!.countries.forEach { country ->
                    country.isFavorite = showFavoritesOnTop && country.name in favoriteCountryNames
                    addItem(
                        SingleSelectItemModel(
                            country,
                            country.name,
                            false
                        )
                    )
                }
                // Items are sorted by name only when favourites are off. Otherwise the favourites
                // come first, each group in the model's order.
                items = if (!showFavoritesOnTop) ArrayList(items).apply { sortBy { it.name } }
                else ArrayList(items).apply { sortBy { !(it.id as RIOCountryModel).isFavorite } }
            }
        }

    /**
     * Returns the countries whose name contains [country], sorted and without favorites on top.
     * @param country Text to search for in the country names.
     */
    suspend fun searchCountries(country: String): SingleSelectListModel<RIOCountryModel> {
        // Fixed at false, so every match loses its favourite flag and the result is sorted by
        // name; the flag comes back only with a later getCountries call.
        val showFavoritesOnTop = false
        return (getModel() as RIOCountriesModel?).let { model ->
            SingleSelectListModel<RIOCountryModel>().apply {
                model!!.countries.forEach { countryModelItem ->
                    if (TelephonyUtils.containsIgnoreCase(countryModelItem.name, country)) {
                        if (!showFavoritesOnTop) countryModelItem.isFavorite = false
                        addItem(SingleSelectItemModel(countryModelItem, countryModelItem.name, false))
                    }
                }
                // sortBy is stable, so countries with equal names keep the model's order.
                if (!showFavoritesOnTop) items = ArrayList(items).apply { sortBy { it.name } }
            }
        }
    }
}
