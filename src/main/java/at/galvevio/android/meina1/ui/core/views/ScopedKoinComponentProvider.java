/*
 * Each invoke gets the overlay's scope from AppUtils.getScope, passes BrowserDialogHelper's Kotlin
 * class and two nulls to its a method, and returns that result uncached.
 */
package at.galvevio.android.meina1.ui.core.views;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.ui.core.BrowserDialogHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ScopedKoinComponentProvider implements Function0 {

	public final WarningOverlay overlay;

	public ScopedKoinComponentProvider(WarningOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final Object invoke() {
		return AppUtils.getScope(this.overlay).a(Reflection.getOrCreateKotlinClass(BrowserDialogHelper.class), null, null);
	}

}
