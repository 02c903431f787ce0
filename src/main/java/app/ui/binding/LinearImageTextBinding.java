/*
 * Holds a LinearLayout root with an ImageView and a TextView, all passed in by the caller and
 * fixed once set; b() returns the root as a View. Nothing here inflates or looks up views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import F0.a_2;

public final class LinearImageTextBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public LinearImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public View b() {
    return rootView;
  }
}
