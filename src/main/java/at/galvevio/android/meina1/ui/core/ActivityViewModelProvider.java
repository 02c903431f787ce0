/*
 * Each invoke gets the activity's scope from AppUtils.getScope, passes AnalyticsHelper's Kotlin
 * class and two nulls to its a method, and returns that result uncached.
 */
package at.galvevio.android.meina1.ui.core;

import analytics2.AnalyticsHelper;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ActivityViewModelProvider implements Function0 {

	public final MeinA1ErrorHandlingActivity activity;

	public ActivityViewModelProvider(MeinA1ErrorHandlingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		return AppUtils.getScope(this.activity).a(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
	}

}
