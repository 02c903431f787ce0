package at.galvevio.android.meina1.ui.tariff;

import app.tariff.AppUtils;
import org.koin.android.ext.android.ComponentCallbackExtKt;

import at.galvevio.android.meina1.providers.mobile.MyTariffPrepaidProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a MyTariffPrepaidProvider for MyTariffPrepaidFragment. Each invoke repeats the scope
 * lookup, because no result is kept.
 */
public final class MobileSettingsProvider implements Function0<MyTariffPrepaidProvider> {
   public final MyTariffPrepaidFragment owner;

   public MobileSettingsProvider(MyTariffPrepaidFragment owner) {
      this.owner = owner;
   }

   @Override
   public final MyTariffPrepaidProvider invoke() {
      return ComponentCallbackExtKt.getKoin(this.owner).get(Reflection.getOrCreateKotlinClass(MyTariffPrepaidProvider.class), null, null);
   }
}
