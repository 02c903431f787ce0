/*
 * Fetches UrlUtility from Koin for a RatingView whenever invoked, returning it as an untyped
 * Object.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.util.UrlUtility;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class RatingUtilProvider implements Function0 {
    public final RatingView ratingView;

    public RatingUtilProvider(RatingView ratingView) {
        this.ratingView = ratingView;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.ratingView;
        // The view's own scope is used if it is a KoinScopeComponent, and the root scope
        // otherwise. No qualifier or parameters are passed.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(UrlUtility.class), null, null);
    }
}
