/*
 * Supplier for the interval picker: each invoke asks the fragment's Koin scope, obtained through
 * AppUtils.getKoinScope, for a ContextResources. It returns the result as an untyped Object for
 * the caller to cast, and nothing is cached here.
 */
package at.galvevio.android.meina1.ui.core.views;

import app.tariff.AppUtils;

import at.galvevio.android.meina1.util.ContextResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class IntervalServiceLookup implements Function0 {
    public final IntervalPickerFragment fragment;

    public IntervalServiceLookup(IntervalPickerFragment intervalPickerFragment) {
        this.fragment = intervalPickerFragment;
    }

    @Override
    public final Object invoke() {
        return AppUtils.getKoinScope(this.fragment).a(Reflection.getOrCreateKotlinClass(ContextResources.class), null, null);
    }
}
