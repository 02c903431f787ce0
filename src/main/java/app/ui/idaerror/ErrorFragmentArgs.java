/*
 * Holds the error screen's navigation argument, a required non-null ErrorModel stored under
 * "errorModel". fromBundle is the only code here that fills the map, and equality and hashing
 * depend on that one entry alone.
 */
package app.ui.idaerror;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import at.galvevio.android.meina1.ui.login.idaerror.ErrorModel;

import java.io.Serializable;
import java.util.HashMap;

public final class ErrorFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static ErrorFragmentArgs fromBundle(Bundle bundle) {
        ErrorFragmentArgs errorFragmentArgs = new ErrorFragmentArgs();
        // Setting the class loader lets the Bundle rebuild the app's own ErrorModel class when it
        // was stored in parceled form.
        bundle.setClassLoader(ErrorFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("errorModel")) {
            boolean isAssignableFrom = Parcelable.class.isAssignableFrom(ErrorModel.class);
            Class cls = ErrorModel.class;
            // If ErrorModel implements neither Parcelable nor Serializable,
            // UnsupportedOperationException is thrown even though the key is present.
            if (isAssignableFrom || Serializable.class.isAssignableFrom(cls)) {
                ErrorModel errorModel = (ErrorModel) bundle.get("errorModel");
                if (errorModel != null) {
                    errorFragmentArgs.values.put("errorModel", errorModel);
                    return errorFragmentArgs;
                }
                // A present key whose value is null is rejected here; a missing key falls through
                // to the final exception.
                throw new IllegalArgumentException("Argument \"errorModel\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(cls.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        throw new IllegalArgumentException("Required argument \"errorModel\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ErrorFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ErrorFragmentArgs errorFragmentArgs = (ErrorFragmentArgs) obj;
        // Two instances differ if only one has the key; otherwise their models are compared with
        // equals, and null matches only null.
        if (this.values.containsKey("errorModel") != errorFragmentArgs.values.containsKey("errorModel")) {
            return false;
        }
        return getErrorModel() == null ? errorFragmentArgs.getErrorModel() == null : getErrorModel().equals(errorFragmentArgs.getErrorModel());
    }

    @Override
    public final int hashCode() {
        // Example: with no model the hash is 31 + 0 = 31.
        return 31 + (getErrorModel() != null ? getErrorModel().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "LoginIdAustriaErrorFragmentArgs{errorModel=" + getErrorModel() + "}";
    }

    public final ErrorModel getErrorModel() {
        // Returns null when the map has no entry, as on an instance built with the default
        // constructor.
        return (ErrorModel) this.values.get("errorModel");
    }
}
