/*
 * Carries the arguments for the navigation action whose id getActionId returns: a required msisdn
 * string and an MFAException that may be null. The constructor stores both in the arguments map,
 * the getters read them back by key, and getArguments copies them into a Bundle for the navigation
 * library. equals, hashCode and toString all work from the same map values, so two instances
 * holding equal values compare equal.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import at.galvevio.android.meina1.R;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.mwc.service.mfa.MFAException;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToSmsTanArgs implements NavDirections {
    /**
     * Keyed by the argument names "msisdn" and "mfaException"; the constructor sets both keys, so
     * the containsKey checks below pass for instances built through it.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionToSmsTanArgs(String msisdn, MFAException mfaException) {
        // Only msisdn is checked; a null mfaException is accepted and stored as a null entry.
        if (msisdn == null) {
            throw new IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("msisdn", msisdn);
        this.arguments.put("mfaException", mfaException);
    }

    @SuppressWarnings("unchecked")
    public MFAException getMfaException() {
        return (MFAException) arguments.get("mfaException");
    }

    @SuppressWarnings("unchecked")
    public String getMsisdn() {
        return (String) arguments.get("msisdn");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("msisdn")) {
            String msisdn = (String) arguments.get("msisdn");
            __result.putString("msisdn", msisdn);
        }
        if (arguments.containsKey("mfaException")) {
            MFAException mfaException = (MFAException) arguments.get("mfaException");
            // A null exception takes the Parcelable branch, so the key is still written, with a
            // null value. A non-null one goes to whichever interface MFAException implements, and
            // that is checked on the class rather than the instance.
            if (Parcelable.class.isAssignableFrom(MFAException.class) || mfaException == null) {
                __result.putParcelable("mfaException", (Parcelable) Parcelable.class.cast(mfaException));
            } else if (Serializable.class.isAssignableFrom(MFAException.class)) {
                __result.putSerializable("mfaException", (Serializable) Serializable.class.cast(mfaException));
            } else {
                throw new UnsupportedOperationException(MFAException.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionToSmsTanArgs that = (ActionToSmsTanArgs) object;
        if (arguments.containsKey("msisdn") != that.arguments.containsKey("msisdn")) {
            return false;
        }
        // Null-aware comparison: two null msisdn values count as equal, but a null against a
        // non-null does not.
        if (getMsisdn() != null ? !getMsisdn().equals(that.getMsisdn()) : that.getMsisdn() != null) {
            return false;
        }
        if (arguments.containsKey("mfaException") != that.arguments.containsKey("mfaException")) {
            return false;
        }
        if (getMfaException() != null ? !getMfaException().equals(that.getMfaException()) : that.getMfaException() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getMsisdn() != null ? getMsisdn().hashCode() : 0);
        result = 31 * result + (getMfaException() != null ? getMfaException().hashCode() : 0);
        // Folding in the action id adds a constant to the hash; equals does not need to compare it
        // because every instance of this class returns the same id.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_loginCredentialsFragment_to_loginSmsTanConfirmDialogFragment;
    }

    @Override
    public String toString() {
        return "ActionLoginCredentialsFragmentToLoginSmsTanConfirmDialogFragment(actionId=" + getActionId() + "){"
                + "msisdn=" + getMsisdn()
                + ", mfaException=" + getMfaException()
                + "}";
    }
}
