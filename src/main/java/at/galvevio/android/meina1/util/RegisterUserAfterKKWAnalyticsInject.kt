package at.galvevio.android.meina1.util

import analytics2.AnalyticsHelper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The lookup waits until first access. By default no qualifier and no parameters are passed along
 * with the AnalyticsHelper class.
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.RegisterUserAfterKKWUtil_analyticsTracker_inject(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
): Lazy<AnalyticsHelper> = lazy { (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope).get(AnalyticsHelper::class, qualifier, parameters) }
