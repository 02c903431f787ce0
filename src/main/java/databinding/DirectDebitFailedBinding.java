/*
 * Binds the direct_debit_failed layout. Under a ConstraintLayout root it holds a loading area
 * wrapped in a DoubleRelativeBinding, a LinearLayout content block, a hint TextView, and two
 * buttons for paying now and for changing bank data. inflate builds the tree and calls bind. bind
 * resolves the ids in field order, builds the nested binding right after its view is found, and
 * throws a NullPointerException naming the first id that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DoubleRelativeBinding;
import at.galvevio.android.meina1.R;

public final class DirectDebitFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DoubleRelativeBinding doubleLayout;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button payNowButton;

  @NonNull
  public final Button changeBankDataButton;

  public DirectDebitFailedBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding doubleLayout, @NonNull LinearLayout content, @NonNull TextView hint, @NonNull Button payNowButton, @NonNull Button changeBankDataButton) {
    this.rootView = rootView;
    this.doubleLayout = doubleLayout;
    this.content = content;
    this.hint = hint;
    this.payNowButton = payNowButton;
    this.changeBankDataButton = changeBankDataButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only if requested, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.direct_debit_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.direct_debit_loading;
      // Looked up as a plain View because it feeds the nested binding rather than a field of its
      // own type.
      View doubleLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (doubleLayoutView == null) {
        break missingId;
      }
      // The same view is passed as both constructor arguments. The direct_debit_loading child must
      // therefore be a RelativeLayout, or the casts throw ClassCastException. No further lookup is
      // made inside it.
      DoubleRelativeBinding doubleLayout = new DoubleRelativeBinding((RelativeLayout) doubleLayoutView, (RelativeLayout) doubleLayoutView);

      id = R.id.direct_debit_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.direct_debit_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.pay_now_button;
      Button payNowButton = ViewBindings.findChildViewById(rootView, id);
      if (payNowButton == null) {
        break missingId;
      }

      id = R.id.change_bank_data_button;
      Button changeBankDataButton = ViewBindings.findChildViewById(rootView, id);
      if (changeBankDataButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and must be one, or the cast throws
      // ClassCastException.
      return new DirectDebitFailedBinding((ConstraintLayout) rootView, doubleLayout, content, hint, payNowButton, changeBankDataButton);
    }
    // Names the missing id in package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
