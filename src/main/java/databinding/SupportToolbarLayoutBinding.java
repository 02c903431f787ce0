/*
 * Binds a toolbar layout by wrapping its icon and title in a nested Toolbar holder, reached as
 * toolbar.icon and toolbar.title; bind looks up both views before checking either.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import at.galvevio.android.meina1.R;

/** The support page's collapsing toolbar (support_toolbar.xml): its icon and title. */
public final class SupportToolbarLayoutBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar toolbar;

  public SupportToolbarLayoutBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  /** The toolbar row inside the layout. */
  public static final class Toolbar {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    public Toolbar(@NonNull ImageView icon, @NonNull TextView title) {
      this.icon = icon;
      this.title = title;
    }
  }

  @NonNull
  public static SupportToolbarLayoutBinding bind(@NonNull View rootView) {
    // View.findViewById also matches rootView itself, unlike the child-only lookup used by the
    // other bindings, and both lookups run before the null check.
    ImageView icon = rootView.findViewById(R.id.support_toolbar_icon);
    TextView title = rootView.findViewById(R.id.support_toolbar_title);
    if (icon == null || title == null) {
      // When both are missing the icon id is chosen, so the message names support_toolbar_icon.
      int id = icon == null ? R.id.support_toolbar_icon : R.id.support_toolbar_title;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new SupportToolbarLayoutBinding(rootView, new Toolbar(icon, title));
  }
}
