package at.galvevio.android.meina1.ui.ott;

import tariff.KoinExtensions;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.billableuser.OttProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class NetflixBillableUserProvider implements Function0 {
   public final NetflixAvailabilityFragment owner;

   public NetflixBillableUserProvider(NetflixAvailabilityFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks the owner's Koin scope for OttProvider on every call; nothing is cached here, so
    * caching is the caller's concern.
    */
   @Override
   public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(OttProvider.class), null, null);
   }
}
