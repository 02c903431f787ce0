/*
 * Builds a lookup table once, when the class is first loaded, that maps
 * LoginResult.LoginResultType ordinals to small case numbers.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import at.galvevio.android.meina1.app.LoginResult;

// Switch indices for the login result types handled by the fragment.
public abstract class LoginResultTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array has one slot per enum constant. The four listed types get 1 to 4 and every
        // other slot stays 0; for example, NO_PRODUCT's slot holds 3.
        int[] mapping = new int[LoginResult.LoginResultType.values().length];
        // Each assignment is wrapped so that a constant missing from the enum at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            mapping[LoginResult.LoginResultType.CREDENTIALS_INVALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LoginResult.LoginResultType.CREDENTIALS_INVALID___STATUS_.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LoginResult.LoginResultType.NO_PRODUCT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[LoginResult.LoginResultType.LOGIN_TRIES_EXCEEDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
