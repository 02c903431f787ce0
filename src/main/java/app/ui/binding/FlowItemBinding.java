/*
 * Inflates the flow_item layout into parent, finds its container, flow layout, two icons, title,
 * text and two action texts, and wraps them with the LinearLayout root. inflate always adds the
 * new root to parent and then runs eight lookups in a fixed order. If all eight views are found
 * they go to the constructor; the first missing one ends the search with a NullPointerException.
 * By the time the binding is returned, the root it exposes is already a child of parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlowItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FlowLayout notificationFlowLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationPrimaryAction;

  @NonNull
  public final TextView notificationSecondaryAction;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Each argument is stored in the field of the same role, with rootView becoming root.
   */
  public FlowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FlowLayout notificationFlowLayout,
      @NonNull ImageView firstIcon, @NonNull TextView notificationTitle,
      @NonNull TextView notificationText, @NonNull TextView notificationPrimaryAction,
      @NonNull TextView notificationSecondaryAction, @NonNull ImageView secondIcon) {
    this.root = rootView;
    this.container = container;
    this.notificationFlowLayout = notificationFlowLayout;
    this.firstIcon = firstIcon;
    this.notificationTitle = notificationTitle;
    this.notificationText = notificationText;
    this.notificationPrimaryAction = notificationPrimaryAction;
    this.notificationSecondaryAction = notificationSecondaryAction;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating with attachToRoot set to false returns the layout's own root rather than parent,
    // and the lookups and the cast below depend on that. addView then attaches the root
    // unconditionally, which is why parent must be non-null.
    View root = inflater.inflate(R.layout.flow_item, parent, false);
    // Because the root is added before the lookups, a missing view throws after parent already
    // holds the new child.
    parent.addView(root);
    int id;
    // Each step stores its id before calling ViewBindings.findChildViewById, so a null result breaks out with id naming
    // the first missing view.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.notificationFlowLayout;
      FlowLayout notificationFlowLayout = ViewBindings.findChildViewById(root, id);
      if (notificationFlowLayout == null) {
        break missingId;
      }
      id = R.id.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(root, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.notificationTitle;
      TextView notificationTitle = ViewBindings.findChildViewById(root, id);
      if (notificationTitle == null) {
        break missingId;
      }
      id = R.id.notificationText;
      TextView notificationText = ViewBindings.findChildViewById(root, id);
      if (notificationText == null) {
        break missingId;
      }
      id = R.id.notificationPrimaryAction;
      TextView notificationPrimaryAction = ViewBindings.findChildViewById(root, id);
      if (notificationPrimaryAction == null) {
        break missingId;
      }
      id = R.id.notificationSecondaryAction;
      TextView notificationSecondaryAction = ViewBindings.findChildViewById(root, id);
      if (notificationSecondaryAction == null) {
        break missingId;
      }
      // secondIcon is the last check, so the constructor runs only after all eight views have been
      // found.
      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(root, id);
      if (secondIcon == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new FlowItemBinding((LinearLayout) root, container, notificationFlowLayout, firstIcon, notificationTitle,
          notificationText, notificationPrimaryAction, notificationSecondaryAction, secondIcon);
    }
    // Turns the id into a name such as "<package>:id/notificationPrimaryAction" for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
