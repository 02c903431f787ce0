/*
 * Holds a tariff row's binding and the fragment owning the list. Click listeners such as
 * SimplyOfferClickListener reach that fragment through it, and it may be null.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearIconButtonBinding
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class TariffItemViewHolder(
    val binding: LinearIconButtonBinding,
    val fragment: AvailableTariffFragment?
): RecyclerView.ViewHolder(binding.root), KoinComponent {
    val koinLazy: Lazy<MeinA1RemoteConfig> = inject()
}
