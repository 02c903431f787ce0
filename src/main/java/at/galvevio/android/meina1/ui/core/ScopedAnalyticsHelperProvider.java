/*
 * Resolves an AnalyticsHelper through Koin for the held BrowserDialogHelper on every invoke,
 * choosing the scope at call time and keeping no result.
 */
package at.galvevio.android.meina1.ui.core;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ScopedAnalyticsHelperProvider implements Function0<AnalyticsHelper> {

	public final BrowserDialogHelper component;

	public ScopedAnalyticsHelperProvider(BrowserDialogHelper component) {
		this.component = component;
	}

	@Override
	public final AnalyticsHelper invoke() {
		BrowserDialogHelper component = this.component;
		BrowserDialogHelper browserDialogHelper = component;
		// A helper that is a KoinScopeComponent supplies its own scope; otherwise the root scope
		// of its Koin instance is used, so the lookup works in both cases.
		Scope scope = (Object) browserDialogHelper instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) browserDialogHelper).getScope() : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
		return (AnalyticsHelper) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
	}

}
