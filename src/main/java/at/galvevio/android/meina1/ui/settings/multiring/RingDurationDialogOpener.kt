/*
 * Shows a single-choice ring duration dialog when clicked. Candidates come from the
 * multiring_ring_duration integer array, keeping only values above the last active device's timer.
 * Each value is paired with a label, and the entry equal to the model's timerRing is preselected.
 * RingDurationSelectListener receives the same pair list, so dialog indexes map straight to pairs.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import app.list.ListItem

class RingDurationDialogOpener(
    private val fragment: MultiRingOverviewFragment,
    private val listItem: ListItem
): View.OnClickListener {
    override fun onClick(view: View?) {
        val context = fragment.requireContext()

        val activeDevices = fragment.multiRingModel?.activeDevices ?: emptyList()
        val resource = context.resources?.getIntArray(R.array.multiring_ring_duration) ?: IntArray(0)
        // last() throws on an empty list, so with no active devices the floor falls back to 0.
        val lastTimer = try { activeDevices.last().timer } catch (e: Throwable) { 0 }


        // The comparison is strict: entries 0, 15, 30 with a last timer of 15 leave only 30.
        val newDurationArray = ArrayList<Int>().apply { resource.forEach {
            if (it > lastTimer) add(it)
        } }

        val durationValuePairs = ArrayList<Pair<Int, String>>().apply {
            newDurationArray.forEach {
                this.add(Pair(
                    it,
                    if (it == 0) context.getString(R.string.off)
                    else context.getString(R.string.question_ring_duration_values, it)
                ))
            }
        }
        // -1 leaves no item checked when timerRing is null or not among the filtered values.
        var ringDurationValue = -1

        for ((inx, pair) in durationValuePairs.withIndex()) {
            if (pair.first == fragment.multiRingModel?.data?.timerRing) {
                ringDurationValue = inx
            }
        }

        val alertBuilder = AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.ring_duration))

        val stringArray = ArrayList<String>()

        for (pair in durationValuePairs) {
            stringArray.add(pair.second)
        }

        alertBuilder
            .setSingleChoiceItems(
            stringArray.toTypedArray(),
                ringDurationValue,
                RingDurationSelectListener(durationValuePairs, fragment, listItem)
            )
            .show()
    }

}
