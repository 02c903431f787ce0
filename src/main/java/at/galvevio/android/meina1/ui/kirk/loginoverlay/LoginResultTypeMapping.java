/*
 * Builds a static lookup table that turns a LoginResultType into a small case number. The array is
 * indexed by the constant's ordinal and holds 1 to 10 for the ten listed constants and 0 for any
 * other constant. A switch can then branch on the number read at mapping[type.ordinal()].
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay;

import at.galvevio.android.meina1.app.LoginResult;

// Maps LoginResultType ordinals to switch case indices.
public abstract class LoginResultTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by values().length, so every constant present at run time has a slot.
        // For example, if NO_PRODUCT has ordinal 6, slot 6 receives 7.
        int[] mapping = new int[LoginResult.LoginResultType.values().length];
        // Each assignment sits in its own try. If a constant is missing from the enum at run time,
        // its NoSuchFieldError is swallowed, its slot keeps 0, and the remaining assignments still
        // run.
        try {
            mapping[LoginResult.LoginResultType.SUCCESS_AUTO_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.CREDENTIALS_INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.CREDENTIALS_INVALID___MISSING_USERNAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.CREDENTIALS_INVALID___MISSING_PASSWORD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.NO_INTERNET_CONNECTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.NO_PRODUCT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.OTHER_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.OTHER_ERROR___STATUS_.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoginResult.LoginResultType.LOGIN_TRIES_EXCEEDED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is filled, so readers never see a partly
        // built table.
        $EnumSwitchMapping$0 = mapping;
    }
}
