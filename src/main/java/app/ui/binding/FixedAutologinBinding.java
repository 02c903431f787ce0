/*
 * Holds typed references to the nine views of the fixed_autologin layout, root included. Callers
 * either call inflate, which builds the tree and passes its root on, or hand an already inflated
 * view straight to bind. bind looks each child up by id in a fixed order and stops at the first
 * one it cannot find. The fields are final and set once by the constructor, so a binding stays
 * tied to the view tree it was built from.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding of fixed_autologin.
 */
public final class FixedAutologinBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout whose root is of another type fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final SwitchCompat switchRow;

  @NonNull
  public final LinearLayout kirkFixedAutologinContainer;

  @NonNull
  public final Button fullButton;

  @NonNull
  public final ImageView kirkFixedAutologinFullAccessCheckMark;

  @NonNull
  public final Button restrictedButton;

  @NonNull
  public final ImageView kirkFixedAutologinRestrictedAccessCheckMark;

  @NonNull
  public final Button sendButton;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one
   * exists.
   */
  public FixedAutologinBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText, @NonNull SwitchCompat switchRow, @NonNull LinearLayout kirkFixedAutologinContainer, @NonNull Button fullButton, @NonNull ImageView kirkFixedAutologinFullAccessCheckMark, @NonNull Button restrictedButton, @NonNull ImageView kirkFixedAutologinRestrictedAccessCheckMark, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.switchRow = switchRow;
    this.kirkFixedAutologinContainer = kirkFixedAutologinContainer;
    this.fullButton = fullButton;
    this.kirkFixedAutologinFullAccessCheckMark = kirkFixedAutologinFullAccessCheckMark;
    this.restrictedButton = restrictedButton;
    this.kirkFixedAutologinRestrictedAccessCheckMark = kirkFixedAutologinRestrictedAccessCheckMark;
    this.sendButton = sendButton;
  }

  /**
   * Returns the same root that was passed to the constructor, so callers can use it as the content
   * view of a fragment or activity.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FixedAutologinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params and the view is
    // added by hand below; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fixed_autologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FixedAutologinBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on null and skips the rest; reaching the
    // return means all eight children were found.
    missingId: {
      id = R.id.description_text;
      // findChildViewById searches the views below rootView, so rootView itself never matches an
      // id.
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.switch_row;
      SwitchCompat switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = R.id.kirk_fixed_autologin_container;
      LinearLayout kirkFixedAutologinContainer = ViewBindings.findChildViewById(rootView, id);
      if (kirkFixedAutologinContainer == null) {
        break missingId;
      }

      id = R.id.full_button;
      Button fullButton = ViewBindings.findChildViewById(rootView, id);
      if (fullButton == null) {
        break missingId;
      }

      id = R.id.kirk_fixed_autologin_full_access_check_mark;
      ImageView kirkFixedAutologinFullAccessCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (kirkFixedAutologinFullAccessCheckMark == null) {
        break missingId;
      }

      id = R.id.restricted_button;
      Button restrictedButton = ViewBindings.findChildViewById(rootView, id);
      if (restrictedButton == null) {
        break missingId;
      }

      id = R.id.kirk_fixed_autologin_restricted_access_check_mark;
      ImageView kirkFixedAutologinRestrictedAccessCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (kirkFixedAutologinRestrictedAccessCheckMark == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new FixedAutologinBinding((LinearLayout) rootView, descriptionText, switchRow, kirkFixedAutologinContainer, fullButton, kirkFixedAutologinFullAccessCheckMark, restrictedButton, kirkFixedAutologinRestrictedAccessCheckMark, sendButton);
    }
    // Example: if full_button is absent, id still holds R.id.full_button, its resource name goes
    // into the message, and the three lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
