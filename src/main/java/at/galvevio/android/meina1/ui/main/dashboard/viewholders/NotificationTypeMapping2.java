/*
 * Maps DashboardNotificationType ordinals to case numbers 1 to 4 (DANGER, WARNING, SERVICE, TIP)
 * so a switch can branch on the array value.
 */
package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardNotificationType;

public abstract class NotificationTypeMapping2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DashboardNotificationType.values().length];
        // A NoSuchFieldError for one constant is swallowed so the remaining entries still fill in,
        // and skipped or extra constants read 0.
        try {
            mapping[DashboardNotificationType.DANGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardNotificationType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardNotificationType.SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DashboardNotificationType.TIP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
