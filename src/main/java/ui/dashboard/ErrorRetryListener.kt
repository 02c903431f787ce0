package ui.dashboard

import android.view.View
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardError

/**
 * Retry button of the dashboard error card: reloads the dashboard through the card's callback.
 */
class ErrorRetryListener(private val item: ListDashboardError) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.doRefresh()
    }
}
