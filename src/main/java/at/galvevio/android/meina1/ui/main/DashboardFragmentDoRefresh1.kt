/*
 * Coroutine body for a dashboard refresh: it optionally shows the placeholder, invalidates two
 * dashboard cache category pairs, then reloads the data and re-runs the onboarding check.
 */
package at.galvevio.android.meina1.ui.main

import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import kotlinx.coroutines.CoroutineScope

internal class DashboardFragmentDoRefresh1(
    private val showPlaceholder: Boolean,
    private val fragment: DashboardFragment,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showPlaceholder) {
            fragment.showPlaceholderState()
        }

        fragment.cacheManager.value.invalidate(
            CacheCategory.DASHBOARD,
            CacheCategory.FREEUNITS,
        )

        fragment.cacheManager.value.invalidate(
            CacheCategory.DASHBOARD,
            CacheCategory.SECURITYHUB,
        )

        // Runs only after both invalidations, so the reload starts with those cache categories
        // already cleared.
        fragment.loadData()
        fragment.onboardingManager.value.checkOnboarding()
    }
}
