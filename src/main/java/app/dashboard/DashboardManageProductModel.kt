/*
 * Pairs an optional click listener with optional label text.
 */
package app.dashboard

import android.view.View

data class DashboardManageProductModel(
    val action: View.OnClickListener?,
    val text: String?
)
