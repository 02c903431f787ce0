/*
 * Holds an action's title, type, target and URL, every one of them nullable.
 */
package app.cards.model

import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.mwc.service.cards.CardActionType

data class CardAction(val title: String?, val type: CardActionType?, val target: ActionTarget?, val url: String?)
