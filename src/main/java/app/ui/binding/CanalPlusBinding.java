/*
 * Holds references to the eleven child views of the R.layout.canal_plus screen: six list rows, a
 * separator, two buttons and two availability containers. inflate builds the layout, can attach it
 * to a parent, and passes the root to bind. bind looks up each child by id under the root in a
 * fixed order. It returns the binding only when every child is found, and otherwise throws an
 * exception naming the first missing id. The object keeps no state apart from these final view
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.widget.list.ListRowView;

/**
 * getRoot exposes rootView as the ViewBinding root, and every other field is a descendant of it.
 */
public final class CanalPlusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ListRowView canalPlusSmartTv;

  @NonNull
  public final ListRowView canalPlusFireTvStick;

  @NonNull
  public final ListRowView canalPlusMobileDevices;

  @NonNull
  public final ListRowView canalPlusXploreTvBox;

  @NonNull
  public final ListRowView canalPlusWebsite;

  @NonNull
  public final ListRowView canalPlusEmail;

  @NonNull
  public final View canalPlusSeparatorContactInfo;

  @NonNull
  public final Button canalPlusButton;

  @NonNull
  public final Button canalPlusButtonOutline;

  @NonNull
  public final View canalPlusAvailabilityContainer;

  @NonNull
  public final View canalPlusAvailabilityListContainer;

  /**
   * Assigns all twelve references without validation; bind checks for nulls before it calls this.
   */
  public CanalPlusBinding(@NonNull ConstraintLayout rootView, @NonNull ListRowView canalPlusSmartTv, @NonNull ListRowView canalPlusFireTvStick, @NonNull ListRowView canalPlusMobileDevices, @NonNull ListRowView canalPlusXploreTvBox, @NonNull ListRowView canalPlusWebsite, @NonNull ListRowView canalPlusEmail, @NonNull View canalPlusSeparatorContactInfo, @NonNull Button canalPlusButton, @NonNull Button canalPlusButtonOutline, @NonNull View canalPlusAvailabilityContainer, @NonNull View canalPlusAvailabilityListContainer) {
    this.rootView = rootView;
    this.canalPlusSmartTv = canalPlusSmartTv;
    this.canalPlusFireTvStick = canalPlusFireTvStick;
    this.canalPlusMobileDevices = canalPlusMobileDevices;
    this.canalPlusXploreTvBox = canalPlusXploreTvBox;
    this.canalPlusWebsite = canalPlusWebsite;
    this.canalPlusEmail = canalPlusEmail;
    this.canalPlusSeparatorContactInfo = canalPlusSeparatorContactInfo;
    this.canalPlusButton = canalPlusButton;
    this.canalPlusButtonOutline = canalPlusButtonOutline;
    this.canalPlusAvailabilityContainer = canalPlusAvailabilityContainer;
    this.canalPlusAvailabilityListContainer = canalPlusAvailabilityListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CanalPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a non-null parent provides layout params only, and the root
    // becomes a child of that parent only when the flag is set.
    View root = inflater.inflate(R.layout.canal_plus, parent, false);
    // parent must not be null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CanalPlusBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor and drops to the error path, with id
    // holding the id that was being searched for.
    missingId: {
      // The lookups run in declaration order, so if both the smart TV row and the email row are
      // missing, the exception names canal_plus_smart_tv.
      id = R.id.canal_plus_smart_tv;
      ListRowView canalPlusSmartTv = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusSmartTv == null) {
        break missingId;
      }

      id = R.id.canal_plus_fire_tv_stick;
      ListRowView canalPlusFireTvStick = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusFireTvStick == null) {
        break missingId;
      }

      id = R.id.canal_plus_mobile_devices;
      ListRowView canalPlusMobileDevices = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusMobileDevices == null) {
        break missingId;
      }

      id = R.id.canal_plus_xplore_tv_box;
      ListRowView canalPlusXploreTvBox = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusXploreTvBox == null) {
        break missingId;
      }

      id = R.id.canal_plus_website;
      ListRowView canalPlusWebsite = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusWebsite == null) {
        break missingId;
      }

      id = R.id.canal_plus_email;
      ListRowView canalPlusEmail = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusEmail == null) {
        break missingId;
      }

      // Typed only as View, so any view class under this id is accepted.
      id = R.id.canal_plus_separator_contact_info;
      View canalPlusSeparatorContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusSeparatorContactInfo == null) {
        break missingId;
      }

      id = R.id.canal_plus_button;
      Button canalPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusButton == null) {
        break missingId;
      }

      id = R.id.canal_plus_button_outline;
      Button canalPlusButtonOutline = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusButtonOutline == null) {
        break missingId;
      }

      // The two availability views are also plain Views, so the lookup does not constrain their
      // concrete class.
      id = R.id.canal_plus_availability_container;
      View canalPlusAvailabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusAvailabilityContainer == null) {
        break missingId;
      }

      id = R.id.canal_plus_availability_list_container;
      View canalPlusAvailabilityListContainer = ViewBindings.findChildViewById(rootView, id);
      if (canalPlusAvailabilityListContainer == null) {
        break missingId;
      }

      // The root view has to be a ConstraintLayout, or this cast throws ClassCastException after
      // all the child lookups have already succeeded.
      return new CanalPlusBinding((ConstraintLayout) rootView, canalPlusSmartTv, canalPlusFireTvStick, canalPlusMobileDevices, canalPlusXploreTvBox, canalPlusWebsite, canalPlusEmail, canalPlusSeparatorContactInfo, canalPlusButton, canalPlusButtonOutline, canalPlusAvailabilityContainer, canalPlusAvailabilityListContainer);
    }
    // The resource name comes from the root's Resources, so the message shows a readable name such
    // as the package-qualified canal_plus_button_outline instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
