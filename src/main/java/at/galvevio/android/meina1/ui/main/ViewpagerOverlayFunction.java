/*
 * Shows the release notes overlay on the owning DashboardFragment only when getReleaseNotesModel
 * returns a model. It returns Unit either way.
 */
package at.galvevio.android.meina1.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewpagerOverlayFunction implements Function0 {

    public final DashboardFragment owner;

    public ViewpagerOverlayFunction(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewpagerOverlayModel model = owner.getReleaseNotesModel();
        if (model != null) {
            owner.showReleaseNotesOverlay(model);
        }
        return Unit.INSTANCE;
    }
}
