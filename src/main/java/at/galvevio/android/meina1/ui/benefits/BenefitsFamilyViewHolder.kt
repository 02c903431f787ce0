/*
 * Binds the fixed family benefits row: it sets the title and icon once at creation, then shows the
 * row as clickable only when remote config supplies a family URL, and otherwise hides it.
 */
package at.galvevio.android.meina1.ui.benefits

import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.RemoteConfigUtil
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show2
import app.ui.binding.ListItemBinding
import click.setClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import androidx.core.content.ContextCompat

/**
 * ViewHolder for the family benefits item in the benefits RecyclerView.
 */
class BenefitsFamilyViewHolder(
    val binding: ListItemBinding,
    val textCallbacks: MyBenefitsFragment?,
    val navigationCallbacks: MyBenefitsFragment?
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    companion object {
        val viewType = 0
    }

    /**
     * Resolved from Koin on first use, which happens inside init below.
     */
    private val configUtil by lazy { get<RemoteConfigUtil>() }

    init {
        binding.root.context.getString(R.string.title_my_benefits_family).also {
            binding.titleView.text = it
        }

        ContextCompat.getDrawable(binding.root.context, R.drawable.ic_benefit_family)
            .also { binding.icon.setImageDrawable(it) }

        // With a non-empty URL the row is shown and a click opens it through
        // FamilyWebviewClickListener; a null or empty value hides the container.
        val url = configUtil.getString("benefits_family_url")
        if (url.isNotNullOrEmpty()) {
            binding.container.show2()
            binding.container.setClickListener(FamilyWebviewClickListener(this, url))
        } else {
            binding.container.gone()
        }
    }
}
