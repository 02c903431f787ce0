/*
 * Holds a row's binding and renderer; click listeners reach AvailableTariffFragment through the
 * nullable fragment and do nothing when it is null.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTariffBinding
import at.galvevio.android.meina1.util.SnippetRenderer

class TariffViewHolder(@VisibleForTesting val binding: ItemTariffBinding, @VisibleForTesting val fragment: AvailableTariffFragment?,
                       val snippetUtility: SnippetRenderer) : RecyclerView.ViewHolder(binding.root)
