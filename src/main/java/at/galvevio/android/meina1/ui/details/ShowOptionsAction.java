/*
 * When invoked, opens a new AvailableOptionsFragment through MyConnectionsFragment's content
 * manager. It returns Unit so Kotlin code can use it as a no-argument callback.
 */
package at.galvevio.android.meina1.ui.details;

import at.galvevio.android.meina1.ui.options.AvailableOptionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowOptionsAction implements Function0<Unit> {
    public final MyConnectionsFragment owner;

    public ShowOptionsAction(MyConnectionsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.getContentManager().show(new AvailableOptionsFragment());
        return Unit.INSTANCE;
    }
}
