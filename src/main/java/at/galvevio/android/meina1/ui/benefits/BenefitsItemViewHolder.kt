/*
 * Holds a recycler list binding together with the fragment that handles its callbacks; it binds
 * nothing itself.
 */
package at.galvevio.android.meina1.ui.benefits

import app.ui.binding.RecyclerListBinding
import androidx.recyclerview.widget.RecyclerView

class BenefitsItemViewHolder(val binding: RecyclerListBinding, val benefitsCallbacks: MyBenefitsFragment) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
