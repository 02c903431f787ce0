/*
 * Product kinds; ProductData falls back to MOBILE when no type is set.
 */
package at.galvevio.android.meina1.mwc.service.link

enum class ProductType {
    MOBILE, FIXED
}
