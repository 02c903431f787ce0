/*
 * Calls doRefresh with the fixed flags true and false on the owning DashboardFragment, then
 * returns Unit.
 */
package at.galvevio.android.meina1.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshDataFunction implements Function0 {

    public final DashboardFragment owner;

    public RefreshDataFunction(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        owner.doRefresh(true, false);
        return Unit.INSTANCE;
    }
}
