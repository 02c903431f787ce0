/*
 * Opens a single-choice dialog of ring times built from the multiring_timers array, keeping only
 * values below the ring model's timerRing and preselecting the fragment's current timer.
 * MultiRingTimeoutSelectListener receives the choice together with the option list and the row.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.app.AlertDialog
import android.view.View
import at.galvevio.android.meina1.R
import app.list.ListItem

class TimerChoiceClickListener(val fragment: AddOrEditMultiringDeviceFragment, val item: ListItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        val ctx = fragment.requireContext()
        // With no model or no timerRing, the limit is 0, so no option passes and the list is
        // empty.
        val maxNumSeconds = fragment.ringModel?.data?.timerRing
        // only timers below the allowed ring time are offered
        val timers =
            ctx.resources?.getIntArray(R.array.multiring_timers)?.filter { it < (maxNumSeconds
                ?: 0)
            }
            ?.map {
                // Example: 0 is labelled not_set, and 10 formats timer_seconds with 10.
                if (it == 0) Pair(it, ctx.getString(R.string.not_set)) else Pair(it, ctx.getString(R.string.timer_seconds, it))
            } ?: emptyList()

        // the last matching option is preselected
        var preselectIndex = -1
        // The index stays -1, leaving no option checked, when the current timer is not among the
        // offered values.
        timers.forEachIndexed { index, timerOption -> if (timerOption.first == fragment.timer) preselectIndex = index }

        AlertDialog.Builder(fragment.requireContext()).apply {
            setTitle(fragment.getString(R.string.timer))
            setSingleChoiceItems(timers.map { it.second }.toTypedArray(), preselectIndex, MultiRingTimeoutSelectListener(fragment, timers, item))
        }.show()
    }
}
