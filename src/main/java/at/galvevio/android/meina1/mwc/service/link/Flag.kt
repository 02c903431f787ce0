/*
 * Lists the flag values that ProductDetails can carry for a linked product.
 */
package at.galvevio.android.meina1.mwc.service.link

enum class Flag {
    TV, NETCUBE
}
