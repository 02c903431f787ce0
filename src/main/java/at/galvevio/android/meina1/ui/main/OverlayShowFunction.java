/*
 * Opens the privacy settings category fragment through the owning dashboard's content manager. It
 * returns Unit to Kotlin callers.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsMetaSdkCategoryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OverlayShowFunction implements Function0 {

    public final DashboardFragment owner;

    public OverlayShowFunction(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        DashboardFragment owner = this.owner;
        // A new fragment instance is built on every call, including retries.
        PrivacySettingsMetaSdkCategoryFragment settingsFragment = new PrivacySettingsMetaSdkCategoryFragment();
        try {
            owner.getContentManager().showFragment(settingsFragment, true);
        } catch (IllegalStateException e) {
            // If showFragment throws IllegalStateException, a fresh OverlayShowFunction is stored
            // as the owner's pendingAction so the owner can run it later. Only one pending action
            // is kept, so any earlier one is overwritten.
            owner.pendingAction = new OverlayShowFunction(this.owner);
        }
        return Unit.INSTANCE;
    }
}
