/*
 * Navigation directions from the confirmation dialog to the credentials screen, carrying an error
 * string and an MFA login result. Arguments sit in a key-value map. getArguments copies them into
 * a Bundle and writes a default for any key the map lacks. equals, hashCode and toString read the
 * same map.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import at.galvevio.android.meina1.R;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.app.LoginResult;

import java.io.Serializable;
import java.util.HashMap;

public final class LoginSmsTanConfirmDirections implements NavDirections {
   /**
    * Starts empty and only the implicit constructor exists. Until entries are put into this public
    * map, getArguments writes both defaults and both getters return null.
    */
   public final HashMap values = new HashMap();

   @Override
   public Bundle getArguments() {
      Bundle __result = new Bundle();
      String errorString;
      if (this.values.containsKey("errorString")) {
         errorString = (String)this.values.get("errorString");
         __result.putString("errorString", errorString);
      } else {
         // With no entry, the Bundle gets the text "null" rather than a null reference, while
         // getErrorString still returns null.
         errorString = "null";
         __result.putString("errorString", errorString);
      }

      if (this.values.containsKey("mfaLoginResult")) {
         LoginResult mfaLoginResult = (LoginResult)this.values.get("mfaLoginResult");
         // A non-null value of a non-Parcelable LoginResult is stored as Serializable. A type that
         // is neither Parcelable nor Serializable raises UnsupportedOperationException.
         if (!Parcelable.class.isAssignableFrom(LoginResult.class) && mfaLoginResult != null) {
            if (!Serializable.class.isAssignableFrom(LoginResult.class)) {
               throw new UnsupportedOperationException(LoginResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            __result.putSerializable("mfaLoginResult", (Serializable)Serializable.class.cast(mfaLoginResult));
         } else {
            // Used when LoginResult is Parcelable or the value is null. A null value still creates
            // the key in the Bundle.
            __result.putParcelable("mfaLoginResult", (Parcelable)Parcelable.class.cast(mfaLoginResult));
         }
      } else {
         // A missing entry is written as a null Serializable, so the returned Bundle always
         // contains both keys.
         __result.putSerializable("mfaLoginResult", (Serializable)null);
      }

      return __result;
   }

   @Override
   public int getActionId() {
      // Action id of the graph transition to the credentials screen. It is also mixed into
      // hashCode and shown by toString.
      return R.id.action_loginSmsTanConfirmDialogFragment_to_loginCredentialsFragment;
   }

   public String getErrorString() {
      return (String)this.values.get("errorString");
   }

   public LoginResult getMfaLoginResult() {
      return (LoginResult)this.values.get("mfaLoginResult");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null) {
         if (LoginSmsTanConfirmDirections.class == object.getClass()) {
            LoginSmsTanConfirmDirections that = (LoginSmsTanConfirmDirections)object;
            // Equality needs the exact same class, matching key presence for both arguments and
            // equal values, where null matches only null.
            if (this.values.containsKey("errorString") != that.values.containsKey("errorString")) {
               return false;
            } else {
               if (this.getErrorString() != null) {
                  if (!this.getErrorString().equals(that.getErrorString())) {
                     return false;
                  }
               } else if (that.getErrorString() != null) {
                  return false;
               }

               if (this.values.containsKey("mfaLoginResult") != that.values.containsKey("mfaLoginResult")) {
                  return false;
               } else {
                  if (this.getMfaLoginResult() != null) {
                     if (!this.getMfaLoginResult().equals(that.getMfaLoginResult())) {
                        return false;
                     }
                  } else if (that.getMfaLoginResult() != null) {
                     return false;
                  }

                  return true;
               }
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      int hash = this.getErrorString() != null ? this.getErrorString().hashCode() : 0;
      int result = 31 + hash;
      hash = this.getMfaLoginResult() != null ? this.getMfaLoginResult().hashCode() : 0;
      // Worked example: with an empty map both hashes are 0, giving 31, then 961, then 29791 plus
      // the action id. Int overflow wraps silently.
      return 31 * (31 * result + hash) + this.getActionId();
   }

   @Override
   public String toString() {
      return "ActionLoginSmsTanConfirmDialogFragmentToLoginCredentialsFragment(actionId=" + this.getActionId() + "){errorString=" + this.getErrorString() + ", mfaLoginResult=" + this.getMfaLoginResult() + '}';
   }
}
