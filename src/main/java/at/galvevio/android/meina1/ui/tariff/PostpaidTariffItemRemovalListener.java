/*
 * Finishes removing a postpaid tariff row once its removal animation ends. It drops the item from
 * the shared list, then tells the fragment's adapter which row went and which row above it
 * changed.
 */
package at.galvevio.android.meina1.ui.tariff;

import app.list.ListServiceClueItem;

import at.galvevio.android.meina1.ui.widget.AnimationEndListener;

import java.util.List;

public final class PostpaidTariffItemRemovalListener implements AnimationEndListener {
   public final List items;
   public final ListServiceClueItem item;
   public final MyTariffPostpaidFragment fragment;

   public PostpaidTariffItemRemovalListener(List items, ListServiceClueItem item, MyTariffPostpaidFragment fragment) {
      this.items = items;
      this.item = item;
      this.fragment = fragment;
   }

   @Override
   public final void onAnimationEnd() {
      List items = this.items;
      // The position is looked up when the animation ends, so it reflects any list changes made
      // while it ran. The item must still be in the list: indexOf gives -1 otherwise and
      // remove(-1) throws.
      int index = items.indexOf(this.item);
      items.remove(index);
      this.fragment.getAdapter().notifyItemRemoved(index);
      // The row above is refreshed as well; at index 0 there is none. Example: removing index 3
      // notifies removed 3, then changed 2.
      if (index > 0) {
         this.fragment.getAdapter().notifyItemChanged(index - 1);
      }
   }
}
