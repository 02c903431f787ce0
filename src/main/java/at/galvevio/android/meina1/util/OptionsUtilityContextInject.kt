/*
 * Gives any Koin component a Lazy Android Context resolved on first read, from the component's own
 * scope when it is a KoinScopeComponent.
 */
package at.galvevio.android.meina1.util

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Without a scope of its own, the lookup falls back to the root scope; qualifier and parameters
 * pass through unchanged.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.OptionsUtility_context_inject(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): Lazy<Context> = lazy { (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(Context::class, qualifier, parameters) }
