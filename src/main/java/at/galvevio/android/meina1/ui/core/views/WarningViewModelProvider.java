/*
 * Each invoke gets the overlay's scope from AppUtils.getScope, passes AnalyticsHelper's Kotlin
 * class and two nulls to its a method, and returns that result uncached.
 */
package at.galvevio.android.meina1.ui.core.views;

import analytics2.AnalyticsHelper;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class WarningViewModelProvider implements Function0 {

	public final WarningOverlay overlay;

	public WarningViewModelProvider(WarningOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final Object invoke() {
		return AppUtils.getScope(this.overlay).a(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
	}

}
