/*
 * Binds the form layout: a ScrollView root holding a header image, a label and a value, two
 * buttons, and an error area with report containers, title, input layout and field, report button
 * and success text. inflate creates the tree and passes its root to bind. bind looks up all
 * thirteen children in a fixed order and either builds one holder or throws naming the first that
 * is missing. Every field is final, so a holder keeps the views of the one tree it was built from.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import app.beacon.ViewFinder;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final LinearLayout errorReportContainer;

  @NonNull
  public final LinearLayout errorEnableReportContainer;

  @NonNull
  public final TextView errorReportTitle;

  @NonNull
  public final TextInputLayout errorReportInputlayout;

  @NonNull
  public final TextInputEditText errorReportInput;

  @NonNull
  public final Button errorReportButton;

  @NonNull
  public final TextView errorReportSuccess;

  /**
   * Arguments must follow the order bind uses. Four TextViews, three Buttons and three
   * LinearLayouts share types, so swapping two of the same type still compiles but binds the wrong
   * view to a field.
   */
  public FormBinding(@NonNull ScrollView rootView, @NonNull ImageView headerImage, @NonNull TextView secondValue, @NonNull TextView firstLabel, @NonNull Button actionButton, @NonNull Button secondButton, @NonNull LinearLayout errorContainer, @NonNull LinearLayout errorReportContainer, @NonNull LinearLayout errorEnableReportContainer, @NonNull TextView errorReportTitle, @NonNull TextInputLayout errorReportInputlayout, @NonNull TextInputEditText errorReportInput, @NonNull Button errorReportButton, @NonNull TextView errorReportSuccess) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.secondValue = secondValue;
    this.firstLabel = firstLabel;
    this.actionButton = actionButton;
    this.secondButton = secondButton;
    this.errorContainer = errorContainer;
    this.errorReportContainer = errorReportContainer;
    this.errorEnableReportContainer = errorEnableReportContainer;
    this.errorReportTitle = errorReportTitle;
    this.errorReportInputlayout = errorReportInputlayout;
    this.errorReportInput = errorReportInput;
    this.errorReportButton = errorReportButton;
    this.errorReportSuccess = errorReportSuccess;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned View is the form root, not
    // parent. parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call, and leaves id set
    // to that lookup. The code after the block turns that id into the exception message.
    missingId: {
      id = R.id.headerImage;
      // Lookup order decides what is reported. If headerImage and errorReportSuccess are both
      // absent, only headerImage is named, because the block exits at the first null.
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.secondValue;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorReportContainer;
      LinearLayout errorReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorReportContainer == null) {
        break missingId;
      }

      id = R.id.errorEnableReportContainer;
      LinearLayout errorEnableReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorEnableReportContainer == null) {
        break missingId;
      }

      id = R.id.errorReportTitle;
      TextView errorReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorReportTitle == null) {
        break missingId;
      }

      id = R.id.errorReportInputlayout;
      TextInputLayout errorReportInputlayout = ViewBindings.findChildViewById(rootView, id);
      if (errorReportInputlayout == null) {
        break missingId;
      }

      id = R.id.errorReportInput;
      TextInputEditText errorReportInput = ViewBindings.findChildViewById(rootView, id);
      if (errorReportInput == null) {
        break missingId;
      }

      id = R.id.errorReportButton;
      Button errorReportButton = ViewBindings.findChildViewById(rootView, id);
      if (errorReportButton == null) {
        break missingId;
      }

      id = R.id.errorReportSuccess;
      TextView errorReportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (errorReportSuccess == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen children are found. A wrong root type therefore
      // throws ClassCastException instead of the missing-view message.
      return new FormBinding((ScrollView) rootView, headerImage, secondValue, firstLabel, actionButton, secondButton, errorContainer, errorReportContainer, errorEnableReportContainer, errorReportTitle, errorReportInputlayout, errorReportInput, errorReportButton, errorReportSuccess);
    }
    // getResourceName gives the full package:type/entry name of id, so the message carries the
    // entry name used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
