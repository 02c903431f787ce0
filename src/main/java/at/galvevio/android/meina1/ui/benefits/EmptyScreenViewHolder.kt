/*
 * Wraps a ConstraintHolderBinding so the adapter can reach its views.
 */
package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintHolderBinding

class EmptyScreenViewHolder(val binding: ConstraintHolderBinding) : RecyclerView.ViewHolder(binding.root)
