/*
 * Resolves an AppController through Koin for the held BrowserDialogHelper on every invoke,
 * choosing the scope at call time and keeping no result.
 */
package at.galvevio.android.meina1.ui.core;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ScopedControllerProvider implements Function0<AppController> {

	public final BrowserDialogHelper component;

	public ScopedControllerProvider(BrowserDialogHelper component) {
		this.component = component;
	}

	@Override
	public final AppController invoke() {
		BrowserDialogHelper component = this.component;
		BrowserDialogHelper browserDialogHelper = component;
		// A helper that is a KoinScopeComponent supplies its own scope; otherwise the root scope
		// of its Koin instance is used, so the lookup works in both cases.
		Scope scope = (Object) browserDialogHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) browserDialogHelper).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
		return (AppController) scope.get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
	}

}
