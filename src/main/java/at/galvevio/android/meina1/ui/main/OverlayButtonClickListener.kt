/*
 * On click, finds the lifecycle owner of the holder's overlay button and launches
 * onOverlayItemClick in its scope with the stored adapter, holder and position; without an owner
 * the click does nothing.
 */
package at.galvevio.android.meina1.ui.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.helpers.LifecycleOwnerFinder
import kotlinx.coroutines.launch

class OverlayButtonClickListener(val holder: OverlayViewHolder, val adapter: ViewPagerOverlayAdapter, val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val lifecycleOwner = LifecycleOwnerFinder.find(holder.binding.overlayButton)
        lifecycleOwner
            ?.lifecycleScope
            ?.launch { onOverlayItemClick(adapter, holder, position) }
    }
}
