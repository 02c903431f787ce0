package at.galvevio.android.meina1.ui.usage;

import di.ComponentScopes;

import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves PriceFormatter from the MyVideoUsageDetailFragment scope. The result is returned as
 * Object, so callers must cast it.
 */
public final class FormatterInitializer implements Function0 {
    public final MyVideoUsageDetailFragment fragment;

    public FormatterInitializer(MyVideoUsageDetailFragment myVideoUsageDetailFragment) {
        this.fragment = myVideoUsageDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComponentScopes.scopeOf(this.fragment).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
