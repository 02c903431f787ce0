package at.galvevio.android.meina1.ui.messagecenter

import android.graphics.Canvas
import android.util.TypedValue
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.SwipeDecorationHolder
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.ViewUtils
import kotlinx.coroutines.launch

/**
 * An implementation of [androidx.recyclerview.widget.ItemTouchHelper.Callback] that
 * offers the ability to swipe a message list item to mark the message as read or to
 * delete it.
 *
 * Dragging is not supported, so [onMove] returns false.
 *
 * The color of the left background differentiates between read and unread messages.
 */
class MessageSwipeCallback(private val fragment: MessageCenterInboxFragment)
    : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag flags are 0, so items can't be dragged; both horizontal swipe directions are
        // enabled.
        return makeMovementFlags(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // implement if drag'n'drop behavior is required
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The fragment handlers suspend, so they run in the view lifecycle scope and are cancelled
        // when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val position = viewHolder.bindingAdapterPosition
            // LEFT deletes; any other direction, which can only be RIGHT here, marks the message
            // as read.
            if (direction == ItemTouchHelper.LEFT) {
                fragment.deleteMessage(position, viewHolder.itemView)
            } else {
                fragment.markAsRead(position, viewHolder.itemView)
            }
        }
    }

    /**
     * Handles the drawing (aka swipe visuals). The swipe decoration is implemented by
     * [SwipeDecorationHolder] with some basic additional config required
     * here.
     */
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Any exception while building or drawing the decoration is swallowed, so
        // super.onChildDraw below still runs for every frame.
        runCatching {
            /**
             * We need to know if the swiped view holder item is "read" in order to adjust
             * the accordingly colored left background.
             */
            val read = fragment.inboxModel?.items?.getOrNull(viewHolder.bindingAdapterPosition)
            // A null entry, such as a missing model or a position like NO_POSITION (-1) outside
            // the list, is coloured like a read message.
            val colorOfLeftBackground = if (read == null || read.isRead) {
                // regular background for read messages
                ViewUtils.getColor(fragment, R.color.background_off)
            } else {
                // highlighted background for unread messages
                ViewUtils.getColor(fragment, R.color.highlight)
            }
            /**
             * The tint of the overlay icon also depends on the read state.
             */
            val colorOfUnreadOverlayIcon = if (read == null || read.isRead) {
                ViewUtils.getColor(fragment, R.color.green)
            } else {
                ViewUtils.getColor(fragment, R.color.brandColor)
            }

            // The decoration is drawn before super, so the translated item view is painted over
            // it.
            SwipeDecorationHolder(
                c, recyclerView, viewHolder, dX, actionState
            ).decoration.apply {
                rightBackgroundColor = ViewUtils.getColor(fragment, R.color.red)
                rightIconRes = R.drawable.delete
                /**
                 * Adjusting for device density by applying the value as DP unit.
                 */
                cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.recyclerView.context.resources.displayMetrics
                )
                leftBackgroundColor = colorOfLeftBackground
                leftIconRes = R.drawable.check
                iconTint = colorOfUnreadOverlayIcon
                // Uses the same 4dp radius as cornerRadius, converted to pixels; at density 2.0
                // this gives 8px.
                roundLeft = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.recyclerView.context.resources.displayMetrics
                )
            }.draw()
        }

        // Always called, even if drawing failed, because it applies the dX translation to the item
        // view.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
