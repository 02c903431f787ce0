/*
 * Supplies a MyTariffPostpaidProvider to MyTariffPostpaidFragment from the fragment's Koin
 * container. Each invoke repeats the lookup, because no result is kept.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.mobile.MyTariffPostpaidProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class MobileQueryProvider implements Function0<MyTariffPostpaidProvider> {
   public final MyTariffPostpaidFragment owner;

   public MobileQueryProvider(MyTariffPostpaidFragment owner) {
      this.owner = owner;
   }

   /**
    * No qualifier and no parameters are passed, so the default definition is returned.
    */
   @Override
   public final MyTariffPostpaidProvider invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(MyTariffPostpaidProvider.class), null, null);
   }
}
