/*
 * Outcome values for whether a link is possible; LinkPossibleData uses UNKNOWN as its default.
 */
package at.galvevio.android.meina1.mwc.service.link

enum class LinkPossible {
    YES,
    NO,
    IDENTIFY,
    SEARCH,
    UNKNOWN
}
