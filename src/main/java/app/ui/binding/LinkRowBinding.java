package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import at.galvevio.android.meina1.ui.core.views.TypefaceLinkView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root plus a separate LinearLayout row container and its
 * TypefaceLinkView; getRoot() returns the outer root.
 */
public final class LinkRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final TypefaceLinkView linkView;

  public LinkRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowContainer,
      @NonNull TypefaceLinkView linkView) {
    this.root = rootView;
    this.rowContainer = rowContainer;
    this.linkView = linkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
