/*
 * Reacts to a selected row in the active fixed options list by fetching that row's option model,
 * then reading the fragment's analytics helper, its category and the option name.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel;
import at.galvevio.android.meina1.ui.core.views.IndexCallback;

import analytics2.AnalyticsHelper;

import java.util.ArrayList;

public final class OptionItemClickListener implements IndexCallback {
  public final ArrayList items;
  public final ActiveOptionsFixedFragment owner;

  public OptionItemClickListener(ArrayList arrayList, ActiveOptionsFixedFragment activeOptionsFixedFragment) {
    this.items = arrayList;
    this.owner = activeOptionsFixedFragment;
  }

  @Override
  public final void onPositionSelected(int i) {
    // An index outside the list throws IndexOutOfBoundsException, and an element that is not a
    // MyOptionModel throws ClassCastException.
    MyOptionModel option = (MyOptionModel) items.get(i);
    AnalyticsHelper analytics = owner.getAnalytics();
    owner.getCategory().toString();
    option.getName();
  }
}
