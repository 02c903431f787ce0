/*
 * Marks whether a video-on-demand entry was rented or purchased.
 */
package at.galvevio.android.meina1.mwc.service.onetv

enum class VoDVideoType{
    RENTAL, PURCHASE
}
