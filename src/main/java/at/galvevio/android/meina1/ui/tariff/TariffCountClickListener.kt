package at.galvevio.android.meina1.ui.tariff

import android.view.View
import at.galvevio.android.meina1.R
import app.ui.binding.RelativeTextBinding

/**
 * Listener to handle clicks on the view, which contains the list with the included options
 */
internal class TariffCountClickListener(
    private val fragment: ChangeTariffDetailsFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.apply {
            // Each click flips between the expanded option list and the count summary.
            changeInProgress = !changeInProgress
            // The container is always cleared first, so expanding again never duplicates rows.
            binding!!.also {
                // remove all options in the view
                it.optionsContainer.removeAllViews()
                // retrieve the options without the first one
                val toggleViews = tariff
                    ?.removedOptions
                    ?.drop(1)
                // Only removedOptions after the first one are listed. A null tariff or list adds
                // no rows, but the header text still switches. Collapsing shows index as the
                // count.
                if (changeInProgress) {
                    it.changeTariffRemovedOptionsCount.text = getString(R.string.tariff_details_permissions_details)
                    // iterate through included options and add a list item for each view
                    toggleViews?.forEach { toggles ->
                        val tview =
                            layoutInflater.inflate(R.layout.tview_permission_item, it.optionsContainer, false)
                        val innerBinding = RelativeTextBinding.bind(tview)
                        with (innerBinding) {
                            optionName.text = toggles.title
                            status.text = toggles.price
                            it.optionsContainer.addView(innerBinding.root)
                        }
                    }
                } else {
                    // show default info about included options
                    it.changeTariffRemovedOptionsCount.text =
                        getString(R.string.tariff_details_permissions, index.toString())
                }
            }
        }
    }
}
