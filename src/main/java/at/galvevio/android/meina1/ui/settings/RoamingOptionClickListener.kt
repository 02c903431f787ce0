/*
 * Opens a single-choice dialog that lists the names of the fragment's roaming options, with
 * selectedRoamingIndex preselected. The same IntRef goes to both the choice listener and the
 * dismiss listener, so a value one of them stores is visible to the other.
 */
package at.galvevio.android.meina1.ui.settings

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import kotlin.jvm.internal.Ref

class RoamingOptionClickListener(
    private val fragment: CostControlDetailFragment,
    private val selectedIndex: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.apply {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.roamingConsiderations_options))
                .setSingleChoiceItems(roamingModel.items.map { it.name }.toTypedArray(),
                    selectedRoamingIndex,
                    SingleChoiceClickListener(selectedIndex))
                .setOnDismissListener(CostLimitDismissListener(this, selectedIndex))
                .show()
        }
    }
}
