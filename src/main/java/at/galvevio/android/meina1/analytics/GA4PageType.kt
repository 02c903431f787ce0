package at.galvevio.android.meina1.analytics

/**
 * value holds the lowercase text form sent to GA4.
 */
enum class GA4PageType(val value: String) {
    SERVICE_PAGE("service page"),
    PRODUCT_LIST_PAGE("product list page"),
    PRODUCT_DETAIL_PAGE("product detail page"),
    CHECKOUT_PAGE("checkout page"),
    HOMEPAGE("homepage"),
}
