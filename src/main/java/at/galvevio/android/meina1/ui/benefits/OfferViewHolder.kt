package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import app.ui.binding.OfferItemBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OfferViewHolder(
    val binding: OfferItemBinding,
    val callback: BenefitsFragment?,
    val productSelectionCallback: BenefitsFragment
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val remoteConfig by inject<MeinA1RemoteConfig>()

    /**
     * Passes the same corner dimension to both top corners. toBuilder keeps the icon's other shape
     * settings.
     */
    init {
        val resources = binding.icon.resources
        val sizeAppearance = resources.getDimension(R.dimen.icon_round_corner)
        val shape = binding.icon.shapeAppearanceModel
        // Applies the rounded corner size to the icon's shape
        binding.icon.shapeAppearanceModel = shape.toBuilder()
            .setTopLeftCornerSize(sizeAppearance)
            .setTopRightCornerSize(sizeAppearance)
            .build()
    }
}
