/*
 * Supplies the AnalyticsHelper from Koin to a RatingView, once per invoke.
 */
package at.galvevio.android.meina1.ui.widget;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RatingServiceProvider implements Function0 {
    public final RatingView ratingView;

    public RatingServiceProvider(RatingView ratingView) {
        this.ratingView = ratingView;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.ratingView;
        // A KoinScopeComponent view uses its own scope and any other view the root scope. The two
        // null arguments are the qualifier and the parameters.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
