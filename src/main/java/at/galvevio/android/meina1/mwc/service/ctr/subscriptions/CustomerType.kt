/*
 * Enumerated customer categories, with an explicit NONE constant alongside the others.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

enum class CustomerType {
    A1TA, TA_ONLY, A1_ONLY, BVK_ONLY, NONE, RESIDENTIAL, SMALL_BUSINESS, LARGE_BUSINESS, A1_PREPAID
}
