/*
 * Navigation direction from the login options overview to an error screen, carrying one required
 * ErrorModel. The constructor rejects null, so every instance starts with the model stored.
 * getArguments writes it as Parcelable or Serializable, depending on what ErrorModel implements,
 * and equals and hashCode compare only that model.
 */
package at.galvevio.android.meina1.ui.login;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.login.idaerror.ErrorModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToAustriaErrorFragment implements NavDirections {
    public final HashMap values;

    public ActionToAustriaErrorFragment(ErrorModel errorModel) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        // Failing here means no instance can exist without an errorModel entry from construction.
        if (errorModel != null) {
            hashMap.put("errorModel", errorModel);
            return;
        }
        throw new IllegalArgumentException("Argument \"errorModel\" is marked as non-null but was passed a null value.");
    }

    public ErrorModel getErrorModel() {
        return (ErrorModel) this.values.get("errorModel");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionToAustriaErrorFragment actionToAustriaErrorFragment = (ActionToAustriaErrorFragment) obj;
        if (this.values.containsKey("errorModel") != actionToAustriaErrorFragment.values.containsKey("errorModel")) {
            return false;
        }
        return getErrorModel() == null ? actionToAustriaErrorFragment.getErrorModel() == null : getErrorModel().equals(actionToAustriaErrorFragment.getErrorModel());
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_loginOptionsOverviewFragment_to_loginIdAustriaErrorFragment;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("errorModel")) {
            ErrorModel errorModel = (ErrorModel) this.values.get("errorModel");
            // The branch is chosen by ErrorModel's declared type, not by the instance. Parcelable
            // types, and a null value, go through putParcelable. Otherwise Serializable is used,
            // and a type that implements neither throws UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(ErrorModel.class) && errorModel != null) {
                if (Serializable.class.isAssignableFrom(ErrorModel.class)) {
                    bundle.putSerializable("errorModel", (Serializable) Serializable.class.cast(errorModel));
                } else {
                    throw new UnsupportedOperationException(ErrorModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("errorModel", (Parcelable) Parcelable.class.cast(errorModel));
            }
        }
        // Without the errorModel key the Bundle comes back empty, because no default is written.
        return bundle;
    }

    public int hashCode() {
        // Example: a null model gives (0 + 31) * 31 = 961, plus the action id. A non-null model's
        // hashCode takes the place of the 0.
        return (((getErrorModel() != null ? getErrorModel().hashCode() : 0) + 31) * 31) + R.id.action_loginOptionsOverviewFragment_to_loginIdAustriaErrorFragment;
    }

    public String toString() {
        return "ActionLoginOptionsOverviewFragmentToLoginIdAustriaErrorFragment(actionId=" + getActionId() + "){errorModel=" + getErrorModel() + "}";
    }
}
