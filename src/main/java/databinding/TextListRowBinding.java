/*
 * Binds the text_list_row layout, a LinearLayout row containing an info container plus value and
 * description texts. inflate creates the row without attaching it, adds it to parent only when
 * attachToParent is true, and passes the row to bind. bind looks up the three ids in order and
 * throws on the first missing one. The returned binding keeps the root and the three children as
 * final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class TextListRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView infoValue;

  @NonNull
  public final TextView infoDescription;

  public TextListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout infoContainer, @NonNull TextView infoValue, @NonNull TextView infoDescription) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.infoValue = infoValue;
    this.infoDescription = infoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes root the row's own LinearLayout, which the cast in bind requires.
    View root = inflater.inflate(R.layout.text_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListRowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id set to that lookup, so one throw at the end covers all
    // three checks.
    missingId: {
      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_value;
      TextView infoValue = ViewBindings.findChildViewById(rootView, id);
      if (infoValue == null) {
        break missingId;
      }

      id = R.id.info_description;
      TextView infoDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoDescription == null) {
        break missingId;
      }

      return new TextListRowBinding((LinearLayout) rootView, infoContainer, infoValue, infoDescription);
    }
    // Example: a row that has info_container but lacks info_value yields a message with the
    // resource name of R.id.info_value, and info_description is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
