/*
 * Holds typed references to the ConstraintLayout root of the app_unavailable layout and its four
 * child views (text, title, button, toolbar), so callers avoid repeated id lookups. Callers get an
 * instance by inflating through one of the inflate overloads or by calling bind on a view that is
 * already inflated. Both inflate overloads with fewer arguments delegate to the three-argument
 * form, which inflates the tree and passes it to bind. bind resolves each child id in a fixed
 * order and throws on the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.toolbar.OverlayToolbar;

public final class AppUnavailableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button button;

  @NonNull
  public final OverlayToolbar toolbar;

  public AppUnavailableBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text, @NonNull TextView title, @NonNull Button button, @NonNull OverlayToolbar toolbar) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUnavailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static AppUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards makes the returned root the layout's own
    // root, which bind then casts. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.app_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUnavailableBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the labeled block can name the first missing
    // view. For example, if text is found but title is not, the message names
    // app_unavailable_title and the later ids are never checked.
    int id;
    missingId: {
      id = R.id.app_unavailable_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.app_unavailable_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.app_unavailable_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.app_unavailable_toolbar;
      OverlayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AppUnavailableBinding((ConstraintLayout) rootView, text, title, button, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
