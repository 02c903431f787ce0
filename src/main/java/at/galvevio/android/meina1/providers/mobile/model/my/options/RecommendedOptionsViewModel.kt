/*
 * Data class wrapping recommended options as card items; the list has no default value.
 */
package at.galvevio.android.meina1.providers.mobile.model.my.options

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import app.cards.model.CardItem

data class RecommendedOptionsViewModel(
    var options: List<CardItem>
) : ServiceModel()
