/*
 * Binds the support_topic layout: a ConstraintLayout root with an icon and three LinearLayout
 * containers for contact info, contacts and actions. inflate creates the view detached, adds it to
 * parent if attachToParent is true, and passes it to bind. bind searches the four ids in order and
 * throws a NullPointerException naming the first one missing. getRoot hands back the same root the
 * binding was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class SupportTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout supportContactInfo;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final LinearLayout actionsContainer;

  public SupportTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull LinearLayout supportContactInfo, @NonNull LinearLayout contactContainer, @NonNull LinearLayout actionsContainer) {
    this.rootView = rootView;
    this.icon = icon;
    this.supportContactInfo = supportContactInfo;
    this.contactContainer = contactContainer;
    this.actionsContainer = actionsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false ensures root is the topic layout itself rather than
    // parent, which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.support_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportTopicBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id holding the failed lookup, so one throw after the block
    // covers all four checks.
    missingId: {
      id = R.id.support_topic_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.support_contact_info;
      LinearLayout supportContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (supportContactInfo == null) {
        break missingId;
      }

      id = R.id.contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      return new SupportTopicBinding((ConstraintLayout) rootView, icon, supportContactInfo, contactContainer, actionsContainer);
    }
    // Example: if support_topic_icon and support_contact_info exist but contact_container does
    // not, this resolves R.id.contact_container and actions_container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
