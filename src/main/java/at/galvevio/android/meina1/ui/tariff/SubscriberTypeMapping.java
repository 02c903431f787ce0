/*
 * Lookup table that turns an ExactSubscriberType into a case number for a switch. Slots are
 * indexed by the enum's ordinal, and the twelve listed constants get 1 to 12 in the order written.
 * For example, MOBILE_PREPAID always maps to 5, whatever its ordinal.
 */
package at.galvevio.android.meina1.ui.tariff;

import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType;

public abstract class SubscriberTypeMapping {
   // Maps ExactSubscriberType ordinals to switch case indices.
   public static final int[] $EnumSwitchMapping$0;

   static {
      // The array is sized from values(), so every constant has a slot. Constants not listed keep
      // 0, which matches none of the cases 1 to 12.
      int[] mapping = new int[ExactSubscriberType.values().length];
      // Each assignment sits in its own try. A constant missing from the enum at run time throws
      // NoSuchFieldError, which skips only that entry and leaves the rest of the table filled.
      try {
         mapping[ExactSubscriberType.MOBILE_POSTPAID.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.NETCUBE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.FIXED_KOMBI.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.FIXED_INTERNET_PUR.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.MOBILE_PREPAID.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.ONETV_HOME.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.ONETV_STREAMING.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.CANAL_PLUS.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.NETFLIX.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.EID.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.GENERIC_OTT.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ExactSubscriberType.EMPTY.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
