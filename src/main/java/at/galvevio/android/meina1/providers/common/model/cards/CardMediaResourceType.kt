/*
 * Tells card media apart as either an image or a video.
 */
package at.galvevio.android.meina1.providers.common.model.cards

enum class CardMediaResourceType {
    IMAGE, VIDEO
}
