/*
 * Navigation direction for action_loginOptionsOverviewFragment_self, carrying two optional
 * arguments, isBusiness and errorString, in a key-value map. getArguments turns the map into the
 * Bundle that the navigation component hands on, and it fills defaults for unset keys. equals,
 * hashCode and toString read the same map.
 */
package at.galvevio.android.meina1.ui.login;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.R;

import java.util.HashMap;

public final class ActionLoginOptionsOverviewFragmentSelf implements NavDirections {
    /**
     * Holds only the keys that were put into it. A missing key is not the same as a key holding
     * null, because equals checks whether each key is present before comparing values.
     */
    public final HashMap values;

    public ActionLoginOptionsOverviewFragmentSelf() {
        this.values = new HashMap();
    }

    /**
     * Returns null when errorString was never stored, even though getArguments sends an empty
     * string in that case.
     */
    public String getErrorString() {
        return (String) this.values.get("errorString");
    }

    /**
     * Boolean.TRUE.equals reads both a missing key and a null value as false, so this never
     * throws.
     */
    public boolean isBusiness() {
        return Boolean.TRUE.equals(this.values.get("isBusiness"));
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionLoginOptionsOverviewFragmentSelf actionLoginOptionsOverviewFragmentSelf = (ActionLoginOptionsOverviewFragmentSelf) obj;
        // Presence of each key is compared first. An unset errorString and one stored as null are
        // therefore unequal, even though both getters return null.
        if (this.values.containsKey("isBusiness") != actionLoginOptionsOverviewFragmentSelf.values.containsKey("isBusiness") || isBusiness() != actionLoginOptionsOverviewFragmentSelf.isBusiness() || this.values.containsKey("errorString") != actionLoginOptionsOverviewFragmentSelf.values.containsKey("errorString")) {
            return false;
        }
        return getErrorString() == null ? actionLoginOptionsOverviewFragmentSelf.getErrorString() == null : getErrorString().equals(actionLoginOptionsOverviewFragmentSelf.getErrorString());
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_loginOptionsOverviewFragment_self;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // An unset isBusiness is written as false, so the Bundle always carries the key.
        if (this.values.containsKey("isBusiness")) {
            bundle.putBoolean("isBusiness", ((Boolean) this.values.get("isBusiness")).booleanValue());
        } else {
            bundle.putBoolean("isBusiness", false);
        }
        if (this.values.containsKey("errorString")) {
            bundle.putString("errorString", (String) this.values.get("errorString"));
            return bundle;
        }
        // An unset errorString is written as an empty string. The constructor leaves the map
        // empty, so a fresh instance yields isBusiness=false and errorString="".
        bundle.putString("errorString", "");
        return bundle;
    }

    public int hashCode() {
        // Example for a fresh instance: isBusiness is false and errorString is null, giving ((0 +
        // 31) * 31 + 0) * 31 = 29791, plus the action id.
        return (((((isBusiness() ? 1 : 0) + 31) * 31) + (getErrorString() != null ? getErrorString().hashCode() : 0)) * 31) + R.id.action_loginOptionsOverviewFragment_self;
    }

    public String toString() {
        return "ActionLoginOptionsOverviewFragmentSelf(actionId=" + getActionId() + "){isBusiness=" + isBusiness() + ", errorString=" + getErrorString() + "}";
    }
}
