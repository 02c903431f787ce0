/*
 * Says whether a card image comes from a remote or local source.
 */
package at.galvevio.android.meina1.providers.common.model.cards

enum class  CardImageResourceType {
    REMOTE,
    LOCAL
}
