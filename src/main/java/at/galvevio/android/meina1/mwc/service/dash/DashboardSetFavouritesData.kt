/*
 * Holds the favourite identifiers to set, with an optional type that defaults to null.
 */
package at.galvevio.android.meina1.mwc.service.dash

import at.galvevio.android.meina1.mwc.core.ServiceData

data class DashboardSetFavouritesData(
    val type: DashboardFavouriteType? = null,
    val favourites: List<String>
) : ServiceData()
