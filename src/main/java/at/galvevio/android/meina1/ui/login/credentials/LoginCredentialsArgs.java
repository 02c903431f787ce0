/*
 * Reads the login credentials screen's navigation arguments from a Bundle into a map and exposes
 * them through typed getters. After fromBundle runs, both keys are present in the map, and each
 * gets a default when the Bundle lacks it. equals, hashCode and toString are built on the same two
 * values.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import at.galvevio.android.meina1.app.LoginResult;

import java.io.Serializable;
import java.util.HashMap;

public final class LoginCredentialsArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static LoginCredentialsArgs fromBundle(Bundle bundle) {
        LoginCredentialsArgs __result = new LoginCredentialsArgs();
        // Setting the class loader first lets the Bundle unmarshal the LoginResult value, which is
        // a class from this app rather than the platform.
        bundle.setClassLoader(LoginCredentialsArgs.class.getClassLoader());
        if (bundle.containsKey("errorString")) {
            String errorString;
            errorString = bundle.getString("errorString");
            __result.arguments.put("errorString", errorString);
        } else {
            // Without the key, the default is the four-letter text "null", not a null reference,
            // so in that case getErrorString returns a non-null string.
            __result.arguments.put("errorString", "null");
        }
        if (bundle.containsKey("mfaLoginResult")) {
            // The type check is made on the class, so it gives the same answer on every call. The
            // value itself is read with bundle.get and cast, and a key that holds another type
            // throws ClassCastException.
            if (Parcelable.class.isAssignableFrom(LoginResult.class) || Serializable.class.isAssignableFrom(LoginResult.class)) {
                __result.arguments.put("mfaLoginResult", (LoginResult) bundle.get("mfaLoginResult"));
            } else {
                throw new UnsupportedOperationException(LoginResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.arguments.put("mfaLoginResult", null);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getErrorString() {
        return (String) arguments.get("errorString");
    }

    public LoginResult getMfaLoginResult() {
        return (LoginResult) arguments.get("mfaLoginResult");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LoginCredentialsArgs that = (LoginCredentialsArgs) object;
        if (arguments.containsKey("errorString") != that.arguments.containsKey("errorString")) {
            return false;
        }
        if (getErrorString() != null ? !getErrorString().equals(that.getErrorString()) : that.getErrorString() != null) {
            return false;
        }
        if (arguments.containsKey("mfaLoginResult") != that.arguments.containsKey("mfaLoginResult")) {
            return false;
        }
        if (getMfaLoginResult() != null ? !getMfaLoginResult().equals(that.getMfaLoginResult()) : that.getMfaLoginResult() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getErrorString() != null ? getErrorString().hashCode() : 0);
        result = 31 * result + (getMfaLoginResult() != null ? getMfaLoginResult().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoginCredentialsFragmentArgs{" +
                "errorString=" + getErrorString() +
                ", mfaLoginResult=" + getMfaLoginResult() +
                "}";
    }
}
