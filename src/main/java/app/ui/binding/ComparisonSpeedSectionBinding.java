/*
 * Gives typed access to a LinearLayout section and its TextView with id speed_text. The
 * constructor is private, so bind is the only way to create an instance, and bind fails fast when
 * the text view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ComparisonSpeedSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView speedText;

  private ComparisonSpeedSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonSpeedSectionBinding bind(@NonNull View rootView) {
    int id = R.id.speed_text;
    TextView speedText = ViewBindings.findChildViewById(rootView, id);
    // When the lookup returns null, the id's full resource name goes into the exception message.
    if (speedText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ComparisonSpeedSectionBinding((LinearLayout) rootView, speedText);
  }
}
