/*
 * On every invoke, it looks up a BrowserDialogHelper for the held BaseAcceptView in a Koin scope
 * chosen at call time, and keeps no result.
 */
package at.galvevio.android.meina1.ui.core.views;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

public final class ScopedKoinComponentProvider2 implements Function0 {

	public final BaseAcceptView component;

	public ScopedKoinComponentProvider2(BaseAcceptView component) {
		this.component = component;
	}

	@Override
	public final Object invoke() {
		KoinComponent component = this.component;
		// A component that is a KoinScopeComponent supplies its own scope; otherwise the scope is
		// read from getKoin().c.d, and the class is passed to that scope's a method with two
		// nulls.
		Scope scope = component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().c.d;
		return scope.a(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
	}

}
