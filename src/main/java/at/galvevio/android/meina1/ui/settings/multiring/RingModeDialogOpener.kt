/*
 * On click, shows a ring mode dialog with parallel and sequential options, each an inflated radio
 * row stacked in a linear frame. A row starts checked when it matches the model's current
 * ringMode. Each row gets a click listener on the row and a checked-change listener on its button,
 * and all of them receive the same dialog. The dialog is therefore created before the rows and
 * shown only after its view is set.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.MultiringRingMode
import at.galvevio.android.meina1.util.getFragmentDimensionPixelSize
import app.ui.binding.LinearFrameBinding
import app.ui.binding.RadioItemBinding
import app.list.ListItem
import ui.ViewClickBinder

class RingModeDialogOpener(
    private val fragment: MultiRingOverviewFragment,
    private val listItem: ListItem
): View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog = AlertDialog
            .Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.ring_mode))
            .create()

        val binding = LinearFrameBinding.inflate(fragment.layoutInflater)

        RadioItemBinding.inflate(fragment.layoutInflater).apply {
            this.radioButton.text = fragment.getString(R.string.parallel_ring)
            this.radioText.text = fragment.getString(R.string.parallel_ring_hint)

            // If the model or its data is null, neither row starts checked.
            this.radioButton.isChecked = fragment.multiRingModel?.data?.ringMode == MultiringRingMode.PARALLEL
            ViewClickBinder.bindClick(root, ParallelModeClickListener(fragment, listItem, dialog))
            // The listener is attached after isChecked is set, so the initial state above does not
            // fire it.
            radioButton.setOnCheckedChangeListener(ParallelModeCheckedListener(fragment, listItem, dialog))
            binding.root.addView(this.root)
        }

        RadioItemBinding.inflate(fragment.layoutInflater).apply {
            this.radioButton.text = fragment.getString(R.string.sequential_ring)
            this.radioText.text = fragment.getString(R.string.sequential_ring_hint)

            this.radioButton.isChecked = fragment.multiRingModel?.data?.ringMode == MultiringRingMode.SEQUENTIAL
            ViewClickBinder.bindClick(root, SequentialModeClickListener(fragment, listItem, dialog))
            radioButton.setOnCheckedChangeListener(SequentialRingCheckListener(fragment, listItem, dialog))
            binding.root.addView(this.root)
        }

        // Padding is space20 on the left, top and right, and space4 at the bottom.
        dialog.setView(
            binding.root,
            fragment.getFragmentDimensionPixelSize(R.dimen.space20),
            fragment.getFragmentDimensionPixelSize(R.dimen.space20),
            fragment.getFragmentDimensionPixelSize(R.dimen.space20),
            fragment.getFragmentDimensionPixelSize(R.dimen.space4)
        )

        dialog.show()
    }

}
