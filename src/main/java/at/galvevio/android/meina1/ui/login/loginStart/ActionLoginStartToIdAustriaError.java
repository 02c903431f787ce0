/*
 * Carries the single errorModel argument for the navigation action from the login start screen to
 * the ID Austria error screen. The constructor stores the model in argumentValues. The navigation
 * component reads getActionId and getArguments to pick the action and fill its Bundle, while
 * equals and hashCode compare the stored model plus the action id.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.login.idaerror.ErrorModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionLoginStartToIdAustriaError implements NavDirections {
    /**
     * Maps argument names to values. It is public and mutable, so anything written here after
     * construction also reaches getArguments, equals and hashCode.
     */
    public final HashMap<String, Object> argumentValues = new HashMap<>();

    public ActionLoginStartToIdAustriaError(ErrorModel errorModel) {
        this.argumentValues.put("errorModel", errorModel);
    }

    @Override
    public int getActionId() {
        return R.id.action_login_start_fragment_to_id_austria_error_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.argumentValues.containsKey("errorModel")) {
            ErrorModel errorModel = (ErrorModel) this.argumentValues.get("errorModel");
            // A null model is always written with putParcelable, so the key is present in the
            // Bundle even when its value is null. A non-null model goes through Parcelable if its
            // class implements it, otherwise Serializable, otherwise the call throws.
            if (Parcelable.class.isAssignableFrom(ErrorModel.class) || errorModel == null) {
                bundle.putParcelable("errorModel", (Parcelable) Parcelable.class.cast(errorModel));
            } else if (Serializable.class.isAssignableFrom(ErrorModel.class)) {
                bundle.putSerializable("errorModel", (Serializable) Serializable.class.cast(errorModel));
            } else {
                throw new UnsupportedOperationException(ErrorModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public ErrorModel getErrorModel() {
        return (ErrorModel) this.argumentValues.get("errorModel");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison rather than instanceof, so only another instance of this action
        // can be equal.
        if (obj == null || ActionLoginStartToIdAustriaError.class != obj.getClass()) {
            return false;
        }
        ActionLoginStartToIdAustriaError actionLoginStartToIdAustriaError = (ActionLoginStartToIdAustriaError) obj;
        if (this.argumentValues.containsKey("errorModel") != actionLoginStartToIdAustriaError.argumentValues.containsKey("errorModel")) {
            return false;
        }
        // Null-safe comparison of the two models: they match when both are null or when equals
        // says so.
        if (getErrorModel() == null ? actionLoginStartToIdAustriaError.getErrorModel() != null : !getErrorModel().equals(actionLoginStartToIdAustriaError.getErrorModel())) {
            return false;
        }
        return getActionId() == actionLoginStartToIdAustriaError.getActionId();
    }

    @Override
    public int hashCode() {
        // With a null model this is (31 + 0) * 31 + actionId, that is 961 plus the action id.
        return (31 + (getErrorModel() != null ? getErrorModel().hashCode() : 0)) * 31 + getActionId();
    }

    @Override
    public String toString() {
        return "ActionLoginStartFragmentToLoginIdAustriaErrorFragment(actionId=" + getActionId() + "){errorModel=" + getErrorModel() + "}";
    }
}
