/*
 * Makes the matching sections of the old-tariff and new-tariff panes the same height once each
 * pane has been laid out. On its first global layout a pane's listener measures five sections into
 * a TariffComparisonLayoutModel and stores it on the holder under the pane's comparison type. When
 * both models and both panes are present, each section of the shorter pane is raised to the taller
 * height. The pane that lays out second is therefore the one that performs the sync.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.ViewTreeObserver
import at.galvevio.android.meina1.providers.mobile.model.avail.tariff.TariffComparisonType

class TariffHeightSyncListener(
    private val pane: ComparisonFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first means it measures once per registration, and the height
        // changes made below do not run it again.
        pane.view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        // Requires the pane's binding to still exist when its layout completes.
        val binding = pane.binding!!

        val layout = TariffComparisonLayoutModel(binding.header.measuredHeight,
            binding.dataAndFreeUnits.measuredHeight, binding.speedSection.root.measuredHeight,
            binding.charges.measuredHeight, binding.additionalInfo.measuredHeight)

        // Without a holder, the measurements are taken but discarded.
        pane.comparisonHolder?.let { holder ->
            if (pane.comparisonType == TariffComparisonType.NEW) {
                holder.newLayoutModel = layout
            } else {
                holder.oldLayoutModel = layout
            }
            val oldLayout = holder.oldLayoutModel
            val newLayout = holder.newLayoutModel

            val oldFragment = holder.oldPane
            val newFragment = holder.newPane

            if (oldLayout != null && newLayout != null &&
                oldFragment != null && newFragment != null) {
                // For example, an old header of 120 and a new header of 96 set the new pane's
                // first row to 120 and leave the old pane alone. Equal heights change nothing.
                if (oldLayout.headerHeight > newLayout.headerHeight) {
                    newFragment.setFirstRowHeight(oldLayout.headerHeight)
                } else if (oldLayout.headerHeight < newLayout.headerHeight) {
                    oldFragment.setFirstRowHeight(newLayout.headerHeight)
                }
                if (oldLayout.dataAndFreeUnitsHeight > newLayout.dataAndFreeUnitsHeight) {
                    newFragment.setFreeUnitsHeight(oldLayout.dataAndFreeUnitsHeight)
                } else if (oldLayout.dataAndFreeUnitsHeight < newLayout.dataAndFreeUnitsHeight) {
                    oldFragment.setFreeUnitsHeight(newLayout.dataAndFreeUnitsHeight)
                }
                if (oldLayout.speedHeight > newLayout.speedHeight) {
                    newFragment.setFactSectionHeight(oldLayout.speedHeight)
                } else if (oldLayout.speedHeight < newLayout.speedHeight) {
                    oldFragment.setFactSectionHeight(newLayout.speedHeight)
                }
                if (oldLayout.chargesHeight > newLayout.chargesHeight) {
                    newFragment.setPriceRowHeight(oldLayout.chargesHeight)
                } else if (oldLayout.chargesHeight < newLayout.chargesHeight) {
                    oldFragment.setPriceRowHeight(newLayout.chargesHeight)
                }
                if (oldLayout.additionalInfoHeight > newLayout.additionalInfoHeight) {
                    newFragment.setSnippetViewHeight(oldLayout.additionalInfoHeight)
                } else if (oldLayout.additionalInfoHeight < newLayout.additionalInfoHeight) {
                    oldFragment.setSnippetViewHeight(newLayout.additionalInfoHeight)
                }
            }
        }
    }
}
