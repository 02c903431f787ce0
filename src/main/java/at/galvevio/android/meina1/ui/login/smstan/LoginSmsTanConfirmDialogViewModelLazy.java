/*
 * Function0 that produces the login SMS TAN view model for the confirmation dialog, suited to
 * backing a lazy property. It pairs the activity's ViewModelStore and default creation extras with
 * the fragment's Koin scope. As a result, the instance lives as long as the activity, while its
 * dependencies are resolved through the fragment's scope.
 */
package at.galvevio.android.meina1.ui.login.smstan;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class LoginSmsTanConfirmDialogViewModelLazy implements Function0<LoginSmsTanViewModel> {
   public final LoginSmsTanConfirmDialogFragment fragment;
   public final LoginSmsTanConfirmDialogActivityProvider activityProvider;

   // Resolves the view model from the hosting activity's store, so it is shared with the activity.
   @Override
   public final LoginSmsTanViewModel invoke() {
      // Reaches the fragment through the activity provider and calls requireActivity, so invoking
      // before attachment throws IllegalStateException.
      FragmentActivity activity = this.activityProvider.fragment.requireActivity();
      ViewModelStore viewModelStore = activity.getViewModelStore();
      CreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(this.fragment);
      // A ViewModelStore hands back an existing instance for the same key, so repeated calls
      // return the same view model. The null arguments leave the remaining options unset.
      return (LoginSmsTanViewModel) GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(LoginSmsTanViewModel.class), viewModelStore, null, creationExtras, null, scope, null);
   }

   public LoginSmsTanConfirmDialogViewModelLazy(LoginSmsTanConfirmDialogFragment fragment, LoginSmsTanConfirmDialogActivityProvider activityProvider) {
      super();
      this.fragment = fragment;
      this.activityProvider = activityProvider;
   }
}
