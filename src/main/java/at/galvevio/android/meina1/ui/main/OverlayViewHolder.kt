/*
 * Holds one overlay item binding and uses its root as the item view.
 */
package at.galvevio.android.meina1.ui.main

import androidx.recyclerview.widget.RecyclerView
import databinding.ViewpagerOverlayItemBinding

class OverlayViewHolder(val binding: ViewpagerOverlayItemBinding) : RecyclerView.ViewHolder(binding.root)
