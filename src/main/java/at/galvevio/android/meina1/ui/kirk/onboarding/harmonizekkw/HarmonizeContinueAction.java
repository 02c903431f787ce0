/*
 * Function0 that submits the fragment's KKW form and returns Unit, for callers that take a Kotlin
 * lambda.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.harmonizekkw;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HarmonizeContinueAction implements Function0<Unit> {
    public final KirkHarmonizeKkwFragment fragment;

    public HarmonizeContinueAction(KirkHarmonizeKkwFragment kirkHarmonizeKkwFragment) {
        this.fragment = kirkHarmonizeKkwFragment;
    }

    @Override
    public final Unit invoke() {
        fragment.submitKkw();
        // Kotlin expects Unit.INSTANCE as the return value.
        return Unit.INSTANCE;
    }
}
