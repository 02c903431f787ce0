/*
 * Swipe handling for the multiring overview list, driven by shared state on
 * MultiRingOverviewFragment: isVoipToggleAvailable() and multiRingModel.activeDevices. A row
 * position becomes a device index by subtracting one when the VoIP toggle occupies row 0.
 * getMovementFlags and onSwiped both use this offset, so they must change together.
 * getMovementFlags allows left or right swipes only on rows that map to a non-main active device.
 * onSwiped passes that index and device to fragment.deleteDevice. onChildDraw paints a delete
 * background under the moving row.
 */
package at.galvevio.android.meina1.ui.settings.multiring

import android.graphics.Canvas
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingType
import at.galvevio.android.meina1.util.SwipeDecorationHolder
import at.galvevio.android.meina1.util.getFragmentThemeColor

/**
 * Shows delete feature for implemented swipe action
 *
 * @param fragment [MultiRingOverviewFragment]
 */
class MultiRingSwipeCallback(
    val fragment: MultiRingOverviewFragment
) : ItemTouchHelper.Callback() {

    /**
     * Returns the swipe directions of the given row: none for the VoIP toggle row and the main device
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (fragment.isVoipToggleAvailable() && viewHolder.bindingAdapterPosition == 0) {
            0
        } else {
            // With the toggle shown, row 3 maps to activeDevices index 2; without it, row 3 maps
            // to index 3.
            val count =
                if (fragment.isVoipToggleAvailable()) viewHolder.bindingAdapterPosition - 1
                else viewHolder.bindingAdapterPosition
            // Rows beyond the active devices fall through to 0, so they cannot be swiped.
            if (count < (fragment.multiRingModel?.activeDevices?.size ?: 0)) {
                val device = fragment.multiRingModel?.activeDevices?.getOrNull(count)
                // Left and right (4 and 8) are the two directions that onSwiped deletes on. The main
                // device gets 0, so it cannot be swiped away.
                if (device?.type != MultiRingType.MAIN) {
                    // swipe left or right
                    return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
                }
            }
            0
        }
    }

    /**
     * Drag flags are 0 in getMovementFlags, so rows are never reordered.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // not longpress enabled
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            // left, right
            4, 8 -> {
                // This must use the same offset as getMovementFlags, or the wrong device would be
                // deleted.
                val count =
                    if (fragment.isVoipToggleAvailable()) viewHolder.bindingAdapterPosition - 1
                    else viewHolder.bindingAdapterPosition
                // The lambda's return leaves onSwiped for an out-of-range index, and the elvis
                // return covers a null model or list, so nothing is deleted in either case.
                val device = fragment.multiRingModel?.activeDevices?.getOrElse(count) {
                    return
                } ?: return
                fragment.deleteDevice(count, device)
            }
            else -> {
                // Other directions rebind the row so it is not left drawn as swiped.
                fragment.listAdapter.notifyItemChanged(viewHolder.bindingAdapterPosition)
            }
        }
    }


    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        try {
            val swipeHolder = SwipeDecorationHolder(c, recyclerView, viewHolder, dX, actionState)
            val decoration = swipeHolder.decoration

            // The same primary theme color and delete icon are used for both swipe directions.
            val color = fragment.getFragmentThemeColor(R.color.primary)

            decoration.rightBackgroundColor = color
            decoration.leftBackgroundColor = color
            decoration.rightIconRes = R.drawable.ic_delete
            decoration.leftIconRes = R.drawable.ic_delete
            // 4 dp converted to pixels, e.g. 8 px on a screen with a density factor of 2.0.
            decoration.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                decoration.recyclerView.context.resources.displayMetrics
            )
            // Same 4 dp value as the corner radius, but it is applied only to the left side.
            val round =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    decoration.recyclerView.context.resources.displayMetrics
                )
            decoration.roundLeft = round

            decoration.draw()
        } catch (e: Throwable) {
            // the default drawing below still runs
        }
        // Runs after the decoration so the row itself is still moved by dX.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
