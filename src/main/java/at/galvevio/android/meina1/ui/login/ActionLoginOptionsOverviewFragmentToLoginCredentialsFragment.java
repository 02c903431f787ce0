/*
 * Navigation direction from the login options overview to the credentials screen. It carries an
 * optional error text and an optional LoginResult under the key mfaLoginResult, both in a
 * key-value map. Callers set the error through the chaining setter. getArguments converts the map
 * to a Bundle and stores the LoginResult as Parcelable or Serializable, depending on what the
 * class implements. equals and hashCode follow both the presence and the values of the keys.
 */
package at.galvevio.android.meina1.ui.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.LoginResult;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment implements NavDirections {
    public final HashMap values;

    public ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment() {
        this.values = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment setErrorString(String errorString) {
        this.values.put("errorString", errorString);
        return this;
    }

    public String getErrorString() {
        return (String) this.values.get("errorString");
    }

    /**
     * Returns null both when the key is absent and when it holds null.
     */
    public LoginResult getMfaLoginResult() {
        return (LoginResult) this.values.get("mfaLoginResult");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment actionLoginOptionsOverviewFragmentToLoginCredentialsFragment = (ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment) obj;
        // Presence is checked before value for each key, so an unset key and a key explicitly set
        // to null differ.
        if (this.values.containsKey("errorString") != actionLoginOptionsOverviewFragmentToLoginCredentialsFragment.values.containsKey("errorString")) {
            return false;
        }
        if (getErrorString() == null ? actionLoginOptionsOverviewFragmentToLoginCredentialsFragment.getErrorString() != null : !getErrorString().equals(actionLoginOptionsOverviewFragmentToLoginCredentialsFragment.getErrorString())) {
            return false;
        }
        if (this.values.containsKey("mfaLoginResult") != actionLoginOptionsOverviewFragmentToLoginCredentialsFragment.values.containsKey("mfaLoginResult")) {
            return false;
        }
        return getMfaLoginResult() == null ? actionLoginOptionsOverviewFragmentToLoginCredentialsFragment.getMfaLoginResult() == null : getMfaLoginResult().equals(actionLoginOptionsOverviewFragmentToLoginCredentialsFragment.getMfaLoginResult());
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_loginOptionsOverviewFragment_to_loginCredentialsFragment;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("errorString")) {
            bundle.putString("errorString", (String) this.values.get("errorString"));
        } else {
            bundle.putString("errorString", "null");
        }
        if (this.values.containsKey("mfaLoginResult")) {
            LoginResult loginResult = (LoginResult) this.values.get("mfaLoginResult");
            // The isAssignableFrom checks test the declared class, not the instance, so the branch
            // taken is fixed for LoginResult. A null value always goes down the Parcelable path,
            // which accepts null.
            if (Parcelable.class.isAssignableFrom(LoginResult.class) || loginResult == null) {
                bundle.putParcelable("mfaLoginResult", (Parcelable) Parcelable.class.cast(loginResult));
            } else if (Serializable.class.isAssignableFrom(LoginResult.class)) {
                bundle.putSerializable("mfaLoginResult", (Serializable) Serializable.class.cast(loginResult));
            } else {
                // Reached only when LoginResult is neither Parcelable nor Serializable and the
                // value is non-null.
                throw new UnsupportedOperationException(LoginResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // An unset mfaLoginResult is still written as an explicit null entry, so the key is
            // present in the Bundle.
            bundle.putSerializable("mfaLoginResult", null);
        }
        return bundle;
    }

    public int hashCode() {
        // Example: with both values null, ((0 + 31) * 31 + 0) * 31 = 29791. With errorString "x"
        // (hash 120) and no result, 151 * 31 * 31 = 145111. The action id is then added.
        return (((((getErrorString() != null ? getErrorString().hashCode() : 0) + 31) * 31) + (getMfaLoginResult() != null ? getMfaLoginResult().hashCode() : 0)) * 31) + R.id.action_loginOptionsOverviewFragment_to_loginCredentialsFragment;
    }

    public String toString() {
        return "ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment(actionId=" + getActionId() + "){errorString=" + getErrorString() + ", mfaLoginResult=" + getMfaLoginResult() + "}";
    }
}
