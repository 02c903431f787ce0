/*
 * Runs the onboarding check only when more than seven days have passed since the stored
 * guided-background timestamp; a missing timestamp defaults to 0, so the check runs.
 */
package at.galvevio.android.meina1.ui.main

import java.util.concurrent.TimeUnit

internal class DashboardFragmentOnViewCreated12(
    private val fragment: DashboardFragment,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val timestamp = fragment.sharedPreferences.getLong("GUIDED_BACKGROUND_TIMESTAMP", 0)
        val oneWeekInMillis = TimeUnit.DAYS.toMillis(7)
        val now = System.currentTimeMillis()

        if (now - timestamp > oneWeekInMillis) {
            fragment.onboardingManager.value.checkOnboarding()
        }
    }
}
