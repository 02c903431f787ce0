package databinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.view_bulletpoint_item: the bullet and the text beside it.
 */
public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bulletpoint;

  @NonNull
  public final TextView snippetContent;

  public CustomDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bulletpoint,
      @NonNull TextView snippetContent) {
    this.rootView = rootView;
    this.bulletpoint = bulletpoint;
    this.snippetContent = snippetContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
