/*
 * One shortcut: an optional icon, plus required label text and click listener.
 */
package app.dashboard

import android.graphics.drawable.Drawable
import android.view.View

data class DashboardShortcutModel(
    val icon: Drawable?,
    val text: String,
    val listener: View.OnClickListener,
)
