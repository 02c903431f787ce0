/*
 * Binds the compact offer banner card and attaches DashboardSmileClickListener, which reads this
 * holder's lazy Koin controller and its nullable listener. Width and line adjustments run later
 * through posted runnables, once the views are laid out.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.OfferBannerItemBinding
import at.galvevio.android.meina1.app.controller.CardActionController
import at.galvevio.android.meina1.ui.benefits.MyBenefitsFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.dashboard.DashboardOfferModel

class DashboardSmileViewHolder(
    @JvmField val binding: OfferBannerItemBinding,
    val listener: MyBenefitsFragment?
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    val controller: Lazy<CardActionController> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CardActionController>() }

    /**
     * The compact offer banner: title, text and the first item's link on click.
     */
    fun bind(model: DashboardOfferModel, animateItems: Boolean, parent: RecyclerView) {
        binding.title.maxLines = 2
        binding.title.text = model.title
        binding.description.text = model.text
        binding.root.setOnClickListener(DashboardSmileClickListener(this, model))
        if (animateItems) {
            parent.post(SmileMaxWidthRunnable(parent, this))
        }
        binding.description.post(SmileSingleLineRunnable(this))
    }
}
