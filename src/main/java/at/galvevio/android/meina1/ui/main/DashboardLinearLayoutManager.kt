/*
 * LinearLayoutManager that returns true for predictive item animations, letting RecyclerView
 * animate items appearing and disappearing.
 */
package at.galvevio.android.meina1.ui.main

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class DashboardLinearLayoutManager(
    context: Context?,
) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return true
    }
}
