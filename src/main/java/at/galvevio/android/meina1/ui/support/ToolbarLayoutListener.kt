/*
 * Runs after the content layout's layout pass and then unregisters itself. If the toolbar is
 * expanded, it animates the app bar to collapsed, turns off nested scrolling on the scroll view
 * and installs a SupportAppBarLayout drag callback.
 */
package at.galvevio.android.meina1.ui.support

import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class ToolbarLayoutListener(
    private val fragment: SupportFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (fragment.toolbarStatus == SupportFragment.ToolbarStatus.EXPANDED) {
            fragment.binding!!.appBar.setExpanded(false, true)
            // Scroll view cannot scroll at all if toolbar is expanded:
            ViewCompat.setNestedScrollingEnabled(fragment.binding!!.scrollView, false)
            ((fragment.binding!!.appBar.layoutParams as CoordinatorLayout.LayoutParams).also {
                // A Behavior is created when none is set, so the drag callback always has a
                // target.
                if (it.behavior == null) it.behavior = AppBarLayout.Behavior()
            }.behavior as? AppBarLayout.Behavior)?.setDragCallback(at.galvevio.android.meina1.ui.support.SupportAppBarLayout())
        }
        // Removed whatever the status is, so this runs at most once per registration.
        fragment.binding!!.contentLayout.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

}
