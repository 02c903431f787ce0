/*
 * Holds the optional errorString and mfaLoginResult arguments for the navigation action from login
 * start to the credentials screen. Callers chain setErrorString on a new instance, the navigation
 * component then reads getActionId and getArguments, and the getters read the same argumentValues
 * map. getArguments always puts both keys into the Bundle, filling defaults for any argument not
 * stored, so the destination never finds a key missing.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.LoginResult;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionLoginStartToLoginCredentials implements NavDirections {
    /**
     * Argument name to value map shared by the setter, the getters, getArguments and equals;
     * public, so values can also be written here directly.
     */
    public final HashMap<String, Object> argumentValues = new HashMap<>();

    /**
     * Returns this so the setter can be chained straight into a navigate call. A null string is
     * kept as a present key with a null value, which equals treats differently from an unset one.
     */
    public ActionLoginStartToLoginCredentials setErrorString(String errorString) {
        this.argumentValues.put("errorString", errorString);
        return this;
    }

    @Override
    public int getActionId() {
        return R.id.action_login_start_fragment_to_login_credentials_fragment;
    }

    public String getErrorString() {
        return (String) this.argumentValues.get("errorString");
    }

    public LoginResult getMfaLoginResult() {
        return (LoginResult) this.argumentValues.get("mfaLoginResult");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.argumentValues.containsKey("errorString")) {
            bundle.putString("errorString", (String) this.argumentValues.get("errorString"));
        } else {
            // An unset errorString becomes the literal four-character text "null", not a null
            // reference.
            bundle.putString("errorString", "null");
        }
        if (this.argumentValues.containsKey("mfaLoginResult")) {
            LoginResult loginResult = (LoginResult) this.argumentValues.get("mfaLoginResult");
            // A null result goes through putParcelable so the key is still written. A non-null one
            // uses Parcelable, then Serializable, and throws if its class implements neither.
            if (Parcelable.class.isAssignableFrom(LoginResult.class) || loginResult == null) {
                bundle.putParcelable("mfaLoginResult", (Parcelable) Parcelable.class.cast(loginResult));
            } else if (Serializable.class.isAssignableFrom(LoginResult.class)) {
                bundle.putSerializable("mfaLoginResult", (Serializable) Serializable.class.cast(loginResult));
            } else {
                throw new UnsupportedOperationException(LoginResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An unset mfaLoginResult is still written, as a null Serializable, so the key exists
            // in the Bundle.
            bundle.putSerializable("mfaLoginResult", null);
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionLoginStartToLoginCredentials.class != obj.getClass()) {
            return false;
        }
        ActionLoginStartToLoginCredentials actionLoginStartToLoginCredentials = (ActionLoginStartToLoginCredentials) obj;
        if (this.argumentValues.containsKey("errorString") != actionLoginStartToLoginCredentials.argumentValues.containsKey("errorString")) {
            return false;
        }
        if (getErrorString() == null ? actionLoginStartToLoginCredentials.getErrorString() != null : !getErrorString().equals(actionLoginStartToLoginCredentials.getErrorString())) {
            return false;
        }
        // Key presence is compared before values, so an unset argument and one stored as null are
        // not equal even though both getters return null.
        if (this.argumentValues.containsKey("mfaLoginResult") != actionLoginStartToLoginCredentials.argumentValues.containsKey("mfaLoginResult")) {
            return false;
        }
        if (getMfaLoginResult() == null ? actionLoginStartToLoginCredentials.getMfaLoginResult() == null : getMfaLoginResult().equals(actionLoginStartToLoginCredentials.getMfaLoginResult())) {
            return getActionId() == actionLoginStartToLoginCredentials.getActionId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((errorHash + 31) * 31 + resultHash) * 31 + actionId. With both
        // unset that is (31 * 31 + 0) * 31 = 29791 plus the action id.
        return ((((getErrorString() != null ? getErrorString().hashCode() : 0) + 31) * 31) + (getMfaLoginResult() != null ? getMfaLoginResult().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ActionLoginStartFragmentToLoginCredentialsFragment(actionId=" + getActionId() + "){errorString=" + getErrorString() + ", mfaLoginResult=" + getMfaLoginResult() + "}";
    }
}
