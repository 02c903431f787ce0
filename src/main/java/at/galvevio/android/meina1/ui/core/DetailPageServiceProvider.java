/*
 * Each invoke gets the held fragment's scope from AppUtils.getScope, passes
 * MessageCenterProvider's Kotlin class and two nulls to its a method, and returns that result
 * uncached.
 */
package at.galvevio.android.meina1.ui.core;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.providers.common.MessageCenterProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DetailPageServiceProvider implements Function0 {

	public final DetailPageServiceFragment fragment;

	public DetailPageServiceProvider(DetailPageServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		return AppUtils.getScope(this.fragment).a(Reflection.getOrCreateKotlinClass(MessageCenterProvider.class), null, null);
	}

}
