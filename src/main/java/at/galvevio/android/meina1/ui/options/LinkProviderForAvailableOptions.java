package at.galvevio.android.meina1.ui.options;

import tariff.KoinExtensions;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import at.galvevio.android.meina1.providers.common.LinkProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class LinkProviderForAvailableOptions implements Function0 {
   public final AvailableOptionsFragment owner;

   public LinkProviderForAvailableOptions(AvailableOptionsFragment owner) {
      this.owner = owner;
   }

   /**
    * Asks the owner's Koin scope for LinkProvider on every call; nothing is cached here, so
    * caching is the caller's concern.
    */
   @Override
   public final Object invoke() {
      return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(LinkProvider.class), null, null);
   }
}
