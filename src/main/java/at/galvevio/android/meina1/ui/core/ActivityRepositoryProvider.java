/*
 * Each invoke gets the activity's scope from AppUtils.getScope, passes CredentialStore's Kotlin
 * class and two nulls to its a method, and returns that result uncached.
 */
package at.galvevio.android.meina1.ui.core;

import app.crypto.CredentialStore;
import app.tariff.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ActivityRepositoryProvider implements Function0 {

	public final MeinA1ErrorHandlingActivity activity;

	public ActivityRepositoryProvider(MeinA1ErrorHandlingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		return AppUtils.getScope(this.activity).a(Reflection.getOrCreateKotlinClass(CredentialStore.class), null, null);
	}

}
