/*
 * Carries a mobilpoints section's binding plus two fragment references: a nullable one for
 * tracking and one for opening detail screens.
 */
package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemBinding

class MobilpointsViewHolder(
    val binding: ListItemBinding,
    val callbacks: BenefitsFragment?,
    val selectionCallbacks: BenefitsFragment
) : RecyclerView.ViewHolder(binding.root)
