package at.galvevio.android.meina1.ui.ott;

import at.galvevio.android.meina1.app.controller.AppController;
import tariff.KoinExtensions;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ControllerProvider implements Function0<AppController> {
   public final Fragment owner;

   public ControllerProvider(Fragment owner) {
      this.owner = owner;
   }

   /**
    * Asks the owner's Koin scope for AppController on every call; nothing is cached here,
    * so caching is the caller's concern.
    */
   @Override
   public final AppController invoke() {
      return (AppController) AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppController.class), null, null);
   }
}
