/*
 * Gathers the views of the R.layout.buy_cyber_protection_detail screen into one object of final
 * fields, so callers reach each child directly instead of looking it up again. inflate builds the
 * layout, adds it to a parent if asked, and passes the root to bind. bind searches under the root
 * for each child id, wraps the loading view in a DoubleRelativeBinding, and then either builds the
 * binding or throws. Ten children must be present, and the exception names the first one that is
 * missing. primaryArea and secondaryArea may be absent and are then stored as null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import at.galvevio.android.meina1.ui.widget.list.TextListRowView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Each field is assigned once by the constructor and refers to a view inside the same inflated
 * tree, so the binding lives only as long as that tree is in use.
 */
public final class BuyCyberProtectionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding loadingLayout;

  @NonNull
  public final View buyButton;

  /**
   * This view and secondaryArea are the only children that bind looks up without a presence check,
   * so code that uses them must handle null.
   */
  @Nullable
  public final View primaryArea;

  @Nullable
  public final View secondaryArea;

  @NonNull
  public final TextView cyberProtectionDescription;

  @NonNull
  public final TextListRowView cyberProtectionPrice;

  @NonNull
  public final TextListRowView cyberProtectionBoundUntil;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final CheckBox privacyCheckBox;

  /**
   * Declared as CompoundButton, so any checkable button subclass placed under R.id.switcher
   * satisfies the lookup.
   */
  @NonNull
  public final CompoundButton switcher;

  /**
   * Stores the references as given, with no checks; bind is the path that enforces the required
   * views.
   */
  public BuyCyberProtectionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding loadingLayout,
      @NonNull View buyButton, @Nullable View primaryArea, @Nullable View secondaryArea,
      @NonNull TextView cyberProtectionDescription, @NonNull TextListRowView cyberProtectionPrice,
      @NonNull TextListRowView cyberProtectionBoundUntil, @NonNull TextView termsText, @NonNull CheckBox termsCheckBox,
      @NonNull TextView privacyText, @NonNull CheckBox privacyCheckBox, @NonNull CompoundButton switcher) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.buyButton = buyButton;
    this.primaryArea = primaryArea;
    this.secondaryArea = secondaryArea;
    this.cyberProtectionDescription = cyberProtectionDescription;
    this.cyberProtectionPrice = cyberProtectionPrice;
    this.cyberProtectionBoundUntil = cyberProtectionBoundUntil;
    this.termsText = termsText;
    this.termsCheckBox = termsCheckBox;
    this.privacyText = privacyText;
    this.privacyCheckBox = privacyCheckBox;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyCyberProtectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout params to the root, while attaching
    // stays under the control of the flag below.
    View root = inflater.inflate(R.layout.buy_cyber_protection_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyCyberProtectionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first writes its resource id into id, so breaking out of this block
    // leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.buy_cyber_protection_loading;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The same view fills both constructor arguments, and the cast throws ClassCastException if
      // the view found is not a RelativeLayout.
      DoubleRelativeBinding loadingLayout = new DoubleRelativeBinding((RelativeLayout) loadingLayoutView, (RelativeLayout) loadingLayoutView);

      id = R.id.buy_button;
      View buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }
      // These two lookups leave id untouched and never break, so a missing area becomes a null
      // field rather than an error.
      View primaryArea = ViewBindings.findChildViewById(rootView, R.id.primary_area);
      View secondaryArea = ViewBindings.findChildViewById(rootView, R.id.secondary_area);
      id = R.id.cyber_protection_description;
      TextView cyberProtectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (cyberProtectionDescription == null) {
        break missingId;
      }
      id = R.id.cyber_protection_price;
      TextListRowView cyberProtectionPrice = ViewBindings.findChildViewById(rootView, id);
      if (cyberProtectionPrice == null) {
        break missingId;
      }
      id = R.id.cyber_protection_bound_until;
      TextListRowView cyberProtectionBoundUntil = ViewBindings.findChildViewById(rootView, id);
      if (cyberProtectionBoundUntil == null) {
        break missingId;
      }
      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }
      id = R.id.terms_check_box;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }
      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }
      id = R.id.privacy_check_box;
      CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }
      id = R.id.switcher;
      CompoundButton switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }
      // The cast requires the root of the layout to be a ConstraintLayout, and throws
      // ClassCastException otherwise.
      return new BuyCyberProtectionDetailBinding((ConstraintLayout) rootView, loadingLayout, buyButton, primaryArea,
          secondaryArea, cyberProtectionDescription, cyberProtectionPrice, cyberProtectionBoundUntil, termsText,
          termsCheckBox, privacyText, privacyCheckBox, switcher);
    }
    // For example, if every view up to privacy_text is found but privacy_check_box is not, id
    // still holds R.id.privacy_check_box, and the message ends with that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
