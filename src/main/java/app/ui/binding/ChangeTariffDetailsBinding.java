/*
 * Binds the R.layout-based tariff change screen by attaching a root view to 27 required children.
 * These include a loading view, a nested success screen, text rows, option containers, the bill
 * input fields and three check views. There is no inflate method here, so callers pass an already
 * inflated ConstraintLayout root to bind. bind finds each child in a fixed order and wraps the
 * loading view in a DoubleRelativeBinding. It delegates the success and mobilpoints children to
 * their own bind methods, so a missing view inside either of them fails there first. A missing
 * direct child ends in an exception naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.views.AGBCheckView;
import at.galvevio.android.meina1.ui.core.views.EeccCheckView;
import at.galvevio.android.meina1.ui.core.views.EeccDocumentCheckView;
import at.galvevio.android.meina1.ui.widget.list.TextListRowView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final references into one view tree, which bind sets up in a single pass.
 */
public final class ChangeTariffDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from one RelativeLayout that is passed as both of its arguments.
   */
  @NonNull
  public final DoubleRelativeBinding loadingLayout;

  /**
   * A nested binding whose own bind has already checked all of its 13 children before this binding
   * exists.
   */
  @NonNull
  public final ChangeTariffSuccessBinding successLayout;

  @NonNull
  public final ScrollView contentScrollview;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView changeTariffName;

  @NonNull
  public final TextView changeTariffDescription;

  @NonNull
  public final TextView changeTariffOldName;

  @NonNull
  public final TextView changeTariffOldPrice;

  @NonNull
  public final LinearLayout changeTariffCosts;

  @NonNull
  public final TextListRowView overallCostInfo;

  @NonNull
  public final LinearLayout changeTariffAntivirus;

  @NonNull
  public final LinearLayout droppedOptionsContainer;

  @NonNull
  public final TextView changeTariffRemovedOptionsCount;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * Comes from MobilpointsRowBinding.bind, applied to the view found under R.id.mobilpoints_row.
   */
  @NonNull
  public final MobilpointsRowBinding mobilpointsRow;

  @NonNull
  public final TextView prepaidInfo;

  @NonNull
  public final View hintsSeparator;

  @NonNull
  public final LinearLayout onlinebillContainer;

  @NonNull
  public final TextView onlinebillToggle;

  @NonNull
  public final CheckBox onlinebillCheckbox;

  /**
   * The input layout and the edit text below are found independently from the root, not through
   * each other.
   */
  @NonNull
  public final TextInputLayout onlinebillInputlayout;

  @NonNull
  public final TextInputEditText onlinebillInput;

  @NonNull
  public final AGBCheckView agbCheckview;

  @NonNull
  public final LinearLayout eeccCheckviewContainer;

  @NonNull
  public final EeccCheckView eeccCheckview;

  @NonNull
  public final LinearLayout eeccDocumentCheckviewContainer;

  @NonNull
  public final EeccDocumentCheckView eeccDocumentCheckview;

  /**
   * Only assigns the references; nested bindings must already be bound when passed in.
   */
  public ChangeTariffDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull DoubleRelativeBinding loadingLayout, @NonNull ChangeTariffSuccessBinding successLayout, @NonNull ScrollView contentScrollview, @NonNull TextView titleText, @NonNull TextView changeTariffName, @NonNull TextView changeTariffDescription, @NonNull TextView changeTariffOldName, @NonNull TextView changeTariffOldPrice, @NonNull LinearLayout changeTariffCosts, @NonNull TextListRowView overallCostInfo, @NonNull LinearLayout changeTariffAntivirus, @NonNull LinearLayout droppedOptionsContainer, @NonNull TextView changeTariffRemovedOptionsCount, @NonNull LinearLayout optionsContainer, @NonNull MobilpointsRowBinding mobilpointsRow, @NonNull TextView prepaidInfo, @NonNull View hintsSeparator, @NonNull LinearLayout onlinebillContainer, @NonNull TextView onlinebillToggle, @NonNull CheckBox onlinebillCheckbox, @NonNull TextInputLayout onlinebillInputlayout, @NonNull TextInputEditText onlinebillInput, @NonNull AGBCheckView agbCheckview, @NonNull LinearLayout eeccCheckviewContainer, @NonNull EeccCheckView eeccCheckview, @NonNull LinearLayout eeccDocumentCheckviewContainer, @NonNull EeccDocumentCheckView eeccDocumentCheckview) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.successLayout = successLayout;
    this.contentScrollview = contentScrollview;
    this.titleText = titleText;
    this.changeTariffName = changeTariffName;
    this.changeTariffDescription = changeTariffDescription;
    this.changeTariffOldName = changeTariffOldName;
    this.changeTariffOldPrice = changeTariffOldPrice;
    this.changeTariffCosts = changeTariffCosts;
    this.overallCostInfo = overallCostInfo;
    this.changeTariffAntivirus = changeTariffAntivirus;
    this.droppedOptionsContainer = droppedOptionsContainer;
    this.changeTariffRemovedOptionsCount = changeTariffRemovedOptionsCount;
    this.optionsContainer = optionsContainer;
    this.mobilpointsRow = mobilpointsRow;
    this.prepaidInfo = prepaidInfo;
    this.hintsSeparator = hintsSeparator;
    this.onlinebillContainer = onlinebillContainer;
    this.onlinebillToggle = onlinebillToggle;
    this.onlinebillCheckbox = onlinebillCheckbox;
    this.onlinebillInputlayout = onlinebillInputlayout;
    this.onlinebillInput = onlinebillInput;
    this.agbCheckview = agbCheckview;
    this.eeccCheckviewContainer = eeccCheckviewContainer;
    this.eeccCheckview = eeccCheckview;
    this.eeccDocumentCheckviewContainer = eeccDocumentCheckviewContainer;
    this.eeccDocumentCheckview = eeccDocumentCheckview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is searched for from the same root, including views that sit inside the scroll
   * view, so the order of the checks, not the nesting of the views, decides which missing id is
   * reported.
   */
  @NonNull
  public static ChangeTariffDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id before it searches, so whatever break is taken, id names the view
    // that was absent.
    missingId: {
      id = R.id.change_tariff_loading;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view under change_tariff_loading is not a
      // RelativeLayout.
      DoubleRelativeBinding loadingLayout = new DoubleRelativeBinding((RelativeLayout) loadingLayoutView, (RelativeLayout) loadingLayoutView);

      id = R.id.change_tariff_success_layout;
      View successLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (successLayoutView == null) {
        break missingId;
      }
      // This call runs its own checks. If, for example, rating_view is missing inside the success
      // layout, it throws naming rating_view, and the lookups after this line never run.
      ChangeTariffSuccessBinding successLayout = ChangeTariffSuccessBinding.bind(successLayoutView);

      // Reached only after both nested bindings for loading and success have been built.
      id = R.id.content_scrollview;
      ScrollView contentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollview == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.change_tariff_name;
      TextView changeTariffName = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffName == null) {
        break missingId;
      }

      id = R.id.change_tariff_description;
      TextView changeTariffDescription = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffDescription == null) {
        break missingId;
      }

      id = R.id.change_tariff_old_name;
      TextView changeTariffOldName = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffOldName == null) {
        break missingId;
      }

      id = R.id.change_tariff_old_price;
      TextView changeTariffOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffOldPrice == null) {
        break missingId;
      }

      id = R.id.change_tariff_costs;
      LinearLayout changeTariffCosts = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffCosts == null) {
        break missingId;
      }

      id = R.id.overall_cost_info;
      TextListRowView overallCostInfo = ViewBindings.findChildViewById(rootView, id);
      if (overallCostInfo == null) {
        break missingId;
      }

      id = R.id.change_tariff_antivirus;
      LinearLayout changeTariffAntivirus = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffAntivirus == null) {
        break missingId;
      }

      id = R.id.dropped_options_container;
      LinearLayout droppedOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (droppedOptionsContainer == null) {
        break missingId;
      }

      // This TextView is required even though it sits beside droppedOptionsContainer, so both must
      // exist for bind to succeed.
      id = R.id.change_tariff_removed_options_count;
      TextView changeTariffRemovedOptionsCount = ViewBindings.findChildViewById(rootView, id);
      if (changeTariffRemovedOptionsCount == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.mobilpoints_row;
      // The found view is bound by the nested binding's own bind method, and any exception it
      // throws passes straight up from here.
      View mobilpointsRowView = ViewBindings.findChildViewById(rootView, id);
      if (mobilpointsRowView == null) {
        break missingId;
      }
      MobilpointsRowBinding mobilpointsRow = MobilpointsRowBinding.bind(mobilpointsRowView);

      id = R.id.prepaid_info;
      TextView prepaidInfo = ViewBindings.findChildViewById(rootView, id);
      if (prepaidInfo == null) {
        break missingId;
      }

      id = R.id.hints_separator;
      View hintsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (hintsSeparator == null) {
        break missingId;
      }

      id = R.id.onlinebill_container;
      LinearLayout onlinebillContainer = ViewBindings.findChildViewById(rootView, id);
      if (onlinebillContainer == null) {
        break missingId;
      }

      id = R.id.onlinebill_toggle;
      TextView onlinebillToggle = ViewBindings.findChildViewById(rootView, id);
      if (onlinebillToggle == null) {
        break missingId;
      }

      id = R.id.onlinebill_checkbox;
      CheckBox onlinebillCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onlinebillCheckbox == null) {
        break missingId;
      }

      // Looked up before onlinebill_input, so if both are missing, the error names
      // onlinebill_inputlayout.
      id = R.id.onlinebill_inputlayout;
      TextInputLayout onlinebillInputlayout = ViewBindings.findChildViewById(rootView, id);
      if (onlinebillInputlayout == null) {
        break missingId;
      }

      id = R.id.onlinebill_input;
      TextInputEditText onlinebillInput = ViewBindings.findChildViewById(rootView, id);
      if (onlinebillInput == null) {
        break missingId;
      }

      // Like the two eecc check views, this custom view type is resolved by the generic lookup,
      // and a type mismatch throws ClassCastException.
      id = R.id.agb_checkview;
      AGBCheckView agbCheckview = ViewBindings.findChildViewById(rootView, id);
      if (agbCheckview == null) {
        break missingId;
      }

      id = R.id.eecc_checkview_container;
      LinearLayout eeccCheckviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (eeccCheckviewContainer == null) {
        break missingId;
      }

      id = R.id.eecc_checkview;
      EeccCheckView eeccCheckview = ViewBindings.findChildViewById(rootView, id);
      if (eeccCheckview == null) {
        break missingId;
      }

      id = R.id.eecc_document_checkview_container;
      LinearLayout eeccDocumentCheckviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (eeccDocumentCheckviewContainer == null) {
        break missingId;
      }

      // This is the last required lookup, and passing it means all 27 children were found.
      id = R.id.eecc_document_checkview;
      EeccDocumentCheckView eeccDocumentCheckview = ViewBindings.findChildViewById(rootView, id);
      if (eeccDocumentCheckview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and this is checked only after all the lookups.
      return new ChangeTariffDetailsBinding((ConstraintLayout) rootView, loadingLayout, successLayout, contentScrollview, titleText, changeTariffName, changeTariffDescription, changeTariffOldName, changeTariffOldPrice, changeTariffCosts, overallCostInfo, changeTariffAntivirus, droppedOptionsContainer, changeTariffRemovedOptionsCount, optionsContainer, mobilpointsRow, prepaidInfo, hintsSeparator, onlinebillContainer, onlinebillToggle, onlinebillCheckbox, onlinebillInputlayout, onlinebillInput, agbCheckview, eeccCheckviewContainer, eeccCheckview, eeccDocumentCheckviewContainer, eeccDocumentCheckview);
    }
    // For example, with every view present except eecc_checkview_container, id is that id, and the
    // exception reads "Missing required view with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
