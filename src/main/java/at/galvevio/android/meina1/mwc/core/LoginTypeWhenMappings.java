/*
 * Gives each LoginType ordinal a case number for switch statements: OAUTH_AUTOLOGIN 1,
 * OAUTH_AUTOLOGIN_WIFI 2, CREDENTIALS 3, and 0 for any other constant.
 */
package at.galvevio.android.meina1.mwc.core;

public abstract class LoginTypeWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LoginType.values().length];
        // Each guard lets a constant missing at run time leave its slot 0 without breaking class
        // loading.
        try {
            mapping[LoginType.OAUTH_AUTOLOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginType.OAUTH_AUTOLOGIN_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginType.CREDENTIALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
