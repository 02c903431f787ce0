/*
 * Coroutine body that wires up the dashboard view: a parallax scroll listener on the header, a
 * launched onboarding check, start-button, insets and swipe-to-refresh handlers, and the
 * RecyclerView's layout manager and animator. It then shows the placeholder and either rebinds
 * items already held or loads fresh data.
 */
package at.galvevio.android.meina1.ui.main

import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import at.galvevio.android.meina1.app.MeinA1Screen
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DashboardFragmentOnViewCreated1(
    private val savedInstanceState: Bundle?,
    private val fragment: DashboardFragment,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val b = fragment.binding

        // Parallax effect on the header while scrolling
        b?.scrollView?.viewTreeObserver?.addOnScrollChangedListener {
            val translationY = b.scrollView.scrollY.toFloat()
            // Worked example: scrollY 250 moves the header up 100 px.
            b.headerView.translationY = -1 * (translationY / 2.5f)
            // Int divided by Float gives a Float, so scale grows smoothly: 250 gives 1.125, and
            // 2000 gives 2.0.
            val scale = 1 + b.scrollView.scrollY / 2000f
            b.headerView.scaleX = scale
            b.headerView.scaleY = scale
        }

        // Launched as a child coroutine, so the onboarding check does not hold up the rest of the
        // view setup.
        scope.launch {
            DashboardFragmentOnViewCreated12(fragment).invoke()
        }
        fragment.binding?.let { binding ->
            binding.startButton.setOnClickListener {
                fragment.toolbarUtility.openScreen(
                    fragment.activity,
                    MeinA1Screen.START,
                    analyticsId = "START",
                    isMainMenu = true
                )
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            fragment.requireView(),
            DashboardInsetsListener(fragment),
        )
        // Pull-to-refresh passes false for both the placeholder and the cache-invalidation flags.
        fragment.binding?.swipeRefresh?.setOnRefreshListener { fragment.refresh(showPlaceholder = false, invalidateCache = false) }

        // The layout manager is attached before any items are bound, so bindItems and updateList
        // always have a laid-out list.
        fragment.layoutManager = DashboardLinearLayoutManager(fragment.activity)
        fragment.layoutManager.orientation = LinearLayoutManager.VERTICAL
        fragment.binding?.recyclerView?.setLayoutManager(fragment.layoutManager)
        fragment.binding?.recyclerView?.setItemAnimator(DefaultItemAnimator())

        fragment.showPlaceholderState()

        // Items the fragment already holds are rebound without a new load; otherwise loadData
        // fetches them.
        if (fragment.items != null) {
            fragment.bindItems(fragment.items!!)
            fragment.updateList()
        } else {
            fragment.loadData()
        }
    }
}
