/*
 * Builds the NavDirections for each action leaving the login options overview. Actions with no
 * arguments come back as ActionOnlyNavDirections holding just their action resource id. The issues
 * dialog action has its own class so it can carry the isBusiness flag into the dialog's arguments
 * Bundle.
 */
package at.galvevio.android.meina1.ui.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.R;

import java.util.HashMap;

/** Directions from the login options overview, as declared in nav_login. */
public class LoginOptionsOverviewFragmentDirections {
    /**
     * Private, so no instance can be made; everything is reached through the static factory
     * methods.
     */
    private LoginOptionsOverviewFragmentDirections() {
    }

    @NonNull
    public static ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment actionLoginOptionsOverviewFragmentToLoginCredentialsFragment() {
        return new ActionLoginOptionsOverviewFragmentToLoginCredentialsFragment();
    }

    @NonNull
    public static ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment actionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment() {
        return new ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment();
    }

    @NonNull
    public static NavDirections actionLoginOptionsOverviewFragmentToLoginOptionsStartDialogFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginOptionsOverviewFragment_to_loginOptionsStartDialogFragment);
    }

    @NonNull
    public static NavDirections actionLoginOptionsOverviewFragmentToLoginRegisterDialogFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginOptionsOverviewFragment_to_loginRegisterDialogFragment);
    }

    @NonNull
    public static NavDirections actionLoginOptionsOverviewFragmentToSmsTanRequestFragment() {
        return new ActionOnlyNavDirections(R.id.action_loginOptionsOverviewFragment_to_smsTanRequestFragment);
    }

    public static class ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment implements NavDirections {
        /**
         * Arguments set so far, keyed by navigation argument name; a key that was never set reads
         * as false.
         */
        private final HashMap<String, Object> arguments = new HashMap<>();

        private ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment() {
        }

        @NonNull
        public ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment setIsBusiness(boolean isBusiness) {
            this.arguments.put("isBusiness", isBusiness);
            return this;
        }

        public boolean getIsBusiness() {
            Object value = arguments.get("isBusiness");
            // A missing value reads as false, so a direction built without setIsBusiness passes
            // isBusiness=false to the dialog.
            return value != null && (Boolean) value;
        }

        @Override
        public int getActionId() {
            return R.id.action_loginOptionsOverviewFragment_to_loginIssuesDialogFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // A fresh Bundle on every call, always holding isBusiness, false when it was never
            // set.
            bundle.putBoolean("isBusiness", getIsBusiness());
            return bundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment that = (ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment) object;
            // Compares the flag as read through getIsBusiness, not the map, so an unset flag
            // equals an explicit false.
            return getIsBusiness() == that.getIsBusiness() && getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Example: isBusiness true gives (31+1)*31 + actionId = 992 + actionId; false gives
            // 961 + actionId, matching equals.
            return (31 + (getIsBusiness() ? 1 : 0)) * 31 + getActionId();
        }

        @Override
        public String toString() {
            return "ActionLoginOptionsOverviewFragmentToLoginIssuesDialogFragment(actionId=" + getActionId() + "){isBusiness=" + getIsBusiness() + "}";
        }
    }
}
