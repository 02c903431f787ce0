/*
 * Image reference given by path; its type is REMOTE unless one is passed.
 */
package app.cards.model

import at.galvevio.android.meina1.providers.common.model.cards.CardImageResourceType

data class CardImageResource(val path: String, val type: CardImageResourceType = CardImageResourceType.REMOTE)
