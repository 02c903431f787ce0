/*
 * Switch table over MainTabBar.Tab ordinals: HOME maps to 1, DISCOVER to 2, INVOICES to 3,
 * VORTEILE to 4 and CHAT to 5, and any other tab keeps 0.
 */
package at.galvevio.android.meina1.ui.widget;

public abstract class MainTabBarMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[MainTabBar.Tab.values().length];
        // Each assignment sits in its own try, so a tab missing from the enum at run time leaves
        // its slot at 0 instead of failing class initialisation.
        try {
            is[MainTabBar.Tab.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainTabBar.Tab.DISCOVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainTabBar.Tab.INVOICES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainTabBar.Tab.VORTEILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainTabBar.Tab.CHAT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
