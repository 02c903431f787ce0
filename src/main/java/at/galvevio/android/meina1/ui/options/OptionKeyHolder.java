/*
 * Pairs an order option fragment with a text label in one holder whose fields cannot be
 * reassigned.
 */
package at.galvevio.android.meina1.ui.options;

public final class OptionKeyHolder {
  public final OrderOptionFragment fragment;

  public final String label;

  public OptionKeyHolder(OrderOptionFragment orderOptionFragment, String label) {
    this.fragment = orderOptionFragment;
    this.label = label;
  }
}
