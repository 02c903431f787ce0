package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.beacon.ViewFinder;
import at.galvevio.android.meina1.R;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the form views under a ScrollView root. bind looks up seventeen views but stores fourteen.
 * The other three are only required to exist.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final LinearLayout choiceLayout1;

  @NonNull
  public final TextView choiceLayoutText1;

  @NonNull
  public final Button btn3;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final Button btn2;

  @NonNull
  public final LinearLayout choiceLayout2;

  @NonNull
  public final TextInputEditText inputEdtShortForm;

  @NonNull
  public final TextInputLayout inputLayoutShortForm;

  @NonNull
  public final LinearLayout choiceLayout3;

  @NonNull
  public final TextView choiceLayoutText2;

  @NonNull
  public final TextView choiceLayoutText4;

  @NonNull
  public final Button btnSend;

  /**
   * Parameters follow the lookup order in bind. Neighbours often share a type (Buttons,
   * LinearLayouts, TextViews), so a reordering still compiles.
   */
  public FormBinding(@NonNull ScrollView rootView, @NonNull Button btn1,
      @NonNull LinearLayout choiceLayout1, @NonNull TextView choiceLayoutText1,
      @NonNull Button btn3, @NonNull ConstraintLayout dataLayout,
      @NonNull ImageView titleImage, @NonNull Button btn2,
      @NonNull LinearLayout choiceLayout2, @NonNull TextInputEditText inputEdtShortForm,
      @NonNull TextInputLayout inputLayoutShortForm, @NonNull LinearLayout choiceLayout3,
      @NonNull TextView choiceLayoutText2, @NonNull TextView choiceLayoutText4,
      @NonNull Button btnSend) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.choiceLayout1 = choiceLayout1;
    this.choiceLayoutText1 = choiceLayoutText1;
    this.btn3 = btn3;
    this.dataLayout = dataLayout;
    this.titleImage = titleImage;
    this.btn2 = btn2;
    this.choiceLayout2 = choiceLayout2;
    this.inputEdtShortForm = inputEdtShortForm;
    this.inputLayoutShortForm = inputLayoutShortForm;
    this.choiceLayout3 = choiceLayout3;
    this.choiceLayoutText2 = choiceLayoutText2;
    this.choiceLayoutText4 = choiceLayoutText4;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attachToParent is true. The root is added below before bind
    // runs.
    View root = inflater.inflate(2131558472, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static FormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first absent view ends the block with id set to it. For
    // example, if btn_3 is missing, btn_1 and the two choice views were found, and the message
    // names btn_3.
    missingId: {
      id = R.id.btn_1;
      Button btn1 = ViewFinder.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.choiceLayout_1;
      LinearLayout choiceLayout1 = ViewFinder.findChildViewById(rootView, id);
      if (choiceLayout1 == null) {
        break missingId;
      }

      id = R.id.choiceLayoutText_1;
      TextView choiceLayoutText1 = ViewFinder.findChildViewById(rootView, id);
      if (choiceLayoutText1 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = ViewFinder.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      ConstraintLayout dataLayout = ViewFinder.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      // dataLayoutImage, dataLayoutText_1 and dataLayoutText_3 must exist for bind to succeed, but
      // they are dropped afterwards.
      id = R.id.dataLayoutImage;
      ImageView dataLayoutImage = ViewFinder.findChildViewById(rootView, id);
      if (dataLayoutImage == null) {
        break missingId;
      }

      id = R.id.dataLayoutText_1;
      TextView dataLayoutText1 = ViewFinder.findChildViewById(rootView, id);
      if (dataLayoutText1 == null) {
        break missingId;
      }

      id = R.id.dataLayoutText_3;
      TextView dataLayoutText3 = ViewFinder.findChildViewById(rootView, id);
      if (dataLayoutText3 == null) {
        break missingId;
      }

      // The ImageView exposed as titleImage is found under the titleTx2 id.
      id = R.id.titleTx2;
      ImageView titleImage = ViewFinder.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewFinder.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.choiceLayout_2;
      LinearLayout choiceLayout2 = ViewFinder.findChildViewById(rootView, id);
      if (choiceLayout2 == null) {
        break missingId;
      }

      id = R.id.inputEdtShortForm;
      TextInputEditText inputEdtShortForm = ViewFinder.findChildViewById(rootView, id);
      if (inputEdtShortForm == null) {
        break missingId;
      }

      id = R.id.inputLayoutShortForm;
      TextInputLayout inputLayoutShortForm = ViewFinder.findChildViewById(rootView, id);
      if (inputLayoutShortForm == null) {
        break missingId;
      }

      id = R.id.choiceLayout_3;
      LinearLayout choiceLayout3 = ViewFinder.findChildViewById(rootView, id);
      if (choiceLayout3 == null) {
        break missingId;
      }

      id = R.id.choiceLayoutText_2;
      TextView choiceLayoutText2 = ViewFinder.findChildViewById(rootView, id);
      if (choiceLayoutText2 == null) {
        break missingId;
      }

      id = R.id.choiceLayoutText_4;
      TextView choiceLayoutText4 = ViewFinder.findChildViewById(rootView, id);
      if (choiceLayoutText4 == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewFinder.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // The root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new FormBinding((ScrollView) rootView, btn1, choiceLayout1, choiceLayoutText1, btn3,
          dataLayout, titleImage, btn2, choiceLayout2, inputEdtShortForm, inputLayoutShortForm,
          choiceLayout3, choiceLayoutText2, choiceLayoutText4, btnSend);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id, so the
    // NullPointerException only ever carries a resolved name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
