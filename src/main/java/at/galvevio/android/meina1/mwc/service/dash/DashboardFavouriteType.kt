/*
 * Names three ways a dashboard favourite change can be applied.
 */
package at.galvevio.android.meina1.mwc.service.dash

enum class DashboardFavouriteType {
    REPLACE,

    APPEND,

    REMOVE
}
