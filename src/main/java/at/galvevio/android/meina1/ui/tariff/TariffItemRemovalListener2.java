package at.galvevio.android.meina1.ui.tariff;

import app.list.ListServiceClueItem;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

import java.util.ArrayList;

/**
 * Runs after the removal animation finishes. It then takes the item out of the shared list and
 * updates the adapter.
 */
public final class TariffItemRemovalListener2 implements AnimationEndListener {
   public final ArrayList items;
   public final ListServiceClueItem item;
   public final MyTariffPostpaidFragment fragment;

   public TariffItemRemovalListener2(ArrayList items, ListServiceClueItem item, MyTariffPostpaidFragment fragment) {
      this.items = items;
      this.item = item;
      this.fragment = fragment;
   }

   @Override
   public final void onAnimationEnd() {
      ArrayList items = this.items;
      // The index must be taken before removing, because the adapter is notified with the old
      // position.
      int index = items.indexOf(this.item);
      items.remove(index);
      this.fragment.adapter.notifyItemRemoved(index);
      // Rebinds the row just above the removed one. For example, removing position 3 also
      // refreshes position 2.
      this.fragment.adapter.notifyItemChanged(index - 1);
   }
}
