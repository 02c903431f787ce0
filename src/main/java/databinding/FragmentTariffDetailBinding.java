/*
 * Holds typed references to the root LinearLayout and the three Button children of the
 * fragment_tariff_detail layout. A caller either calls inflate, which builds the view tree and
 * hands it to bind, or calls bind directly on a tree it already has. bind looks up each child by
 * id and stops with a NullPointerException naming the first id it cannot find. All fields are
 * final, so one binding always points at the same views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class FragmentTariffDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button tariffChangeButton;

  @NonNull
  public final Button singleChargeButton;

  @NonNull
  public final Button voucherButton;

  /**
   * Public, so a caller that already holds the four views can build a binding without any id
   * lookup; the arguments are stored as given.
   */
  public FragmentTariffDetailBinding(@NonNull LinearLayout rootView, @NonNull Button tariffChangeButton, @NonNull Button singleChargeButton, @NonNull Button voucherButton) {
    this.rootView = rootView;
    this.tariffChangeButton = tariffChangeButton;
    this.singleChargeButton = singleChargeButton;
    this.voucherButton = voucherButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params, while the returned
    // view is the layout's own root rather than parent, which is what bind expects; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tariff_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was missing; a
    // layout without single_charge_button leaves id at R.id.single_charge_button.
    int id;
    missingId: {
      id = R.id.tariff_change_button;
      Button tariffChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (tariffChangeButton == null) {
        break missingId;
      }

      id = R.id.single_charge_button;
      Button singleChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (singleChargeButton == null) {
        break missingId;
      }

      id = R.id.voucher_button;
      Button voucherButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTariffDetailBinding((LinearLayout) rootView, tariffChangeButton, singleChargeButton, voucherButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
