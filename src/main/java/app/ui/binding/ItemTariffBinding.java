/*
 * Gives typed access to the thirteen views of a tariff list item rooted in a ConstraintLayout:
 * title and subtitle, a recommended badge, right-side labels, a strike label, a snippet container,
 * an image badge, two recurring-charge texts, a divider and a button. inflate builds the view
 * tree, optionally attaches it, and passes the root to bind. bind resolves twelve child ids in a
 * fixed order and stops at the first one that is absent, so a holder either has every field set or
 * is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ItemTariffBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView recommendedBadge;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView rightSubLabel;

  @NonNull
  public final TextView strikeLabel;

  /**
   * This is the only container among the fields, and bind does not look up its children, so any
   * views placed inside it must be handled by the caller.
   */
  @NonNull
  public final LinearLayout snippetContainer;

  @NonNull
  public final ImageView connectPlusBadge;

  @NonNull
  public final TextView recurringCharge;

  @NonNull
  public final TextView recurringChargeInstead;

  /**
   * Typed as a plain View, so bind accepts whatever view class carries tariff_divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button button;

  public ItemTariffBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull TextView recommendedBadge, @NonNull TextView subtitle, @NonNull TextView rightLabel, @NonNull TextView rightSubLabel, @NonNull TextView strikeLabel, @NonNull LinearLayout snippetContainer, @NonNull ImageView connectPlusBadge, @NonNull TextView recurringCharge, @NonNull TextView recurringChargeInstead, @NonNull View divider, @NonNull Button button) {
    this.rootView = rootView;
    this.title = title;
    this.recommendedBadge = recommendedBadge;
    this.subtitle = subtitle;
    this.rightLabel = rightLabel;
    this.rightSubLabel = rightSubLabel;
    this.strikeLabel = strikeLabel;
    this.snippetContainer = snippetContainer;
    this.connectPlusBadge = connectPlusBadge;
    this.recurringCharge = recurringCharge;
    this.recurringChargeInstead = recurringChargeInstead;
    this.divider = divider;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so callers must pass parent and attachToParent
   * explicitly. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ItemTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root itself, which bind and the
    // ConstraintLayout cast need; a given parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.item_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTariffBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups sit inside this labeled block, and a null result jumps straight to the
    // throw with id holding the missing one. For example, a layout without tariff_strike_label
    // fails after five successful lookups, and the search never reaches tariff_snippet_container
    // or anything after it.
    missingId: {
      id = R.id.tariff_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tariff_recommended_badge;
      TextView recommendedBadge = ViewBindings.findChildViewById(rootView, id);
      if (recommendedBadge == null) {
        break missingId;
      }

      id = R.id.tariff_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tariff_right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.tariff_right_sub_label;
      TextView rightSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightSubLabel == null) {
        break missingId;
      }

      id = R.id.tariff_strike_label;
      TextView strikeLabel = ViewBindings.findChildViewById(rootView, id);
      if (strikeLabel == null) {
        break missingId;
      }

      id = R.id.tariff_snippet_container;
      LinearLayout snippetContainer = ViewBindings.findChildViewById(rootView, id);
      if (snippetContainer == null) {
        break missingId;
      }

      id = R.id.tariff_connect_plus_badge;
      ImageView connectPlusBadge = ViewBindings.findChildViewById(rootView, id);
      if (connectPlusBadge == null) {
        break missingId;
      }

      id = R.id.tariff_recurring_charge;
      TextView recurringCharge = ViewBindings.findChildViewById(rootView, id);
      if (recurringCharge == null) {
        break missingId;
      }

      id = R.id.tariff_recurring_charge_instead;
      TextView recurringChargeInstead = ViewBindings.findChildViewById(rootView, id);
      if (recurringChargeInstead == null) {
        break missingId;
      }

      id = R.id.tariff_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tariff_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new binding is null. The root
      // must still be a ConstraintLayout for the cast to pass.
      return new ItemTariffBinding((ConstraintLayout) rootView, title, recommendedBadge, subtitle, rightLabel, rightSubLabel, strikeLabel, snippetContainer, connectPlusBadge, recurringCharge, recurringChargeInstead, divider, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
