package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.util.OnboardingManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves an OnboardingManager from the dependency scope of the given callbacks when invoked.
class OnboardingManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OnboardingManager> {

    /**
     * No result is stored here, so each invoke resolves again; qualifier and parameters pass
     * through unchanged, null included.
     */
    override fun invoke(): OnboardingManager =
        callbacks.getKoin().get(OnboardingManager::class, qualifier, parameters)
}
