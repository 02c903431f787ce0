/*
 * Copies a compound button's checked state into the owning OrderOttOptionFragment's
 * purchaseInProgress field on every change, so the fragment always holds the toggle's latest
 * value.
 */
package at.galvevio.android.meina1.ui.ott;

import android.widget.CompoundButton;

public final class DataSaverToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final OrderOttOptionFragment owner;

   public DataSaverToggleListener(OrderOttOptionFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      this.owner.purchaseInProgress = checked;
   }
}
