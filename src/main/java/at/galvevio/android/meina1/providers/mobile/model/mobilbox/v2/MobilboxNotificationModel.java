/*
 * Toggle whose equality and hash code depend only on the active state, so two notification toggles
 * with the same isActive value are equal whatever else they hold.
 */
package at.galvevio.android.meina1.providers.mobile.model.mobilbox.v2;

import at.galvevio.android.meina1.providers.mobile.model.common.ToggleModel;

public class MobilboxNotificationModel extends ToggleModel {

    public MobilboxNotificationModel() {
        super();
    }

    public MobilboxNotificationModel(ToggleModel toggleModel) {
        super(toggleModel);
    }

    public boolean equals(MobilboxNotificationModel mobilboxNotificationModel) {
        return isActive() == mobilboxNotificationModel.isActive();
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so the typed overload, which needs a non-null argument, is
        // never called with null from here.
        return other instanceof MobilboxNotificationModel && equals((MobilboxNotificationModel) other);
    }

    @Override
    public int hashCode() {
        return Boolean.valueOf(isActive()).hashCode();
    }

}
