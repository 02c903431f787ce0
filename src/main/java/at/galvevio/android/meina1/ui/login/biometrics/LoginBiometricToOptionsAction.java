/*
 * Navigation directions from the biometric login screen to the login options overview, holding
 * optional isBusiness and errorString arguments in a map. getArguments turns the map into a Bundle
 * with defaults for absent keys. equals and hashCode compare actions by those arguments.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import at.galvevio.android.meina1.R;
import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class LoginBiometricToOptionsAction implements NavDirections {
    /**
     * Raw map keyed by argument name. Whether a key is present, not only its value, is part of
     * equality.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Returns this so calls can be chained. Storing null still marks the key as present.
     */
    public final LoginBiometricToOptionsAction setErrorString(String errorString) {
        this.arguments.put("errorString", errorString);
        return this;
    }

    /**
     * An absent or non-true value reads as false.
     */
    public final boolean isBusiness() {
        return Boolean.TRUE.equals(this.arguments.get("isBusiness"));
    }

    public final String getErrorString() {
        return (String) this.arguments.get("errorString");
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null && this.getClass() == o.getClass()) {
                LoginBiometricToOptionsAction that = (LoginBiometricToOptionsAction) o;
                // Presence of a key matters: an action with isBusiness set to false differs from
                // one where it was never set, though hashCode gives both the same value.
                if (this.arguments.containsKey("isBusiness") != that.arguments.containsKey("isBusiness")) {
                    return false;
                } else if (this.isBusiness() != that.isBusiness()) {
                    return false;
                } else if (this.arguments.containsKey("errorString") != that.arguments.containsKey("errorString")) {
                    return false;
                } else {
                    // Null-safe string comparison in which two null error strings are equal.
                    if (this.getErrorString() != null) {
                        if (this.getErrorString().equals(that.getErrorString())) {
                            return true;
                        }
                    } else if (that.getErrorString() == null) {
                        return true;
                    }

                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: isBusiness true and no error string gives 31+1=32, then 32*31+0=992, then
        // 992*31 plus the action id.
        int result = 31 + (this.isBusiness() ? 1 : 0);
        result = 31 * result + (this.getErrorString() != null ? this.getErrorString().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_loginBiometricFragment_to_loginOptionsOverviewFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("isBusiness")) {
            boolean isBusiness = (Boolean) this.arguments.get("isBusiness");
            __result.putBoolean("isBusiness", isBusiness);
        } else {
            // Absent arguments fall back to false and an empty string, so the returned Bundle
            // always holds both keys.
            __result.putBoolean("isBusiness", false);
        }

        if (this.arguments.containsKey("errorString")) {
            String errorString = (String) this.arguments.get("errorString");
            __result.putString("errorString", errorString);
        } else {
            __result.putString("errorString", "");
        }

        return __result;
    }

    @Override
    public String toString() {
        return "ActionLoginBiometricFragmentToLoginOptionsOverviewFragment(actionId=" + this.getActionId() + "){isBusiness=" + this.isBusiness() + ", errorString=" + this.getErrorString() + "}";
    }


}
