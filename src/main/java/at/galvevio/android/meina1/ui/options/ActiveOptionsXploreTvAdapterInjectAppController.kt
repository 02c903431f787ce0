package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.app.controller.AppController
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ActiveOptionsXploreTvAdapterInjectAppController(
	private val component: KoinComponent, private val qualifier: Ca.a_2?, private val
	parameters: Function0<*>?
) : Function0<AppController> {
	/**
	 * The lookup waits until invoke, so constructing this object never touches Koin; qualifier and
	 * parameters may be null.
	 */
	override fun invoke(): AppController {
        return (if (component is KoinScopeComponent) {
						component.getScope()
					}
					else {
						(component.getKoin().a.d)
					}).b<AppController>(qualifier, parameters, AppController::class)
	}
}
