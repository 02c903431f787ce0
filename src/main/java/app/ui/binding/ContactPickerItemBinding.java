/*
 * Turns the contact_picker_item layout into typed fields: a click area, a text input layout, its
 * edit text and a right-side icon. inflate builds the layout and passes it to bind. bind looks up
 * the four children in a fixed order and either returns a filled binding or throws an exception
 * that names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContactPickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View clickArea;

  @NonNull
  public final TextInputLayout viewContactPickerContactNumberLayout;

  @NonNull
  public final TextInputEditText contactNumberEditText;

  @NonNull
  public final ImageView listItemRightIcon;

  public ContactPickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea, @NonNull TextInputLayout viewContactPickerContactNumberLayout, @NonNull TextInputEditText contactNumberEditText, @NonNull ImageView listItemRightIcon) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.viewContactPickerContactNumberLayout = viewContactPickerContactNumberLayout;
    this.contactNumberEditText = contactNumberEditText;
    this.listItemRightIcon = listItemRightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout params from
    // it without adding the view. The add happens just below, and only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.contact_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup breaks out of this block, id still
    // holds the id that failed. Example: if click_area is found but
    // view_contact_picker_contact_number_layout is not, the message names the latter and the icon
    // is never searched.
    missingId: {
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.view_contact_picker_contact_number_layout;
      TextInputLayout viewContactPickerContactNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewContactPickerContactNumberLayout == null) {
        break missingId;
      }

      id = R.id.contact_number_edit_text;
      TextInputEditText contactNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (contactNumberEditText == null) {
        break missingId;
      }

      id = R.id.list_item_right_icon;
      ImageView listItemRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemRightIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ContactPickerItemBinding((ConstraintLayout) rootView, clickArea, viewContactPickerContactNumberLayout, contactNumberEditText, listItemRightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
