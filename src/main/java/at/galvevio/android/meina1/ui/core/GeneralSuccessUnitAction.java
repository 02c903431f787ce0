/*
 * Kotlin zero-argument function that calls the stored success overlay fragment's onFinishAction
 * and returns Unit, so that finish step can be handed over as a callback.
 */
package at.galvevio.android.meina1.ui.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GeneralSuccessUnitAction implements Function0<Unit> {
    public final GeneralSuccessOverlayFragment fragment;

    public GeneralSuccessUnitAction(GeneralSuccessOverlayFragment generalSuccessOverlayFragment) {
        this.fragment = generalSuccessOverlayFragment;
    }

    @Override
    public final Unit invoke() {
        this.fragment.onFinishAction();
        return Unit.INSTANCE;
    }
}
