/*
 * Builds the arguments for the navigation action from login start to the login options overview,
 * with an isBusiness flag and an errorString. setIsBusiness stores the flag in argumentValues and
 * returns the instance for chaining. getArguments turns the map into a Bundle, substituting false
 * and an empty string for arguments never stored. errorString can only enter through the public
 * argumentValues map, so getErrorString otherwise returns null.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.R;

import java.util.HashMap;

public final class ActionLoginStartToLoginOptionsOverview implements NavDirections {
    public final HashMap<String, Object> argumentValues = new HashMap<>();

    /**
     * Stores the primitive boxed as a Boolean, which isBusiness and getArguments unbox again.
     */
    public ActionLoginStartToLoginOptionsOverview setIsBusiness(boolean isBusiness) {
        this.argumentValues.put("isBusiness", isBusiness);
        return this;
    }

    @Override
    public int getActionId() {
        return R.id.action_login_start_fragment_to_login_options_overview_fragment;
    }

    public String getErrorString() {
        return (String) this.argumentValues.get("errorString");
    }

    public boolean isBusiness() {
        return ((Boolean) this.argumentValues.get("isBusiness")).booleanValue();
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.argumentValues.containsKey("isBusiness")) {
            bundle.putBoolean("isBusiness", ((Boolean) this.argumentValues.get("isBusiness")).booleanValue());
        } else {
            // An unset flag is sent as false.
            bundle.putBoolean("isBusiness", false);
        }
        if (this.argumentValues.containsKey("errorString")) {
            bundle.putString("errorString", (String) this.argumentValues.get("errorString"));
        } else {
            // An unset errorString is sent as an empty string, unlike the credentials action,
            // which sends the text "null".
            bundle.putString("errorString", "");
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionLoginStartToLoginOptionsOverview.class != obj.getClass()) {
            return false;
        }
        ActionLoginStartToLoginOptionsOverview actionLoginStartToLoginOptionsOverview = (ActionLoginStartToLoginOptionsOverview) obj;
        // Instances match only when both have or both lack each key and the flags agree. The error
        // strings are then compared null-safely before the action ids.
        if (this.argumentValues.containsKey("isBusiness") != actionLoginStartToLoginOptionsOverview.argumentValues.containsKey("isBusiness") || isBusiness() != actionLoginStartToLoginOptionsOverview.isBusiness() || this.argumentValues.containsKey("errorString") != actionLoginStartToLoginOptionsOverview.argumentValues.containsKey("errorString")) {
            return false;
        }
        if (getErrorString() == null ? actionLoginStartToLoginOptionsOverview.getErrorString() == null : getErrorString().equals(actionLoginStartToLoginOptionsOverview.getErrorString())) {
            return getActionId() == actionLoginStartToLoginOptionsOverview.getActionId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With isBusiness true and no error string the result is ((1 + 31) * 31 + 0) * 31 +
        // actionId, that is 30752 plus the action id.
        return ((((isBusiness() ? 1 : 0) + 31) * 31) + (getErrorString() != null ? getErrorString().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ActionLoginStartFragmentToLoginOptionsOverviewFragment(actionId=" + getActionId() + "){isBusiness=" + isBusiness() + ", errorString=" + getErrorString() + "}";
    }
}
