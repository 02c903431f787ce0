package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.util.OnboardingManager

// Resolves an OnboardingManager from the dependency scope of the given callbacks when invoked.
class OnboardingManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: Function0<*>?
) : Function0<OnboardingManager> {

    /**
     * No result is stored here, so each invoke resolves again; qualifier and parameters pass
     * through unchanged, null included.
     */
    override fun invoke(): OnboardingManager =
        P6.l_2.b(callbacks).b(qualifier, parameters, OnboardingManager::class)
}
