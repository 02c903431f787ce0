/*
 * Resolves the AppController from Koin for a RatingView each time it is invoked, and returns it as
 * Object to fit Function0.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.app.controller.AppController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class AppControllerProvider implements Function0 {
    public final RatingView ratingView;

    public AppControllerProvider(RatingView ratingView) {
        this.ratingView = ratingView;
    }

    @Override
    public final Object invoke() {
        KoinComponent component = this.ratingView;
        // A view that is a KoinScopeComponent looks up in its own scope and any other view in the
        // root scope. Koin throws if no definition matches.
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
    }
}
