/*
 * Binds an already inflated contact view to typed fields. There are two name rows, each a
 * LinearLayout container holding a name TextView, a sub TextView and an icon ImageView, plus two
 * link TextViews. No inflate method is offered, so callers inflate the layout themselves and pass
 * its root to bind. bind looks up all ten children in field order and builds the binding only when
 * every one is present; otherwise it throws a NullPointerException naming the first missing id.
 * The constructor is public, so callers can also build an instance directly from views they
 * already hold.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactNameContainer;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNameSub;

  @NonNull
  public final ImageView contactNameIcon;

  @NonNull
  public final LinearLayout contactName2Container;

  @NonNull
  public final TextView contactName2;

  @NonNull
  public final TextView contactName2Sub;

  @NonNull
  public final ImageView contactName2Icon;

  @NonNull
  public final TextView contactLink;

  @NonNull
  public final TextView contactLinkTextView;

  public ContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactNameContainer, @NonNull TextView contactName, @NonNull TextView contactNameSub, @NonNull ImageView contactNameIcon, @NonNull LinearLayout contactName2Container, @NonNull TextView contactName2, @NonNull TextView contactName2Sub, @NonNull ImageView contactName2Icon, @NonNull TextView contactLink, @NonNull TextView contactLinkTextView) {
    this.rootView = rootView;
    this.contactNameContainer = contactNameContainer;
    this.contactName = contactName;
    this.contactNameSub = contactNameSub;
    this.contactNameIcon = contactNameIcon;
    this.contactName2Container = contactName2Container;
    this.contactName2 = contactName2;
    this.contactName2Sub = contactName2Sub;
    this.contactName2Icon = contactName2Icon;
    this.contactLink = contactLink;
    this.contactLinkTextView = contactLinkTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still holds the id that failed. For example, a
    // layout lacking contact_name2_icon but having the seven ids before it reports
    // contact_name2_icon, and contact_link and contact_link_text_view are never checked.
    int id;
    missingId: {
      id = R.id.contact_name_container;
      LinearLayout contactNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactNameContainer == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_name_sub;
      TextView contactNameSub = ViewBindings.findChildViewById(rootView, id);
      if (contactNameSub == null) {
        break missingId;
      }

      id = R.id.contact_name_icon;
      ImageView contactNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactNameIcon == null) {
        break missingId;
      }

      // The second name row is resolved the same way as the first: container, name, sub text and
      // icon, in that order.
      id = R.id.contact_name2_container;
      LinearLayout contactName2Container = ViewBindings.findChildViewById(rootView, id);
      if (contactName2Container == null) {
        break missingId;
      }

      id = R.id.contact_name2;
      TextView contactName2 = ViewBindings.findChildViewById(rootView, id);
      if (contactName2 == null) {
        break missingId;
      }

      id = R.id.contact_name2_sub;
      TextView contactName2Sub = ViewBindings.findChildViewById(rootView, id);
      if (contactName2Sub == null) {
        break missingId;
      }

      id = R.id.contact_name2_icon;
      ImageView contactName2Icon = ViewBindings.findChildViewById(rootView, id);
      if (contactName2Icon == null) {
        break missingId;
      }

      id = R.id.contact_link;
      TextView contactLink = ViewBindings.findChildViewById(rootView, id);
      if (contactLink == null) {
        break missingId;
      }

      id = R.id.contact_link_text_view;
      TextView contactLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactLinkTextView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast to LinearLayout and throws
      // ClassCastException if it is another type.
      return new ContactBinding((LinearLayout) rootView, contactNameContainer, contactName, contactNameSub, contactNameIcon, contactName2Container, contactName2, contactName2Sub, contactName2Icon, contactLink, contactLinkTextView);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
