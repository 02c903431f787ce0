/*
 * Switch table over NotificationType ordinals: DANGER maps to 1, WARNING to 2, SERVICE to 3 and
 * TIP to 4, with any other constant left at 0.
 */
package at.galvevio.android.meina1.ui.widget;

public abstract class NotificationTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[NotificationType.values().length];
        // Every entry has its own try, so a constant missing at run time leaves its slot 0.
        try {
            is[NotificationType.DANGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType.SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[NotificationType.TIP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
