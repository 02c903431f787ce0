/*
 * Each invoke gets the application's scope from AppUtils.getScope, passes PushController's Kotlin
 * class and two nulls to its a method, and returns that result uncached.
 */
package at.galvevio.android.meina1.ui.core;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.onesignal.PushController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OneSignalManagerProvider implements Function0 {

	public final MeinA1Application application;

	public OneSignalManagerProvider(MeinA1Application application) {
		this.application = application;
	}

	@Override
	public final Object invoke() {
		return AppUtils.getScope(this.application).a(Reflection.getOrCreateKotlinClass(PushController.class), null, null);
	}

}
