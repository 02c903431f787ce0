/*
 * Holds an overlay's root LinearLayout together with its RecyclerView, close ImageView and title
 * TextView, and getRoot hands back the LinearLayout. There is no inflate or bind here, so a caller
 * must pass all four views to the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SwitchOverlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  /**
   * Stores the references as given; nothing checks that the views sit under rootView.
   */
  public SwitchOverlayBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView closeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
