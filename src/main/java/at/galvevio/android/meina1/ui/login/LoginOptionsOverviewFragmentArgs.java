/*
 * Typed view of the login options overview screen's navigation arguments, read from a Bundle by
 * fromBundle into a key-value map. Missing keys are filled with defaults on read: false for
 * isBusiness and an empty string for errorString. These match what
 * ActionLoginOptionsOverviewFragmentSelf writes for its unset keys, so both paths give the
 * fragment the same values.
 */
package at.galvevio.android.meina1.ui.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class LoginOptionsOverviewFragmentArgs implements NavArgs {
    public final HashMap values;

    public LoginOptionsOverviewFragmentArgs() {
        this.values = new HashMap();
    }

    public static LoginOptionsOverviewFragmentArgs fromBundle(Bundle bundle) {
        LoginOptionsOverviewFragmentArgs loginOptionsOverviewFragmentArgs = new LoginOptionsOverviewFragmentArgs();
        // Sets the class loader before reading, so values the Bundle holds in parceled form can be
        // unparceled with this app's classes.
        bundle.setClassLoader(LoginOptionsOverviewFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isBusiness")) {
            loginOptionsOverviewFragmentArgs.values.put("isBusiness", Boolean.valueOf(bundle.getBoolean("isBusiness")));
        } else {
            loginOptionsOverviewFragmentArgs.values.put("isBusiness", Boolean.FALSE);
        }
        if (bundle.containsKey("errorString")) {
            // A key that is present but holds null is stored as null, not replaced by the empty
            // default.
            loginOptionsOverviewFragmentArgs.values.put("errorString", bundle.getString("errorString"));
            return loginOptionsOverviewFragmentArgs;
        }
        loginOptionsOverviewFragmentArgs.values.put("errorString", "");
        return loginOptionsOverviewFragmentArgs;
    }

    public String getErrorString() {
        return (String) this.values.get("errorString");
    }

    public boolean isBusiness() {
        // Unboxes directly, so it relies on fromBundle having stored a value. An instance from the
        // bare constructor has none.
        return ((Boolean) this.values.get("isBusiness")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LoginOptionsOverviewFragmentArgs loginOptionsOverviewFragmentArgs = (LoginOptionsOverviewFragmentArgs) obj;
        // Key presence is compared before values, the same way as in the action classes.
        if (this.values.containsKey("isBusiness") != loginOptionsOverviewFragmentArgs.values.containsKey("isBusiness") || isBusiness() != loginOptionsOverviewFragmentArgs.isBusiness() || this.values.containsKey("errorString") != loginOptionsOverviewFragmentArgs.values.containsKey("errorString")) {
            return false;
        }
        return getErrorString() == null ? loginOptionsOverviewFragmentArgs.getErrorString() == null : getErrorString().equals(loginOptionsOverviewFragmentArgs.getErrorString());
    }

    public int hashCode() {
        // Unlike the action classes, no action id is mixed in. Example: isBusiness true and
        // errorString "" (hash 0) give (1 + 31) * 31 + 0 = 992.
        return (((isBusiness() ? 1 : 0) + 31) * 31) + (getErrorString() != null ? getErrorString().hashCode() : 0);
    }

    public String toString() {
        return "LoginOptionsOverviewFragmentArgs{isBusiness=" + isBusiness() + ", errorString=" + getErrorString() + "}";
    }
}
