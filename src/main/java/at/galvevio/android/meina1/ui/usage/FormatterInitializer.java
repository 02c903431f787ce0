package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter from the MyUsageVideoDetailFragment scope. The result is returned as
 * Object, so callers must cast it.
 */
public final class FormatterInitializer implements Function0 {
    public final MyUsageVideoDetailFragment fragment;

    public FormatterInitializer(MyUsageVideoDetailFragment myUsageVideoDetailFragment) {
        this.fragment = myUsageVideoDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
