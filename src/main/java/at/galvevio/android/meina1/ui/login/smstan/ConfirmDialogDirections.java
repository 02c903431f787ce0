/*
 * Navigation directions from the SMS TAN request screen to the confirmation dialog, carrying an
 * msisdn string and an optional MFAException. The constructor fills a key-value map with the
 * arguments. getArguments turns that map into a Bundle for the navigation component, and the typed
 * getters, equals, hashCode and toString all read the same map.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import at.galvevio.android.meina1.R;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import at.galvevio.android.meina1.mwc.service.mfa.MFAException;

import java.io.Serializable;
import java.util.HashMap;

public final class ConfirmDialogDirections implements NavDirections {
   /**
    * Keyed by argument name. The constructor stores both keys, so the containsKey checks below
    * fail only if the map is changed after construction.
    */
   public final HashMap values = new HashMap();

   /**
    * Rejects a null msisdn up front, matching LoginSmsTanConfirmDialogFragmentArgs.fromBundle,
    * which refuses a null msisdn on the receiving side.
    */
   public ConfirmDialogDirections(String msisdn) {
      if (msisdn == null) {
         throw new IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.");
      } else {
         this.values.put("msisdn", msisdn);
         // The error starts as an explicit null entry, so the key is present and getArguments
         // still writes it into the Bundle.
         this.values.put("mfaException", (Object)null);
      }
   }

   @Override
   public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.values.containsKey("msisdn")) {
         String msisdn = (String)this.values.get("msisdn");
         __result.putString("msisdn", msisdn);
      }

      if (this.values.containsKey("mfaException")) {
         MFAException mfaException = (MFAException)this.values.get("mfaException");
         // A non-null value of a non-Parcelable MFAException is stored as Serializable and the
         // Bundle is returned at once. A type that is neither Parcelable nor Serializable raises
         // UnsupportedOperationException.
         if (!Parcelable.class.isAssignableFrom(MFAException.class) && mfaException != null) {
            if (!Serializable.class.isAssignableFrom(MFAException.class)) {
               throw new UnsupportedOperationException(MFAException.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }

            __result.putSerializable("mfaException", (Serializable)Serializable.class.cast(mfaException));
            return __result;
         }

         // Reached when MFAException is Parcelable or the value is null. A null value is put as a
         // null Parcelable, so the key still appears in the Bundle.
         __result.putParcelable("mfaException", (Parcelable)Parcelable.class.cast(mfaException));
      }

      return __result;
   }

   /**
    * Identifies the graph action that receives these arguments. The id is also mixed into hashCode
    * and shown by toString.
    */
   @Override
   public int getActionId() {
      return R.id.action_loginSmsTanRequestFragment_to_loginSmsTanConfirmDialogFragment;
   }

   public String getMsisdn() {
      return (String)this.values.get("msisdn");
   }

   public MFAException getMfaException() {
      return (MFAException)this.values.get("mfaException");
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object != null) {
         if (ConfirmDialogDirections.class == object.getClass()) {
            ConfirmDialogDirections that = (ConfirmDialogDirections)object;
            // Two directions are equal only with the exact same class, the same key presence for
            // both arguments and equal values, where null matches only null.
            if (this.values.containsKey("msisdn") != that.values.containsKey("msisdn")) {
               return false;
            } else {
               if (this.getMsisdn() != null) {
                  if (!this.getMsisdn().equals(that.getMsisdn())) {
                     return false;
                  }
               } else if (that.getMsisdn() != null) {
                  return false;
               }

               if (this.values.containsKey("mfaException") != that.values.containsKey("mfaException")) {
                  return false;
               } else {
                  if (this.getMfaException() != null) {
                     if (!this.getMfaException().equals(that.getMfaException())) {
                        return false;
                     }
                  } else if (that.getMfaException() != null) {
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
      int hash = this.getMsisdn() != null ? this.getMsisdn().hashCode() : 0;
      int result = 31 + hash;
      hash = this.getMfaException() != null ? this.getMfaException().hashCode() : 0;
      // Worked example: with both values null, result is 31, then 31 * 31 = 961, then 31 * 961 =
      // 29791 plus the action id. Int overflow wraps silently.
      return 31 * (31 * result + hash) + this.getActionId();
   }

   @Override
   public String toString() {
      // Debug text names the action and lists both argument values, printing null for absent ones.
      return "ActionLoginSmsTanRequestFragmentToLoginSmsTanConfirmDialogFragment(actionId=" + this.getActionId() + "){msisdn=" + this.getMsisdn() + ", mfaException=" + this.getMfaException() + '}';
   }
}
