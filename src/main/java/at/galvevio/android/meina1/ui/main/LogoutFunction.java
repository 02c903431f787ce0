/*
 * A Function0 whose only action is calling showPrivacyOverlay on the owning DashboardFragment. It
 * returns Unit to Kotlin callers.
 */
package at.galvevio.android.meina1.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutFunction implements Function0 {

    public final DashboardFragment owner;

    public LogoutFunction(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        owner.showPrivacyOverlay();
        return Unit.INSTANCE;
    }
}
