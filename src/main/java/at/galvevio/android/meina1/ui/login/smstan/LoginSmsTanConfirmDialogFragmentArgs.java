/*
 * Typed view of the confirmation dialog's navigation arguments. fromBundle parses them from a
 * Bundle into a key-value map, which the getters, equals, hashCode and toString then read. It is
 * the receiving counterpart of ConfirmDialogDirections. Both keys must be present in the Bundle,
 * msisdn must be non-null, and mfaException may hold null.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import at.galvevio.android.meina1.mwc.service.mfa.MFAException;

import java.io.Serializable;
import java.util.HashMap;

public final class LoginSmsTanConfirmDialogFragmentArgs implements NavArgs {
   public final HashMap values = new HashMap();

   /**
    * Validates msisdn before mfaException, so a Bundle missing both keys reports the msisdn error.
    */
   public static LoginSmsTanConfirmDialogFragmentArgs fromBundle(Bundle bundle) {
      LoginSmsTanConfirmDialogFragmentArgs __result = new LoginSmsTanConfirmDialogFragmentArgs();
      // Sets the class loader before reading, so a stored MFAException can be rebuilt with the
      // app's classes. A null bundle fails here with a NullPointerException.
      bundle.setClassLoader(LoginSmsTanConfirmDialogFragmentArgs.class.getClassLoader());
      String msisdn;
      if (bundle.containsKey("msisdn")) {
         msisdn = bundle.getString("msisdn");
         // A present but null msisdn is rejected just like a missing one, so getMsisdn is non-null
         // on every instance this method returns.
         if (msisdn == null) {
            throw new IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.");
         }

         __result.values.put("msisdn", msisdn);
      } else {
         throw new IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue");
      }

      if (bundle.containsKey("mfaException")) {
         MFAException mfaException;
         // The only successful exit returns from inside this branch. Every path past it ends in an
         // exception.
         if (Parcelable.class.isAssignableFrom(MFAException.class) || Serializable.class.isAssignableFrom(MFAException.class)) {
            // Bundle.get returns whichever form was stored, Parcelable or Serializable, and a
            // stored null passes through as null.
            mfaException = (MFAException)bundle.get("mfaException");
            __result.values.put("mfaException", mfaException);
            return __result;
         }

         throw new UnsupportedOperationException(MFAException.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      // Unlike a default value, the absence of the mfaException key is rejected, so a Bundle built
      // without it cannot be parsed.
      throw new IllegalArgumentException("Required argument \"mfaException\" is missing and does not have an android:defaultValue");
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
         // Equality needs the exact same class, the same key presence and equal values, where null
         // matches only null.
         if (LoginSmsTanConfirmDialogFragmentArgs.class == object.getClass()) {
            LoginSmsTanConfirmDialogFragmentArgs that = (LoginSmsTanConfirmDialogFragmentArgs)object;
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
      // Unlike the directions classes, no action id is mixed in. With both values null the hash is
      // 31 * 31 = 961.
      return 31 * result + hash;
   }

   @Override
   public String toString() {
      return "LoginSmsTanConfirmDialogFragmentArgs{msisdn=" + this.getMsisdn() + ", mfaException=" + this.getMfaException() + '}';
   }
}
